package com.solrinix.app.client;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Order screen that asks the server for payment modes, then sends per-site amounts with the coupon
 * and points data for the debt check. It is the callback target for red-pack selection.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
	private Context context;
	@ViewInject(R.id.tv_submitOrder)
	TextView tvSubmitOrder;
	private GoodsBean.GoodBean goodsBean;
	private ShopCarBean shopCarBean;
	private List<GoodsBean.GoodBean> goodsBeanList;
	private int limit;
	private SimulateClientOrderBean simulateClientOrderBean;
	private boolean needPrePay;
	private WeiXinBean bean;
	private Map<String, String> comMoney;
	private String payMethod;
	private String onLinePaymentModeId;
	private String getCreditUrl;
	private String mGoodsId;
	private String comIds;

	// 商品信息
	String GoodsInfo;
	// 优惠券的id
	String CouposID;
	// 优惠券金额
	String CouposMoney;
	
	// 策略商品id
	private String clientSalesPolicyGoodsNewIds;

	// 使用积分抵扣的金额
	private Double usedIntegralMoney;
	// 积分卡id
	private String integralMembershipCardId;

	// 支付方式列表
	private List<PayMetherBean.ResultBean> payMetherList;

	// 是否返回了id为2的支付方式
	private boolean hasUnLine;
	/**
	 * Kept apart from payMetherList, which has this mode removed before the dialog is shown.
	 */
	private PayMetherBean.ResultBean unLineBean;
	// 是否返回了钱包支付方式(id为99)
	private boolean hasWalletStyle;
	private PayMetherBean.ResultBean walletStyleBean;

	/**
	 * Builds comMoney as "site_amount" pairs joined by commas. The trailing comma is cut off
	 * before sending, so comMoney needs at least one entry or the substring call throws.
	 */
	private void judgeDebt() {
		String folList = "";
		int falg = 1;
		Iterator<Map.Entry<String, String>> iterator = comMoney.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			// 网点
			String com = entry.getKey();
			// 网点金额
			String money = entry.getValue();
			// falg counts entries, so only the first entry the map iterates gets the coupon. With
			// no coupon id, every amount is sent unchanged.
			if (TextUtils.isEmpty(CouposID) || falg != 1) {
				falg++;
				folList += com + "_" + money + ",";
			} else {
				// 优惠券金额只从第一个网点中扣除
				falg++;
				// Example: {A=100, B=50} with coupon 20 sends "A_80.0,B_50", because a Double
				// concatenates with ".0". If either value fails to parse, the original amount is
				// sent.
				try {
					Double couMo = Double.parseDouble(CouposMoney);
					money = (Double.parseDouble(money) - couMo) + "";
					folList += com + "_" + money + ",";
				} catch (Exception e) {
					folList += com + "_" + money + ",";
				}
			}

		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("comMoney",
				folList.substring(0, folList.length() - 1));
		params.addBodyParameter("payOnLineSign", payMethod);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("goodsInfo", GoodsInfo);
		params.addBodyParameter("couponsId", CouposID + "");
		params.addBodyParameter("couponsMoney", CouposMoney + "");
		params.addBodyParameter("usedIntegralMoney", usedIntegralMoney + "");
		params.addBodyParameter("integralMembershipCardId",
				integralMembershipCardId);

		condition = 7;
		myProgressDialog.show();
		netUtil.getNetGetRequest(getCreditUrl, params);
	}

	/**
	 * Fetches the payment modes for the goods and sites being ordered. An empty list submits
	 * straight away with payMethod "0". Otherwise modes 2 and 99 are set aside and the dialog is
	 * shown.
	 */
	private void getPayMethod() {

		Map<String, String> params = new HashMap<>();
		params.put("tokenId", tokenId);
		// mGoodsId and comIds carry one trailing separator character, which is dropped here.
		// Example: "12,15," becomes "12,15".
		if (!TextUtils.isEmpty(mGoodsId)) {
			params.put("goodsId",
					mGoodsId.substring(0, mGoodsId.length() - 1));
		}

		if (!TextUtils.isEmpty(comIds)) {
			params.put("comIds", comIds.substring(0, comIds.length() - 1));
		}
		// The limit flag is sent only for a single direct purchase, with no cart and no goods
		// list, when limit is 1.
		if (goodsBean != null && shopCarBean == null && goodsBeanList == null
				&& limit == 1) {
			params.put("limitTimeAndNumFlag", "1");
		}
		params.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

		OkHttpUtils.post().url(Murl.getPayMethenNew(context)).params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						try {
							PayMetherBean bean = new Gson().fromJson(response,
									PayMetherBean.class);
							if ("1".equals(bean.getState())) {
								if (Mutils.listNoEmpty(bean.getResult())) {
									payMetherList.clear();
									payMetherList.addAll(bean.getResult());
									// Marks modes 2 and 99 first and removes them in a second
									// pass, so the kept bean references survive the removal. A
									// mode with a null id throws here and ends in the catch toast.
									for (int i = 0; i < payMetherList.size(); i++) {
										String onLineId = payMetherList.get(i)
												.getOnLinePaymentModeId();
										if (onLineId.equals("2")) {
											hasUnLine = true;
											unLineBean = payMetherList.get(i);
										}
										if (onLineId.equals("99")) {
											hasWalletStyle = true;
											walletStyleBean = payMetherList
													.get(i);
										}
									}
									// The iterator's remove is used because removing from the list
									// inside a for-each loop would throw, and removing by index
									// would skip elements.
									Iterator<PayMetherBean.ResultBean> iterator = payMetherList
											.iterator();
									while (iterator.hasNext()) {
										PayMetherBean.ResultBean next = iterator.next();
										if (next.getOnLinePaymentModeId()
												.equals("2")
												|| next.getOnLinePaymentModeId()
														.equals("99")) {
											iterator.remove();
										}
									}
									showPayMethodDialog2();
									Log.e("--------", "onResponse: \u8d70\u4e86\u5f39\u7a97");
								} else {
									payMethod = "0";
									Log.e("-------------",
											"onResponse: \u6ca1\u6570\u636e\u76f4\u63a5\u63d0\u4ea4");
									judgeDebt();
								}
							} else if ("2".equals(bean.getState())) {
								// Submission was stopped, so the button is made clickable again
								// and the message is shown with only the dismiss button.
								tvSubmitOrder.setClickable(true);
								tvSubmitOrder
										.setBackgroundResource(R.drawable.add_shopcar_selector);
								showAlertDialog();
								mTextViewMsg.setText(bean.getMessage());
								mButtonOK.setVisibility(View.GONE);
								mButtonNO
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												alertDialog.dismiss();
											}
										});
							} else {
								Toast.makeText(context,
										bean.getMessage() + "", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// The network failed, so the submit button is restored so the user can
						// retry.
						tvSubmitOrder.setClickable(true);
						tvSubmitOrder
								.setBackgroundResource(R.drawable.add_shopcar_selector);
						Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Same flow as getPayMethod, but calls the multi-site payment endpoint and may overwrite the
	 * wallet figures.
	 */
	private void getPayMethodMul() {

		Map<String, String> params = new HashMap<>();
		params.put("tokenId", tokenId);
		if (!TextUtils.isEmpty(mGoodsId)) {
			params.put("goodsId",
					mGoodsId.substring(0, mGoodsId.length() - 1));
		}

		if (!TextUtils.isEmpty(comIds)) {
			params.put("comIds", comIds.substring(0, comIds.length() - 1));
		}
		if (goodsBean != null && shopCarBean == null && goodsBeanList == null
				&& limit == 1) {
			params.put("limitTimeAndNumFlag", "1");
		}
		params.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

		OkHttpUtils
				.post()
				.url(base_url
						+ "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
				.params(params).build().execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						try {
							PayMetherBean bean = new Gson().fromJson(response,
									PayMetherBean.class);
							if ("1".equals(bean.getState())) {
								if (Mutils.listNoEmpty(bean.getResult())) {
									payMetherList.clear();
									payMetherList.addAll(bean.getResult());
									for (int i = 0; i < payMetherList.size(); i++) {
										String onLineId = payMetherList.get(i)
												.getOnLinePaymentModeId();
										if (onLineId.equals("2")) {
											hasUnLine = true;
											unLineBean = payMetherList.get(i);
										}
										if (onLineId.equals("99")) {
											hasWalletStyle = true;
											walletStyleBean = payMetherList
													.get(i);
											// 需要预付时用模拟订单中的钱包数据
											if (needPrePay
													&& simulateClientOrderBean != null
													&& simulateClientOrderBean
															.getData()
															.getWallet() != null) {
												// walletStyleBean is the same object held in
												// payMetherList, so these setters change the bean
												// that is kept after removal. The figures come from
												// the simulated order only when prepayment is needed
												// and it has wallet data.
												walletStyleBean
														.setMoney(simulateClientOrderBean
																.getData()
																.getWallet()
																.getSumLeaveMoney());
												walletStyleBean
														.setAllArrearageMoney(simulateClientOrderBean
																.getData()
																.getWallet()
																.getSumAllArrearageMoney());
												walletStyleBean
														.setSumCurrentUseMoney(simulateClientOrderBean
																.getData()
																.getWallet()
																.getSumCurrentUseMoney());
												walletStyleBean
														.setOnlineFavourableSignUseWallet(simulateClientOrderBean
																.getData()
																.getWallet()
																.getOnlineFavourableSignUseWallet());
											}
										}
									}
									Iterator<PayMetherBean.ResultBean> iterator = payMetherList
											.iterator();
									while (iterator.hasNext()) {
										PayMetherBean.ResultBean next = iterator.next();
										if (next.getOnLinePaymentModeId()
												.equals("2")
												|| next.getOnLinePaymentModeId()
														.equals("99")) {
											iterator.remove();
										}
									}
									showPayMethodDialog2();
									Log.e("--------", "onResponse: \u8d70\u4e86\u5f39\u7a97");
								} else {
									payMethod = "0";
									Log.e("-------------",
											"onResponse: \u6ca1\u6570\u636e\u76f4\u63a5\u63d0\u4ea4");
									judgeDebt();
								}
							} else if ("2".equals(bean.getState())) {
								tvSubmitOrder.setClickable(true);
								tvSubmitOrder
										.setBackgroundResource(R.drawable.add_shopcar_selector);
								showAlertDialog();
								mTextViewMsg.setText(bean.getMessage());
								mButtonOK.setVisibility(View.GONE);
								mButtonNO
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												alertDialog.dismiss();
											}
										});
							} else {
								Toast.makeText(context,
										bean.getMessage() + "", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						tvSubmitOrder.setClickable(true);
						tvSubmitOrder
								.setBackgroundResource(R.drawable.add_shopcar_selector);
						Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
