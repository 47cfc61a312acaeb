/*
 * Shows a client's orders in a pull-to-refresh list and runs the per-order actions wired into its
 * adapter: cancel, delete, confirm receipt, evaluate, buy again, logistics, tyre numbers and
 * payment. Orders load one server-supplied date window at a time. The first request sends empty
 * dates, and the reply's date list sets how many more windows a pull from the bottom can fetch.
 * Requests sent through netUtil share one listener, so each request method sets the condition
 * field just before sending, and MyOnResponseNetFinish switches on it to parse the reply. Payment
 * runs a fixed chain: settings, order pay info, payment methods, a selection popup, a credit
 * check, then an update of the order's pay mode. It then hands off to Alipay, WeChat, a mini
 * program or a web view, and EventBus events, the Alipay handler or lifecycle callbacks mark the
 * order paid or reload the list.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.bean.OrderInfoPayBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.ClientTyreNumActivity;
import com.solrinix.app.client.ConfirmReceiptActivity;
import com.solrinix.app.client.GoodsEvaluateActivity;
import com.solrinix.app.client.MyEvaluateActivity;
import com.solrinix.app.client.OrderDetailsActivity;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.adapter.MyOrderAdapter2;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.UpdateLine2UnlineBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import dialog.PayMethodPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The order list, the paging position and the whole payment selection live in instance fields. The
 * adapter callbacks, the payment popup and the network listener therefore read and write the same
 * state, and operatePosition ties them all to the row being acted on.
 */
@SuppressLint("InflateParams")
public class OrderAllFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Reassigned in the GETCREDIT branch of the network listener, which inflates a fresh alert
	 * layout into it for each credit check reply.
	 */
	View view;
	/**
	 * Holds the payment-method popup built by showPayMethodDialog2; its confirm button dismisses
	 * it right after starting the credit check.
	 */
	PopupWindow popupWindow;

	private final String TAG = "OrderAllFragment";
	private Context context;//应用的上下文
	private View fragmentView;
	/**
	 * Values for the shared condition field. Each request method stores one of these before
	 * calling netUtil, and onResponseSucceed switches on it to pick the parser, so a request must
	 * set it before sending. onResponseFailure treats only QUERYORDER specially.
	 */
	private final int QUERYORDER = 1;
	private final int DELETEORDER = 2;
	private final int CANCLEORDER = 3;
	private final int AFFIRMORDER = 4;
	private final int NEXT_ORDER = 5;
	private final int GET_CLIENTORDERINFO4PAY = 6;
	private final int GETCREDIT = 7;
	/**
	 * Endpoint URLs, built from base_url in initView, so they are null until the view exists.
	 */
	private String deleteOrderUrl_affirm, cancleOrderUrl;

	private PullToRefreshListView listview;
	private ListView mLvList;
	/**
	 * Registered on netUtil in initView; every netUtil reply in this fragment arrives through it.
	 */
	private MyOnResponseNetFinish myOnResponseNetFinish;

	private RelativeLayout bgLayout;
	private MyOrderAdapter2 orderAdapter;
	/**
	 * Backing list handed to MyOrderAdapter2. Rows are addressed by adapter position, so
	 * operatePosition and the position arguments of the listener classes index straight into it.
	 * After a reload, an index refers to whatever row then sits there.
	 */
	private List<OrderBean.ResultEntity> orders = new ArrayList<>();

	/**
	 * Last parsed order query reply, overwritten on each QUERYORDER response.
	 */
	OrderBean bean;
	private MOrderDeleteListener mOrderDeleteListener = null;
	private MOrderOperateListener mOrderOperateListener = null;
	private MClickOrderListener mOrderClickListener = null;
	private MBuyAgainListener buyAgainListener = null;
	private ToLookLogListener toLookLogListener = null;
	/**
	 * Wall-clock milliseconds of the last getData call; 0 means nothing has been requested since
	 * onCreateView reset it.
	 */
	private long refreshTime = 0;//刷新时间
	private String affirmOrderUrl;
	private String queryOrderUrl;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Cleared on every visibility change, including becoming hidden, so adapter delete and
		// operate callbacks are ignored until getData runs again while visible.
		visibleToUser = false;
		// isVisible() is false before the view is attached, so orderAdapter from initView already
		// exists whenever the body runs.
		if (isVisibleToUser && isVisible() && isConnected) {
			// Reloads when nothing has been loaded yet, or when more than 1 millisecond has passed
			// since the last getData; with refreshTime 1000 and a call at 1005, 5 > 1 and the list
			// reloads.
			if (refreshTime == 0 || (refreshTime != 0 && (System.currentTimeMillis() - refreshTime) > 1)) {

				// The list is emptied and redrawn first so stale rows are not shown while the
				// progress dialog waits for the first window.
				orders.clear();
				dateList.clear();
				orderAdapter.notifyDataSetChanged();
				myProgressDialog.show();
				mStartDate = "";
				endDate = "";
				getData();
			}

		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Request codes for startActivityForResult, read in onActivityResult. They are a separate
	 * numbering from the condition constants, even though 6 and 7 occur in both sets.
	 */
	private final int REQUERT_CHECK = 6;
	private final int EVALUATE = 7;
	private final int CONFIRM = 8;

	/**
	 * Row index chosen by the last adapter callback; -1 until one fires. Deleting, cancelling,
	 * confirming and the whole payment chain read orders.get(operatePosition).
	 */
	private int operatePosition = -1;
	private String buyAgainUrl;
	/**
	 * True only after getData has sent a request; MOrderDeleteListener and MOrderOperateListener
	 * do nothing while it is false.
	 */
	private boolean visibleToUser = false;
	/**
	 * Set when an evaluation screen is opened, so onActivityResult shows the evaluation-success
	 * dialog only for evaluations started here.
	 */
	private boolean isAssess = false;

	private LinearLayout llNoData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Reset so the first setUserVisibleHint after view creation always passes the refreshTime
		// check.
		refreshTime = 0;
		// The application context outlives the activity; it is used for toasts, the payment popup
		// layout and the WeChat API.
		context = getActivity().getApplicationContext();
		View view = inflater.inflate(R.layout.activity_lv_detail, null);//将资源文件转换成view对象
		// The WeChat API object is created and registered with Constant.WXAPPID once per view
		// creation; weiXinPay relies on this field being set.
		api = WXAPIFactory.createWXAPI(getActivity(), null);
		api.registerApp(Constant.WXAPPID);
		return view;
	}

	/**
	 * Sticky and on the main thread, so a payment result posted while this fragment was stopped is
	 * delivered when onStart registers again, and the UI can be touched directly.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void messageEventBus(MessageEvent messageEvent) {
		//接收支付成功订单id--微信
		if (messageEvent.getType() == 11) {
			Log.e("-------orderall", "orderall");
			// The name carries the outcome for type 11: 0 marks the operated row as awaiting
			// shipment, and 1 only reports that the status sync failed.
			if (messageEvent.getName() == 0) {
				buySuccess(0);
			} else if (messageEvent.getName() == 1) {
				buySuccess(1);
			}
			// Removing the sticky events stops the same result from being replayed, and the row
			// re-marked, on the next onStart registration.
			EventBus.getDefault().removeAllStickyEvents();//移除所有eventBus事件
		} else if (messageEvent.getName() == 3) {
			Log.e("hel", "onStart: 小程序支付返回");
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration is guarded because onStart can run repeatedly, and onStop unregisters each
		// time.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// After a web-view payment for mode 9 or 10, isJump was set before leaving. The reload
		// runs once on return and clears the flag, and only if this tab is the visible one.
		if (("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) && isJump && getUserVisibleHint()) {
			//走webview支付后返回刷新
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
		// 微信小程序返回刷新
		if (!TextUtils.isEmpty(onLinePaymentModeId) && onLinePaymentModeId.equals("13")) {
			Log.e("hel", "onStart: 小程序支付返回");
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	/**
	 * Set just before a payment web view opens; onStart checks it so only a return from that page
	 * triggers the mode 9 and 10 reload.
	 */
	private boolean isJump;
	/**
	 * Current date window sent by getData; an empty start date means a reload from the first
	 * window.
	 */
	private String mStartDate = "";
	private String endDate = "";
	/**
	 * Identifiers of the order being paid, copied from the row in operateOrder case 3 and sent by
	 * each payment channel request; they keep their values until the next payment starts.
	 */
	String orderID;
	String orderNum;
	String clientInStoreOrderId;
	String money;

	@Override
	public void onResume() {
		super.onResume();
		// No payment mode chosen yet, so there is nothing to refresh on resume.
		if (TextUtils.isEmpty(onLinePaymentModeId)) {
			return;
		}

		// Modes 14 and 15 leave the app for a mini program, so the list is reloaded on every
		// resume while one of them is the current mode.
		if (!TextUtils.isEmpty(onLinePaymentModeId) && (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15"))) {
			isJump = false;
			orders.clear();
			dateList.clear();
			orderAdapter.notifyDataSetChanged();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the registration in onStart; sticky events posted while stopped wait for the
		// next onStart.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initView must run before any load, because getData, the adapter and the refresh listener
		// all come from it.
		initView(view);
	}

	private void initView(View view) {
		fragmentView = view;
		llNoData = (LinearLayout) view.findViewById(R.id.ll_msg);

		mLvList = (ListView) fragmentView.findViewById(R.id.listView);
		bgLayout = (RelativeLayout) fragmentView.findViewById(R.id.bgLayout);

		// The plain ListView from the shared layout is hidden; orders show in the pull-to-refresh
		// list.
		mLvList.setVisibility(View.GONE);
		listview = (PullToRefreshListView) fragmentView.findViewById(R.id.PRlistView);
		listview.setVisibility(View.VISIBLE);
		queryOrderUrl = base_url
				+ "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
		deleteOrderUrl_affirm = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
		cancleOrderUrl = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
		affirmOrderUrl = base_url
				+ "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
		buyAgainUrl = base_url + "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain";
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		// All netUtil replies for this fragment go to one listener, which is why each request sets
		// condition first.
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

		// The adapter shares the orders list itself, so changes to orders show after a
		// notifyDataSetChanged call.
		orderAdapter = new MyOrderAdapter2(mActivity, orders);
		mOrderDeleteListener = new MOrderDeleteListener();
		orderAdapter.setDeleteOrderListener(mOrderDeleteListener);//为适配器设置删除监听器
		mOrderOperateListener = new MOrderOperateListener();
		orderAdapter.setOperateOrderListener(mOrderOperateListener);//为适配器设置取消、确认、评价监听器
		mOrderClickListener = new MClickOrderListener();
		orderAdapter.setClickListener(mOrderClickListener);
		buyAgainListener = new MBuyAgainListener();
		orderAdapter.setBuyAgainListener(buyAgainListener);
		toLookLogListener = new ToLookLogListener();
		// The tyre-number listener is a field initialised at declaration, so it already exists
		// here; the other four are created just above.
		orderAdapter.setTyreNumListener(mTyreNumListener);
		orderAdapter.setLookLog(toLookLogListener);

		listview.setAdapter(orderAdapter);
		listview.setOnRefreshListener(new MyOnRefreshListener());
		// Only pulling up from the end triggers onRefresh, which is used here to fetch the next
		// date window rather than to reload.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load when the fragment starts already visible and online; later loads come from
		// setUserVisibleHint, lifecycle returns and action results.
		if (isConnected && getUserVisibleHint()) {
			myProgressDialog.show();
			getData();
		}

	}

	/**
	 * Sends the order query for the current date window. Only when mStartDate is empty does it
	 * reset paging, so the reply's date list is rebuilt in the listener.
	 */
	private void getData() {
		if (isConnected) {
			condition = QUERYORDER;
			if (TextUtils.isEmpty(mStartDate)) { pageNo = 0; endDate = ""; } // a reload starts again from the first date window
			RequestParams params = new RequestParams();
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("outStoreState", "");
			params.addBodyParameter("startDate", mStartDate);
			params.addBodyParameter("endDate", endDate);
			params.addBodyParameter("version", "1");
			netUtil.getNetGetRequest(queryOrderUrl, params);
			// Recorded when the request is sent, not when it answers, for the time check in
			// setUserVisibleHint.
			refreshTime = System.currentTimeMillis();
			// Allows adapter actions from this point, even before the reply arrives.
			visibleToUser = true;

		}
	}

	/**
	 * Parses a money string after removing thousands commas, e.g. "1,234.5" gives 1234.5. Null,
	 * empty or unparsable text gives 0, so callers treat bad amounts as zero.
	 */
	public double string2double(String string) {
		double num = 0;
		try {
			if (!TextUtils.isEmpty(string)) {
				num = Double.valueOf(string.replaceAll(",", ""));
			}

		} catch (Exception e) {

		}
		return num;
	}

	/**
	 * Removes a trailing ".0" left by double-to-string conversion: "100.0" becomes "100", while
	 * "12.5" and "12.50" are unchanged. A null input throws inside the try and is returned as
	 * null.
	 */
	public String removeZero(String num) {
		String s = num;
		try {
			if (s.endsWith(".0")) {
				s = s.replace(".0", "");
			}
		} catch (Exception e) {

		}
		return s;
	}


	/**
	 * 支付相关
	 */

	private String basicPhoneWallwt;
	/**
	 * Wallet display mode from the settings reply. The tips popup prints company and department
	 * for "0", company only for "1", and nothing for "2".
	 */
	private String gxClientClientarrearagequotaSelectmode;
	/**
	 * Pay info of the order being paid, parsed in the GET_CLIENTORDERINFO4PAY branch.
	 * getPayMethodMul, the tips popup and updateClientorder4pay read its wallet and discount maps.
	 */
	private OrderInfoPayBean orderInfoPayBean;

	/**
	 * First step of the payment chain. It stores the wallet switch and wallet mode, then continues
	 * to getClientorderinfo4pay; any failure stops the chain after dismissing the progress dialog.
	 */
	private void getSetting() {
		myProgressDialog.show();
		OkHttpUtils
				.post()
				.url(base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder")
				.addParams("tokenId", tokenId)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ZCUtils.showMsg(getActivity(), e.getMessage());
						myProgressDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							ShopOrderSetBean bean = new Gson().fromJson(response, ShopOrderSetBean.class);
							if ("1".equals(bean.getState())) {
								ShopOrderSetBean.DataBean setBean = bean.getData();
								basicPhoneWallwt = setBean.getBASIC_PHONE_WALLWT();
								gxClientClientarrearagequotaSelectmode = setBean.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
								getClientorderinfo4pay();
							} else {
								ZCUtils.showMsg(getActivity(), bean.getMessage());
								myProgressDialog.dismiss();
							}
						} catch (Exception e) {
							myProgressDialog.dismiss();
						}

					}
				});
	}

	/**
	 * The offline method (mode id "2") and the wallet (mode id "99") are pulled out of the method
	 * list. These references keep their check state for the popup after both are removed from
	 * payMetherList.
	 */
	private PayMetherBean.ResultBean unLineBean, walletStyleBean;
	private PopupWindow popwindow;

	/**
	 * Fetches payment methods for the operated order's company ids and sales-policy id, each sent
	 * only when non-empty, and then opens the selection popup.
	 */
	private void getPayMethodMul() {
		HashMap<String, String> params = new HashMap<>();
		params.put("tokenId", tokenId);
		String comIds = orders.get(operatePosition).getComId();
		if (!TextUtils.isEmpty(comIds)) {
			params.put("comIds", comIds);
		}
		String clientSalesPolicyGoodsNewId = orders.get(operatePosition).getClientSalesPolicyGoodsNewId();
		if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
			params.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewId);
		}
		PostFormBuilder builder = OkHttpUtils.post();
		builder.url(base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						try {
							PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
							if ("1".equals(bean.getState())) {
								if (Mutils.listNoEmpty(bean.getResult())) {
									// Flags and references are reset before each fill, so a method
									// found for a previous order cannot leak into this popup.
									payMetherList.clear();
									hasUnLine = false;
									hasWalletStyle = false;
									unLineBean = null;
									walletStyleBean = null;
									payMetherList.addAll(bean.getResult());
									for (int i = 0; i < payMetherList.size(); i++) {
										String payId = payMetherList.get(i).getOnLinePaymentModeId();
										// A null mode id throws here, which falls into the catch
										// below and shows the generic retry toast.
										if (payId.equals("2")) {
											hasUnLine = true;
											unLineBean = payMetherList.get(i);
										}
										if (payId.equals("99")) {
											hasWalletStyle = true;
											walletStyleBean = payMetherList.get(i);

											// The wallet entry is filled with balance,
											// advance-payment and usable amounts from the pay
											// info, because the method list itself does not carry
											// them.
											if (orderInfoPayBean != null) {
												if (orderInfoPayBean.getData().getWallet() != null) {
													walletStyleBean.setMoney(orderInfoPayBean.getData().getWallet().getSumLeaveMoney());
													walletStyleBean.setAllArrearageMoney(orderInfoPayBean.getData().getWallet().getSumAllArrearageMoney());
													walletStyleBean.setSumCurrentUseMoney(orderInfoPayBean.getData().getWallet().getSumCurrentUseMoney());
													walletStyleBean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
												}
											}
										}
									}
									// Removal goes through the iterator because removing from the
									// list inside a for-each over it would throw
									// ConcurrentModificationException.
									for (Iterator<PayMetherBean.ResultBean> iterator = payMetherList.iterator(); iterator.hasNext(); ) {
										PayMetherBean.ResultBean payMether = iterator.next();
										//线下支付和钱包不在线上支付列表中显示
										if (payMether.getOnLinePaymentModeId().equals("2") || payMether.getOnLinePaymentModeId().equals("99")) {
											iterator.remove();
										}
									}

									showPayMethodDialog2();
									Log.e("--------", "onResponse: 走了弹窗");
								} else {
									//没有支付方式
									ToastUtil.showShortToast(bean.getMessage());
								}
							} else if ("2".equals(bean.getState())) {
								// State "2" shows the server message in a dialog with only the
								// dismiss button, so the chain stops there.
								showAlertDialog();
								mTextViewMsg.setText(bean.getMessage());
								mButtonOK.setVisibility(View.GONE);
								mButtonNO.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										alertDialog.dismiss();
									}
								});
							} else {
								Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Builds the payment popup and keeps payMethod, the wallet flags and the shown amounts
	 * consistent with the current selection. The confirm handler later parses the needed amount
	 * and the wallet deduction back out of tv_needpay_money and tv_wallet_div_money, so those
	 * labels must keep their "￥" and "-￥" prefixes.
	 */
	private void showPayMethodDialog2() {
		final View contentView = View.inflate(context, R.layout.pop_paymether_2, null);

		TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
		final TextView tv_old_price = (TextView) contentView.findViewById(R.id.tv_old_price);
		RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.mRecyclerView);
		final TextView tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
		TextView tv_unLine_title = (TextView) contentView.findViewById(R.id.tv_unLine_title);
		TextView tv_unLine_name = (TextView) contentView.findViewById(R.id.tv_unLine_name);
		LinearLayout ll_pay_unLine = (LinearLayout) contentView.findViewById(R.id.ll_pay_unLine);
		final TextView tv_div_money = (TextView) contentView.findViewById(R.id.tv_div_money);
		final ImageView item_check = (ImageView) contentView.findViewById(R.id.item_check);
		ImageView closeIv = (ImageView) contentView.findViewById(R.id.closeIv);
		TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
		TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
		final TextView tv_wallet_div_money = (TextView) contentView.findViewById(R.id.tv_wallet_div_money);
		final ImageView item_wallt_check = (ImageView) contentView.findViewById(R.id.item_wallt_check);
		TextView tv_wallet_money = (TextView) contentView.findViewById(R.id.tv_wallet_money);
		final TextView tv_needpay_money = (TextView) contentView.findViewById(R.id.tv_needpay_money);
		LinearLayout ll_wallet = (LinearLayout) contentView.findViewById(R.id.ll_wallt);
		ImageView iv_orderTips = (ImageView) contentView.findViewById(R.id.iv_orderTips);
		TextView tv_line_title = (TextView) contentView.findViewById(R.id.tv_line_title);
		LinearLayout ll_line_content = (LinearLayout) contentView.findViewById(R.id.ll_line_content);

		popupWindow = new PopupWindow(contentView);
		popupWindow.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		titleTv.setText("支付订单");
		popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
		popupWindow.showAtLocation(bgLayout, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getActivity().getWindow()
				.getWindowManager().getDefaultDisplay().getHeight() / 2);

		if (orderInfoPayBean != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
				if (detailList != null && detailList.size() > 0) {
					iv_orderTips.setVisibility(View.VISIBLE);
				}
			}
		}

		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		// The pre-discount total is the order sum plus its online discount: sum "1,200" and
		// discount "30" give 1230.0, which is stored as the string "1230.0" and shown as "1230" by
		// removeZero.
		final String totalMonty = string2double(orders.get(operatePosition).getSumMoney()) + string2double(orders.get(operatePosition).getOnlineFavourable()) + "";
		tv_price.setText(removeZero(totalMonty));

		//赋值
		tv_needpay_money.setText("￥" + removeZero(totalMonty));
		// The offline row appears only when the method list contained mode "2".
		if (hasUnLine) {
			ll_pay_unLine.setVisibility(View.VISIBLE);
			tv_unLine_title.setVisibility(View.VISIBLE);
			tv_unLine_name.setText(unLineBean.getName());
		}
		// The wallet row needs a mode "99" entry and the wallet switch set to "1" from settings.
		if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
			if (walletStyleBean != null) {
				// The row copies contentView's own visibility, so it becomes visible together with
				// the popup content.
				ll_wallet.setVisibility(contentView.getVisibility());
				final String canPayAllMoney = walletStyleBean.getAllArrearageMoney();
				// A zero or negative balance shows as 0 without the advance-payment part.
				if (string2double(walletStyleBean.getMoney()) <= 0) {
					tv_wallet_money.setText("钱包: ¥ 0");
				} else {
					tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t" + "其中预付款: " + canPayAllMoney);
				}
			}
		}
		// The online-discount hint is shown only for a positive discount, e.g. "30" shows the
		// 30-yuan tip and "0" hides it.
		if (string2double(onLineDivPrice) > 0) {
			tvTip.setVisibility(View.VISIBLE);
			tvTip.setText("选择以上线上支付方式，下单立减" + onLineDivPrice + "元");
		} else {
			tvTip.setVisibility(View.GONE);
		}

		// The tip icon is visible only when the wallet has a detail list; tapping it lists each
		// detail under the wallet mode from settings.
		iv_orderTips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderInfoPayBean != null) {
					if (orderInfoPayBean.getData() != null) {
						if (orderInfoPayBean.getData().getWallet() != null) {
							List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
							StringBuilder str = new StringBuilder();
							for (int i = 0; i < detailList.size(); i++) {
								String jcComName = detailList.get(i).getJcComName();
								String companyDepartmentName = detailList.get(i).getJcComDepartmentName();
								String leaveMoney = detailList.get(i).getLeaveMoney();
								String otherPrepayMoney = detailList.get(i).getAllArrearageMoney();
								if (gxClientClientarrearagequotaSelectmode.equals("0")) {
									//押金钱包
									str.append("公司: " + jcComName + "\t\t" + "部门: " + companyDepartmentName + "\n" + "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + otherPrepayMoney + "\n");
								} else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
									//预付款钱包
									str.append("公司: " + jcComName + "\n" + "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + otherPrepayMoney + "\n");
								} else if (gxClientClientarrearagequotaSelectmode.equals("2")) {
									//信用钱包
								}
							}
							// With wallet mode "2", no lines are added, the text stays empty and
							// no popup opens.
							if (TextUtils.isEmpty(str.toString())) {
								return;
							}
							showpopwindow(item_wallt_check, str.toString());
						}
					}
				}
			}
		});

		// These wallet values are read once when the popup opens and captured as finals, so the
		// listeners below compute with them even if walletStyleBean changes later.
		final String currentUseMoney = walletStyleBean != null ? walletStyleBean.getSumCurrentUseMoney() : "";
		final String allArrearageMoney = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";
		// True when the advance-payment amount covers the whole pre-discount total, e.g. 1500
		// against 1230. In that case the wallet pays everything and the online discount still
		// applies.
		final boolean unLineCanUseCoupon = !TextUtils.isEmpty(allArrearageMoney)
				&& (string2double(allArrearageMoney) >= string2double(totalMonty));
		final String onlineFavourableSignUseWallet = walletStyleBean != null ? walletStyleBean.getOnlineFavourableSignUseWallet() : "";

		// Toggles the wallet and recomputes every label from the wallet check state and whether an
		// online method is selected.
		ll_wallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断控制是否能勾选钱包
				if (hasUnLine) {
					if (unLineBean.isCheck()) {
						return;
					}
				}
				//如果钱包余额为0，那么也是无法勾选的，假如允许勾选，会出现无法抵扣的金额为负数
				if (string2double(currentUseMoney) <= 0) {
					tv_wallet_div_money.setText("-￥0");
					if (string2double(totalMonty) > 0) {
						ToastUtil.showShortToast("钱包余额不足");
					} else {
						//允许支付，但金额为0
						walletStyleBean.setCheck(!walletStyleBean.isCheck());
						if (walletStyleBean.isCheck()) {
							item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
						} else {
							item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
						}
					}
					return;
				}
				// From here the new check state decides which branch recomputes the amounts.
				walletStyleBean.setCheck(!walletStyleBean.isCheck());
				if (walletStyleBean.isCheck()) {
					item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
					// Wallet combined with an online method: the wallet covers what remains after
					// any discount the server allows with it.
					if (mAdapter.getCurrentSelect() != -1) {

						//判断钱包支付是否参与线上优惠 0：否，1：是
						double dueBeforeWallet = 0;
						// Sign "1" lets the online discount apply before the wallet, so payMethod
						// becomes "1"; otherwise the full total is due and payMethod "0" marks the
						// order as not discounted.
						if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
							payMethod = "1";
							mAdapter.setDivMonty(onLineDivPrice);
							dueBeforeWallet = Arith.sub(totalMonty, onLineDivPrice + "");
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("￥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
								dueBeforeWallet = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
								tv_price.setText(removeZero(dueBeforeWallet + ""));
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
						} else {
							//钱包不抵扣优惠金额
							dueBeforeWallet = string2double(totalMonty);
							payMethod = "0";
							mAdapter.setDivMonty("");
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						// A discount larger than the total would make the due amount negative, so
						// it is floored at 0.
						if (dueBeforeWallet < 0) dueBeforeWallet = 0;
						// The wallet covers the whole due amount when the usable balance reaches
						// it: with 1230.0 due and 1500 usable, the wallet shows "-￥1230" and 0 is
						// left to pay.
						if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= dueBeforeWallet) {
							tv_wallet_div_money.setText("-￥" + removeZero(dueBeforeWallet + ""));
							tv_needpay_money.setText("￥" + 0);
							tv_ok.setText("确认付款￥" + 0);
						} else {
							tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
							double needPayMonty = Arith.sub(dueBeforeWallet + "", currentUseMoney);
							if (needPayMonty < 0) needPayMonty = 0;
							tv_needpay_money.setText("￥" + removeZero(needPayMonty + ""));
							tv_ok.setText("确认付款￥" + removeZero(needPayMonty + ""));
						}
					} else {
						//没有选中其他支付方式
						if (unLineCanUseCoupon) {//判断是否可全款抵扣
							// Full cover by advance payment counts as an online payment, so the
							// discount is shown and the remainder is 0.
							payMethod = "1";
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("￥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
								double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
								tv_price.setText(removeZero(afterDiscount + ""));
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
							// Here needPayMonty holds the wallet deduction, the discounted total
							// floored at 0, while the amount left to pay is 0.
							double needPayMonty = (Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0);
							tv_wallet_div_money.setText("-￥" + removeZero(needPayMonty + ""));
							tv_needpay_money.setText("￥" + 0);
							tv_ok.setText("确认付款￥" + 0);
						} else {//判断是否可单笔金额抵扣
							// Without full cover, no discount applies and the wallet pays up to
							// its usable balance, the rest staying due.
							payMethod = "0";
							mAdapter.setDivMonty("");
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
							if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
								tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
								tv_needpay_money.setText("￥" + 0);
								tv_ok.setText("确认付款￥" + 0);
							} else {
								tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
								double needPayMonty = Arith.sub(totalMonty, currentUseMoney);
								if (needPayMonty < 0) needPayMonty = 0;
								tv_needpay_money.setText("￥" + removeZero(needPayMonty + ""));
								tv_ok.setText("确认付款￥" + removeZero(needPayMonty + ""));
							}
						}
					}
					mAdapter.notifyDataSetChanged();
				} else {
					// Unticking removes the wallet deduction, restores the discount on online
					// methods and recomputes the due amount from the online selection alone.
					item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
					tv_wallet_div_money.setText("-￥" + 0);
					mAdapter.setDivMonty(onLineDivPrice);
					if (mAdapter.getCurrentSelect() == -1) {//线上支付没有选择
						payMethod = "0";
						tv_needpay_money.setText("￥" + removeZero(totalMonty));
						tv_ok.setText("确认付款￥" + removeZero(totalMonty));
						tv_price.setText(removeZero(totalMonty));
						tv_old_price.setVisibility(View.INVISIBLE);
					} else {
						payMethod = "1";
						if (string2double(onLineDivPrice) > 0) {
							tv_old_price.setVisibility(View.VISIBLE);
							tv_old_price.setText("￥" + removeZero(totalMonty));
							tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
							tv_price.setText(removeZero(afterDiscount + ""));
						} else {
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "");
						if (afterDiscount < 0) afterDiscount = 0;

						tv_needpay_money.setText("￥" + removeZero(afterDiscount + ""));
						tv_ok.setText("确认付款￥" + removeZero(afterDiscount + ""));
					}

					mAdapter.notifyDataSetChanged();
				}
			}
		});

		// Selecting offline payment clears the online choice and, when the wallet is usable, ticks
		// the wallet so it takes part in the offline payment.
		ll_pay_unLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//已选中线下支付时不再处理
				if (unLineBean.isCheck()) {
					return;
				}
				// payMethod starts at "0" and is raised to "1" below only for full advance-payment
				// cover.
				payMethod = "0";
				unLineBean.setCheck(true);
				item_check.setImageResource(R.drawable.checkbox_pressed_yellow);
				// -1 means no online method, which the confirm handler reads as "online not
				// chosen".
				mAdapter.setCurrentSelect(-1);
				mAdapter.notifyDataSetChanged();
				//判断钱包是否可以使用
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
					if (walletStyleBean != null) {
						// The wallet is ticked without the zero-balance check of the wallet row
						// handler, and the balance is checked just after.
						walletStyleBean.setCheck(true);
						item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
						//判断金额是否足够
						if (string2double(currentUseMoney) <= 0) {
							//钱包没有余额
							tv_wallet_div_money.setText("-￥0");
							// With no balance, the full total remains due and the handler returns
							// before any cover branch.
							tv_ok.setText("确认付款￥" + removeZero(totalMonty));
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
							tv_div_money.setVisibility(View.GONE);
							return;
						}
						if (unLineCanUseCoupon) {//判断是否可全款抵扣
							// Full cover: the wallet pays the discounted total, the discount shows
							// in tv_div_money and nothing is left to pay.
							payMethod = "1";
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("￥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
								double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
								tv_price.setText(removeZero(afterDiscount + ""));
								tv_div_money.setText("-" + onLineDivPrice + "元");
								tv_div_money.setVisibility(View.VISIBLE);
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
								tv_div_money.setVisibility(View.GONE);
							}
							double needPayMonty = (Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0);
							tv_wallet_div_money.setText("-￥" + removeZero(needPayMonty + ""));
							tv_needpay_money.setText("￥" + 0);
							tv_ok.setText("确认付款￥" + 0);
						} else {//判断是否可单笔金额抵扣
							// Partial cover: the wallet pays up to its balance with no discount,
							// e.g. 500 usable against 1230 shows "-￥500".
							payMethod = "0";
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
							if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
								tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
								tv_needpay_money.setText("￥" + 0);
								tv_ok.setText("确认付款￥" + 0);
							} else {
								tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
								double needPayMonty = Arith.sub(totalMonty, currentUseMoney);
								if (needPayMonty < 0) needPayMonty = 0;
								tv_needpay_money.setText("￥" + removeZero(needPayMonty + ""));
								tv_ok.setText("确认付款￥" + removeZero(needPayMonty + ""));
							}
						}
					} else {
						// When the wallet is not usable, offline payment means the full
						// undiscounted total.
						payMethod = "0";
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));
						tv_ok.setText("确认付款￥" + removeZero(totalMonty));
					}
				} else {
					payMethod = "0";
					tv_old_price.setVisibility(View.INVISIBLE);
					tv_price.setText(removeZero(totalMonty));
					tv_ok.setText("确认付款￥" + removeZero(totalMonty));
				}
			}
		});

		// With no online methods left after removing offline and wallet, the online section is
		// hidden.
		if (payMetherList.size() == 0) {
			tv_line_title.setVisibility(View.GONE);
			ll_line_content.setVisibility(View.GONE);
		} else {
			tv_line_title.setVisibility(View.VISIBLE);
			ll_line_content.setVisibility(View.VISIBLE);
		}
		// A new adapter per popup shares payMetherList, so the positions it reports index that
		// list.
		mAdapter = new PayStyleAdapter(payMetherList);
		mAdapter.setDivMonty(onLineDivPrice);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);
		// Initial selection: the offline row is clicked programmatically when it is the only
		// choice, otherwise the first online method is preselected with its discount applied.
		if (payMetherList.size() == 0) {
			if (hasUnLine) {
				ll_pay_unLine.performClick();
			}
		} else {
			// Preselection sets currentLineBean too, so confirming without touching the list pays
			// with the first method.
			payMethod = "1";
			mAdapter.setCurrentSelect(0);
			mAdapter.notifyItemChanged(0);
			currentLineBean = payMetherList.get(0);
			if (string2double(onLineDivPrice) > 0) {
				tv_old_price.setVisibility(View.VISIBLE);
				tv_old_price.setText("￥" + removeZero(totalMonty));
				tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
				tv_price.setText(removeZero(afterDiscount + ""));
			} else {
				tv_old_price.setVisibility(View.INVISIBLE);
				tv_price.setText(removeZero(totalMonty));
			}
			double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
			tv_needpay_money.setText("￥" + removeZero(afterDiscount + ""));
			tv_ok.setText("确认付款￥" + removeZero(afterDiscount + ""));
		}

		// Choosing an online method unticks offline payment and recomputes with or without the
		// wallet.
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				mAdapter.setCurrentSelect(position);
				mAdapter.notifyDataSetChanged();
				currentLineBean = payMetherList.get(position);
				//点击线上支付意味着线下支付不充许勾选，增加判断
				if (hasUnLine) {
					unLineBean.setCheck(false);
				}
				item_check.setImageResource(R.drawable.checkbox_normal_yellow);
				tv_div_money.setVisibility(View.GONE);
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
					//判断金额是否足够
					if (walletStyleBean != null) {
						// The wallet is unticked when it has no balance, so the branch below
						// treats the order as online only.
						if (string2double(currentUseMoney) <= 0) {
							tv_wallet_div_money.setText("-￥0");
							walletStyleBean.setCheck(false);
							item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
						}
						// The same wallet-plus-online rules as the wallet row handler, recomputed
						// for the newly chosen method.
						if (walletStyleBean.isCheck()) {//需要钱包支付
							//判断钱包支付是否参与线上优惠 0：否，1：是
							double dueBeforeWallet = 0;
							if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
								payMethod = "1";
								mAdapter.setDivMonty(onLineDivPrice);
								dueBeforeWallet = Arith.sub(totalMonty, onLineDivPrice + "");
								if (string2double(onLineDivPrice) > 0) {
									tv_old_price.setVisibility(View.VISIBLE);
									tv_old_price.setText("￥" + removeZero(totalMonty));
									tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
									dueBeforeWallet = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
									tv_price.setText(removeZero(dueBeforeWallet + ""));
								} else {
									tv_old_price.setVisibility(View.INVISIBLE);
									tv_price.setText(removeZero(totalMonty));
								}
							} else {
								//钱包不抵扣优惠金额
								dueBeforeWallet = string2double(totalMonty);
								payMethod = "0";
								mAdapter.setDivMonty("");
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
							if (dueBeforeWallet < 0) dueBeforeWallet = 0;
							if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= dueBeforeWallet) {
								tv_wallet_div_money.setText("-￥" + removeZero(dueBeforeWallet + ""));
								tv_needpay_money.setText("￥" + 0);
								tv_ok.setText("确认付款￥" + 0);
							} else {
								// Unlike the other branches, this one shows the raw balance text
								// and does not floor the remainder at 0.
								tv_wallet_div_money.setText("-￥" + currentUseMoney);
								double needPayMonty = Arith.sub(dueBeforeWallet + "", currentUseMoney);
								tv_needpay_money.setText("￥" + removeZero(needPayMonty + ""));
								tv_ok.setText("确认付款￥" + removeZero(needPayMonty + ""));
							}
						} else {
							// Online only: payMethod "1" and the discounted total floored at 0.
							payMethod = "1";
							mAdapter.setDivMonty(onLineDivPrice);
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("￥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
								double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
								tv_price.setText(removeZero(afterDiscount + ""));
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
							double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
							tv_needpay_money.setText("￥" + removeZero(afterDiscount + ""));
							tv_ok.setText("确认付款￥" + removeZero(afterDiscount + ""));
						}
						mAdapter.notifyDataSetChanged();
					} else {
						payMethod = "1";
						if (string2double(onLineDivPrice) > 0) {
							tv_old_price.setVisibility(View.VISIBLE);
							tv_old_price.setText("￥" + removeZero(totalMonty));
							tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
							tv_price.setText(removeZero(afterDiscount + ""));
						} else {
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "");
						if (afterDiscount < 0) afterDiscount = 0;
						tv_needpay_money.setText("￥" + removeZero(afterDiscount + ""));
						tv_ok.setText("确认付款￥" + removeZero(afterDiscount + ""));
					}
				} else {
					payMethod = "1";
					if (string2double(onLineDivPrice) > 0) {
						tv_old_price.setVisibility(View.VISIBLE);
						tv_old_price.setText("￥" + removeZero(totalMonty));
						tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "") >= 0 ? Arith.sub(totalMonty, onLineDivPrice + "") : 0;
						tv_price.setText(removeZero(afterDiscount + ""));
					} else {
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));
					}
					double afterDiscount = Arith.sub(totalMonty, onLineDivPrice + "");
					if (afterDiscount < 0) afterDiscount = 0;
					tv_needpay_money.setText("￥" + removeZero(afterDiscount + ""));
					tv_ok.setText("确认付款￥" + removeZero(afterDiscount + ""));
				}
			}
		});

		//确定
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayMetherBean.ResultBean selectBean = null;
				// The amount still due is read back from the label, so "￥45" gives 45.0 and "￥0"
				// gives 0.
				double needPayMonty = string2double(tv_needpay_money.getText().toString().replace("￥", ""));
				// When the wallet is usable, the choice depends on the wallet tick and on whether
				// an online method is selected.
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")
						&& walletStyleBean != null) {//判断钱包是否能抵扣
					// Wallet without an online method can be confirmed alone only when nothing
					// remains to pay; with offline ticked, a remainder is paid offline.
					if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
						if (hasUnLine && !unLineBean.isCheck()) {//判断是否勾选了线下支付
							if (needPayMonty > 0) {
								ToastUtil.showShortToast("请选择支付方式");
								return;
							}
							selectBean = walletStyleBean;
							useWalletSign = "1";
							// The wallet amount is the deduction label without its "-￥" prefix,
							// e.g. "-￥500" gives "500".
							useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
						} else if (hasUnLine && unLineBean.isCheck()) {
							//判断勾选的线下支付需要减余额
							if (needPayMonty == 0) {
								//已勾选线下支付且尾款为0
								selectBean = walletStyleBean;
							} else {
								selectBean = unLineBean;
							}

							useWalletSign = "1";
							useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");

						} else {
							if (needPayMonty > 0) {
								ToastUtil.showShortToast("请选择支付方式");
								return;
							}
							selectBean = walletStyleBean;
							useWalletSign = "1";
							useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
						}
					} else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
						selectBean = currentLineBean;
						useWalletSign = "0";
						useWalletMoney = "";

					} else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
						//判断是否需要选择线上支付方式
						if (needPayMonty == 0) {
							selectBean = walletStyleBean;
						} else {
							selectBean = currentLineBean;
						}
						// Wallet and online together: the wallet entry becomes the selected method
						// when it covers everything, otherwise the online method pays the rest.
						useWalletSign = "1";
						useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
					} else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
						//提示支付
						ToastUtil.showShortToast("请选择支付方式");
						return;
					}
				} else {
					// When the wallet is not usable, an online method wins over offline, and
					// offline counts only when ticked.
					if (mAdapter.getCurrentSelect() != -1) {
						//钱包不起作用
						selectBean = currentLineBean;
					} else if (mAdapter.getCurrentSelect() == -1 && hasUnLine && unLineBean.isCheck()) {
						//线下支付
						selectBean = unLineBean;
					} else {
						//提示支付
						ToastUtil.showShortToast("请选择支付方式");
						return;
					}
				}
				// The chosen method's mode id drives judgeRequest and the lifecycle refresh
				// checks, and its id is sent to the pay endpoints as onlinePaymentModeId.
				onLinePaymentModeId = selectBean.getOnLinePaymentModeId();
				zhuFuId = selectBean.getId();
				// The chosen method id is also persisted under SpUtils.zhiFuID.
				SpUtils.getInstance(context).putString(SpUtils.zhiFuID, zhuFuId);
				// The credit check starts before the popup closes; the popup's state is not read
				// again after this.
				judgeDebt();
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Sends the chosen pay mode, discount flag, wallet use and the pay info maps for the operated
	 * order as a JSON body. A state "1" reply continues to judgeRequest, which opens the payment
	 * channel.
	 */
	public void updateClientorder4pay() {
		myProgressDialog.show();

		UpdateLine2UnlineBean bean = new UpdateLine2UnlineBean();
		// The wallet map, discount map and wallet-discount flag are copied only when present in
		// the pay info, and are otherwise left unset in the JSON.
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				bean.setUseWalletMoneyMap(orderInfoPayBean.getData().getWallet().getUseMoneyMap());
			}
		}
		bean.setClientInStoreOrderId(orders.get(operatePosition).getClientInStoreOrderId());
		bean.setPayOnLineSign(payMethod);
		bean.setOnlinePaymentModeId(zhuFuId);
		bean.setUseWalletSign(useWalletSign);
		bean.setUseWalletMoney(useWalletMoney);
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getClientOrder() != null) {
				bean.setDetailOnlineFavourableMap(orderInfoPayBean.getData().getClientOrder().getDetailOnlineFavourableMap());
			}
		}
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				bean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
			}
		}
		bean.setModelOnLinePaymentModeId(onLinePaymentModeId);

		// The JSON body is built with Gson while tokenId travels in the query string.
		String json = new Gson().toJson(bean);
		OkHttpUtils
				.postString()
				.url(base_url + "/MobilePhoneOrderAction.do?method=updateClientOrder4Pay&tokenId=" + tokenId)
				.content(json)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						if (myProgressDialog != null) {
							myProgressDialog.dismiss();
						}
						try {
							JSONObject jsonObject = new JSONObject(response);
							if (jsonObject.getString("state").equals("1")) {
								//支付
								judgeRequest();
							} else {
								ToastUtil.showShortToast(jsonObject.getString("message"));
							}
						} catch (Exception e) {
							// A reply that is not the expected JSON is shown as a login timeout,
							// but only if no alert dialog exists yet; OK then finishes all
							// activities.
							if (alertDialog == null) {
								showAlertDialog();
								mButtonNO.setVisibility(View.GONE);
								mTextViewMsg.setText("登录超时请重新登录");
								mButtonOK.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										activityManager.finishAllActivity();
									}
								});
							}
						}


					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (myProgressDialog != null) {
							myProgressDialog.dismiss();
						}
						if (e != null && e.getMessage() != null) {
							// Connection errors are classified by message text: timeouts and
							// refused connections get fixed messages, and other errors show their
							// own message.
							if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
								ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
							} else if (e.getMessage().contains("refused")) {
								ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
							} else {
								ZCUtils.showMsg(getActivity(), e.getMessage());
							}
						}
					}
				});
	}

	/**
	 * Asks the server whether the client may pay this amount, sent as company id, underscore,
	 * amount, e.g. "12_1230" for company 12 and amount 1230.
	 */
	private void judgeDebt() {
		RequestParams params = new RequestParams();
		String money = string2double(orders.get(operatePosition).getSumMoney()) + string2double(orders.get(operatePosition).getOnlineFavourable()) + "";
		OrderBean.ResultEntity entity = orders.get(operatePosition);
		// Points orders paid with points send the points of the first detail line instead of
		// money.
		if (entity.getTypeNum().equals("1")
				&& !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())
				&& "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {//积分订单使用积分支付
			money = entity.getDetail().get(0).getUsePoints();
		} else if (orderAdapter.isStrikeMoneyFlag()) {//余额抵扣
			money = entity.getSumUseBalanceTotal();
		} else if (entity.getOutStore().equals("待付款")) {//原统计的未支付金额
			money = removeZero(string2double(entity.getSumMoney()) + string2double(entity.getOnlineFavourable()) + "");
		} else {
			//支付完成走支付后的金额
			money = entity.getSumMoney();
		}

		params.addBodyParameter("comMoney", orders.get(operatePosition).getComId() + "_" + money);
		params.addBodyParameter("payOnLineSign", payMethod);
		params.addBodyParameter("tokenId", tokenId);
		// The reply lands in the GETCREDIT branch of the shared listener.
		condition = GETCREDIT;
		myProgressDialog.show();
		netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy", params);


	}

	/**
	 * An empty message means no credit limit was hit, so only the overdue-debt flag is checked;
	 * otherwise the pass sign decides.
	 */
	private void judgeMsg(UserCreditBean bean) {
		if (TextUtils.isEmpty(bean.getMessage())) {
			judgeDebtSign(bean);
		} else {
			conditionSelect(bean);
		}
	}

	/**
	 * Debt sign "0" blocks payment, "1" asks for confirmation, and anything else, including empty,
	 * continues to the pay update.
	 */
	private void judgeDebtSign(UserCreditBean bean) {
		if (!TextUtils.isEmpty(bean.getDebtSign())) {
			if (bean.getDebtSign().equals("0")) {
				ZCUtils.showMsg(getActivity(), "存在欠款超期，下单不能通过！");
			} else if (bean.getDebtSign().equals("1")) {
				//确认弹窗
				showDialog1();
			} else {
				updateClientorder4pay();
			}
		} else {
			updateClientorder4pay();
		}
	}

	/**
	 * Pass sign "0" blocks with the message, "1" asks before continuing to the debt check, and "2"
	 * asks the client to confirm a statement. Other values do nothing.
	 */
	private void conditionSelect(UserCreditBean bean) {
		if (bean.getCanPassSign().equals("0")) {
			ZCUtils.showMsg(getActivity(), bean.getMessage());
		} else if (bean.getCanPassSign().equals("1")) {
			showDialog2(bean);
		} else if (bean.getCanPassSign().equals("2")) {
			boolean isHad = false;//是否有这个权限
			// With menu control on ("1"), the client has the statement screen only if some menu
			// entry's part before the first underscore is 401003; with control off, access is
			// assumed.
			if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
				//客户APP控制菜单是否展示, 0= 否,1= 是;
				for (String s : Constant.SEARCH_MENU) {
					if ("401003".equals(s.split("_")[0])) {
						isHad = true;
					}
				}
			} else {
				isHad = true;
			}
			if (isHad) {
				showDialog3(bean);
			} else {
				updateClientorder4pay();
			}
		}
	}

	/**
	 * Offers the statement-of-account screen with the ids from the credit reply. Neither button
	 * continues the payment, so the client must pay again after confirming.
	 */
	private void showDialog3(UserCreditBean bean) {
		final String clientDuiZhangCycleDetailId = bean.getClientDuiZhangCycleDetailId();
		final String clientId = bean.getClientId();
		final String comId = bean.getComId();
		final String comName = bean.getComName();
		final String clientName = bean.getClientName();

		//去确认弹窗
		showAlertDialog();
		mTextViewMsg.setText(bean.getMessage());
		mButtonNO.setText("取消");
		mButtonOK.setText("去确认");
		mButtonNO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				//去确认
				Intent intent = new Intent(getActivity(), StateMentOfAccountActivity.class);
				intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
				intent.putExtra("clientId", clientId);
				intent.putExtra("comId", comId);
				intent.putExtra("comName", comName);
				intent.putExtra("clientName", clientName);
				startActivity(intent);
			}
		});
	}

	/**
	 * The continue button runs the debt-sign check, so an order that passes the credit prompt can
	 * still be blocked for overdue debt.
	 */
	private void showDialog2(final UserCreditBean ucbean) {
		showAlertDialog();
		mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeDebtSign(ucbean);
			}
		});
	}

	/**
	 * Reached for debt sign "1"; the continue button goes straight to the pay update.
	 */
	private void showDialog1() {
		showAlertDialog();
		mTextViewMsg.setText("存在欠款超期，确定继续下单？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				updateClientorder4pay();
			}
		});
	}

	/**
	 * Dispatches on the chosen mode id to the channel that collects payment. Modes without a
	 * branch do nothing after the pay update.
	 */
	private void judgeRequest() {
		//如果用了积分支付，后台判断金额为0时，他支付方式必定为积分2，此时跳过在线支付界面，直接走一遍定金支付接口。
		if ("2".contains(onLinePaymentModeId)) {
			buySuccess(0);
			return;
		}
		if ("1".equals(onLinePaymentModeId)) {
			//支付宝
			toPay();
		} else if ("5".equals(onLinePaymentModeId)) {
			//微信
			weiXinPay();
		} else if ("9".equals(onLinePaymentModeId)) {
			shouyinbao();
		} else if ("10".equals(onLinePaymentModeId)) { //全民付

			// An order that already carries a QR code opens it in the web view; otherwise
			// quanminfu requests one.
			if (TextUtils.isEmpty(mQrCode)) {
				quanminfu();
			} else {
				//此时需要走h5支付
				isJump = true;
				Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
				intent.putExtra("url", mQrCode);
				intent.putExtra("title", "在线支付");
				startActivity(intent);
			}
		} else if ("13".equals(onLinePaymentModeId)) {
			if (TextUtils.isEmpty(mQrCode2)) {
				quanminfu2();
			} else {
				//此时需要走h5支付
				isJump = true;
				Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
				intent.putExtra("url", mQrCode2);
				intent.putExtra("title", "在线支付");
				startActivity(intent);
			}
		} else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
			//14 微信小程序支付
			//15 通联小程序支付
			weixinLittlePay();
		}
	}

	/**
	 * Shows the wallet detail text under the wallet checkbox; the background drawable is set so
	 * that touches outside the popup dismiss it.
	 */
	private void showpopwindow(View v, String str) {
		View contentView = View.inflate(getActivity(), R.layout.pop_text, null);
		popwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView content = (TextView) contentView.findViewById(R.id.tv_content);
		content.setText(str);
		popwindow.setOutsideTouchable(true);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(v, 0, 0);
	}

	private void showPayMethodDialog() {
		PayMethodPop.get().show(money, getActivity().getApplicationContext(), fragmentView.findViewById(R.id.bgLayout), getActivity(), tokenId, orders.get(operatePosition).getComId(), new PayMethodPop.PayCallBack() {
			@Override
			public void onCallBack(PayMetherBean.ResultBean bean) {
				zhuFuId = bean.getId();
				onLinePaymentModeId = bean.getOnLinePaymentModeId();
				if (bean == null) {
					ZCUtils.showMsg(getActivity(), "数据错误,请重新再试!");
					return;
				}

				if ("1".equals(onLinePaymentModeId)) {
					//支付宝
					toPay();
				} else if ("5".equals(onLinePaymentModeId)) {
					//微信
					weiXinPay();
				} else if ("9".equals(onLinePaymentModeId)) {
					shouyinbao();
				} else if ("10".equals(onLinePaymentModeId)) { //全民付

					if (TextUtils.isEmpty(mQrCode)) {
						quanminfu();
					} else {
						//此时需要走h5支付
						isJump = true;
						Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
						intent.putExtra("url", mQrCode);
						intent.putExtra("title", "在线支付");
						startActivity(intent);
					}
				} else if ("13".equals(onLinePaymentModeId)) { //全民付2
					if (TextUtils.isEmpty(mQrCode2)) {
						quanminfu2();
					} else {
						//此时需要走h5支付
						isJump = true;
						Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
						intent.putExtra("url", mQrCode2);
						intent.putExtra("title", "在线支付");
						startActivity(intent);
					}
				} else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
					//14 微信小程序支付
					//15 通联小程序支付
					weixinLittlePay();
				}
			}
		});

    }

    /**
     * Created and registered in onCreateView; weiXinPay uses it to check the installed app version
     * and to send the pay request.
     */
    private IWXAPI api;
    WeiXinBean wxBean;

    //微信
    private void weiXinPay() {

        //缓存当前支付的订单
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, clientInStoreOrderId);

        // The installed WeChat app must report at least the SDK's pay-capable level, otherwise a
        // message is shown and no request is sent. The order id is cached first so the result
        // screen can look it up.
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean allowPay = false;
        if (wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT) {
            allowPay = true;
        } else {
            allowPay = false;
        }
        myProgressDialog.show();

        if (allowPay) {
            //获取微信原生支付数据
            OkHttpUtils
                    .post()
                    .url(Murl.getWeiXinPsyUrl(context))
                    .addParams("number", orderNum)//订单号
                    .addParams("id", clientInStoreOrderId)//订单id
                    .addParams("tokenId", tokenId)
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("-------", "weixin: response received");
                            myProgressDialog.dismiss();
                            try {
                                wxBean = new Gson().fromJson(response, new TypeToken<WeiXinBean>() {
                                }.getType());
                                if ("1".equals(wxBean.getState())) {
                                    PayReq req = new PayReq();
                                    req.appId = wxBean.getAppid();
                                    req.prepayId = wxBean.getPrepayid();
                                    req.partnerId = wxBean.getPartnerid();
                                    // The WeChat pay request uses the fixed package value
                                    // "Sign=WXPay"; the other fields come from the server's prepay
                                    // reply. The outcome later returns as a type 11 MessageEvent.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = wxBean.getNoncestr();
                                    req.timeStamp = String.valueOf(wxBean.getTimestamp());
                                    req.sign = wxBean.getSign();
                                    api.sendReq(req);
                                    SpUtils.orderFragment = 11;
                                } else {
                                    ToastUtil.showShortToast(wxBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showShortToast("数据错误，请稍后再试！");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myProgressDialog.dismiss();
                            Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            myProgressDialog.dismiss();
            ToastUtil.showShortToast("当前微信版本不支持支付");
        }

    }

    EditText etName, etIdCard, etCardNumber;
    Button btnConfirm, btn_cancel;

    PopupWindow identityPp;

    private void showPopWindown() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_indentify, null);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && identityPp.isShowing()) {//回退键
                    identityPp.dismiss();
                    return true;
                }
                return false;
            }
        });
        identityPp = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        identityPp.setContentView(view);

        etName = (EditText) view.findViewById(R.id.et_name);
        etIdCard = (EditText) view.findViewById(R.id.et_idCard);
        etCardNumber = (EditText) view.findViewById(R.id.et_cardNumber);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);


        etName.setText(SpUtils.getInstance(getActivity()).getString("pay_name", ""));
        etIdCard.setText(SpUtils.getInstance(getActivity()).getString("pay_idCard", ""));
        etCardNumber.setText(SpUtils.getInstance(getActivity()).getString("pay_card_number", ""));

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (identityPp.isShowing()) {
                    identityPp.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //确定按钮


                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "身份证号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "卡号不能为空");
                    return;
                }

                SpUtils.getInstance(getActivity()).putString("pay_name", etName.getText().toString().trim());
                SpUtils.getInstance(getActivity()).putString("pay_idCard", etIdCard.getText().toString().trim());
                SpUtils.getInstance(getActivity()).putString("pay_card_number", etCardNumber.getText().toString().trim());
                identityPp.dismiss();

            }
        });


        //显示PopupWindow
        identityPp.showAtLocation(view, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

	private final String mMode = "01";  // 线上
    /**
     * Signed order string from the server, written by toPay just before the thread that reads it
     * is started.
     */
    private String alipayOrderInfo = "";
    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on its own thread and hands
     * the result map to mHandler as message 110.
     */
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(getActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);

            Message msg = new Message();
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);

        }
    };
    
    /**
     * Created with the fragment, so it handles messages on the thread that built the fragment, and
     * the result handling can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    myProgressDialog.show();
                    // Any status other than "9000", including cancellation, shows the cancelled
                    // toast and leaves the row unchanged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }

                        buySuccess(0);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }

        }
    };
    /**
     * Online discount of the order being paid, copied from the row in operateOrder; "0" or empty
     * hides the discount everywhere in the popup.
     */
    private String onLineDivPrice;
    /**
     * Also read in onStart and onResume to decide whether returning from a payment reloads the
     * list.
     */
    private String onLinePaymentModeId;//在线支付方式
    private String zhuFuId;

    //支付宝
    private void toPay() {
        // Fetches the signed Alipay order string for the current order, then starts the payment
        // thread.
        OkHttpUtils.post().url(Murl.getAlipayUrl(context)).addParams("number", orderNum)
                //订单号
                .addParams("id", clientInStoreOrderId).addParams("onlinePaymentModeId", zhuFuId).addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                try {
                    AlipayBean bean = new Gson().fromJson(response, AlipayBean.class);
                    if ("1".equals(bean.getState())) {
                        alipayOrderInfo = bean.getOrderStr();
                        new Thread(alipayRunnalbe).start();
                    } else {
                        Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

	String mQrCode;
	String mQrCode2;//全民付二维码

	//收银宝
	private void shouyinbao() {
		// Asks the server for a pay page for the current order and opens it in the web view,
		// setting isJump so onStart reloads on return for mode 9.
		OkHttpUtils.post().url(Murl.getShouyinbaoUrl(context)).addParams("orderId", clientInStoreOrderId)//订单号
				.addParams("tokenId", tokenId).addParams("onlinePaymentModeId", zhuFuId).build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {

				ShouyinbaoBean bean;
				try {
					bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState())) {
						isJump = true;
						Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
						intent.putExtra("url", bean.getPayinfo());
						intent.putExtra("title", "在线支付");
						startActivity(intent);
					} else {
						ToastUtil.showShortToast(bean.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}

			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	//全民付
	private void quanminfu() {
		// Requests a precreated trade for mode 10. A reply with state "1" and a non-empty QR code
		// opens its pay info in the web view; other replies show the error code.
		OkHttpUtils.post().url(Murl.getQuanminfuUrl(context)).addParams("id", clientInStoreOrderId)//订单id
				.addParams("tokenId", tokenId).addParams("onlinePaymentModeId", zhuFuId).addParams("number", orderNum)//订单号
				.addParams("msgType", "trade.precreate").build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {

				ShouyinbaoBean bean;
				try {
					bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
						isJump = true;
						Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
						intent.putExtra("url", bean.getPayinfo());
						intent.putExtra("title", "在线支付");
						startActivity(intent);
					} else {
						ToastUtil.showShortToast(bean.getErrCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
			}
		});


	}
	
	/**
	 * Mode 15 goes through tlWxPay when Constant.ISUSETLWXPAY is "1"; otherwise a mini program is
	 * launched with a path built here from the order id, token and method id.
	 */
	private void weixinLittlePay() {
		if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
			tlWxPay(clientInStoreOrderId);
			return;
		}
		
		String appId = Constant.WXAPPID; // 填移动应用(App)的 AppId，非小程序的 AppID
		// The app's own id is used here, while the mini program is addressed by
		// Constant.WXORIGINALID, which operateOrder replaces with the order's id when present.
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		// 调起小程序
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = Constant.WXORIGINALID; // 填小程序原始 id
		String path = null;
		if (onLinePaymentModeId.equals("14")) {
			// 微信小程序支付
			path = "pages/qmfPay/qmfPay?id=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;

		} else if (onLinePaymentModeId.equals("15")) {
			// 通联小程序支付
			path = "pages/tlPay/tlPay?orderId=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
		}
		req.path = path;
		// The release build of the mini program is opened; onResume reloads the list when the
		// client returns.
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
		api.sendReq(req);

	}

	/**
	 * Gets the mini program id, open-platform id and page path from the server, then launches that
	 * mini program.
	 */
	private void tlWxPay(String orderId) {
		myProgressDialog.show();
		OkHttpUtils.post()
				.url(Murl.tlWxPay(context))
				.addParams("orderId", orderId)
				.addParams("tokenId", tokenId)
				.addParams("onlinePaymentModeId", zhuFuId)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						myProgressDialog.dismiss();
						try {
							/**
							 * {
							 * 	"path": "",
							 * 	"wxPayOriginalId": "",  //微信支付原始id
							 * 	"wxPayAppId": "",  //微信支付appId
							 * 	"openPlatformId": ""  //微信支付openPlatformId
							 * }
							 */
							JSONObject jsonObject = new JSONObject(response);
							// getString throws when a key is missing, which lands in the catch and
							// shows the data-error toast.
							String wxPayOriginalId = jsonObject.getString("wxPayOriginalId");
							String openPlatformId = jsonObject.getString("openPlatformId");
							String path = jsonObject.getString("path");
							jsonObject.getString("wxPayAppId");

							IWXAPI api = WXAPIFactory.createWXAPI(context, openPlatformId);
							// 调起小程序
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = wxPayOriginalId; // 填小程序原始 id
							req.path = path;
							req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
							api.sendReq(req);

						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showShortToast("数据错误，请稍后再试！");
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						myProgressDialog.dismiss();
						Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void weixinLittlePay2() {
		Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
		intent.putExtra("url", onLinePaymentModeId.equals("14") ?
						base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=14&tokenId=" + tokenId + "&wxUrl=/pages/qmfPay/qmfPay" :
						(
								onLinePaymentModeId.equals("15") ?
										base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=15&tokenId=" + tokenId + "&wxUrl=/pages/tlPay/tlPay"
										: null

						));
		intent.putExtra("needclose", true);
		intent.putExtra("title", "在线支付");
		startActivity(intent);

	}

	//全民付2
	private void quanminfu2() {
		// Like quanminfu, but opens the returned QR code itself in the web view and shows the
		// server message on failure.
		myProgressDialog.show();
		OkHttpUtils.post().url(Murl.getQuanminfuUrl2(context)).addParams("id", clientInStoreOrderId)//订单id
				.addParams("tokenId", tokenId).addParams("onlinePaymentModeId", zhuFuId).addParams("number", orderNum)//订单号
				.addParams("msgType", "trade.precreate").build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				ShouyinbaoBean bean;
				try {
					bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
						isJump = true;
						Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
						intent.putExtra("url", bean.getQrCode());
						intent.putExtra("title", "在线支付");
						startActivity(intent);
					} else {
						ToastUtil.showShortToast(bean.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}
				// The dialog is dismissed after either outcome, including a parse failure.
				myProgressDialog.dismiss();
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
				myProgressDialog.dismiss();
			}
		});


	}

	/**
	 * Type 0 updates the operated row locally to awaiting shipment and sets its handle sign to "1"
	 * without reloading; type 1 only reports that the server status sync failed.
	 */
	private void buySuccess(int type) {
		if (type == 0) {
			ZCUtils.showMsg(getActivity(), "支付成功");
			orders.get(operatePosition).setOutStore("待发货");
			//为了隐藏在线支付
			orders.get(operatePosition).setHandelSign("1");
			orderAdapter.notifyDataSetChanged();
		} else if (type == 1) {
			ZCUtils.showMsg(getActivity(), "支付成功,但订单支付状态同步后台失败!");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the field is cleared; netUtil keeps whatever listener it was given.
		myOnResponseNetFinish = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == REQUERT_CHECK && resultCode == 1)
				|| (requestCode == EVALUATE && resultCode == 2)) {
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
			// The success dialog uses this fragment as click listener, so onClick matches its
			// message text and opens the evaluation list.
			if (requestCode == EVALUATE && resultCode == 2 && isAssess) {
				if (alertDialog == null) {
					showAlertDialog();
				}
				mTextViewMsg.setText("订单评价成功!");

				mButtonOK.setVisibility(View.VISIBLE);
				mButtonNO.setVisibility(View.VISIBLE);
				mButtonOK.setOnClickListener(this);
				mButtonNO.setOnClickListener(this);
				mButtonOK.setText("查看评价");
				mButtonNO.setText("返回");
			}
		} else if (requestCode == CONFIRM && resultCode == 2) {
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	/**
	 * Parses each netUtil reply according to the condition set by the request that is running. An
	 * exception in any branch shows the login-timeout dialog.
	 */
	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String response, String type) {
			// Replies that arrive while the activity is finishing are dropped before any view is
			// touched.
			if (getActivity() != null && getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
					case QUERYORDER:
						bean = ParseUtils.parseJson(response, OrderBean.class);
						// State 1 appends the window's orders; on the first window the old rows
						// and date windows are replaced first.
						if (bean.getState() == 1) {
							// Only the first window's reply carries the date list, and its size
							// bounds how far MyOnRefreshListener can page.
							if (pageNo == 0) {
								orders.clear();
								dateList.clear();
								if (bean.getDateList() != null) {
									dateList.addAll(bean.getDateList());
									totalPage = dateList.size();
								}
							}
							orders.addAll(bean.getResult());
							// A later window that adds no rows shows the no-more-data toast while
							// the earlier rows stay visible.
							if (orders.size() != 0) {
								if (bean.getResult().size() == 0) {
									ZCUtils.showMsg(mActivity, "无更多数据");
								}
							}
							// An empty list swaps the list for the no-data layout.
							if (orders.size() == 0) {
								llNoData.setVisibility(View.VISIBLE);
								listview.setVisibility(View.GONE);
							} else {
								llNoData.setVisibility(View.GONE);
								listview.setVisibility(View.VISIBLE);
							}
							// The balance-deduction flag travels with each list reply and decides
							// the amount judgeDebt sends.
							if ("1".equals(bean.getIsUseBalanceFlag())) {
								orderAdapter.setStrikeMoneyFlag(true);
							} else {
								orderAdapter.setStrikeMoneyFlag(false);
							}
							orderAdapter.notifyDataSetChanged();
							listview.onRefreshComplete();

						} else {
							listview.onRefreshComplete();
							// A failed window rolls pageNo back, so the next pull asks for the
							// same window again.
							if (pageNo > 0) pageNo--;
							ZCUtils.showMsg(mActivity, bean.getMessage());
						}
						break;
					case DELETEORDER:
						BaseBean bean2 = ParseUtils.parseJson(response, BaseBean.class);
						if (bean2.getState() == 1) {
							// Delete is applied locally by index, so operatePosition must still
							// point at the deleted row.
							orders.remove(operatePosition);
							orderAdapter.notifyDataSetChanged();
							if (orders.size() == 0) {
								llNoData.setVisibility(View.VISIBLE);
								listview.setVisibility(View.GONE);
							}
						} else {
							ZCUtils.showMsg(mActivity, bean2.getMessage());
						}

						break;

					case CANCLEORDER:
						BaseBean cBean = ParseUtils.parseJson(response, BaseBean.class);
						if (cBean.getState() == 1) {
							// Cancellation reloads the list because the order's state changes on
							// the server.
							orders.clear();
							dateList.clear();
							orderAdapter.notifyDataSetChanged();
							myProgressDialog.show();
							mStartDate = "";
							getData();
							if (!TextUtils.isEmpty(cBean.getMessage())) {
								ZCUtils.showMsg(mActivity, cBean.getMessage());
							}


						} else {
							ZCUtils.showMsg(mActivity, cBean.getMessage());
						}
						break;

					case AFFIRMORDER:
						BaseBean bean3 = ParseUtils.parseJson(response, BaseBean.class);
						if (bean3.getState() == 1) {
							ZCUtils.showMsg(mActivity, "确认收货成功");
							// Confirming receipt moves the row to awaiting evaluation without a
							// reload.
							orders.get(operatePosition).setOutStore("待评价");
							orderAdapter.notifyDataSetChanged();
						} else {
							ZCUtils.showMsg(mActivity, bean3.getMessage());
						}

						break;
					case NEXT_ORDER:
						BaseBean orderBean = ParseUtils.parseJson(response, BaseBean.class);
						if (orderBean.getState() == 1) {
							// Buy-again success opens the home screen with tab index 3.
							Intent intent = new Intent(mActivity, ClientHomeActivity.class);
							intent.putExtra("INDEX", 3);
							startActivity(intent);
						} else {
							ZCUtils.showMsg(mActivity, orderBean.getMessage());
						}
						break;
					case GET_CLIENTORDERINFO4PAY:
						// Pay info is kept for the popup and the pay update; only state "1"
						// continues to the method list.
						orderInfoPayBean = ParseUtils.parseJson(response, OrderInfoPayBean.class);
						if (orderInfoPayBean.getState().equals("1")) {
							getPayMethodMul();
						} else {
							ZCUtils.showMsg(mActivity, orderInfoPayBean.getMessage());
						}
						break;
					case GETCREDIT:
						myProgressDialog.dismiss();
						MyDialog myDialog;
						view = View.inflate(getActivity(), R.layout.view_alertdialog, null);
						RelativeLayout title = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
						ImageView icon = (ImageView) view.findViewById(R.id.imageView1);
						TextView titleTV = (TextView) view.findViewById(R.id.textView1);
						// The shared message and button fields are rebound to this new dialog
						// view, so code running after this branch refers to these widgets until
						// another dialog rebinds them.
						mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
						mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
						mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
						UserCreditBean ucbean = new Gson().fromJson(response, UserCreditBean.class);
						if (ucbean.getState().equals("1")) {
							// Without other-store info the credit decision runs at once; with it,
							// the info is shown first and the credit decision runs only after
							// confirmation.
							if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
								//优先是信用判定，然后存在欠款超期
								judgeMsg(ucbean);
							} else {
								String correlation_type = SpUtils.getInstance(getActivity()).getString("correlation_type", "");
								int mall_sgin = SpUtils.getInstance(getActivity()).getInt("mall_sgin", 1);
								// Client and multi-client accounts with mall sign 1, the default
								// when unset, get the orange dialog style; others get the standard
								// one.
								if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
									if (mall_sgin == 1) {
										//其他门店信息
										title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
										mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
										mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
									} else {
										title.setBackgroundResource(0);
										title.setBackground(getResources().getDrawable(R.drawable.alert_title));
										mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
										mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
									}
								} else {
									title.setBackgroundResource(0);
									title.setBackground(getResources().getDrawable(R.drawable.alert_title));
									mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
									mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
								}
								myDialog = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
								myDialog.show();

								mTextViewMsg.setText(ucbean.getOtherStoreInfo());
								mButtonNO.setText("取消");
								mButtonOK.setText("确认");
								mButtonNO.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										myDialog.dismiss();
									}
								});
								mButtonOK.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										myDialog.dismiss();
										//其他门店信息确认
										judgeMsg(ucbean);
									}
								});
							}
						} else {
							ZCUtils.showMsg(getActivity(), "" + ucbean.getMessage());
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				// The login-timeout dialog appears only if no alert dialog has been created yet.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							activityManager.finishAllActivity();

						}
					});
				}
			}

		}

		@Override
		public void onResponseFailure(String err, String type) {
			// Unlike the success path, this also returns when no activity is attached.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Only a failed order query needs to end the pull animation and roll back the page.
			if (condition == QUERYORDER) {
				listview.onRefreshComplete();
				if (pageNo > 0) pageNo--;
			}
			if (err.contains("timed out") || err.contains("TimeoutException")) {
				ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
			} else if (err.contains("refused")) {
				ZCUtils.showMsg(mActivity, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mActivity, err);
			}
		}

	}

	/**
	 * Handles the shared alert dialog's buttons by matching the message text, so the strings set
	 * by the delete, cancel and evaluation dialogs must stay identical to the ones compared here.
	 */
	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped when ZCUtils.isFastClick reports true.
		if (ZCUtils.isFastClick()) return;
		switch (v.getId()) {
			case R.id.btn_alert_no:// 取消弹出框
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				if (mTextViewMsg.getText().equals("是否删除订单？")) {
					judgeNetWork();
					if (isConnected) {
						deleteOrder();
					}
				} else if (mTextViewMsg.getText().equals("是否取消订单？")) {
					judgeNetWork();
					if (isConnected) {
						cancleOrder();
					}
				} else if (mTextViewMsg.getText().equals("订单评价成功!")) {
					startActivity(new Intent(mActivity, MyEvaluateActivity.class));
				} else if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
					alertDialog.dismiss();
					activityManager.finishAllActivity();
				} else {
					// Any other message falls through to confirming receipt of the operated order.
					judgeNetWork();
					if (isConnected) {
						affirmOrder();
					}
				}
				break;
		}
	}

	private void affirmOrder() {
		condition = AFFIRMORDER;
		OrderBean.ResultEntity entity = orders.get(operatePosition);
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", entity.getId());
		params.addBodyParameter("tokenId", tokenId);

		netUtil.getNetGetRequest(affirmOrderUrl, params);
	}

	/**
	 * Cancels the operated order; success reloads the whole list in the CANCLEORDER branch.
	 */
	private void cancleOrder() {// 取消
		condition = CANCLEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		myProgressDialog.show();
		netUtil.getNetGetRequest(cancleOrderUrl, params);
	}

	/**
	 * Invalidates the operated order; success removes its row locally.
	 */
	private void deleteOrder() {// 删除订单
		condition = DELETEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		myProgressDialog.show();
		netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
	}

	/**
	 * Second step of the payment chain, reached from getSetting; its reply feeds getPayMethodMul.
	 */
	private void getClientorderinfo4pay() {
		condition = GET_CLIENTORDERINFO4PAY;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("clientInStoreOrderId", clientInStoreOrderId);
		myProgressDialog.show();
		netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getClientOrderInfo4Pay", params);
	}

	/**
	 * Uses the clicked position directly rather than operatePosition; success opens the home
	 * screen.
	 */
	private void buyAgainGoods(int position) {
		condition = NEXT_ORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(position).getId());
		params.addBodyParameter("tokenId", tokenId);
		myProgressDialog.show();
		netUtil.getNetGetRequest(buyAgainUrl, params);
	}

	private class MOrderDeleteListener implements MyOrderAdapter2.DeleteOrderListener {

		@Override
		public void deleteOrder(int position) {
			// Ignored until getData has run while visible, so a hidden tab's adapter cannot start
			// a delete.
			if (visibleToUser) {
				operatePosition = position;
				showAlertDialog();
				mTextViewMsg.setText("是否删除订单？");
				mButtonNO.setOnClickListener(OrderAllFragment.this);
				mButtonOK.setOnClickListener(OrderAllFragment.this);
			}
		}
	}

	private class MOrderOperateListener implements MyOrderAdapter2.OperateOrderListener {

		@Override
		public void operateOrder(int type, int position) {
			// Type 0 cancels, 1 confirms receipt, 2 evaluates and 3 pays; other types do nothing.
			if (visibleToUser) {
				operatePosition = position;
				switch (type) {
					case 0:
						showAlertDialog();
						mTextViewMsg.setText("是否取消订单？");
						mButtonNO.setOnClickListener(OrderAllFragment.this);
						mButtonOK.setOnClickListener(OrderAllFragment.this);
						break;
					case 1:
						Intent confirmintent = new Intent(mActivity, ConfirmReceiptActivity.class);
						confirmintent.putExtra("source", orders.get(position).getSource());
						confirmintent.putExtra("sourceId", orders.get(position).getId());

						//为文件编号重新赋值，orderid ---> clientInStoreOrderId
						confirmintent.putExtra("clientInStoreOrderId", orders.get(position).getclientInStoreOrderId());

						// The receipt screen reports back under CONFIRM, and a result of 2 reloads
						// the list.
						startActivityForResult(confirmintent, CONFIRM);
						break;
					case 2:
						// Marks that the evaluation came from here, so a result of 2 also shows
						// the success dialog.
						isAssess = true;
						Intent evaluateIntent = new Intent(mActivity, GoodsEvaluateActivity.class);
						evaluateIntent.putExtra("orderId", orders.get(position).getId());

						//添加消息来源
						evaluateIntent.putExtra("source", orders.get(position).getSource());
						evaluateIntent.putExtra("sourceId", orders.get(position).getId());    //传递一个订单id过去
						startActivityForResult(evaluateIntent, EVALUATE);
						break;
					case 3: //支付
						//请求支付方式列表

						orderNum = orders.get(position).getNumber();
						orderID = orders.get(position).getId();
						clientInStoreOrderId = orders.get(position).getclientInStoreOrderId();

						//二维码
						mQrCode = orders.get(position).getQrCode();
						if (orders.get(position).getAppPayRequest() != null) {
							// The second QR code is replaced only when the row has an app pay
							// request.
							mQrCode2 = orders.get(position).getAppPayRequest().getQrCode();
						}

						onLineDivPrice = removeZero(orders.get(position).getOnlineFavourable());
						String wxPayOriginalId = orders.get(position).getWxOriginalId();
						if (!TextUtils.isEmpty(wxPayOriginalId)) {
							// The mini program id is a global in Constant, so it changes for every
							// later mini program launch too.
							Constant.WXORIGINALID = wxPayOriginalId;
						}

						getSetting();
						break;
					default:
						break;
				}
			}
		}

	}

	private class MClickOrderListener implements
			MyOrderAdapter2.ClickOrderListener {

		@Override
		public void clickOrder(int position) {
			Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
			intent.putExtra("outStoreState", "");
			intent.putExtra("bean", orders.get(position));
			// Order details report back under REQUERT_CHECK, and a result of 1 reloads the list.
			startActivityForResult(intent, REQUERT_CHECK);
		}

	}

	private class MBuyAgainListener implements
			MyOrderAdapter2.BuyAgainListener {

		@Override
		public void buyAgain(int position) {
			// Uses the position given by the adapter rather than operatePosition.
			buyAgainGoods(position);
		}

	}

	private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {

		@Override
		public void toLookLogDetail(String id, String CLIENTINSTOREORDERID) {
			//物流
			Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);

			//加载物流所需的clientInStoreOrderId
			intent.putExtra("outStoreState", "");
			intent.putExtra("clientInStoreOrderId", CLIENTINSTOREORDERID);

			intent.putExtra("id", id);
			// Opens logistics with both ids from the adapter and an empty out-store state.
			startActivity(intent);
		}
	}

	class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Moves to the next date window. With 3 windows, pulls load windows 1 and 2, and the
			// third pull makes pageNo 3, which is not below 3, so it only toasts.
			pageNo++;
			if (pageNo < totalPage) {
				mStartDate = dateList.get(pageNo).getStartDate();
				endDate = dateList.get(pageNo).getEndDate();
				getData();
			} else {
				ToastUtil.showShortToast("没有更多数据");
				// The completion is delayed a second so the pull animation can finish before the
				// header closes.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listview.onRefreshComplete();
					}
				}, 1000);
			}
		}
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	/**
	 * pageNo indexes dateList, and totalPage is its size from the first window's reply.
	 */
	private int pageNo;
	private int totalPage;
	private List<OrderBean.DateListBean> dateList = new ArrayList<>();

	/**
	 * "1" when the online discount applies to the chosen combination, otherwise "0"; it is sent as
	 * payOnLineSign by judgeDebt and updateClientorder4pay.
	 */
	private String payMethod = "0";

	/**
	 * Opens the tyre-number screen with the id and source passed by the adapter.
	 */
	private MyOrderAdapter2.TyreNumListener mTyreNumListener = new MyOrderAdapter2.TyreNumListener() {
		@Override
		public void tyreNum(String id, String source) {
			Intent intent = new Intent(mActivity, ClientTyreNumActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("source", source);
			startActivity(intent);

		}
	};

	/**
	 * Online methods only; entries with mode "2" and "99" are removed before the popup shows it.
	 */
	private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();//支付方式列表
	private PayStyleAdapter mAdapter;
	/**
	 * Online method chosen in the popup, set by preselection or by a list click.
	 */
	private PayMetherBean.ResultBean currentLineBean;

	/**
	 * Set in getPayMethodMul when the reply contained the offline or the wallet entry.
	 */
	private boolean hasUnLine = false;
	private boolean hasWalletStyle = false;
	/**
	 * "1" when the wallet takes part in the payment, with useWalletMoney holding the deduction
	 * label's amount; both are sent in updateClientorder4pay.
	 */
	private String useWalletSign = "0";
	private boolean isUnLine2Line = false; //是否转在线支付 false为未转为在线 true为已经转为线上
	private String useWalletMoney = "0";
}
