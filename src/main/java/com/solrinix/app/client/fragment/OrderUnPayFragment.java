/*
 * Lists the client's orders queried with outStoreState 0 in a pull-up list loaded one date window
 * at a time, and runs payment, cancel and delete for the order the user taps. The first query
 * returns dateList, and each pull from the end asks for the next window's start and end dates.
 * Paying is a chain: getSetting, getClientorderinfo4pay, getPayMethodMul, the popup from
 * showPayMethodDialog2, the credit check in judgeDebt, updateClientorder4pay, then judgeRequest
 * picks a channel by onLinePaymentModeId. Requests through netUtil share one condition field that
 * MyOnResponseNetFinish parses by, and operatePosition names the order every step reads. Lifecycle
 * hooks, an EventBus subscriber and mHandler reload or trim the list when a payment returns.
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.constants.Build;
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
import com.solrinix.app.client.ClientLogisticsActivity;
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
 * 待付款
 */
@SuppressLint("InflateParams")
public class OrderUnPayFragment extends BaseFragment implements OnClickListener {
    /**
     * Returned by getFragmentName as this fragment's label; it plays no part in loading or paying.
     */
    private final String TAG = "OrderAllFragment";
    private View fragmentView;
    private ListView mLvList;
    private PullToRefreshListView listview;
    private MyOrderAdapter2 orderAdapter;
    private String queryOrderUrl;
    private String deleteOrderUrl_affirm;
    private String cancleOrderUrl;
    /**
     * Registered with netUtil in initView, so every netUtil reply in this fragment arrives here,
     * and the shared condition field decides how the reply is parsed.
     */
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Values for condition. A reply is parsed by whichever value was set last, so each method sets
     * condition just before its netUtil request, and a second request sent before the first reply
     * returns would make that reply be read as the second kind.
     */
    private final int QUERYORDER = 0x01;
    private final int DELETEORDER = 0x02;
    private final int CANCLEORDER = 0x03;
    /**
     * GET_CLIENTORDERINFO4PAY shares 0x06 with REQUERT_CHECK and GETCREDIT shares 0x07 with
     * EVALUATE; the pairs never meet, since one set goes into condition and the other serves as
     * activity request codes.
     */
    private final int GET_CLIENTORDERINFO4PAY = 0x06;
    private final int GETCREDIT = 0x07;
    /**
     * Index into dateList of the window last requested. 0 is the first page, which also replaces
     * dateList; a failed load steps it back by one so the next pull asks for the same window
     * again.
     */
    private int pageNo;
    /**
     * Number of date windows, set to dateList.size() when a first-page reply carries a dateList; a
     * first-page reply without one keeps the previous count.
     */
    private int totalPage;
    /**
     * Last order page reply, overwritten by every QUERYORDER response.
     */
    OrderBean bean;
    /**
     * Backing list shared with orderAdapter. Positions from the adapter callbacks index into it,
     * so the order at operatePosition must stay in place from the click until buySuccess or the
     * delete and cancel requests read it.
     */
    private List<OrderBean.ResultEntity> orders = new ArrayList<>();
    private LinearLayout llNoData;
    private RelativeLayout bgLayout;
    private MOrderDeleteListener mOrderDeleteListener = null;
    private MOrderOperateListener mOrderOperateListener = null;
    private MClickOrderListener mOrderClickListener = null;//点击订单
    private ToLookLogListener toLookLogListener = null;
    /**
     * Time of the last order query, 0 until one has been sent; onCreateView resets it to 0
     * whenever the view is rebuilt.
     */
    private long refreshTime = 0;
    /**
     * Request code for OrderDetailsActivity, checked in onActivityResult together with result code
     * 1.
     */
    private final int REQUERT_CHECK = 0x06;
    private final int EVALUATE = 0x07;
    //记录visibleToUser是否可见,
    private boolean visibleToUser = false;
    /**
     * Identity-entry popup built anew in each showPopWindown call, together with the three
     * EditText fields and two buttons below it.
     */
    PopupWindow identityPp;
    EditText etName;
    EditText etIdCard;
    EditText etCardNumber;
    Button btnConfirm;
    Button btn_cancel;
    /**
     * Reused for two inflated layouts: the credit dialog in the GETCREDIT case and the identity
     * popup in showPopWindown, so it only holds whichever was inflated last.
     */
    View view;
    /**
     * Read only in onActivityResult, where it decides whether the evaluation alert is shown after
     * an evaluation return.
     */
    private boolean isAssess = false;//是否评价
    private String mStartDate = "";
    private String endDate = "";
    private List<OrderBean.DateListBean> dateList = new ArrayList<>();
    /**
     * Index in orders of the order the user last acted on, -1 until then. Delete, cancel, every
     * payment step and buySuccess read it.
     */
    private int operatePosition = -1;//点击的item
    /**
     * Amount passed to PayMethodPop in showPayMethodDialog.
     */
    String money;
    /**
     * 是否是从跳支付界面回来的,如果是从其他界面回来的，就不刷新
     */
    private boolean isJump = false;
    /**
     * 支付二维码
     */
    String mQrCode;
    /**
     * 支付二维码
     */
    String mQrCode2;
    /**
     * orderNum, clientInStoreOrderId, orderID, mQrCode and onLineDivPrice are copied from the
     * chosen order when a payment is continued; the channel calls such as toPay and quanminfu read
     * these fields rather than the list entry.
     */
    String orderNum;
    String clientInStoreOrderId;//客户出入库订单Id
    /**
     * Last WeChat pay reply parsed in weiXinPay.
     */
    WeiXinBean wxBean;
    /**
     * Application context set in onCreateView; used for toasts, SpUtils access, the Murl URL
     * lookups and the mini-program API.
     */
    private Context context;
    /**
     * WeChat API built and registered in onCreateView; weiXinPay checks the installed app's
     * support level and sends the pay request through it.
     */
    private IWXAPI api;
    String orderID;
    /**
     * Reply of getClientOrderInfo4Pay. Its wallet block feeds walletStyleBean and the detail popup
     * text, and updateClientorder4pay copies its wallet and favourable maps into the update
     * request; it must be set before either runs, which the chain ensures.
     */
    private OrderInfoPayBean orderInfoPayBean;
    /**
     * 在线支付方式Id
     */
    private String zhuFuId;
    /**
     * Sent as payOnLineSign by judgeDebt and as the pay-online flag by updateClientorder4pay;
     * every click handler in the method popup rewrites it, so it reflects the last click.
     */
    private String payMethod = "0";//是否选择在线支付：0表示否（现金支付）,1表示是（在线支付）
    /**
     * Mode id of the method confirmed last. judgeRequest dispatches on it, and onStart and
     * onResume read it to decide whether to reload; nothing clears it after a payment.
     */
    private String onLinePaymentModeId;
    /**
     * popupWindow is the payment-method popup; popwindow is the small text popup anchored under
     * the wallet row.
     */
    PopupWindow popupWindow;
    private PopupWindow popwindow;
    private PayMetherBean.ResultBean unLineBean;//线下支付（存入现金）
    private PayMetherBean.ResultBean walletStyleBean;//钱包支付
    private PayMetherBean.ResultBean currentLineBean;//当前选中的线上支付
    /**
     * Online methods only: getPayMethodMul moves mode 2 into unLineBean and mode 99 into
     * walletStyleBean and then removes both modes from this list before the popup shows it.
     */
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    /**
     * Created anew in each showPayMethodDialog2 call; getCurrentSelect() returning -1 means no
     * online method is chosen, which the click handlers and the confirm button test.
     */
    private PayStyleAdapter mAdapter;
    private boolean hasUnLine = false;//是否有线下支付
    private boolean hasWalletStyle = false;//是否有钱包支付
    /**
     * useWalletSign and useWalletMoney are filled by the confirm button from the popup state and
     * sent by updateClientorder4pay.
     */
    private String useWalletSign = "0";//是否需要使用到钱包0.否 1.是（客户）
    private String useWalletMoney = "0";//使用钱包金额
    /**
     * Wallet switch read in getSetting; the wallet row, the wallet pre-check and the wallet split
     * of the amount only apply when it equals 1.
     */
    private String basicPhoneWallwt;//钱包功能启用标志 1:启用
    /**
     * Detail layout mode read in getSetting: 0 lists company and department per wallet entry, 1
     * lists company only, 2 lists nothing, so the detail popup stays closed.
     */
    private String gxClientClientarrearagequotaSelectmode;
    private final String mMode = "01";
    /**
     * Online discount of the chosen order as a string; prices in the popup subtract it whenever an
     * online method applies and it parses above 0.
     */
    private String onLineDivPrice;

    /**
     * Order string handed from toPay to alipayRunnalbe through this field.
     */
    private String alipayOrderInfo = "";
    /**
     * Runs the Alipay SDK payV2 call on the thread started in toPay and posts the result map to
     * mHandler as message 110, so the result is handled on the handler's thread and not on the
     * worker.
     */
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);
            Message msg = new Message();
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };//支付宝

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that created the
     * fragment; it only handles message 110 from alipayRunnalbe.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = aliPayResult.getResultStatus();
                // The progress dialog is shown and then dismissed in both branches below; a
                // failing dismiss is swallowed so the payment result is still handled.
                myProgressDialog.show();
                // Only status 9000 is treated as paid and goes to buySuccess(0), which removes the
                // order at operatePosition; any other status shows a fixed toast and leaves the
                // list as it is.
                if (TextUtils.equals(resultStatus, "9000")) {
                    try{
                        myProgressDialog.dismiss();
                    }catch (Exception e){}

                    buySuccess(0);//支付成功
                } else {
                    try{
                        myProgressDialog.dismiss();
                    }catch (Exception e){}
                    Toast.makeText(context, "\u652f\u4ed8\u5df2\u53d6\u6d88", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // visibleToUser gates the delete and cancel handlers. It is cleared on every visibility
        // change and set again only by getData, so order actions are ignored until the next query
        // has been sent.
        visibleToUser = false;
        // isVisible() is false until the fragment is added with its view, so orderAdapter from
        // initView exists whenever this block runs; isConnected must also be true, or nothing
        // reloads.
        if (isVisibleToUser && isVisible() && isConnected) {
            // The check passes on the first show and whenever more than 1 ms has passed since the
            // last query, so in practice each time the tab becomes visible the list reloads from
            // the first date window.
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1)) {
                orders.clear();
                dateList.clear();
                orderAdapter.notifyDataSetChanged();
                myProgressDialog.show();
                // Both dates are cleared so getData sends empty dates and resets pageNo to 0.
                mStartDate = "";
                endDate = "";
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // refreshTime goes back to 0 so the first visibility after a view rebuild always passes
        // the reload check.
        refreshTime = 0;
        // The application context is kept rather than the activity; it is used for toasts, SpUtils
        // and the SDK calls that take a Context.
        context = getActivity().getApplicationContext();
        View v = inflater.inflate(R.layout.activity_lv_detail, null);
        // Created with no app id and then registered with Constant.WXAPPID; weiXinPay relies on
        // this instance for the support check and the pay request.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(Constant.WXAPPID);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Views, request URLs and adapter callbacks are wired here; the first load waits for
        // onActivityCreated or setUserVisibleHint.
        initView(v);
    }

    /**
     * Sticky subscriber on the main thread. It is registered in onStart and unregistered in
     * onStop, so a sticky event posted while the fragment was stopped is delivered at the next
     * onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        //      支付
        if (event.getType() == 22) {
            Log.e("-------unorder", "unorder");
            // Type 22 carries a payment result: name 0 treats it as paid and removes the order at
            // operatePosition, name 1 only shows a warning toast and keeps the list.
            if (event.getName() == 0) {
                buySuccess(0);
            } else if (event.getName() == 1) {
                buySuccess(1);
            }
            // All sticky events are removed after a type 22 result; otherwise the next register in
            // onStart would deliver it again and buySuccess(0) would remove another order.
            EventBus.getDefault().removeAllStickyEvents();
        }
//      从小程序支付返回
        else if (event.getName() == 3) {
            // Any other type whose name is 3 reloads from the first window; unlike the type 22
            // branch, this one leaves the sticky event in place.
            Log.e("hel", "onStart: \u5c0f\u7a0b\u5e8f\u652f\u4ed8\u8fd4\u56de");
            isJump = false;
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing to do until a payment mode has been confirmed in the method popup or
        // PayMethodPop.
        if (TextUtils.isEmpty(onLinePaymentModeId)){
            return;
        }
        //微信小程序支付返回
        if(onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")){
            // Modes 14 and 15 launch a mini program, so returning to the app resumes this
            // fragment; since onLinePaymentModeId keeps its value, every later resume reloads too.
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
    public void onStart() {
        super.onStart();
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because EventBus throws when the same subscriber registers
            // twice, and onStart can run many times.
            EventBus.getDefault().register(this);
        }
//      baos支付
        if ("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) {
            // Modes 9 and 10 open a web page and set isJump; the list reloads only on return from
            // that page while this tab is the visible one, and isJump is cleared so later starts
            // do not reload again.
            if (isJump && getUserVisibleHint()) {
                isJump = false;
                orders.clear();
                dateList.clear();
                myProgressDialog.show();
                mStartDate = "";
                getData();
            }
        }
//      从小程序支付返回
        if(!TextUtils.isEmpty(onLinePaymentModeId) && onLinePaymentModeId.equals("13")){
            // Mode 13 reloads on every start once it has been chosen, without checking isJump or
            // visibility.
            Log.e("hel", "onStart: \u5c0f\u7a0b\u5e8f\u652f\u4ed8\u8fd4\u56de");
            isJump = false;
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so events only arrive between start and stop.
        EventBus.getDefault().unregister(this);
    }

    private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {

        @Override
        public void toLookLogDetail(String id, String ClientInStoreOrderId) {
            // Opens the logistics screen for one order with an empty outStoreState and both ids
            // passed by the adapter.
            Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
            intent.putExtra("outStoreState", "");
            intent.putExtra("clientInStoreOrderId", ClientInStoreOrderId);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Opens the detail screen for the tapped order, passing the whole order entity.
     */
    private class MClickOrderListener implements MyOrderAdapter2.ClickOrderListener {

        @Override
        public void clickOrder(int position) {
            // Result code 1 for this request makes onActivityResult reload.
            Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
            intent.putExtra("outStoreState", "0");
            // The entity from orders is put as an extra, so its class must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("bean", orders.get(position));
            startActivityForResult(intent, REQUERT_CHECK);
        }

    }

    /**
     * Binds the list views, builds the three request URLs and connects the four adapter callbacks;
     * mLvList is hidden and the pull-to-refresh list shows the orders.
     */
    private void initView(View v) {
        this.fragmentView = v;
        llNoData = (LinearLayout) v.findViewById(R.id.ll_msg);
        mLvList = (ListView) v.findViewById(R.id.listView);
        bgLayout = (RelativeLayout) v.findViewById(R.id.bgLayout);
        mLvList.setVisibility(View.GONE);
        listview = (PullToRefreshListView) v.findViewById(R.id.PRlistView);
        listview.setVisibility(View.VISIBLE);
        // Each URL is base_url plus a fixed action path, so base_url must be set before the view
        // is created.
        queryOrderUrl = this.base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
        deleteOrderUrl_affirm = this.base_url + "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
        cancleOrderUrl = this.base_url + "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // From here on all netUtil replies for this fragment go to myOnResponseNetFinish.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        orderAdapter = new MyOrderAdapter2(mActivity, orders);
        mOrderDeleteListener = new MOrderDeleteListener();
        orderAdapter.setDeleteOrderListener(mOrderDeleteListener);//删除订单
        mOrderOperateListener = new MOrderOperateListener();
        orderAdapter.setOperateOrderListener(mOrderOperateListener); //取消订单、继续支付
        mOrderClickListener = new MClickOrderListener();
        orderAdapter.setClickListener(mOrderClickListener);  // 点击订单
        toLookLogListener = new ToLookLogListener();
        orderAdapter.setLookLog(toLookLogListener);
        listview.setAdapter(orderAdapter);
        
        listview.setOnRefreshListener(new MyOnRefreshListener());
        // PULL_FROM_END only allows pulling up at the bottom, which loads the next date window;
        // full reloads come from the lifecycle, EventBus and result paths instead.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load when the tab is already visible at creation; tabs that become visible later
        // load through setUserVisibleHint.
        if (isConnected && getUserVisibleHint()) {
            myProgressDialog.show();
            getData();
        }
    }

    //删除订单
    private class MOrderDeleteListener implements MyOrderAdapter2.DeleteOrderListener {
        @Override
        public void deleteOrder(int position) {
            // Taps are ignored until getData has run since the last visibility change.
            if (visibleToUser) {
                // operatePosition is saved before the dialog opens because onClick reads it when
                // the user confirms.
                operatePosition = position;
                showAlertDialog();
                // onClick compares the alert text with this same literal to decide on deleteOrder,
                // so both strings must stay identical.
                mTextViewMsg.setText("\u662f\u5426\u5220\u9664\u8ba2\u5355\uff1f");
                mButtonNO.setOnClickListener(OrderUnPayFragment.this);
                mButtonOK.setOnClickListener(OrderUnPayFragment.this);
            }
        }
    }

    //取消订单
    private class MOrderOperateListener implements MyOrderAdapter2.OperateOrderListener {
        @Override
        public void operateOrder(int operate, int position) {
            if (visibleToUser) {
                operatePosition = position;
                // operate 0 asks to cancel and operate 3 continues a payment; any other value does
                // nothing here.
                if (operate == 0) {
                    showAlertDialog();
                    // onClick compares the alert text with this literal to decide on cancleOrder,
                    // so both strings must stay identical.
                    mTextViewMsg.setText("\u662f\u5426\u53d6\u6d88\u8ba2\u5355\uff1f");
                    mButtonNO.setOnClickListener(OrderUnPayFragment.this);
                    mButtonOK.setOnClickListener(OrderUnPayFragment.this);
                }
                if (operate == 3) {//continueBuy
                    // The fields the channel calls need are copied here; getPayMethodMul, the
                    // popup, judgeDebt and updateClientorder4pay still read
                    // orders.get(operatePosition) directly.
                    orderNum = orders.get(position).getNumber();
                    orderID = orders.get(position).getId();
                    clientInStoreOrderId = orders.get(position).getclientInStoreOrderId();
                    mQrCode = orders.get(position).getQrCode();
                    onLineDivPrice = orders.get(position).getOnlineFavourable();
                    String wxOriginalId = orders.get(position).getWxOriginalId();
                    // A per-order mini-program id replaces the global Constant.WXORIGINALID; an
                    // order without one leaves the value set by an earlier order.
                    if (!TextUtils.isEmpty(wxOriginalId)){
                        Constant.WXORIGINALID = wxOriginalId;
                    }
                    // Starts the payment chain. The progress dialog shown in getSetting stays up
                    // until the order info reply arrives or a step fails.
                    getSetting();
                }
            }
        }
    }

    /**
     * Parses every netUtil reply by the condition set last; any exception inside, such as a reply
     * that is not the expected JSON, lands in the catch at the end.
     */
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Dismissed first for every kind of reply; the delete and cancel branch shows it again
            // for its reload.
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case QUERYORDER:
                        bean = ParseUtils.parseJson(result, OrderBean.class);
                        if (bean.getState() == 1) {
                            // Page 0 replaces both lists and takes a fresh dateList, later pages
                            // only append. Example: a first reply with 3 windows sets totalPage to
                            // 3, and two pulls then load windows 1 and 2.
                            if (pageNo == 0) {
                                orders.clear();
                                dateList.clear();
                                if (bean.getDateList() != null) {
                                    dateList.addAll(bean.getDateList());
                                    totalPage = dateList.size();
                                }
                            }
                            orders.addAll(bean.getResult());
                            // An empty page after earlier data shows a no-more-data message; an
                            // empty first page instead shows llNoData and hides the list.
                            if (orders.size() != 0 && bean.getResult().size() == 0) {
                                ZCUtils.showMsg(mActivity, "\u65e0\u66f4\u591a\u6570\u636e");
                            }
                            if (orders.size() == 0) { //数据为空显示
                                llNoData.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            }
                            //是否显示本单最大福利抵减
                            if ("1".equals(bean.getIsUseBalanceFlag())) {
                                // The flag from the reply also decides, through isStrikeMoneyFlag,
                                // which amount judgeDebt sends in its credit check.
                                orderAdapter.setStrikeMoneyFlag(true);
                            } else {
                                orderAdapter.setStrikeMoneyFlag(false);
                            }
                            orderAdapter.notifyDataSetChanged();
                            listview.onRefreshComplete();
                        } else {
                            listview.onRefreshComplete();
                            // A refused page steps pageNo back so the next pull asks for the same
                            // window; page 0 stays at 0.
                            if (pageNo > 0) pageNo--;
                            ZCUtils.showMsg(mActivity, bean.getMessage());
                        }
                        break;
//                    删除、取消订单
                    case DELETEORDER:
                    case CANCLEORDER:
                        BaseBean bean1 = ParseUtils.parseJson(result, BaseBean.class);
                        // Delete and cancel both reload from the first window on success because
                        // removing an order shifts every later position.
                        if (bean1.getState() == 1) {
                            orders.clear();
                            dateList.clear();
                            orderAdapter.notifyDataSetChanged();
                            myProgressDialog.show();
                            mStartDate = "";
                            getData();
                            if (!TextUtils.isEmpty(bean1.getMessage())) {
                                ZCUtils.showMsg(mActivity, bean1.getMessage());
                            }
                        } else {
                            ZCUtils.showMsg(mActivity, bean1.getMessage());
                        }
                        break;
                    case GET_CLIENTORDERINFO4PAY:
                        orderInfoPayBean = ParseUtils.parseJson(result, OrderInfoPayBean.class);
                        // State 1 continues to getPayMethodMul; any other state ends the chain
                        // with the server message.
                        if (orderInfoPayBean.getState().equals("1")) {
                            getPayMethodMul();
                        } else {
                            ZCUtils.showMsg(mActivity, orderInfoPayBean.getMessage());
                        }
                        break;
                    case GETCREDIT:
                        myProgressDialog.dismiss();
                        // The credit dialog layout is inflated fresh and the shared mTextViewMsg,
                        // mButtonOK and mButtonNO fields are pointed at its widgets before any
                        // branch uses them.
                        view = View.inflate(getActivity(), R.layout.view_alertdialog, null);

                        RelativeLayout rl_dialog_title = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
                        ImageView iv_delete = (ImageView) view.findViewById(R.id.imageView1);
                        TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
                        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
                        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
                        final UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
                        // A non-empty otherStoreInfo first needs confirmation in this dialog; OK
                        // continues to judgeMsg and cancel ends the payment. Without it judgeMsg
                        // runs at once.
                        if (ucbean.getState().equals("1")) {
                            if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
                                judgeMsg(ucbean);
                            } else {
                                // correlation_type and mall_sgin, which defaults to 1 when unset,
                                // select the orange client styling when the type equals either
                                // literal; otherwise the default alert drawables are used.
                                String correlation_type = SpUtils.getInstance(getActivity()).getString("correlation_type", "");
                                int mall_sgin = SpUtils.getInstance(getActivity()).getInt("mall_sgin", 1);
                                if ((correlation_type.equals("\u5ba2\u6237") || correlation_type.equals("\u591a\u5ba2\u6237")) && mall_sgin == 1) {
                                    rl_dialog_title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
                                    mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
                                    mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
                                } else {
                                    rl_dialog_title.setBackgroundResource(0);
                                    rl_dialog_title.setBackground(getResources().getDrawable(R.drawable.alert_title));
                                    mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
                                    mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
                                }

                                final MyDialog alertDialog2 = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
                                alertDialog2.show();
                                mTextViewMsg.setText(ucbean.getOtherStoreInfo());
                                mButtonNO.setText("\u53d6\u6d88");
                                mButtonOK.setText("\u786e\u8ba4");
                                mButtonNO.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        alertDialog2.dismiss();
                                    }
                                });
                                mButtonOK.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        alertDialog2.dismiss();
                                        judgeMsg(ucbean);
                                    }
                                });
                            }
                        } else {
                            // A refused credit check ends the chain with the server message.
                            ZCUtils.showMsg(getActivity(), "" + ucbean.getMessage());
                            return;
                        }
                        break;
                    default:
                        break;

                }

            } catch (Exception e) {

                // On any exception a single-button alert is shown, but only when no alert exists
                // yet; its OK finishes every activity through activityManager.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55");
                    mButtonOK.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // For a failed list query the refresh animation stops and pageNo steps back, so a pull
            // retries the same window.
            if (condition == QUERYORDER) {
                listview.onRefreshComplete();
                if (pageNo > 0) pageNo--;
            }
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, anything else is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(mActivity, "\u68c0\u67e5\u670d\u52a1\u5668\u662f\u5426\u5f00\u542f");
            } else {
                ZCUtils.showMsg(mActivity, error);
            }
        }
    }

    /**
     * Pull-up handler: pageNo is advanced first and then used as an index into dateList.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            pageNo++;
            //还有下一个日期段就继续请求
            if (pageNo < totalPage) {
                // Example: with 3 windows and pageNo now 1, window 1's dates are requested; at
                // pageNo 3 no request is sent.
                mStartDate = dateList.get(pageNo).getStartDate();
                endDate = dateList.get(pageNo).getEndDate();
                getData();
            } else {
                //没有更多数据
                ToastUtil.showShortToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                // No request is sent in this branch, so nothing else would end the refresh; it is
                // ended after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 停止刷新
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Parses an amount string leniently: commas are dropped first, and empty, null or unparsable
     * input gives 0. Example: "1,234.50" gives 1234.5, "abc" gives 0. The popup's amount checks
     * all go through it.
     */
    public double string2double(String s) {
        double result = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                s = s.replaceAll(",", "");
                result = Double.valueOf(s);
            }

        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Drops a trailing .0 from a printed double, so "90.0" shows as "90" and "90.5" stays; a null
     * input throws inside the try, which is caught, and null is returned.
     */
    public String removeZero(String s) {
        try {
            if (s.endsWith(".0")) {
                s = s.replace(".0", "");
            }
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Sends the order query only when isConnected; condition is set first so the reply is parsed
     * as an order page, and refreshTime and visibleToUser are set once the request is out.
     */
    private void getData() {
        if (isConnected) {
            condition = QUERYORDER;
            if (TextUtils.isEmpty(mStartDate)) { pageNo = 0; endDate = ""; } // a reload starts again from the first date window
            RequestParams params = new RequestParams();
            // Sends the token, outStoreState 0, the window's start and end dates (both empty for
            // the first page) and version 1.
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("outStoreState", "0");
            params.addBodyParameter("startDate", mStartDate);
            params.addBodyParameter("endDate", endDate);
            params.addBodyParameter("version", "1");
            netUtil.getNetGetRequest(queryOrderUrl, params);
            refreshTime = System.currentTimeMillis();
            visibleToUser = true;
        }
    }

    /**
     * First step of the payment chain: stores the wallet switch and the detail mode, then asks for
     * the order's payment info; a non-1 state or a parse error stops here with the dialog
     * dismissed.
     */
    private void getSetting() {
        myProgressDialog.show();
        String url = this.base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder";
        OkHttpUtils.post().url(url).addParams("tokenId", tokenId).build().execute(new StringCallback() {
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
                        ShopOrderSetBean.DataBean data = bean.getData();
                        basicPhoneWallwt = data.getBASIC_PHONE_WALLWT();
                        gxClientClientarrearagequotaSelectmode = data.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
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
     * 获取订单支付信息
     */
    private void getClientorderinfo4pay() {
        // condition is set before sending so MyOnResponseNetFinish reads the reply as
        // OrderInfoPayBean and, on state 1, calls getPayMethodMul.
        condition = GET_CLIENTORDERINFO4PAY;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
//          客户出入库订单Id
        params.addBodyParameter("clientInStoreOrderId", clientInStoreOrderId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(this.base_url + "/MobilePhoneOrderAction.do?method=getClientOrderInfo4Pay", params);
    }

    /**
     * 获取支付方式_多订单
     */
    private void getPayMethodMul() {
        // Asks for the online methods that apply to the chosen order, narrowed by its company id
        // and sales-policy id when they are present.
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", tokenId);
        String comId = orders.get(operatePosition).getComId();
        if (!TextUtils.isEmpty(comId)) {
            params.put("comIds", comId);
        }
        String clientSalesPolicyGoodsNewId = orders.get(operatePosition).getClientSalesPolicyGoodsNewId();
        if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
            params.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewId);
        }
        OkHttpUtils.post().url(this.base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay").params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                    if ("1".equals(bean.getState())) {
                        // An empty method list ends the chain with the server message and no popup
                        // is shown.
                        if (Mutils.listNoEmpty(bean.getResult())) {
                            // The previous order's method list, wallet and offline beans and their
                            // flags are reset so nothing carries over into this popup.
                            payMetherList.clear();
                            hasUnLine = false;
                            hasWalletStyle = false;
                            unLineBean = null;
                            walletStyleBean = null;
                            payMetherList.addAll(bean.getResult());
                            for (int i = 0; i < payMetherList.size(); i++) {
                                String onLinePaymentModeId = payMetherList.get(i).getOnLinePaymentModeId();
                                // Mode 2 becomes the separate offline row and mode 99 the wallet
                                // row; the wallet bean takes its balance, arrears, usable amount
                                // and stacking flag from orderInfoPayBean when present.
                                if (onLinePaymentModeId.equals("2")) {
                                    hasUnLine = true;//有线下支付方式
                                    unLineBean = payMetherList.get(i);
                                }
                                if (onLinePaymentModeId.equals("99")) {
                                    hasWalletStyle = true;//有钱包支付方式
                                    walletStyleBean = payMetherList.get(i);
                                    if (orderInfoPayBean != null && orderInfoPayBean.getData().getWallet() != null){
                                        walletStyleBean.setMoney(orderInfoPayBean.getData().getWallet().getSumLeaveMoney());
                                        walletStyleBean.setAllArrearageMoney(orderInfoPayBean.getData().getWallet().getSumAllArrearageMoney());
                                        walletStyleBean.setSumCurrentUseMoney(orderInfoPayBean.getData().getWallet().getSumCurrentUseMoney());
                                        walletStyleBean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
                                    }
                                }
                            }
                            // A second pass drops modes 2 and 99 from the online list through the
                            // iterator, which allows removal while walking the list.
                            Iterator<PayMetherBean.ResultBean> iterator = payMetherList.iterator();
                            while (iterator.hasNext()) {
                                PayMetherBean.ResultBean resultBean = iterator.next();
                                if (resultBean.getOnLinePaymentModeId().equals("2") || resultBean.getOnLinePaymentModeId().equals("99")) {
                                    iterator.remove();
                                }
                            }
                            showPayMethodDialog2();
                            Log.e("--------", "onResponse: \u8d70\u4e86\u5f39\u7a97");
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    } else if ("2".equals(bean.getState())) {
                        // State 2 shows the server message in an alert whose only button closes
                        // it.
                        showAlertDialog();
                        mTextViewMsg.setText(bean.getMessage());
                        mButtonOK.setVisibility(View.GONE);
                        mButtonNO.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示支付方式弹窗
     */
    private void showPayMethodDialog2() {
        // Builds the full-screen payment popup for orders.get(operatePosition) and wires the
        // wallet row, offline row, online list and confirm button. The text in tv_needpay_money
        // and tv_wallet_div_money is the state the confirm button reads back, so every branch
        // keeps them in currency-sign format.
        View v = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
        TextView tv_old_price = (TextView) v.findViewById(R.id.tv_old_price);
        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        TextView tv_tip = (TextView) v.findViewById(R.id.tv_tip);
        TextView tv_unLine_title = (TextView) v.findViewById(R.id.tv_unLine_title);
        TextView tv_unLine_name = (TextView) v.findViewById(R.id.tv_unLine_name);
        LinearLayout ll_pay_unLine = (LinearLayout) v.findViewById(R.id.ll_pay_unLine);
        TextView tv_div_money = (TextView) v.findViewById(R.id.tv_div_money);
        final ImageView item_check = (ImageView) v.findViewById(R.id.item_check);
        ImageView closeIv = (ImageView) v.findViewById(R.id.closeIv);
        TextView titleTv = (TextView) v.findViewById(R.id.titleTv);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        final TextView tv_wallet_div_money = (TextView) v.findViewById(R.id.tv_wallet_div_money);
        final ImageView item_wallt_check = (ImageView) v.findViewById(R.id.item_wallt_check);
        final TextView tv_wallet_money = (TextView) v.findViewById(R.id.tv_wallet_money);
        final TextView tv_needpay_money = (TextView) v.findViewById(R.id.tv_needpay_money);
        LinearLayout ll_wallt = (LinearLayout) v.findViewById(R.id.ll_wallt);
        final ImageView iv_orderTips = (ImageView) v.findViewById(R.id.iv_orderTips);
        TextView tv_line_title = (TextView) v.findViewById(R.id.tv_line_title);
        LinearLayout ll_line = (LinearLayout) v.findViewById(R.id.ll_line_content);

        // Focusable, so the popup takes touches and the back key; it is shown at the bottom of
        // bgLayout.
        popupWindow = new PopupWindow(v);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        titleTv.setText("\u652f\u4ed8\u8ba2\u5355");
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        popupWindow.showAtLocation(bgLayout, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT,
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);

        // The detail icon shows only when the wallet has a non-empty detail list.
        if (orderInfoPayBean != null && orderInfoPayBean.getData().getWallet() != null) {
            List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
            if (detailList != null && detailList.size() > 0) {
                iv_orderTips.setVisibility(View.VISIBLE);
            }
        }


        closeIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Full price is the order sum plus its online discount, e.g. sum 88 and discount 12 give
        // "100.0", shown as 100; the discount is subtracted again below only where an online
        // method applies.
        final String payPrice = "" + (string2double(orders.get(operatePosition).getSumMoney()) + string2double(orders.get(operatePosition).getOnlineFavourable()));
        tv_price.setText(removeZero(payPrice));
        tv_needpay_money.setText("\uffe5" + removeZero(payPrice));//选择钱包后需要转线上支付的金额

        if (hasUnLine) {
            ll_pay_unLine.setVisibility(View.VISIBLE);
            tv_unLine_title.setVisibility(View.VISIBLE);
            tv_unLine_name.setText(unLineBean.getName());
        }

        if (hasWalletStyle) {
            //有钱包，优先推荐钱包支付
            if (!TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
                // With the wallet switch on, the wallet row takes the root view's visibility; with
                // it off the row keeps its layout state.
                ll_wallt.setVisibility(v.getVisibility());
                final String arreageMoney = walletStyleBean.getAllArrearageMoney();
                // A zero or negative balance shows a fixed zero line; otherwise the balance and
                // its arrears part are both shown.
                if (string2double(walletStyleBean.getMoney()) <= 0) {
                    tv_wallet_money.setText("\u94b1\u5305: \u00a5 0");
                }else {
                    tv_wallet_money.setText("\u94b1\u5305: \u00a5" + walletStyleBean.getMoney() + "\t\t\u5176\u4e2d\u9884\u4ed8\u6b3e: " + arreageMoney);
                }
            }
        }

        // The tip about the online discount shows only when onLineDivPrice parses above 0.
        if (string2double(onLineDivPrice) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("\u9009\u62e9\u4ee5\u4e0a\u7ebf\u4e0a\u652f\u4ed8\u65b9\u5f0f\uff0c\u4e0b\u5355\u7acb\u51cf" + onLineDivPrice + "\u5143");
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        //查看详情
        iv_orderTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one block per wallet detail entry by
                // gxClientClientarrearagequotaSelectmode: 0 adds company and department, 1 adds
                // company only, 2 adds nothing. An empty result opens no popup.
                if (orderInfoPayBean != null && orderInfoPayBean.getData() != null &&
                        orderInfoPayBean.getData().getWallet() != null) {
                    List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
                    //根据配置拼接相应的数据
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < detailList.size(); i++) {
                        String comName = detailList.get(i).getJcComName();
                        String departName = detailList.get(i).getJcComDepartmentName();
                        String leaveMoney = detailList.get(i).getLeaveMoney();//钱包
                        String allArrearageMoney = detailList.get(i).getAllArrearageMoney();//其中预付款
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                            sb.append("\u516c\u53f8: " + comName + "\t\t\u90e8\u95e8: " + departName + "\n" + "\u94b1\u5305: "+leaveMoney + "\t\t\u5176\u4e2d\u9884\u4ed8\u6b3e: "+ allArrearageMoney + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                            sb.append("\u516c\u53f8: " + comName + "\n" + "\u94b1\u5305: "+leaveMoney + "\t\t\u5176\u4e2d\u9884\u4ed8\u6b3e: "+ allArrearageMoney + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {
                            //模式2不拼接明细
                        }
                    }
                    if (TextUtils.isEmpty(sb.toString())) {
                        return;
                    }
                    // The text popup is anchored under the wallet check icon, not under the tapped
                    // icon.
                    showpopwindow(item_wallt_check, sb.toString());
                }
            }
        });

        // currentUseMoney, allArrearageMoney and the stacking flag are captured once when the
        // popup is built; without a wallet bean they are empty and parse as 0.
        final String currentUseMoney = walletStyleBean != null ? walletStyleBean.getSumCurrentUseMoney() : "";//钱包本次可用金额
        final String allArrearageMoney = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";

        // Example: arrears 150 against a price of 100 gives true; empty arrears always give false.
        final boolean canPayAllByArrearage = !TextUtils.isEmpty(allArrearageMoney) &&
                string2double(allArrearageMoney) >= string2double(payPrice);//钱包预付金可抵扣全部订单价格
        final String onlineFavourableSignUseWallet = walletStyleBean != null ? walletStyleBean.getOnlineFavourableSignUseWallet() : "";//福利是否可叠加钱包支付0:否,1:是

        //选择钱包，默认全额抵扣
        ll_wallt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet cannot be toggled while the offline row is checked; the offline
                // handler checks the wallet itself.
                if (hasUnLine && unLineBean.isCheck()) {
                    //当前为线下支付方式，不允许选择钱包支付
                    return;
                }
                // With nothing usable in the wallet, a positive price refuses the toggle with a
                // toast; only a zero price lets the wallet be checked.
                if (string2double(currentUseMoney) <= 0) {
                    tv_wallet_div_money.setText("-\uffe50");//钱包抵扣金额
                    //无钱包，判断能否使用福利支付
                    if (string2double(payPrice) > 0) {
                        ToastUtil.showShortToast("\u94b1\u5305\u4f59\u989d\u4e0d\u8db3");
                        return;
                    } else {
                        walletStyleBean.setCheck(!walletStyleBean.isCheck());
                        //钱包付款不用计算优惠福利
                        if (walletStyleBean.isCheck()) {
                            item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                        } else {
                            item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                        }
                        return;
                    }
                }

                // From here the wallet has a positive usable amount, and its check state flips.
                walletStyleBean.setCheck(!walletStyleBean.isCheck());
                if (walletStyleBean.isCheck()) {//默认使用钱包支付
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    //计算当前应付款价格，查看是否还需要额外支付
                    if (mAdapter.getCurrentSelect() != -1) {//已选中线上支付方式
                        // An online method is chosen: stacking flag 1 keeps the online discount
                        // with payMethod 1, any other value drops the discount and falls back to
                        // payMethod 0.
                        double dueBeforeWallet;
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //可叠加钱包支付
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            dueBeforeWallet = Arith.sub(payPrice, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("\uffe5" + removeZero(payPrice));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double sub = Arith.sub(payPrice, onLineDivPrice + "");
                                if (sub < 0) sub = 0;
                                tv_price.setText(removeZero(sub + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(payPrice));
                            }
                        } else {
                            //不可叠加钱包支付
                            dueBeforeWallet = string2double(payPrice);
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));
                        }
                        // Clamped so a discount above the price never shows a negative due, e.g.
                        // price 5 and discount 8 give 0.
                        if (dueBeforeWallet < 0) {
                            dueBeforeWallet = 0;
                        }

                        //全部预付款抵扣不需要在线支付
                        if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= dueBeforeWallet) {
                            // This test compares the wallet amount with dueBeforeWallet, the amount
                            // after any discount. For example, payPrice 100, discount 10 and
                            // currentUseMoney 120 show 90 taken from the wallet and 0 to pay.
                            tv_wallet_div_money.setText("-\uffe5" + removeZero(dueBeforeWallet + ""));
                            tv_needpay_money.setText("\uffe50");
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                        } else {
                            // The wallet covers only part here. Example without stacking: price
                            // 100 and currentUseMoney 30 take 30 from the wallet and leave 70 to
                            // pay.
                            tv_wallet_div_money.setText("-\uffe5" + removeZero(currentUseMoney));
                            double stillToPay = Arith.sub(dueBeforeWallet + "", currentUseMoney);
                            if (stillToPay < 0) {
                                stillToPay = 0;
                            }
                            tv_needpay_money.setText("\uffe5" + removeZero(stillToPay + ""));
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(stillToPay + ""));
                        }
                    } else {
                        //未选中线上方式，默认为线下方式
                        if (canPayAllByArrearage){
                            // No online method is chosen and the arrears cover the full price:
                            // payMethod becomes 1, the discount applies and the wallet pays the
                            // discounted price, e.g. 100 minus 10 takes 90 and leaves 0.
                            payMethod = "1";//改为在线支付
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("\uffe5" + removeZero(payPrice));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double sub = Arith.sub(payPrice, onLineDivPrice + "");
                                if (sub < 0) sub = 0;
                                tv_price.setText(removeZero(sub + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(payPrice));
                            }
                            double sub = Arith.sub(payPrice, onLineDivPrice + "");
                            if (sub < 0) sub = 0;
                            tv_wallet_div_money.setText("-\uffe5" + removeZero(sub + ""));
                            tv_needpay_money.setText("\uffe50");
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                        }else {
                            // Otherwise payMethod 0 with no discount, and the wallet covers the
                            // lesser of its usable amount and the full price, e.g. 30 against 100
                            // leaves 70.
                            payMethod = "0";//改为线下支付方式
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));
                            if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(payPrice)) {
                                tv_wallet_div_money.setText("-\uffe5" + removeZero(payPrice));
                                tv_needpay_money.setText("\uffe50");
                                tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                            } else {
                                tv_wallet_div_money.setText("-\uffe5" + removeZero(currentUseMoney));
                                double stillToPay = Arith.sub(payPrice, currentUseMoney);
                                if (stillToPay < 0) {
                                    stillToPay = 0;
                                }
                                tv_needpay_money.setText("\uffe5" + removeZero(stillToPay + ""));
                                tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(stillToPay + ""));
                            }
                        }
                    }
                    // The adapter is refreshed because setDivMonty may have changed the discount
                    // shown beside each online method.
                    mAdapter.notifyDataSetChanged();
                } else {//取消使用钱包支付
                    // Unchecking restores the discount beside the online methods; with no online
                    // method the full price is due under payMethod 0, otherwise the discounted
                    // price under payMethod 1.
                    item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    tv_wallet_div_money.setText("-\uffe50");
                    mAdapter.setDivMonty(onLineDivPrice);
                    if (mAdapter.getCurrentSelect() == -1) {
                        //切换到线下支付方式
                        payMethod = "0";
                        tv_needpay_money.setText("\uffe5" + removeZero(payPrice));
                        tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(payPrice));
                        //显示原价和折扣相关
                        tv_price.setText(removeZero(payPrice));
                        tv_old_price.setVisibility(View.INVISIBLE);
                    }else {
                        //改为线上支付
                        payMethod = "1";//改为在线支付
                        if (string2double(onLineDivPrice) > 0) {
                            //显示原价和折扣相关
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("\uffe5" + removeZero(payPrice));
                            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                            if (afterDiscount < 0) {
                                afterDiscount = 0;
                            }
                            tv_price.setText(removeZero(afterDiscount + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));
                        }

                        // Example: price 100 and discount 10 leave 90 to pay online.
                        double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                        if (afterDiscount < 0) {
                            afterDiscount = 0;
                        }
                        tv_needpay_money.setText("\uffe5" + removeZero(afterDiscount + ""));
                        tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(afterDiscount + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        //线下支付
        ll_pay_unLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the offline row is one-way here; only tapping an online method clears
                // it.
                if (unLineBean.isCheck()) {
                    return;
                }
                payMethod = "0";//切换为线下支付方式

                unLineBean.setCheck(true);
                item_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                // Choosing offline clears the online selection, so getCurrentSelect() becomes -1
                // and the confirm button takes the offline paths.
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();

                //双重支付优先推荐钱包支付
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")
                        && walletStyleBean != null) {
                    // With the wallet switch on, the wallet is checked together with offline so
                    // the confirm button can split the amount between them.
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    // With no usable wallet amount the full price is shown as due and the discount
                    // label is hidden.
                    if (string2double(currentUseMoney) <= 0) {//无钱包余额时，不可叠加其他支付方式（但可以切换到线下支付）
                        tv_wallet_div_money.setText("-\uffe50");
                        tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(payPrice));
                        //显示原价和折扣相关
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(payPrice));
                        tv_div_money.setVisibility(View.GONE);

                    } else {
                        //钱包可抵扣一部分，计算当前应付款价格，查看是否还需要额外支付
                        if (canPayAllByArrearage) {
                            // Arrears covering the whole price turn this into payMethod 1 with the
                            // discount, paid fully from the wallet, e.g. 100 minus 10 takes 90
                            // from the wallet and leaves 0.
                            payMethod = "1";//改为在线支付
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("\uffe5" + removeZero(payPrice));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double sub = Arith.sub(payPrice, onLineDivPrice + "");
                                if (sub < 0) sub = 0;
                                tv_price.setText(removeZero(sub + ""));
                                tv_div_money.setText("-" + onLineDivPrice + "\u5143");
                                tv_div_money.setVisibility(View.VISIBLE);
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(payPrice));
                                tv_div_money.setVisibility(View.GONE);
                            }
                            double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                            if (afterDiscount < 0) {
                                afterDiscount = 0;
                            }
                            tv_wallet_div_money.setText("-\uffe5" + removeZero(afterDiscount + ""));
                            tv_needpay_money.setText("\uffe50");
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                        } else {
                            //不可叠加钱包支付
                            payMethod = "0";
                            // Otherwise the wallet pays up to its usable amount of the full price
                            // and the rest stays offline under payMethod 0, e.g. 40 against 100
                            // leaves 60.
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));

                            //全部预付款抵扣不需要在线支付
                            if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(payPrice)) {
                                tv_wallet_div_money.setText("-\uffe5" + removeZero(payPrice));
                                tv_needpay_money.setText("\uffe50");
                                tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                            } else {
                                tv_wallet_div_money.setText("-\uffe5" + removeZero(currentUseMoney));
                                double stillToPay = Arith.sub(payPrice, currentUseMoney);
                                if (stillToPay < 0) {
                                    stillToPay = 0;
                                }
                                tv_needpay_money.setText("\uffe5" + removeZero(stillToPay + ""));
                                tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(stillToPay + ""));
                            }
                        }
                    }
                } else {
                    // Wallet switch off: offline pays the full price with no discount.
                    payMethod = "0";
                    //显示原价和折扣相关
                    tv_old_price.setVisibility(View.INVISIBLE);
                    tv_price.setText(removeZero(payPrice));
                    tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(payPrice));
                }

            }
        });

        // The online section is hidden when only the offline or wallet modes came back.
        if (payMetherList.size() == 0) {
            tv_line_title.setVisibility(View.GONE);
            ll_line.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line.setVisibility(View.VISIBLE);
        }
        // The new adapter shows the discount beside each online method from the start.
        mAdapter = new PayStyleAdapter(payMetherList);
        mAdapter.setDivMonty(onLineDivPrice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        //根据列表数量，判断默认选中第一条
        if (payMetherList.size() == 0) {
            // Without online methods the offline row is pre-selected by a simulated click, which
            // runs the offline handler and its wallet rules; with no offline row either, nothing
            // is selected.
            if (hasUnLine) {
                ll_pay_unLine.performClick();
            }
        } else {
            //默认选择
            payMethod = "1";//选择线上支付
            // Otherwise the first online method is selected with payMethod 1 and the discounted
            // price, e.g. 100 minus 10 shows 90 with 100 struck through.
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);

            if (string2double(onLineDivPrice) > 0) {
                //显示原价和折扣相关
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("\uffe5" + removeZero(payPrice));
                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                if (afterDiscount < 0) afterDiscount = 0;
                String rePrice = removeZero(afterDiscount + "");
                tv_price.setText(rePrice);
            } else {
                tv_old_price.setVisibility(View.INVISIBLE);
                tv_price.setText(removeZero(payPrice));
            }
            double price = Arith.sub(payPrice, onLineDivPrice + "");
            if (price < 0) price = 0;
            final String needPayMoney = "\uffe5" + removeZero(price + "");
            tv_needpay_money.setText(needPayMoney);
            final String ok = "\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(price + "");
            tv_ok.setText(ok);
        }

        // Tapping an online method unchecks offline, hides the offline discount label and
        // recomputes the amounts with the wallet rules.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurrentSelect(position);
                mAdapter.notifyDataSetChanged();

                currentLineBean = payMetherList.get(position);
                //取消线下支付
                if (hasUnLine) {
                    unLineBean.setCheck(false);
                }
                item_check.setImageResource(R.drawable.checkbox_normal_yellow);
                tv_div_money.setVisibility(View.GONE);

//                双重支付叠加，付款方式为必选信息
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")
                        && walletStyleBean != null) {
                    //判断钱包是否还有金额支付
                    if (string2double(currentUseMoney) <= 0) {//无钱包余额时，不可叠加其他支付方式
                        // Without a usable wallet amount the wallet is unchecked, so the online
                        // method pays alone.
                        tv_wallet_div_money.setText("-\uffe50");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    // A checked wallet splits the amount with the online method: with stacking
                    // flag 1 the discount applies first, otherwise payMethod falls back to 0 with
                    // the full price.
                    if (walletStyleBean.isCheck()) {
                        //有钱包余额时，计算当前应付款价格，查看是否还需要额外支付（判断是否可叠加钱包支付，如果不可叠加，使用线下支付方式）
                        double dueBeforeWallet;
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //可叠加钱包支付
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            dueBeforeWallet = Arith.sub(payPrice, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                //显示原价和折扣相关
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("\uffe5" + removeZero(payPrice));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                                if (afterDiscount < 0) afterDiscount = 0;
                                String rePrice = removeZero(afterDiscount + "");
                                tv_price.setText(rePrice);
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(payPrice));
                            }
                        } else {
                            //不可叠加钱包支付
                            payMethod = "0";
                            dueBeforeWallet = string2double(payPrice);
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));
                        }
                        if (dueBeforeWallet < 0) {
                            dueBeforeWallet = 0;
                        }
                        //全部预付款抵扣不需要在线支付
                        if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= dueBeforeWallet) {
                            // Here the wallet amount is compared with dueBeforeWallet, the amount
                            // after any discount. For example, payPrice 100, discount 10 and
                            // currentUseMoney 95 leave 0 to pay.
                            tv_wallet_div_money.setText("-\uffe5" + removeZero(dueBeforeWallet + ""));
                            tv_needpay_money.setText("\uffe50");
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe50");
                        } else {
                            // This branch runs only when currentUseMoney is positive and below
                            // dueBeforeWallet, so stillToPay is positive, e.g. due 90 and wallet
                            // 30 leave 60.
                            tv_wallet_div_money.setText("-\uffe5" + currentUseMoney);
                            double stillToPay = Arith.sub(dueBeforeWallet + "", currentUseMoney);
                            tv_needpay_money.setText("\uffe5" + removeZero(stillToPay + ""));
                            tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(stillToPay + ""));
                        }
                    } else {
                        // Wallet unchecked: the online method pays the discounted price alone with
                        // payMethod 1.
                        payMethod = "1";
                        //显示原价和折扣相关
                        mAdapter.setDivMonty(onLineDivPrice);
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("\uffe5" + removeZero(payPrice));
                            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                            if (afterDiscount < 0) afterDiscount = 0;
                            String rePrice = removeZero(afterDiscount + "");
                            tv_price.setText(rePrice);
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(payPrice));
                        }
                        double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                        if (afterDiscount < 0) {
                            afterDiscount = 0;
                        }
                        tv_needpay_money.setText("\uffe5" + removeZero(afterDiscount + ""));
                        tv_ok.setText("\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(afterDiscount + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Wallet switch off: the online method pays the discounted price with
                    // payMethod 1.
                    payMethod = "1";
                    //显示原价和折扣相关
                    if (string2double(onLineDivPrice) > 0) {
                        //显示原价和折扣相关
                        tv_old_price.setVisibility(View.VISIBLE);
                        tv_old_price.setText("\uffe5" + removeZero(payPrice));
                        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                        if (afterDiscount < 0) afterDiscount = 0;
                        String rePrice = removeZero(afterDiscount + "");
                        tv_price.setText(rePrice);
                    } else {
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(payPrice));
                    }
                    double afterDiscount = Arith.sub(payPrice, onLineDivPrice + "");
                    if (afterDiscount < 0) afterDiscount = 0;
                    final String needPayMoney = "\uffe5" + removeZero(afterDiscount + "");
                    tv_needpay_money.setText(needPayMoney);
                    final String ok = "\u786e\u8ba4\u4ed8\u6b3e\uffe5" + removeZero(afterDiscount + "");
                    tv_ok.setText(ok);
                }

            }
        });
        // Picks payWay from the wallet check, the online selection and the offline check, then
        // stores the mode and id and starts judgeDebt.
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.明确付款金额
                PayMetherBean.ResultBean payWay = null;
                // The remaining amount is read back from tv_needpay_money by stripping the
                // currency sign, so that text is the only record of it, e.g. a shown 70 gives 70.
                String payMoney = tv_needpay_money.getText().toString().replace("\uffe5", "");
                double money = string2double(payMoney);
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")
                        && walletStyleBean != null) {
                    //启用双重支付
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        //双重支付优先推荐钱包支付
                        if (hasUnLine && !unLineBean.isCheck()){
                            //当前为现金支付方式，必须明确当前使用的支付方式
                            if (money > 0){
                                // Wallet without offline cannot leave an amount due: any positive
                                // remainder asks the user to choose a method.
                                ToastUtil.showShortToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                                return;
                            }
                            // The wallet amount sent is the shown deduction with its minus and
                            // currency prefix removed, e.g. a shown deduction of 90 gives "90".
                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-\uffe5", "");
                            payWay = walletStyleBean;
                        }else if (hasUnLine && unLineBean.isCheck()){
                            // Wallet plus offline: a zero remainder records the wallet as the
                            // method, otherwise offline carries the rest with the wallet part
                            // attached.
                            if (money == 0){
                                //选中钱包支付
                                payWay = walletStyleBean;
                            }else {
                                payWay = unLineBean;
                            }

                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-\uffe5", "");
                        }else {
                            if (money > 0){
                                ToastUtil.showShortToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                                return;
                            }
                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-\uffe5", "");
                            payWay = walletStyleBean;
                        }
                    }else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1){
                        //线上支付
                        payWay = currentLineBean;
                        // Online alone: no wallet sign and an empty wallet amount.
                        useWalletSign = "0";
                        useWalletMoney = "";
                    }else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //钱包可抵扣部分金额或全部不需要消耗线上支付金额
                        if (money == 0){
                            // Wallet plus online: a zero remainder records the wallet, otherwise
                            // the online method carries the rest.
                            payWay = walletStyleBean;
                        }else {
                            //双重支付都使用
                            payWay = currentLineBean;
                        }
                        useWalletSign = "1";
                        useWalletMoney = tv_wallet_div_money.getText().toString().replace("-\uffe5", "");

                    }else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1){
                        // With the wallet switch on, neither wallet nor online chosen refuses the
                        // payment.
                        ToastUtil.showShortToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                        return;
                    }
                } else {
                    //判断是否还有其他支付方式
                    if (mAdapter.getCurrentSelect() != -1) {
                        // Wallet switch off: the online choice wins, else a checked offline row,
                        // else the user is asked to choose.
                        payWay = currentLineBean;
                    }else {
                        if (mAdapter.getCurrentSelect() == -1 && hasUnLine && unLineBean.isCheck()) {
                            //线下支付方式
                            payWay = unLineBean;
                        }else {
                            ToastUtil.showShortToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                            return;
                        }
                    }
                }

                //处理其他
                onLinePaymentModeId = payWay.getOnLinePaymentModeId();
                // Every path above returns or sets payWay, so it is non-null here; zhuFuId is also
                // saved under SpUtils.zhiFuID.
                zhuFuId = payWay.getId();
                SpUtils.getInstance(context).putString(SpUtils.zhiFuID, zhuFuId);
                // The popup closes after judgeDebt has sent its request.
                judgeDebt();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 修改订单支付方式，并保存数据
     */
    public void updateClientorder4pay(){
        // Last step before the channel: posts the chosen method, wallet use and discount maps as
        // UTF-8 JSON with tokenId in the query string; state 1 goes on to judgeRequest.
        myProgressDialog.show();
        UpdateLine2UnlineBean bean = new UpdateLine2UnlineBean();
        // The wallet and favourable maps are copied only when the payment info has those blocks;
        // orderInfoPayBean itself must be set, which the chain ensures.
        if (orderInfoPayBean.getData() != null && orderInfoPayBean.getData().getWallet() != null){
            bean.setUseWalletMoneyMap(orderInfoPayBean.getData().getWallet().getUseMoneyMap());
        }
        bean.setClientInStoreOrderId(orders.get(operatePosition).getClientInStoreOrderId());
        bean.setPayOnLineSign(payMethod);
        bean.setOnlinePaymentModeId(zhuFuId);
        bean.setUseWalletSign(useWalletSign);//是否使用了钱包0否1是
        bean.setUseWalletMoney(useWalletMoney);//抵扣金额
        if (orderInfoPayBean.getData() != null && orderInfoPayBean.getData().getClientOrder() != null){
            bean.setDetailOnlineFavourableMap(orderInfoPayBean.getData().getClientOrder().getDetailOnlineFavourableMap());//详单优惠福利金额与Id
        }
        if (orderInfoPayBean.getData() != null && orderInfoPayBean.getData().getWallet() != null){
            bean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());//福利是否可叠加钱包支付0:否,1:是
        }
        bean.setModelOnLinePaymentModeId(onLinePaymentModeId);
        String json = new Gson().toJson(bean);
        OkHttpUtils.postString().url(this.base_url + "/MobilePhoneOrderAction.do?method=updateClientOrder4Pay&tokenId=" + tokenId).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String reString, int id) {
                if (myProgressDialog != null){
                    myProgressDialog.dismiss();
                }
                try {
                    // A reply that is not JSON or lacks state lands in the catch and shows the
                    // single-button alert when none exists.
                    JSONObject jsonObject = new JSONObject(reString);
                    if (jsonObject.getString("state").equals("1")) {
                        judgeRequest();
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    if (alertDialog == null) {
                        showAlertDialog();
                        mButtonNO.setVisibility(View.GONE);
                        mTextViewMsg.setText("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55");
                        mButtonOK.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                activityManager.finishAllActivity();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (myProgressDialog != null){
                    myProgressDialog.dismiss();
                }
                // Messages appear only when the exception has text; the same substring rules as
                // onResponseFailure apply.
                if (e != null && e.getMessage() != null) {
                    if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                        ZCUtils.showMsg(getActivity(), "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
                    } else if (e.getMessage().contains("refused")) {
                        ZCUtils.showMsg(getActivity(), "\u68c0\u67e5\u670d\u52a1\u5668\u662f\u5426\u5f00\u542f");
                    } else {
                        ZCUtils.showMsg(getActivity(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Credit check before paying: sends comMoney, payMethod and the token with condition
     * GETCREDIT, so the reply reaches the GETCREDIT case.
     */
    private void judgeDebt() {
        RequestParams params = new RequestParams();
        double sumMoney = string2double(orders.get(operatePosition).getSumMoney()) + string2double(orders.get(operatePosition).getOnlineFavourable());
        String comMoneys = "" + sumMoney;
        OrderBean.ResultEntity ci = orders.get(operatePosition);
        // The amount is picked in order: points when typeNum is 1 and the first detail's sign is 2
        // (so detail must not be empty), the balance total when the strike flag is set, sum plus
        // discount for the matching outStore literal, else the plain sum.
        if (ci.getTypeNum().equals("1") && !TextUtils.isEmpty(ci.getDetail().get(0).getIsUseIntegralPaySign()) && "2".equals(ci.getDetail().get(0).getIsUseIntegralPaySign())) {
            comMoneys = ci.getDetail().get(0).getUsePoints();
        } else {
            if (orderAdapter.isStrikeMoneyFlag()) {
                //                        已减免 -Y
                comMoneys = ci.getSumUseBalanceTotal();
            } else {
                if (ci.getOutStore().equals("\u5f85\u4ed8\u6b3e")) {
                    double sumMoney2 = string2double(ci.getSumMoney()) + string2double(ci.getOnlineFavourable());
                    comMoneys = removeZero("" + sumMoney2);
                } else {
                    comMoneys = ci.getSumMoney();
                }
            }
        }

        // Example: company id C1 with sum 88 and discount 12 on the matching status sends C1_100.
        params.addBodyParameter("comMoney", ci.getComId() + "_" + comMoneys);
        params.addBodyParameter("payOnLineSign", payMethod);

        params.addBodyParameter("tokenId", tokenId);
        condition = GETCREDIT;
        myProgressDialog.show();
        netUtil.getNetGetRequest(this.base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy", params);
    }

    /**
     * An empty message goes straight to the debt check; any message goes through canPassSign
     * first.
     */
    private void judgeMsg(UserCreditBean uc) {
        if (TextUtils.isEmpty(uc.getMessage())) {
            judgeDebtSign(uc);
        } else {
            conditionSelect(uc);
        }
    }

    /**
     * debtSign 0 stops the payment, 1 asks for confirmation first, and any other value or none
     * proceeds to updateClientorder4pay.
     */
    private void judgeDebtSign(UserCreditBean uc) {
        if (!TextUtils.isEmpty(uc.getDebtSign())) {
            if (uc.getDebtSign().equals("0")) {
                ZCUtils.showMsg(getActivity(), "\u5b58\u5728\u6b20\u6b3e\u8d85\u671f\uff0c\u4e0b\u5355\u4e0d\u80fd\u901a\u8fc7\uff01");
                return;
            } else if (uc.getDebtSign().equals("1")) {
                showDialog1();
            } else {
                updateClientorder4pay();
            }
        } else {
            updateClientorder4pay();
        }
    }

    /**
     * canPassSign 0 stops with the message, 1 confirms and then runs the debt check, 2 goes to the
     * statement dialog when allowed; any other value does nothing.
     */
    private void conditionSelect(UserCreditBean uc) {
        if (uc.getCanPassSign().equals("0")) {
            ZCUtils.showMsg(getActivity(), uc.getMessage());
            return;
        } else if (uc.getCanPassSign().equals("1")) {
            showDialog2(uc);
        } else if (uc.getCanPassSign().equals("2")) {
            boolean ifContain = false;
            // With SEARCH_MENU_SIGN 1 the dialog needs a menu entry whose part before the first
            // underscore is 401003, e.g. "401003_x"; without one the payment proceeds. Any other
            // sign always shows the dialog.
            if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
                //菜单权限中是否包含401003
                for (String s : Constant.SEARCH_MENU) {
                    if ("401003".equals(s.split("_")[0])) {
                        ifContain = true;
                    }
                }
            } else {
                ifContain = true;
            }
            if (ifContain) {
                showDialog3(uc);
            } else {
                updateClientorder4pay();
            }
        }
    }

    /**
     * Shows the server message; OK opens the account statement screen with the ids from the reply,
     * and the payment does not continue.
     */
    private void showDialog3(UserCreditBean ucbean) {
        final String clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
        final String clientId = ucbean.getClientId();
        final String comId = ucbean.getComId();
        final String comName = ucbean.getComName();
        final String clientName = ucbean.getClientName();
        showAlertDialog();
        mTextViewMsg.setText(ucbean.getMessage());
        mButtonNO.setText("\u53d6\u6d88");
        mButtonOK.setText("\u53bb\u786e\u8ba4");
        mButtonNO.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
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
     * Adds a warning to the server message; continuing runs judgeDebtSign, so an overdue debt can
     * still stop the payment or ask again.
     */
    private void showDialog2(final UserCreditBean ucbean) {
        showAlertDialog();
        mTextViewMsg.setText(ucbean.getMessage() + ",\u7ee7\u7eed\u4e0b\u5355\u5c06\u4f1a\u5f71\u54cd\u60a8\u7684\u4fe1\u7528\u989d\u5ea6\u3002\u662f\u5426\u7ee7\u7eed\uff1f");
        mButtonNO.setText("\u53d6\u6d88");
        mButtonOK.setText("\u7ee7\u7eed");
        mButtonNO.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
                judgeDebtSign(ucbean);
            }
        });
    }

    /**
     * Confirmation for debtSign 1; continuing goes straight to updateClientorder4pay.
     */
    private void showDialog1() {
        showAlertDialog();
        mTextViewMsg.setText("\u5b58\u5728\u6b20\u6b3e\u8d85\u671f\uff0c\u786e\u5b9a\u7ee7\u7eed\u4e0b\u5355\uff1f");
        mButtonNO.setText("\u53d6\u6d88");
        mButtonOK.setText("\u7ee7\u7eed");
        mButtonNO.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
                updateClientorder4pay();
            }
        });
    }

    /**
     * Dispatches on the saved mode: 2 completes at once, 1 runs toPay, 5 weiXinPay, 9 shouyinbao,
     * 10 and 13 open a stored code URL or request one, 14 and 15 launch a mini program. Any other
     * id does nothing.
     */
    private void judgeRequest() {
        if ("2".contains(onLinePaymentModeId)) {
            buySuccess(0);
        } else if ("1".equals(onLinePaymentModeId)) {
            toPay();
        } else if ("5".equals(onLinePaymentModeId)) {
            weiXinPay();
        }
//      baos支付
        else if ("9".equals(onLinePaymentModeId)) {
            shouyinbao();
        } else if ("10".equals(onLinePaymentModeId)) {
            // A code already stored on the order opens directly; otherwise quanminfu requests one.
            // isJump marks the trip so onStart reloads on return.
            if (TextUtils.isEmpty(mQrCode)) {
                quanminfu();
            } else {
                isJump = true;
                //跳转到webview
                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                intent.putExtra("url", mQrCode);
                intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                startActivity(intent);
            }
        }else if(("13".equals(onLinePaymentModeId))){
            // Same as mode 10, but with mQrCode2 and quanminfu2.
            if (TextUtils.isEmpty(mQrCode2)) {
                quanminfu2();
            } else {
                isJump = true;
                //跳转到webview
                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                intent.putExtra("url", mQrCode2);
                intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                startActivity(intent);
            }
        }else if((onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15"))){
            weixinLittlePay();
        }
    }

    /**
     * 在指定控件下方显示文字提示
     *
     * @param view
     */
    private void showpopwindow(View view, String remarks) {

        // Wrap-sized text popup; a background drawable together with outside touch lets a tap
        // outside close it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_text, null);
        popwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText(remarks);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(view, 0, 0);
    }

    /**
     * 显示支付方式选择弹窗（支付金额为 money）
     */
    private void showPayMethodDialog() {
        // Alternative path through PayMethodPop: the callback sets the mode and id and dispatches
        // like judgeRequest, without mode 2 and without judgeDebt or updateClientorder4pay.
        PayMethodPop.get().show(money, getActivity().getApplicationContext(),
                fragmentView.findViewById(R.id.bgLayout), OrderUnPayFragment.this.getActivity(), tokenId, orders.get(operatePosition).getComId(), new PayMethodPop.PayCallBack() {

                    @Override
                    public void onCallBack(PayMetherBean.ResultBean bean) {
                        // A null choice is reported and nothing is paid.
                        if (bean == null){
                            ZCUtils.showMsg(getActivity(), "\u6570\u636e\u9519\u8bef,\u8bf7\u91cd\u65b0\u518d\u8bd5!");
                            return;
                        }
                        zhuFuId = bean.getId();
                        onLinePaymentModeId = bean.getOnLinePaymentModeId();
                        if ("1".equals(onLinePaymentModeId)) {
                            toPay();
                        }else if("5".equals(onLinePaymentModeId)){
                            weiXinPay();
                        }
//                                  baos支付
                        else if("9".equals(onLinePaymentModeId)){
                            shouyinbao();
                        }else if("10".equals(onLinePaymentModeId)){
                            if(TextUtils.isEmpty(mQrCode)){
                                quanminfu();
                            }else{
                                isJump = true;
                                //跳转到webview
                                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                intent.putExtra("url", mQrCode);
                                intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                                startActivity(intent);
                            }
                        }else if(("13".equals(onLinePaymentModeId))){
                            if (TextUtils.isEmpty(mQrCode2)) {
                                quanminfu2();
                            } else {
                                isJump = true;
                                //跳转到webview
                                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                intent.putExtra("url", mQrCode2);
                                intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                                startActivity(intent);
                            }
                        }else if((onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15"))){
                            weixinLittlePay();
                        }
                    }
                });
    }

    /**
     * Builds a full-screen popup for name, id number and card number, prefilled from SpUtils;
     * confirm saves the values only when all three fields are filled.
     */
    private void showPopWindown() {
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //这里就是把布局和view联系起来
        view = inflater.inflate(R.layout.pop_indentify, null);
        // The back key closes the popup while it shows and is consumed; other keys pass on.
        view.setOnKeyListener(new OnKeyListener() {//返回键关闭弹窗
            @Override

            public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回
                    if (identityPp.isShowing()) {//pop应该是有显示的
                        identityPp.dismiss();//推出状态
                        return true;
                    }
                }
                return false;
            }
        });
        //实例化PopupWindow
        identityPp = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        //设置我们的布局
        identityPp.setContentView(view);
        //找到相应控件
        etName = view.findViewById(R.id.et_name);
        etIdCard = view.findViewById(R.id.et_idCard);
        etCardNumber = view.findViewById(R.id.et_cardNumber);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        //设置姓名、身份证号、卡号默认值
        etName.setText(SpUtils.getInstance(getActivity()).getString("pay_name", ""));
        etIdCard.setText(SpUtils.getInstance(getActivity()).getString("pay_idCard", ""));
        etCardNumber.setText(SpUtils.getInstance(getActivity()).getString("pay_card_number", ""));
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (identityPp.isShowing()) {
                    identityPp.dismiss();
                }
            }
        });
        //确定按键监听
        btnConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "\u8eab\u4efd\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // Saved trimmed under the same keys used to prefill the fields.
                SpUtils.getInstance(getActivity()).putString("pay_name", etName.getText().toString().trim());
                SpUtils.getInstance(getActivity()).putString("pay_idCard", etIdCard.getText().toString().trim());
                SpUtils.getInstance(getActivity()).putString("pay_card_number", etCardNumber.getText().toString().trim());
                identityPp.dismiss();
            }
        });
        //显示PopupWindow
        identityPp.showAtLocation(view, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    //    支付宝支付
    private void toPay() {
        // Asks the server for a signed Alipay order string with the order number, id, mode and
        // token.
        String url = Murl.getAlipayUrl(context);
        OkHttpUtils.post().url(url).addParams("number", orderNum).addParams("id", clientInStoreOrderId).addParams("onlinePaymentModeId", zhuFuId).addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    AlipayBean alipayBean = new Gson().fromJson(response, AlipayBean.class);
                    if ("1".equals(alipayBean.getState())) {
                        // The string is stored before the thread starts, so alipayRunnalbe reads
                        // this order's value.
                        alipayOrderInfo = alipayBean.getOrderStr();
                        new Thread(alipayRunnalbe).start();
                    } else {
                        Toast.makeText(context, "" + alipayBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests a payment page for mode 9; on state 1 it opens in WebviewCustomerActivity with
     * isJump set, so onStart reloads on return.
     */
    private void shouyinbao(){
        String url = Murl.getShouyinbaoUrl(context);
        OkHttpUtils.post().url(url).addParams("orderId", clientInStoreOrderId).addParams("tokenId", tokenId)
                .addParams("onlinePaymentModeId", zhuFuId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                    if ("1".equals(bean.getState())) {
//                        跳转到webview
                        isJump = true;
                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                        intent.putExtra("url", bean.getPayinfo());
                        intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests a code URL for mode 10 with msgType trade.precreate; state 1 also needs a non-empty
     * qrCode, and a failure shows errCode instead of the message.
     */
    private void quanminfu(){
        String url = Murl.getQuanminfuUrl(context);
        OkHttpUtils.post().url(url).addParams("id", clientInStoreOrderId).addParams("tokenId", tokenId)
                .addParams("onlinePaymentModeId", zhuFuId).addParams("number", orderNum).addParams("msgType", "trade.precreate")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                    if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
//                        跳转到webview
                        isJump = true;
                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                        intent.putExtra("url", bean.getQrCode());
                        intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(bean.getErrCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

//    微信小程序支付（onlinePaymentModeId 14 与 15）
    private void weixinLittlePay(){
        // Mode 15 with Constant.ISUSETLWXPAY 1 asks the server for the launch data; otherwise the
        // path is built locally and opened in Constant.WXORIGINALID, which operateOrder may have
        // replaced.
        if(onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY)
                && Constant.ISUSETLWXPAY.equals("1")){
            tlWxPay(clientInStoreOrderId);
        }else{
            //        微信appId
            String appId = Constant.WXAPPID;
            IWXAPI api = WXAPIFactory.createWXAPI(context,appId);
            String path = null;
            if(onLinePaymentModeId.equals("14")){
                // Example: order A1, token T and id Z give
                // pages/qmfPay/qmfPay?id=A1&tokenId=T&onlinePaymentModeId=Z; mode 15 uses the
                // tlPay page with orderId.
                path = "pages/qmfPay/qmfPay?id="+clientInStoreOrderId+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
            }else if(onLinePaymentModeId.equals("15")){//小程序收银宝支付
                path = "pages/tlPay/tlPay?orderId="+clientInStoreOrderId+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
            }
            //微信小程序的原始id
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constant.WXORIGINALID;
            req.path = path;//后面参数是自己加的
            // Opens the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

    }
//    收银宝微信小程序跳
    private void tlWxPay(String clientInStoreOrderId){
        // The reply must hold wxPayOriginalId, openPlatformId, path and wxPayAppId; getString
        // throws for a missing key and the catch shows the error toast.
        myProgressDialog.show();
        String url = Murl.tlWxPay(context);
        OkHttpUtils.post().url(url).addParams("orderId", clientInStoreOrderId).addParams("tokenId", tokenId)
                .addParams("onlinePaymentModeId", zhuFuId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, final int id) {
                myProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String wxPayOriginalId = jsonObject.getString("wxPayOriginalId");
                    String openPlatformId = jsonObject.getString("openPlatformId");
                    String path = jsonObject.getString("path");
                    String wxPayAppId = jsonObject.getString("wxPayAppId");
                    // This launch uses the server's openPlatformId instead of Constant.WXAPPID.
                    IWXAPI api = WXAPIFactory.createWXAPI(context,openPlatformId);
                    //微信小程序的原始id
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wxPayOriginalId;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Opens a web page that forwards to the mini program; mode 14 or 15 picks the target page, and
     * needclose is passed as true.
     */
    private void weixinLittlePay2(){
        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
        String url = null;
        if(onLinePaymentModeId.equals("14")){
            url = base_url+"/zcAppToWap/index.html#/pages/payJump/payJump?id="+clientInStoreOrderId+"&onlinePaymentModeId=14&tokenId="+tokenId+"&wxUrl=/pages/qmfPay/qmfPay";
        }else if(onLinePaymentModeId.equals("15")){//小程序收银宝支付
            url = base_url+"/zcAppToWap/index.html#/pages/payJump/payJump?id="+clientInStoreOrderId+"&onlinePaymentModeId=15&tokenId="+tokenId+"&wxUrl=/pages/tlPay/tlPay";
        }
        intent.putExtra("url", url);
        intent.putExtra("needclose",true);
        intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
        startActivity(intent);
    }

    /**
     * Same as quanminfu through the second URL for mode 13; the dialog is dismissed after either
     * outcome, and a failure shows the message.
     */
    private void quanminfu2(){
        myProgressDialog.show();
        String url = Murl.getQuanminfuUrl2(context);
        OkHttpUtils.post().url(url).addParams("id", clientInStoreOrderId).addParams("tokenId", tokenId)
                .addParams("onlinePaymentModeId", zhuFuId).addParams("number", orderNum).addParams("msgType", "trade.precreate")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                    if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
//                        跳转到webview
                        isJump = true;
                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                        intent.putExtra("url", bean.getQrCode());
                        intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * type 0 removes the order at operatePosition, so that index must still name the paid order;
     * type 1 only warns and leaves the list.
     */
    private void buySuccess(int type) {
        if (type == 0) {
            ZCUtils.showMsg(getActivity(), "\u652f\u4ed8\u6210\u529f");
            orders.remove(operatePosition);
            orderAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            ZCUtils.showMsg(getActivity(), "\u652f\u4ed8\u6210\u529f,\u4f46\u8ba2\u5355\u652f\u4ed8\u72b6\u6001\u540c\u6b65\u540e\u53f0\u5931\u8d25!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myOnResponseNetFinish = null;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload below runs for (REQUERT_CHECK with result 1) or (EVALUATE with result 0x02),
        // since && binds tighter than ||.
        super.onActivityResult(requestCode, resultCode, data);
        //从订单详情或评价返回，刷新数据
        if (REQUERT_CHECK == requestCode && 1 == resultCode || requestCode == EVALUATE && resultCode==0x02) {
            //刷新
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
            // For an evaluation return with isAssess set, the shared alert is reused with two
            // buttons.
            if (requestCode == EVALUATE && resultCode==0x02 && isAssess) {
                if (alertDialog == null) {
                    showAlertDialog();
                }
                // onClick matches this literal to open MyEvaluateActivity on OK.
                mTextViewMsg.setText("\u8ba2\u5355\u8bc4\u4ef7\u6210\u529f!");
                mButtonOK.setVisibility(View.VISIBLE);
                mButtonNO.setVisibility(View.VISIBLE);
                mButtonOK.setOnClickListener(OrderUnPayFragment.this);
                mButtonNO.setOnClickListener(OrderUnPayFragment.this);
                mButtonOK.setText("\u67e5\u770b\u8bc4\u4ef7");
                mButtonNO.setText("\u8fd4\u56de");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated rapid clicks are dropped by ZCUtils.isFastClick before any dialog action.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The OK action is chosen by the exact alert text from the delete, cancel,
                // evaluation and single-button alert paths; judgeNetWork runs before isConnected
                // is checked.
                if (mTextViewMsg.getText().equals("\u662f\u5426\u5220\u9664\u8ba2\u5355\uff1f")) {
                    judgeNetWork();
                    if (isConnected) {
                        deleteOrder();
                    }
                } else if (mTextViewMsg.getText().equals("\u662f\u5426\u53d6\u6d88\u8ba2\u5355\uff1f")) {
                    judgeNetWork();
                    if (isConnected) {
                        cancleOrder();
                    }
                } else if (mTextViewMsg.getText().equals("\u8ba2\u5355\u8bc4\u4ef7\u6210\u529f!")) {//跳转至评价界面
                    startActivity(new Intent(mActivity, MyEvaluateActivity.class));//我的评价
                } else if (mTextViewMsg.getText().equals("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55")) {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            default:
                break;
        }

    }

    //取消订单
    private void cancleOrder() {
        // Cancels orders.get(operatePosition) by id; the CANCLEORDER reply reloads the list on
        // success.
        condition = CANCLEORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", orders.get(operatePosition).getId());
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(cancleOrderUrl, params);
    }

    //删除订单
    private void deleteOrder() {
        // Deletes orders.get(operatePosition) by id; the DELETEORDER reply reloads the list on
        // success.
        condition = DELETEORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", orders.get(operatePosition).getId());
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
    }

    private void weiXinPay() {
        // The order id is saved under SpUtils.payOrderId before paying.
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, clientInStoreOrderId);//用以判断订单状态
        // 微信版本是否支持支付
        Boolean isWXAppInstalledAndSupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        // Paying needs a WeChat app whose support level reaches Build.PAY_SUPPORTED_SDK_INT;
        // otherwise a toast appears and nothing is sent.
        if (isWXAppInstalledAndSupported) {
            OkHttpUtils.post().url(Murl.getWeiXinPsyUrl(context)).addParams("number", orderNum).//
                    addParams("id", clientInStoreOrderId).addParams("tokenId", tokenId).//
                    addParams("onlinePaymentModeId", zhuFuId).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e("-------", "weixin: " + response);
                    try {
                        wxBean = new Gson().fromJson(response, new TypeToken<WeiXinBean>() {
                        }.getType());
                        if ("1".equals(wxBean.getState())) {
                            // The pay request is filled from the server reply field by field, with
                            // the fixed package value Sign=WXPay and the timestamp as a string.
                            PayReq req = new PayReq();
                            req.appId = wxBean.getAppid();
                            req.prepayId = wxBean.getPrepayid();
                            req.partnerId = wxBean.getPartnerid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wxBean.getNoncestr();
                            req.timeStamp = String.valueOf(wxBean.getTimestamp());
                            req.sign = wxBean.getSign();
                            api.sendReq(req);
                            // SpUtils.orderFragment is set to 22 only after the request has been
                            // sent.
                            SpUtils.orderFragment = 22;//意味着从微信返回需要重新请求网络
                        } else {
                            ToastUtil.showShortToast(wxBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ToastUtil.showShortToast("\u5f53\u524d\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8");
        }
    }

}
