package com.solrinix.app.client;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
	private Context context;

	private String payOrderID;

	private String userIsPayID;

	private String affirmOrder_DetailUrl;

	private String affirmOrder_ShopUrl;

	private String firstId;

	private String phoneWalletMoney;

	private String onLinePaymentModeId;

	private ShopCarBean shopCarBean;

	private ArrayList<String> shopIds;

	private String userName,provinceName,cityName,countyName,address;

	private ArrayList<String> shoppingCartIds;
	private String onLineDivPrice;

	private ArrayList<String> goodsBatchSorts;

	private String usedIntegralRule;

	private String integralMembershipCardId;

	private String usedIntegral;

	private int isShopCar;

	private int limit;

	private String onlinePrices;

	private String onlineFavourableOnes;
	private String onlineDiscounts;

	private String moveoutComeWarehouseIds;
	private GoodsBean.GoodBean goodsBean;

	@ViewInject(R.id.tvArrivalTime)
	TextView mTvArrivalTime;
	@ViewInject(R.id.tv_sp_price)
	TextView tvTotalMoney;
	private List<GoodsBean.GoodBean> goodsBeanList;

	private String getInvoicUrl;
	private String cla;
	private String useWalletSign;
	private String useWalletMoney;
	private String useWalletMoneyMap;
	private String onlineFavourableSignUseWallet;
	private String comIds;

	private Double usedIntegralMoney;
	private boolean UserJifenTag;
	private String payMethod;
	private int invoiceSign ,titleSign;
	private String title;
	private String mobileTel;
	private String eMail;
	private String mUuid;
	/**
	 * 实质是服务器的sendModeId  配送方式的键
	 */
	private String mSendModeId;
	/**
	 * 实质是服务器的sellSettlementWayId  销售结算方式（付款方式）
	 */
	private String mPayModeId;

	private String mFreightComId;

	private int isFromeGoodsDetails;

	private boolean isJump;
	private String alipayOrderInfo;
	Runnable alipayRunnalbe;
	String zhuFuId;
	String goodsIdCoupos;
	String CouposID;
	String CouposMoney;
	String couponsReceiveInfoId;
	String mRushSign;
	@ViewInject(R.id.et_leaveWord)
	EditText etLeaveWord;

	private void tobuy() {
		// A total that does not parse as a float throws NumberFormatException here, before
		// condition is set, the dialog is shown or any request is built.
		Float.parseFloat((tvTotalMoney.getText().toString()));
		// condition records which request is in flight. Other methods here use 6 and 19.
		condition = 3;
		RequestParams params = new RequestParams();
		// Coupon fields go out only when a coupon id is set. The ""+ concatenation turns a null
		// companion value into the text "null".
		if (!TextUtils.isEmpty(CouposID)) {
			params.addBodyParameter("goodsIdCoupons",""+goodsIdCoupos);
			params.addBodyParameter("couponsId",""+CouposID);
			params.addBodyParameter("couponsMoney",""+CouposMoney);
			params.addBodyParameter("couponsReceiveInfoId",""+couponsReceiveInfoId);
		}
		params.addBodyParameter("onlinePaymentModeId", zhuFuId);
		params.addBodyParameter("clientPersonnelId", firstId);
		params.addBodyParameter("id", firstId);
		params.addBodyParameter("invoiceSign", invoiceSign + "");
		params.addBodyParameter("titleSign", titleSign + "");
		params.addBodyParameter("title", title);
		params.addBodyParameter("invoiceContent", cla);
		// Without an invoice, the contact fields are sent blank even if mobileTel and eMail hold
		// values.
		if (invoiceSign == 0) {
			params.addBodyParameter("mobileTel", "");
			params.addBodyParameter("eMail", "");
		} else {
			params.addBodyParameter("mobileTel", mobileTel);
			params.addBodyParameter("eMail", eMail);
		}
		params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
		params.addBodyParameter("payOnLineSign", payMethod);
		params.addBodyParameter("sendModeId", mSendModeId);
		params.addBodyParameter("sellSettlementWayId", mPayModeId);
		params.addBodyParameter("freightComId", mFreightComId);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("urgentSign", mRushSign);
        params.addBodyParameter("address",address);
		params.addBodyParameter("cityName",cityName);
		params.addBodyParameter("countyName",countyName);
		params.addBodyParameter("name",userName);
		params.addBodyParameter("provinceName",provinceName);
		// A delivery date is sent only for urgent orders, where mRushSign is "1".
		if ("1".equals(mRushSign)) {
			params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());
		} else {
			params.addBodyParameter("serviceDate", "");
		}

		// usedIntegralMoney is a boxed Double and must be non-null whenever UserJifenTag is true,
		// or unboxing throws. Points are sent only when they are worth more than zero.
		if (UserJifenTag) {
			if (usedIntegralMoney > 0) {
				params.addBodyParameter("usedIntegral", usedIntegral);
				params.addBodyParameter("usedIntegralRule", usedIntegralRule);
				params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
			}
		}
		myProgressDialog.show();
		// A non-empty shoppingCartIds list goes to the cart endpoint; otherwise the single-goods
		// path below is used. The list must not be null.
		if (shoppingCartIds.size() > 0) {
			isShopCar = 1;
			params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
			params.addBodyParameter("onlinePrices",removeDouHao(onlinePrices));
			if (this.goodsBean != null && shopCarBean==null && goodsBeanList == null && limit == 1) {  //单个商品直接购买时不传出库仓库
			}else {
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)) {
					if (Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));
					}
				}
			}

			// The same test as above marks a single item bought directly. mUuid is replaced on
			// every call, so each submission carries a new uuid.
			if (this.goodsBean != null && shopCarBean==null && goodsBeanList==null && limit==1){
				//单个商品直接购买时附带新生成的uuid
				mUuid = UUID.randomUUID().toString();
				params.addBodyParameter("uuid", mUuid);
			}

			// ISSHOWGOODSBATCHSORT must be non-null here. Unlike SHOWCOMEWAREHOUSE, it is not
			// checked for empty first.
			if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
				params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));
			}
			Log.e("hel", "tobuycar: "+zhuFuId+"," +phoneWalletMoney );
			// Null becomes "" so modelOnLinePaymentModeId is never sent as null, and
			// weixinLittlePay can call equals on it.
			if (TextUtils.isEmpty(onLinePaymentModeId)) {
				onLinePaymentModeId = "";
			}
			params.addBodyParameter("clientWalletMoney", phoneWalletMoney );
			// The last character is cut off, e.g. "a,b," becomes "a,b". The empty check keeps
			// substring off a zero-length string.
			if (!TextUtils.isEmpty(comIds)) {
				params.addBodyParameter("comIds", comIds.substring(0, comIds
						.length() - 1));
			}
			params.addBodyParameter("useWalletSign", useWalletSign);
			params.addBodyParameter("useWalletMoney", useWalletMoney);
			if (!TextUtils.isEmpty(useWalletMoneyMap)) {
				params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
			}
			params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
			params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
			params.addBodyParameter("onlineFavourableOnes",  removeDouHao(onlineFavourableOnes));
			params.addBodyParameter("onlineDiscounts",removeDouHao(onlineDiscounts));

			netUtil.getNetGetRequest(affirmOrder_ShopUrl, params);
		} else {

			// With an empty cart and limit 1, limitedPromition handles the order and nothing is
			// sent from here. The progress dialog is already showing at this point.
			if (limit == 1) {
				limitedPromition();
				return;
			}
			// With an empty cart and no goodsBean, no request is sent.
			if(goodsBean != null) {
				isFromeGoodsDetails = 1;
				
				params.addBodyParameter("comId",goodsBean.getComId());
				params.addBodyParameter("goodsId", goodsBean.getGoodsId());
				params.addBodyParameter("num",goodsBean.getNum() + "");
				if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
					params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));
				}
				//该商品原价减掉线上支付减免后的价格
				double onlineDivPrice = getOnLineDivPrice(goodsBean.getFavourableOne()
						, goodsBean.getDiscount(), goodsBean.getPrice()
								.replaceAll(",", ""));
				// Commas are removed before arithmetic, so a price of "1,200.50" is used as
				// "1200.50". The online price is the price minus the online reduction, with a
				// trailing comma added before removeDouHao.
				params.addBodyParameter("onlinePrices", removeDouHao(Arith.sub(goodsBean.getPrice()
						.replaceAll(",", "") ,onlineDivPrice+"")
						+ ","));

				params.addBodyParameter("price",
						goodsBean.getPrice()
								.replaceAll(",", ""));
				// ClientSalesPolicyNewId takes precedence. ClientSalesPolicyGoodsNewId is used
				// only when that is empty, and "" when both are empty.
				params.addBodyParameter("clientSalesPolicyGoodsNewId",
						TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId())?
								TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())?"":goodsBean.getClientSalesPolicyGoodsNewId()
								:goodsBean.getClientSalesPolicyNewId());

				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)) {
					if (Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						// This overwrites the field with the goods' own warehouse id. Null or
						// empty is sent as "".
						moveoutComeWarehouseIds = goodsBean.getMoveoutComeWarehouseId();
						if (TextUtils.isEmpty(moveoutComeWarehouseIds)) {
							moveoutComeWarehouseIds = "";
						}
						params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));
					}
				}
				Log.e("hel", "tobuy: "+zhuFuId+"," +phoneWalletMoney );
				if (TextUtils.isEmpty(onLinePaymentModeId)) {
					onLinePaymentModeId = "";
				}
				params.addBodyParameter("clientWalletMoney", phoneWalletMoney );
				if (!TextUtils.isEmpty(comIds)) {
					params.addBodyParameter("comIds", comIds.substring(0, comIds
							.length() - 1));
				}
				params.addBodyParameter("useWalletSign", useWalletSign);
				params.addBodyParameter("useWalletMoney", useWalletMoney);
				if (!TextUtils.isEmpty(useWalletMoneyMap)) {
					params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
				}
				params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
				params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
				params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
				params.addBodyParameter("onlineDiscounts",removeDouHao(onlineDiscounts));
				netUtil.getNetGetRequest(affirmOrder_DetailUrl, params);
			}
		}
	}

	public void getInvoicContent(){
		condition = 6;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("goodsId", getConditionIds(shopIds));
		netUtil.getNetGetRequest(getInvoicUrl, params);
	}

	/**
	 * This is a points exchange. goodsBean must be non-null, payOnLineSign is always "0", and
	 * integral fields are sent without the value check used in tobuy.
	 */
	public void exchange() {
		myProgressDialog.show();
		condition = 19;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);

		params.addBodyParameter("goodsId", goodsBean.getGoodsId());
		params.addBodyParameter("comId", goodsBean.getComId());
		params.addBodyParameter("num", goodsBean.getNum() + "");
		params.addBodyParameter("clientPersonnelId", firstId);
		params.addBodyParameter("id", firstId);
		params.addBodyParameter("invoiceSign", invoiceSign + "");
		params.addBodyParameter("usedIntegral", usedIntegral);
		params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
		params.addBodyParameter("titleSign", titleSign + "");
		if (invoiceSign == 0) {
			params.addBodyParameter("mobileTel", "");
			params.addBodyParameter("eMail", "");
		} else {
			params.addBodyParameter("mobileTel", mobileTel);
			params.addBodyParameter("eMail", eMail);
		}
		params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
		params.addBodyParameter("payOnLineSign", "0");
		params.addBodyParameter("sendModeId", mSendModeId);
		params.addBodyParameter("sellSettlementWayId", mPayModeId);
		params.addBodyParameter("freightComId", mFreightComId);
		if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
			params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));
		}
		String url = this.base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectPoints";
		netUtil.getNetGetRequest(url, params);
	}


	private void toPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
		userIsPayID = resultBean.getId();
		payOrderID = resultBean.getId();
		// An order whose money parses to exactly zero (e.g. "0" or "0.00") skips the gateway and
		// reports the payment straight away. A null or non-numeric money throws here.
		if (Double.valueOf(resultBean.getMoney()) == 0) {
			payBackRequest();
			return;
		}
		OkHttpUtils
				.post()
				.url(Murl.getAlipayUrl(context))
				.addParams("number", resultBean.getNumber())
				.addParams("id", resultBean.getId())
				.addParams("onlinePaymentModeId",zhuFuId)
				.addParams("tokenId", tokenId).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							AlipayBean alipayBean = new Gson().fromJson(
									response, AlipayBean.class);
							if ("1".equals(alipayBean.getState())) {
								alipayOrderInfo = alipayBean.getOrderStr();
								// alipayOrderInfo must be assigned before the thread starts, since
								// alipayRunnalbe runs on that new thread.
								new Thread(alipayRunnalbe).start();
							} else {
								Toast.makeText(context,
										alipayBean.getMessage() + "", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	/**
	 * 收银宝支付
	 */
	private void shouyinbao(FromShopCarOrDetailsOrderBean.ResultBean bean){
		OkHttpUtils
				.post()
				.url(Murl.getShouyinbaoUrl(context))
				.addParams("orderId",bean.getId())
				.addParams("tokenId", tokenId)
				.addParams("onlinePaymentModeId",zhuFuId)
				.build().execute(new StringCallback() {
				@Override
				public void onResponse(String s, int i) {
					try {
						ShouyinbaoBean shouyinbaoBeans= ParseUtils.parseJson(s,ShouyinbaoBean.class);
						if("1".equals(shouyinbaoBeans.getState())){
							// isJump is set before the payment page opens.
							isJump = true;
							Intent intent1=new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
							intent1.putExtra("url", shouyinbaoBeans.getPayinfo());
							intent1.putExtra("title","在线支付");
							startActivity(intent1);
						}else {
							ToastUtil.showShortToast(shouyinbaoBeans.getMessage());
						}
					}catch (Exception e){
						e.printStackTrace();
						ToastUtil.showShortToast("数据错误，请稍后再试！");
					}
				}
				@Override
				public void onError(Call call, Exception e, int i) {
					Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}
		);
	}

	/**
	 * 全民付下单，成功后在网页中打开返回的二维码链接
	 */
	private void quanminfu(FromShopCarOrDetailsOrderBean.ResultBean bean){
		OkHttpUtils
				.post()
				.url(Murl.getQuanminfuUrl(context))
				.addParams("id",bean.getId())
				.addParams("tokenId", tokenId)
				.addParams("onlinePaymentModeId",zhuFuId)
				.addParams("number",bean.getNumber())
				.addParams("msgType","trade.precreate")
				.build().execute(new StringCallback() {
				@Override
				public void onResponse(String s, int i) {
					try {
						ShouyinbaoBean shouyinbaoBeans= ParseUtils.parseJson(s,ShouyinbaoBean.class);
						// The result page opens only when the state is "1" and a QR link is
						// present. Otherwise errCode is shown rather than the message.
						if("1".equals(shouyinbaoBeans.getState())&&!TextUtils.isEmpty(shouyinbaoBeans.getQrCode())){
							isJump = true;
							Intent intent1=new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
							intent1.putExtra("url", shouyinbaoBeans.getQrCode());
							intent1.putExtra("title","在线支付");
							startActivity(intent1);
						}else {
							ToastUtil.showShortToast(shouyinbaoBeans.getErrCode());
						}
					}catch (Exception e){
						e.printStackTrace();
						ToastUtil.showShortToast("数据错误，请稍后再试！");
					}
				}
				@Override
				public void onError(Call call, Exception e, int i) {
					Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}
		);
	}

	/**
	 * 全民付（第二接口）下单，金额为0时直接回调支付结果
	 */
	private void quanminfu2(FromShopCarOrDetailsOrderBean.ResultBean bean){

		// As in toPay, a zero amount skips the gateway.
		if (Double.valueOf(bean.getMoney()) == 0) {
			payBackRequest();
			return;
		}
		myProgressDialog.show();
		OkHttpUtils
				.post()
				.url(Murl.getQuanminfuUrl2(context))
				.addParams("id",bean.getId())
				.addParams("tokenId", tokenId)
				.addParams("onlinePaymentModeId",zhuFuId)
				.addParams("number",bean.getNumber())
				.addParams("msgType","trade.precreate")
				.build().execute(new StringCallback() {
				@Override
				public void onResponse(String s, int i) {
					try {
						ShouyinbaoBean shouyinbaoBeans= ParseUtils.parseJson(s,ShouyinbaoBean.class);
						if("1".equals(shouyinbaoBeans.getState())&&!TextUtils.isEmpty(shouyinbaoBeans.getQrCode())){
							isJump = true;
							myProgressDialog.dismiss();
							Intent intent1=new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
							intent1.putExtra("url", shouyinbaoBeans.getAppPayRequest().getQrCode());
							intent1.putExtra("title","在线支付");
							startActivity(intent1);
						}else {
							ToastUtil.showShortToast(shouyinbaoBeans.getMessage());
						}
					}catch (Exception e){
						e.printStackTrace();
						ToastUtil.showShortToast("数据错误，请稍后再试！");
					}
				}
				@Override
				public void onError(Call call, Exception e, int i) {
					Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}
		);
	}

	/**
	 * 拉起微信小程序支付页面
	 */
	private void weixinLittlePay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
		if (Double.valueOf(resultBean.getMoney()) == 0) {
			payBackRequest();
			return;
		}
		// Mode "15" goes to tlWxPay instead of the mini program only when ISUSETLWXPAY is "1".
		if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
			tlWxPay(resultBean);
			return;
		}
		String appId = Constant.WXAPPID; // 应用AppId
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		String path = null;
		// A path is set only for modes "14" and "15". Any other mode launches the mini program
		// with a null path.
		if (onLinePaymentModeId.equals("14")) {
			path = "pages/qmfPay/qmfPay?id="+resultBean.getId()+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
		}else if (onLinePaymentModeId.equals("15")) {
			path = "pages/tlPay/tlPay?orderId="+resultBean.getId()+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
		}
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = Constant.WXORIGINALID; // 小程序原始id
		req.path = path;                  // 拉起的小程序页面路径及参数
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
		api.sendReq(req);
	}
}
