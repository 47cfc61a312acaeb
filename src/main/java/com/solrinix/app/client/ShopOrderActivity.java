/*
 * Builds and submits a client order, then takes it through payment. The order starts from one of
 * three intent inputs: checked shopping-cart rows, one goods item opened from its details page, or
 * a list of goods for a quick order. initData turns the input into per-item strings, per-company
 * money and display totals, and getUserIntegral and getFreightMoney then rework the shown total
 * for points and freight. On submit the screen loads payment methods, first simulating the order
 * when wallet pre-pay applies, lets the user pick wallet, offline or an online channel in a bottom
 * popup, checks credit through judgeDebt and posts the order. Requests sent through netUtil share
 * one listener that switches on the condition field, so each sets condition just before sending
 * and the next one is usually started from the previous response. Payment ends in buySuccess or
 * opentActivity, which open the success, detail or order-list screen and finish this one.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.InvoicContentBean;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.bean.AddorderCxBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.ExchangeBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.QueuingStateBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.MyDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import okhttp3.Call;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    public static final int RESULTCODE = 4;
    /**
     * Set to the current instance in onCreate and not cleared anywhere in this class, so it keeps
     * pointing at the most recently created screen.
     */
    public static ShopOrderActivity killMe;
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    //收货人姓名电话
    @ViewInject(R.id.tv_name)
    TextView tvConsigneeName;
    @ViewInject(R.id.tv_tel)
    TextView tvConsigneeTel;
    @ViewInject(R.id.tv_adress)
    TextView tvConsigneeAddress;
    //商品名字和数量价格
    @ViewInject(R.id.tv_goods_name)
    TextView goodsName;
    @ViewInject(R.id.tv_goods_number)
    TextView goodsNum;
    @ViewInject(R.id.tv_goods_price)
    TextView goodsPrice;
    // 商品图片的listview
    @ViewInject(R.id.lv_image)
    HorizontalListView lvImage;

    //留言
    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;

    // 多个商品 ll
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;
    //单个商品 ll
    @ViewInject(R.id.ll_sp_goods1)
    LinearLayout llGood;
    @ViewInject(R.id.iv_good)
    ImageView ivGood;


    @ViewInject(R.id.ll_cx)
    LinearLayout llCx;
    // 优惠券
    @ViewInject(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @ViewInject(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @ViewInject(R.id.tv_coupon_content)
    TextView tv_coupon_content;
    /**
     * Cart payload from the "goods" extra. Which of this, goodsBean and goodsBeanList are non-null
     * decides the branch initData takes and, later, which order endpoint, payload and follow-up
     * screen are used.
     */
    private ShopCarBean shopCarBean;
    /**
     * Intent flag. When true the coupon row is shown. When false the invoice and limited-order
     * responses label the row as having no coupon and make it unclickable.
     */
    private boolean canUseItegralAndCouponShowSign;
    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;



    //发票
    @ViewInject(R.id.tv_goods_invoice)
    TextView tvInvoice;
    //商品清单
    @ViewInject(R.id.tv_sum_number)
    TextView tvGoodsAmount;//    <!--商品总数-->

    //    <!--积分-->
    @ViewInject(R.id.need_jifen)
    TextView need_jifen;//                <!--所需积分-->
    @ViewInject(R.id.jifenTv)
    TextView jifenTv;
    // 红包
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;
    @ViewInject(R.id.redPackMoneyTv)
    TextView redPackMoneyTv;
    //合计
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;//     <!--积分布局-->
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;
    @ViewInject(R.id.ll_need_jifen)
    LinearLayout ll_need_jifen;

    @ViewInject(R.id.jifenCheck)
    ImageView jifenCheck;
    @ViewInject(R.id.tv_userIntegral)
    TextView tv_userIntegral;

    @ViewInject(R.id.iv_goods_info_arrow)
    ImageView iv_goods_info_arrow;

    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;

    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;


    private Context context;



    /**
     * Consignee address parts. They come from the default address in the QUERYADDRESS response or
     * from an address picked in AddAdressActivity, and they are sent with the order, quick-order,
     * simulated-order and limited-order requests.
     */
    private String provinceName;
    private String countyName;
    private String address;
    private String name;
    private String remark;
    private String cityName;
    private String userName;
    /**
     * Filled by showDialog3 from the credit check result and handed to StateMentOfAccountActivity
     * when the user chooses to confirm the statement.
     */
    String clientId;
    String clientName;
    /**
     * Id of the chosen consignee. Order requests send it as both clientPersonnelId and id, and it
     * is passed to AddAdressActivity so that screen knows the current choice.
     */
    private String firstId;
    /**
     * From the showPrice extra, default true. False means a points item: prices are hidden, totals
     * are counted in points and submit calls exchange instead of the payment flow.
     */
    private boolean mShowPrice;
    /**
     * Money of the order last tapped in the multi-order popup. opentActivity passes it, together
     * with orderId, when more than one order came back.
     */
    private String orderAmount;


    /**
     * Wallet setting from getSetting. "1" adds the wallet row to the pay popup and, for multi-item
     * orders, the pre-pay simulation. Until that response arrives it is null, and submit then goes
     * straight to getPayMethod.
     */
    private String basicPhoneWallwt;
    /**
     * Wallet balance shown in the pay popup. It is copied from walletStyleBean there and sent as
     * clientWalletMoney with the order requests.
     */
    private String phoneWalletMoney;


    /**
     * Adapter of the online methods in the pay popup, created anew each time the popup opens.
     * getCurrentSelect returns -1 when no online method is chosen, which the wallet and confirm
     * logic test for.
     */
    private PayStyleAdapter mAdapter;
    private PolicyGiftAdapter policyGiftAdapter;
    //支付方式列表
    ListView payListView;

    /**
     * Set on submit when the wallet setting is "1" and more than one cart row or quick-order goods
     * are bought. It routes submit through getSimulateclientorderinfo, makes getPayMethodMul take
     * wallet figures from the simulated order and shows the two tip icons in the popup.
     */
    private boolean needPrePay;
    private WeiXinBean bean;


    private String payNumber;
    private String payOrderID;
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    /**
     * Root of the alert layout. The GETCREDIT case inflates it again and rebinds the inherited
     * dialog view fields to it before building its own dialog.
     */
    View view;

    /**
     * Pay-method popup. Its dismiss listener re-enables the submit button, so closing it in any
     * way makes submit usable again.
     */
    PopupWindow popupWindow;

    /**
     * Popup listing several created orders so that each can be paid on its own.
     */
    PopupWindow shopListPopup;

    ShopListAdapter shopListAdapter;
    String clientDuiZhangCycleDetailId;

    /**
     * Receives the Alipay result on the main thread. alipayRunnalbe posts it with what 110, and no
     * other message code is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110: {
                    // The SDK returns its outcome as a string map, which AliPayResult wraps so
                    // resultStatus can be read.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Shown first so that both branches end with it dismissed: payBackRequest
                    // dismisses it on success, and the else branch dismisses it directly.
                    myProgressDialog.show();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payBackRequest();
                    } else {
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // On failure or cancel the screen closes once an order exists on the
                        // server. The direct-buy path sets isFromeGoodsDetails to 1 before
                        // sending, and a cart order reaches isShopCar 2 only after the order
                        // response succeeds. Otherwise the user stays and can submit again.
                        if (isFromeGoodsDetails == 1) {
                            finish();
                        }
                        if (isShopCar == 2) {
                            finish();
                        }
                        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Order endpoints built in initData from base_url. The cart endpoint gets the shoppingCartIds
     * records and the detail endpoint a single goods id; tobuy chooses between them.
     */
    private String affirmOrder_DetailUrl;
    private String affirmOrder_ShopUrl;
    private IWXAPI api;
    private String cla;
    private String comId;
    private String comName;
    /**
     * Online method row chosen in the pay popup. The popup selects the first row by default and
     * row taps replace it; confirm uses it when an online method wins.
     */
    private PayMetherBean.ResultBean currentLineBean;
    private String getCreditUrl;
    private String getInvoicUrl;
    String getUserCanBuyUrl;
    /**
     * Single goods from the details page, read from the goodBean extra. Non-null with no cart and
     * no list selects the direct-buy path everywhere.
     */
    private GoodsBean.GoodBean goodsBean;
    /**
     * Built from the goodBean_0 to goodBean_(size-1) extras when size is above 0. It serves quick
     * orders and kits.
     */
    private List<GoodsBean.GoodBean> goodsBeanList;
    /**
     * Entries goodsId_money_comId_num joined by commas. For example goods g1 at 12.5 times 2 from
     * company c1 gives g1_25.0_c1_2. An empty or null value makes onCreate load the address at
     * once; otherwise coupons load first. It is also passed to the coupon picker.
     */
    String goodsIDforRedPack;
    /**
     * Wallet grouping mode from getSetting. In the tip popups "0" lists company and department,
     * "1" only the company, and "2" adds no lines, so no tip is shown.
     */
    private String gxClientClientarrearagequotaSelectmode;
    /**
     * 0 at start, 1 once tobuy or the simulated order goes through the cart branch, and 2 after an
     * order response succeeds while it is 1. Failure and cancel paths finish the screen only at 2.
     */
    private int isShopCar;
    /**
     * From the limit extra. 1 marks a limited time-and-quantity buy that the server queues and
     * this screen polls by mUuid.
     */
    private int limit;
    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;
    @ViewInject(R.id.ivRushCheck)
    ImageView mIvRushCheck;
    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;
    @ViewInject(R.id.llGoodsIntegral)
    LinearLayout mLlGoodsIntegral;
    @ViewInject(R.id.llGoodsPrice)
    LinearLayout mLlGoodsPrice;
    @ViewInject(R.id.llHideInfo2)
    LinearLayout mLlHideInfo2;
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;
    @ViewInject(R.id.llRushCheck)
    LinearLayout mLlRushCheck;
    @ViewInject(R.id.llSendMode)
    LinearLayout mLlSendMode;
    @ViewInject(R.id.llUrgent)
    LinearLayout mLlUrgent;
    /**
     * Listener set on netUtil in initData. It handles every netUtil response for this screen and
     * is dropped in onDestroy.
     */
    MyonResponseNetFinish mOnResponseNetFinsih;
    private TimePickerView mPvTime;
    /**
     * From the QuickOrder extra. True sends orders through quickOrder and the quick
     * simulated-order endpoint, and the goods list screen gets the goods beans instead of the
     * cart.
     */
    private boolean mQuickOrder;
    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;
    @ViewInject(R.id.tvGoodsIntegral)
    TextView mTvGoodsIntegral;
    @ViewInject(R.id.tvLogisticsCom)
    TextView mTvLogisticsCom;
    @ViewInject(R.id.tvMsg)
    TextView mTvMsg;
    @ViewInject(R.id.tvPayMode)
    TextView mTvPayMode;
    @ViewInject(R.id.tvSendMode)
    TextView mTvSendMode;
    /**
     * Offline-payment flag of the chosen method. "1" makes payMoney and the order popup skip
     * online payment and lead to OrderSuccessActivity.
     */
    private String noLinePaySign;
    /**
     * Total online-payment reduction over all units, as a plain decimal string such as "3.5". The
     * pay popup subtracts it from the total when an online method is used.
     */
    private String onLineDivPrice;
    /**
     * Mode code of the chosen method, such as "1", "5" or "13". It picks the payment channel in
     * payMoney and the order popup, and onRestart and onResume use it to open the result screen.
     * zhuFuId holds the method's id, which requests send as onlinePaymentModeId.
     */
    private String onLinePaymentModeId;
    private String orderId;
    /**
     * Ordinary and urgent freight from getFreightMoney; the rush checkbox switches the freight
     * label between them.
     */
    private String ordinaryFreight;
    private String payJcFile;
    private String queryUrl;
    private String quickOrderUrl;
    /**
     * First order of the last successful order response.
     */
    private FromShopCarOrDetailsOrderBean.ResultBean resultBean;
    /**
     * Number of orders passed to the last payMoney call. opentActivity uses it to choose between
     * single-order values and the order picked in the popup.
     */
    private int resultSize;
    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;
    @ViewInject(R.id.rv_gift)
    RecyclerView rv_gift;
    /**
     * Simulated order from GET_SIMULATECLIENTORDERINFO. It supplies wallet totals, the
     * per-warehouse wallet map and the lines of both tip popups.
     */
    private SimulateClientOrderBean simulateClientOrderBean;
    SharedPreferences sp;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    @ViewInject(R.id.tv_gift)
    TextView tvGift;
    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;
    @ViewInject(R.id.tv_sp_goods_price)
    TextView tvShopTotalMoney;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    /**
     * Offline method, mode "2". It is taken out of payMetherList and shown as its own row with its
     * own check state.
     */
    private PayMetherBean.ResultBean unLineBean;
    private String urgentFreight;
    /**
     * JSON of the simulated order's per-warehouse usable wallet money; sent as useWalletMoneyMap
     * when present.
     */
    private String useWalletMoneyMap;
    /**
     * Wallet method, mode "99". It is also taken out of the list and shown as the wallet row, and
     * its check state is the wallet selection.
     */
    private PayMetherBean.ResultBean walletStyleBean;
    /**
     * Id of the chosen method. It is sent as onlinePaymentModeId and stored in SpUtils. In the
     * order popup it is replaced by the tapped order's mode id when that order carries one.
     */
    String zhuFuId;
    /**
     * Request code shared by the invoice and address screens; the result code then tells which one
     * answered.
     */
    int TO_RESULT = 1;
    /**
     * Values for the inherited condition field. MyonResponseNetFinish switches on whichever value
     * is current when a response arrives, so condition must not change while a netUtil request is
     * in flight.
     */
    private final int QUERYADDRESS = 2;
    private final int AFFIRMORDER = 3;
    private final int GETCXCONTENT = 5;
    private final int GETINVOICCONTENT = 6;
    private final int GETCREDIT = 7;
    private final int REDPACK = 16;
    private final int LIMITED_ORDER = 17;
    private final int ORDER_QUEUING_STATE = 18;
    private final int EXCHANGE = 19;
    private final int GET_SIMULATECLIENTORDERINFO = 20;
    /**
     * Invoice choice. initData sets personal and paper defaults, and the invoice screen's result
     * replaces the whole bean.
     */
    InvoiceBean invoiceBean = new InvoiceBean();
    /**
     * Image URLs, one per included item in item order; MoreImageAdapter reads them by position.
     */
    private List<String> imgSrcs = new ArrayList<>();
    /**
     * Goods ids of the included items; getInvoicContent sends them.
     */
    private ArrayList<String> shopIds = new ArrayList<>();
    /**
     * One record per checked cart row, with twelve fields joined by underscores. A non-empty list
     * sends tobuy to the cart endpoint.
     */
    private ArrayList<String> shoppingCartIds = new ArrayList<>();
    private ArrayList<String> goodsBatchSorts = new ArrayList<>();
    /**
     * 0 sends empty mobileTel and eMail in the order requests; any other type sends the values
     * from the invoice screen.
     */
    private int invoiceSign = 0;
    private int titleSign = 0;
    private String title = "";
    private String mobileTel = "";
    private String eMail = "";
    private String mSendModeId = "";
    private String mPayModeId = "";
    private String mFreightComId = "";
    /**
     * Random id made for each limited-purchase request; getQueuingState polls the server with it.
     */
    private String mUuid = "";
    private final String mMode = "01";
    /**
     * Coupon chosen in the picker, set by selectRedPackcb. An empty CouposID means no coupon, and
     * most requests then leave out all four coupon fields.
     */
    String goodsIdCoupos = "";
    String CouposID = "";
    String CouposMoney = "";
    String couponsReceiveInfoId = "";
    /**
     * "1" when the urgent box is ticked. It requires an arrival time on submit, selects the urgent
     * freight and is sent as urgentSign.
     */
    String mRushSign = "0";
    /**
     * Goods total as a string rounded to two places, before coupon, points and freight. It is
     * "0.00" for points items.
     */
    private String mEndMoney = "0";
    /**
     * Ids of orders paid in this screen. buySuccess adds to it and compares its size with
     * shopPopList to know when all orders are paid.
     */
    private List<String> userPayList = new ArrayList<>();
    /**
     * Id of the order being paid, set by toPay and weiXinPay and recorded as paid by buySuccess.
     */
    private String userIsPayID = "";
    /**
     * Orders shown in the multi-order popup; empty when only one order came back.
     */
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList = new ArrayList<>();
    /**
     * Like goodsIDforRedPack without the quantity field; sent to the points request.
     */
    private String goodsAndMoneyList = "";
    private String usedIntegralRule = "";
    private String integralMembershipCardId = "";
    /**
     * Points to spend: the server's maximum in price mode, or the displayed total in points mode.
     */
    private String usedIntegral = "";
    /**
     * Money value of usedIntegral. It must be above 0 for the points checkbox to work and for
     * points fields to go into order requests.
     */
    private Double usedIntegralMoney = 0.0;
    /**
     * Points checkbox state; only the ticked state subtracts usedIntegralMoney from the total and
     * sends points fields.
     */
    private boolean UserJifenTag = false;
    /**
     * Set when several orders are shown in the popup; dismissing the popup then finishes the
     * screen.
     */
    private boolean isManyOrders = false;
    /**
     * GoodsInfo holds comId_goodsId_num entries for the credit check; the direct-buy path adds a
     * batch sort and no comma. GoodsInfo2 adds price and policy id to each entry and goes to the
     * quick requests.
     */
    String GoodsInfo = "";
    String GoodsInfo2 = "";
    /**
     * Money per company id, summed over the included items. judgeDebt sends it and takes any
     * coupon off the first entry it iterates.
     */
    private Map<String, String> comMoney = new HashMap<>();
    /**
     * "1" for online payment, "0" for offline. The pay popup sets it and order requests send it as
     * payOnLineSign.
     */
    private String payMethod = "0";
    /**
     * Set by selectRedPackcb so that the next points response rewrites the totals for the new
     * coupon.
     */
    private boolean mRefreshIntegral = false;
    /**
     * Request code whose result is read through the SpUtils isOk flag in onActivityResult.
     */
    int saveLlMessage = 101;
    /**
     * Coupon amount taken off the total in every total calculation.
     */
    Double youhuiMoney = 0.0;
    /**
     * Order id from the last successful order. Once set, submit asks whether to view orders
     * instead of ordering again.
     */
    private String mOrderDetailId = "";
    /**
     * Set when a payment web page is opened; with mode 9 or 10, onRestart then opens the result
     * screen.
     */
    private boolean isJump = false;
    private String mGoodsId = "";
    /**
     * Per-item values with a trailing comma each, in item order. removeDouHao strips the last
     * comma before sending.
     */
    private String onlineFavourableOnes = "";
    private String onlineDiscounts = "";
    private String onlinePrices = "";
    /**
     * Company ids each followed by "_"; every sender cuts the last character.
     */
    private String comIds = "";
    /**
     * goodsId_num_isPurchase entries such as g1_2_0, sent to the freight request.
     */
    private String goodsIdNums = "";
    /**
     * Only non-empty policy ids, each with a trailing comma; sent to the payment-method lookups.
     */
    private String clientSalesPolicyGoodsNewIds = "";
    /**
     * Warehouse ids per item, with a blank for items that lack one so positions stay aligned with
     * the other per-item lists.
     */
    private String moveoutComeWarehouseIds = "";
    /**
     * Gift rows shown by policyGiftAdapter, which holds this same list. Rows must be added to it
     * in place and followed by a notify call.
     */
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames = new ArrayList<>();
    /**
     * Online methods only, after modes "2" and "99" are removed; bound to mAdapter.
     */
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    private boolean hasUnLine = false;
    private boolean hasWalletStyle = false;
    /**
     * Set by the pay popup's confirm: "1" and the deducted amount when the wallet pays, "0"
     * otherwise. useWalletMoney is read back from the deduction label, so that label's format
     * matters.
     */
    private String useWalletSign = "0";
    private String useWalletMoney = "0";
    /**
     * Whether the online discount applies when the wallet pays; set in showPayMethodDialog2 and
     * sent with the orders.
     */
    private String onlineFavourableSignUseWallet = "0";
    /**
     * Order string from the Alipay request, read by alipayRunnalbe on its worker thread.
     */
    private String alipayOrderInfo = "";
    // 支付宝支付需在子线程中调用，结果交给 mHandler 处理
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            Map<String, String> result = new PayTask(ShopOrderActivity.this).payV2(alipayOrderInfo, true);
            Message message = new Message();
            message.what = 110;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    };
    /**
     * 1 once tobuy sends a direct-buy order; failure and cancel paths then finish the screen.
     */
    private int isFromeGoodsDetails = 0;

    /**
     * Sets up views and listeners, builds order state in initData and starts the coupon or address
     * load plus the settings load. A missing connection finishes the screen right after the
     * progress dialog shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_shopping_order);
        ViewUtils.inject(this);
        // Registered here and again in onStart behind the same guard; onStop unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The API is created without an app id and then registered with Constant.WXAPPID;
        // weiXinPay uses this instance.
        api = WXAPIFactory.createWXAPI(this, null);

        api.registerApp(Constant.WXAPPID);
        killMe = this;

        context = this;
        sp = getSharedPreferences("data",MODE_PRIVATE);

        // Stays open until the address chain ends loading or a failure handler dismisses it.
        myProgressDialog.show();
        if (!isConnected) {
            finish();
            return;
        }
        // Inherited title and radio views are not used on this screen.
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);



        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps goodsNames, so later gift additions only need notifyDataSetChanged.
        policyGiftAdapter = new PolicyGiftAdapter(goodsNames,base_url);
        rv_gift.setAdapter(policyGiftAdapter);

        // initData must run before the requests below, since it fills goodsIDforRedPack and the
        // other strings they send.
        initData();
        setListener();
        //如果有红包商品ID，获取红包相关数据
        if (TextUtils.isEmpty(goodsIDforRedPack)) {
            // Without coupon goods only the address loads. Otherwise the coupon request goes first
            // and its response calls getData, so the two netUtil requests run one after the other.
            getData();
        } else {
            getRedPack();
        }
        // Uses OkHttp directly, not netUtil, so it can run alongside the requests above without
        // touching condition.
        getSetting();
    }

    /**
     * Re-registers for EventBus after onStop, and adds this screen to SelectRedPackCallBack,
     * through which selectRedPackcb is called.
     */
    @Override
    protected void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
        SelectRedPackCallBack.get().add(this);
    }

    /**
     * Modes 9 and 10 pay in a web page. Coming back after isJump was set treats the payment as
     * done and leaves via opentActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(onLinePaymentModeId)){
            return;
        }
        if (("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) && isJump) {
            opentActivity();
        }
    }

    /**
     * Pairs with the registration in onStart, so events are handled only while the screen is
     * visible; sticky events are delivered on the next registration.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Leaves the coupon callback registry joined in onStart and drops the listener reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectRedPackCallBack.get().del(this);
        if (mOnResponseNetFinsih != null){
            mOnResponseNetFinsih = null;
        }
    }

    /**
     * Dispatches results by request and result code: invoice, address refresh or choice, the three
     * pickers, and payment results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A flag of 1 in SpUtils isOk means the other screen reported success; otherwise an order
        // already placed from cart or details closes this screen. The flag is reset to 0 after
        // every read.
        if (requestCode == saveLlMessage) {
            if (SpUtils.getInstance(context).getInt(SpUtils.isOk, 0) != 1) {
                if (isShopCar == 2) {
                    finish();
                }
                if (isFromeGoodsDetails == 1) {
                    finish();
                }
            }
            SpUtils.getInstance(context).putInt(SpUtils.isOk, 0);
        }
        if (requestCode == TO_RESULT && resultCode == InvoicActivity.TO_INVOIC_SHOPORDER) {
            //发票信息
            invoiceBean = data.getParcelableExtra("bean");
            // These fields go out with the next order request; the label shows type and title
            // text.
            invoiceSign = invoiceBean.getTypeTag();
            titleSign = invoiceBean.getTitleSign();
            title = invoiceBean.getTitle();
            mobileTel = invoiceBean.getPhone();
            eMail = invoiceBean.getEmail();
            tvInvoice.setText(invoiceBean.getType() + "-" + invoiceBean.getTitleStr());
        } else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER1) {
            // The address screen changed the list, so the default address is fetched again when
            // online.
            judgeNetWork();
            if (isConnected) {
                getData();
            }
        } else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER2) {
            //选择的收货地址
            AdressBean.AdressEntity adressEntity = (AdressBean.AdressEntity) data.getSerializableExtra("adressEntity");
            // A null address leaves the current consignee in place.
            if (adressEntity != null) {
                llAddressMsg.setVisibility(View.VISIBLE);
                tvNoMsg.setVisibility(View.GONE);
                firstId = adressEntity.getId();
                tvConsigneeName.setText(adressEntity.getName());
                tvConsigneeTel.setText(adressEntity.getMobileTel());
                tvConsigneeAddress.setText(adressEntity.getProvinceName() + adressEntity.getCityName()
                        + adressEntity.getCountyName() + adressEntity.getAddress());
                address = adressEntity.getAddress();
                cityName = adressEntity.getCityName();
                countyName = adressEntity.getCountyName();
                userName = adressEntity.getName();
                provinceName = adressEntity.getProvinceName();
            }
        } else if (requestCode == 4 && resultCode == 2) {
            // Codes 4, 5 and 6 match the send-mode, logistics and settlement pickers started in
            // onClick; each returns Id and Name extras.
            mSendModeId = data.getStringExtra("Id");
            mTvSendMode.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {
            mFreightComId = data.getStringExtra("Id");
            mTvLogisticsCom.setText(data.getStringExtra("Name"));
        } else if (requestCode == 6 && resultCode == 2) {
            mPayModeId = data.getStringExtra("Id");
            mTvPayMode.setText(data.getStringExtra("Name"));
        } else {
            // Any other result that carries data is read as a payment result and must carry a
            // pay_result extra.
            if (data == null) {
                return;
            }
            //支付结果
            String payResult = data.getExtras().getString("pay_result");
            // Values compared case-insensitively are success, fail and cancel; any other shows an
            // empty message.
            boolean isSuccess = payResult.equalsIgnoreCase("success");
            String msg = "支付失败！";
            if (isSuccess) {
                if (data.hasExtra("result_data")) {
                    String resultData = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(resultData);
                        String sign = resultJson.getString("sign");
                        // result_data must parse as JSON with data and sign and pass verify; a
                        // JSON error shows the data-error message.
                        if (verify(resultJson.getString("data"), sign, "01")) {
                            msg = "支付成功！";
                            payBackRequest();
                        }
                    } catch (JSONException e) {
                        msg = "数据错误,请重新再试！";
                    }
                } else {
                    // Success without result_data keeps the failure message and closes the screen
                    // when an order exists.
                    if (isShopCar == 2) {
                        finish();
                    }
                    if (isFromeGoodsDetails == 1) {
                        finish();
                    }
                }
            } else if (payResult.equalsIgnoreCase("fail")) {
                if (isShopCar == 2) {
                    finish();
                }
                if (isFromeGoodsDetails == 1) {
                    finish();
                }
            } else if (payResult.equalsIgnoreCase("cancel")) {
                if (isShopCar == 2) {
                    finish();
                }
                if (isFromeGoodsDetails == 1) {
                    finish();
                }
                msg = "用户取消了支付";
            } else {
                msg = "";
            }
            ZCUtils.showMsg(context, msg);
        }
    }

    /**
     * 多个商品时横向显示的商品图片
     */
    class MoreImageAdapter extends BaseAdapter {
        /**
         * Number of cells. initData passes the number of images added to imgSrcs, and getView
         * indexes imgSrcs by position, so the two must match.
         */
        private int count;

        public MoreImageAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell with no recycling, which the lint suppression
            // allows.
            View itemView = LayoutInflater.from(ShopOrderActivity.this).inflate(R.layout.item_shoporder, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview_more);
            PicassoUtils.loadImage(ShopOrderActivity.this, imgSrcs.get(position), imageView, 120, 120,
                    R.drawable.loading_small);
            return itemView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Reads the intent and picks one of three paths by which of goodsBean, shopCarBean and
     * goodsBeanList are present: checked cart rows, a single direct-buy item, or a goods list.
     * Each path fills the per-item strings, comMoney, goodsIDforRedPack, onLineDivPrice and
     * mEndMoney and updates the goods views. If no condition matches, these keep their defaults.
     * It ends by setting coupon row visibility and loading points.
     */
    private void initData() {
        // Exact running total of the included items' totalMoney in the shopping-cart path.
        BigDecimal checkedTotalMoney = BigDecimal.ZERO;
        //默认是个人
        invoiceBean.setTitleStr("个人");
        // These defaults go to InvoicActivity if the user opens it, until its result replaces the
        // bean.
        invoiceBean.setTitleSign(0);
        invoiceBean.setType("纸质");
        invoiceBean.setTypeTag(0);

        // Endpoints used later by getInvoicContent, getData, tobuy and judgeDebt.
        getInvoicUrl = base_url
                + "/MobilePhoneOrderAction.do?method=getClassOfClientOrder";
        queryUrl = base_url
                + "/ClientPersonnelAction.do?method=pagedQuery4App";
        limit = getIntent().getIntExtra("limit", 0);

        affirmOrder_ShopUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClient4ShoppingCart";
        affirmOrder_DetailUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirect";
        getCreditUrl = base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy";
        getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";

        // One listener serves every netUtil request here; it reads condition to know which request
        // answered.
        mOnResponseNetFinsih = new MyonResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinsih);

        Intent intent = getIntent();
        goodsBean = (GoodsBean.GoodBean) intent
                .getSerializableExtra("goodBean");
        shopCarBean = (ShopCarBean) intent.getSerializableExtra("goods");
        canUseItegralAndCouponShowSign = intent.getBooleanExtra("canUseItegralAndCouponShowSign",false);
        // Number of goodBean_i extras; 0 means no goods list.
        int size = getIntent().getIntExtra("size", 0);
        mQuickOrder = getIntent().getBooleanExtra("QuickOrder", false);
        mShowPrice = getIntent().getBooleanExtra("showPrice", true);

        //是否显示发票
        if ("0".equals(Constant.INVOICE_SIGN)) {
            // The direct-buy branch below sets this row again by mShowPrice, overriding this
            // choice on that path.
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }
        // 加急单是否显示
        if ("0".equals(Constant.URGENT_SGIN)) {
            mLlUrgent.setVisibility(View.GONE);
        } else {
            mLlUrgent.setVisibility(View.VISIBLE);
        }

        // Extras goodBean_0, goodBean_1 and so on are read in order.
        if (size > 0) {
            goodsBeanList = new ArrayList<>();
            for (int i1 = 0; i1 < size; i1++) {
                goodsBeanList.add((GoodsBean.GoodBean) getIntent(
                ).getSerializableExtra("goodBean_" + i1));
            }

        }

        //先特殊处理商城下单
        if (goodsBean == null && shopCarBean != null && goodsBeanList == null) { // 商城下单，无组套
            // Cart path with no goods list. Only checked rows with a non-empty totalMoney are
            // included.
            ShopCarBean.ShopCar shopCar;
            List<ShopCarBean.ShopCar> list = new ArrayList<>();
            int moreImage = 0;
            double onLineDivTotal = 0;

            int moreGoods = 0;
            List<ShopCarBean.ShopCar> result = shopCarBean.getResult();
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).isCheck()) {
                    // 去掉空字符串
                    if (TextUtils.isEmpty(result.get(j).getTotalMoney())) {
                        continue;
                    }

                    // Money is summed per company as exact decimals, with thousands separators
                    // removed, and stored back as a string. For
                    // example, "10.5" and then "3" for the same comId give "13.5".
                    if (comMoney.containsKey(result.get(j).getComId())) {
                        BigDecimal m = new BigDecimal(comMoney.get(result.get(j).getComId())).add(new BigDecimal(result.get(j).getTotalMoney().replaceAll(",", "")));
                        comMoney.put(result.get(j).getComId(), m.toPlainString());
                    } else {
                        comMoney.put(result.get(j).getComId(), result.get(j).getTotalMoney().replaceAll(",", ""));
                    }

                    // Example entry: company c1, goods g1 and quantity 2 give c1_g1_2,.
                    GoodsInfo += result.get(j).getComId() + "_" + result.get(j).getGoodsId() + "_" + result.get(j).getNum() + ",";
                    GoodsInfo2 += result.get(j).getComId() + "_"
                            + result.get(j).getGoodsId() + "_"
                            + result.get(j).getNum() + "_"
                            + result.get(j).getPrice() + "_"
                            + result.get(j).getClientSalesPolicyGoodsNewId() + ","
                    ;
                    // moreImage counts rows and drives the layout; moreGoods sums quantities for
                    // the count label.
                    moreImage++;
                    moreGoods += result.get(j).getNum();
                    shopIds.add(result.get(j).getGoodsId());

                    String imgSrc = null;
                    // A null newImgSrc uses the old path with the token; an empty one stores a
                    // fallback string; otherwise the new path is used.
                    if (result.get(j).getNewImgSrc() == null) {
                        imgSrc = base_url + "/" + result.get(j).getImgSrc() + "&tokenId="+tokenId;
                    } else {
                        imgSrc = TextUtils.isEmpty(result.get(j).getNewImgSrc()) ? "a" : base_url + "/" + result.get(j).getNewImgSrc();
                    }

                    imgSrcs.add(imgSrc);

                    // Null or empty fields become "" so the shoppingCartIds record below gets
                    // empty slots instead of the text null, and oldPrice.replace does not fail on
                    // a null value.
                    if (TextUtils.isEmpty(result.get(j).getComId()))
                        result.get(j).setComId("");
                    if (TextUtils.isEmpty(result.get(j).getTagId()))
                    result.get(j).setTagId("");
                    if (TextUtils.isEmpty(result.get(j).getGiftId()))
                        result.get(j).setGiftId("");
                    if (TextUtils.isEmpty(result.get(j).getGiftNum()))
                        result.get(j).setGiftNum("");
                    if (TextUtils.isEmpty(result.get(j).getClientSalesPolicyGoodsNewId()))
                        result.get(j).setClientSalesPolicyGoodsNewId("");
                    if (TextUtils.isEmpty(result.get(j).getClientSalesPolicyNewDetailId()))
                        result.get(j).setClientSalesPolicyNewDetailId("");
                    if (TextUtils.isEmpty(result.get(j).getOldPrice()))
                        result.get(j).setOldPrice("");
                    if (TextUtils.isEmpty(result.get(j).getPriceType()))
                        result.get(j).setPriceType("");
                    if (TextUtils.isEmpty(result.get(j).getPriceTypeInfo()))
                        result.get(j).setPriceTypeInfo("");

                    mGoodsId += result.get(j).getGoodsId() + ",";
                    onlineFavourableOnes += result.get(j).getFavourableOne() + ",";
                    onlineDiscounts += result.get(j).getDiscount() + ",";



                    //处理线上支付的
                    for (int s = 0; s < result.get(j).getNum(); s++) {
                        onLineDivTotal += getOnLineDivPrice(result.get(j).getFavourableOne(), result.get(j).getDiscount(),
                                result.get(j).getPrice().replaceAll(",", ""));
                    }

                    //处理出库仓库
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        String moveoutComeWarehouse = result.get(j).getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                        // A blank keeps one slot per item so this list lines up with the other
                        // per-item lists.
                        if(TextUtils.isEmpty(moveoutComeWarehouse)){
                            moveoutComeWarehouse = " ";
                        }
                        moveoutComeWarehouseIds += moveoutComeWarehouse + ",";
                    }

                    comIds += result.get(j).getComId() + "_";

                    String  moveoutComeWarehouseId = result.get(j).getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                    // The warehouse value has three underscore parts with the purchase flag in the
                    // middle. A flag "1" gives "0", "0" gives "1", and a missing value or other
                    // shape keeps "2"; for example w1_1_Main gives 0.
                    String isPurchase = "2";
                    if(!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                        if(moveoutComeWarehouseIds.length == 3){
                            String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                            if (isIsPurchase.equals("1")) {
                                isPurchase = "0";
                            } else if (isIsPurchase.equals("0")){
                                isPurchase = "1";
                            }
                        }
                    }
                    // Example: goods g1, quantity 2 and flag 0 give g1_2_0, which the freight
                    // request reads.
                    goodsIdNums += result.get(j).getGoodsId() + "_" + result.get(j).getNum() + "_"
                                + isPurchase + ","; //商品Id_商品数量_出库仓库

					// Only present policy ids are added, so this list does not line up with the
					// per-item lists.
					if(!TextUtils.isEmpty(result.get(j).getClientSalesPolicyGoodsNewId())) {
						clientSalesPolicyGoodsNewIds += result.get(j).getClientSalesPolicyGoodsNewId() + ",";
					}

                    double purchasePrice = 0;
                    double cMoney = getOnLineDivPrice(result.get(j).getFavourableOne(), result.get(j).getDiscount(),
                            result.get(j).getPrice().replaceAll(",", ""));
                    // Price after the per-unit reduction; price 10 with discount 10 gives a
                    // reduction of 1 and 9.0.
                    purchasePrice = Arith.sub(result.get(j).getPrice().replaceAll(",", ""), cMoney + "");
                    onlinePrices += purchasePrice + ",";

                    String comId = result.get(j).getComId();
                    String tagId = result.get(j).getTagId();
                    String key = result.get(j).getId();
                    String price = result.get(j).getPrice();
                    String oldPrice = result.get(j).getOldPrice();
                    String priceType = result.get(j).getPriceType();
                    String priceTypeInfo = result.get(j).getPriceTypeInfo();
                    String giftId = result.get(j).getGiftId();
                    String giftNum = result.get(j).getGiftNum();
                    String clientSalesPolicyId = result.get(j).getClientSalesPolicyGoodsNewId();
                    String clientSalesPolicyDetailId = result.get(j).getClientSalesPolicyNewDetailId();
                    String typeSign = String.valueOf(result.get(j).getTypeSign());
                    // Fields in order: comId, tagId, cart id, price, old price, price type, price
                    // type info, gift id, gift num, policy id, policy detail id and typeSign.
                    // Commas are stripped from both prices.
                    shoppingCartIds.add(comId + "_" + tagId + "_" + key + "_" + price.replace(",", "")
                            + "_" + oldPrice.replace(",", "") + "_" + priceType
                            + "_" + priceTypeInfo + "_" + giftId+ "_" + giftNum
                            + "_" + clientSalesPolicyId + "_" + clientSalesPolicyDetailId + "_" + typeSign);
                    goodsBatchSorts.add(result.get(j).getGoodsBatchSort());


                    list.add(result.get(j));
                    // Adds the same totalMoney that comMoney received, so the sum over companies
                    // equals this total.
                    checkedTotalMoney = checkedTotalMoney.add(new BigDecimal(result.get(j).getTotalMoney().replaceAll(",", "")));

                    //获得赠品信息
                    if (!TextUtils.isEmpty(giftId)){
                        // giftId was set to "" above when absent, so only rows with a real gift
                        // add an entry.
                        ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
                        goodsNamesBean.setGoodsName(result.get(j).getGiftName());
                        goodsNamesBean.setImgSrc(result.get(j).getGiftNewImgSrc());
                        goodsNamesBean.setInputNum(result.get(j).getGiftNum());
                        goodsNames.add(goodsNamesBean);
                    }


                }
            }
            // Gifts of all checked rows show at once in the promotion block.
            if (goodsNames.size()>0){
                llCx.setVisibility(View.VISIBLE);
                rl_policy_gift.setVisibility(View.VISIBLE);

                policyGiftAdapter.notifyDataSetChanged();
            }



            // Plain string of the summed reduction, so 6.0 becomes "6".
            onLineDivPrice = removeZero(onLineDivTotal + "");

            //处理红包
            goodsIDforRedPack = "";
            for (int j = 0; j < list.size(); j++) {
                //保存商品id,商品总价,商家id
                double  goodsMoney = 0;
                // An unparsable price counts as 0 for the coupon and points lists only.
                try {
                    goodsMoney  = Double.parseDouble(list.get(j).getPrice().replaceAll(",",""));
                }catch (Exception e){
                    goodsMoney =0;
                }


                double moneyTemp = goodsMoney *list.get(j).getNum();
                goodsIDforRedPack += list.get(j).getGoodsId() + "_" + moneyTemp + "_" + list.get(j).getComId()+"_"+list.get(j).getNum() + ",";
                goodsAndMoneyList+=list.get(j).getGoodsId() + "_" + moneyTemp + "_" + list.get(j).getComId() +",";
            }
            // Drops the trailing comma; the length test skips the empty case.
            if (goodsIDforRedPack.length()>1){
                goodsIDforRedPack = goodsIDforRedPack.substring(0,goodsIDforRedPack.length()-1);
            }
            if (goodsAndMoneyList.length()>1){
                goodsAndMoneyList = goodsAndMoneyList.substring(0,goodsAndMoneyList.length()-1);
            }


            //显示商品
            if (moreImage > 1) {
                // More than one row shows the image strip, the arrow and a clickable title that
                // opens the goods list. One row shows its own image, name, quantity and price.
                // With no rows neither layout changes.
                llMoreGoods.setVisibility(View.VISIBLE);
                iv_goods_info_arrow.setVisibility(View.VISIBLE);
                llMoreGoods.setEnabled(true);
                llGood.setVisibility(View.GONE);

                MoreImageAdapter moreImageAdapter = new MoreImageAdapter(moreImage);
                lvImage.setAdapter(moreImageAdapter);
                tvGoodsAmount.setText("共" + moreGoods + "件");
            } else if (moreImage == 1){
                llMoreGoods.setVisibility(View.GONE);
                iv_goods_info_arrow.setVisibility(View.GONE);
                llMoreGoods.setEnabled(false);
                llGood.setVisibility(View.VISIBLE);
                shopCar = list.get(0);
                // Uses imgSrc with the token, whichever path the image list chose for this row.
                PicassoUtils.loadImage(this, base_url + "/" + shopCar.getImgSrc()+"&tokenId="+tokenId, ivGood, 140, 140, R.drawable.loading_small);
                goodsName.setText(shopCar.getGoodsName());
                goodsNum.setText("X" + shopCar.getNum());
                tvGoodsAmount.setText("共" + shopCar.getNum() + "件");
                goodsPrice.setText(shopCar.getPrice());
                //处理优惠卷信息
                String favourableOne = shopCar.getFavourableOne();
                String discount = shopCar.getDiscount();
                // A fixed reduction wins over a percentage, as in getOnLineDivPrice; a discount of
                // 0 or none hides the row.
                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("支付立减");
                    tv_coupon_content.setText(favourableOne + "元");
                } else if (!TextUtils.isEmpty(discount) && Mutils.string2int(discount) != 0) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("线上支付");
                    // Shows 100 minus the discount. Discount 15 gives 85 折. For 10 the result 90
                    // ends in 0, so every 0 is removed and 9 折 shows.
                    String zhekou = 100 - Mutils.string2int(discount) + "";
                    if (zhekou.endsWith("0")) {
                        tv_coupon_content.setText(zhekou.replace("0","") + "折");
                    } else {
                        tv_coupon_content.setText(zhekou + "折");
                    }
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }
            }

            // Rounded to two places; this is the base for every later total on the cart path.
            mEndMoney = Arith.round(checkedTotalMoney.doubleValue(), 2) + "";
            tvShopTotalMoney.setText("￥" + mEndMoney);
            tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
            tv_heji.setText(Mutils.removeZero(mEndMoney + ""));

        } else if (goodsBean != null && shopCarBean == null && goodsBeanList == null) { // 产品详情进来，不是组套
            // Direct-buy path for one item opened from its details page.
            double price = 0;
            double offlinePrice = 0;
            double onLineDivTotal = 0;

            // A from extra of shopCar makes the item's own price the offline price even when
            // policy details exist.
            String from = getIntent().getStringExtra("from");
            from= TextUtils.isEmpty(from)?"":from;

            //获得线下支付价格（存销价格）
            if (goodsBean.getDetailsDetail() == null || from.equals("shopCar") ) {
                // The not-set marker leaves the price at 0.
                String p = goodsBean.getPrice().replaceAll(",", "");
                if (!"未设置".equals(p)) {
                    offlinePrice = Double.parseDouble(p);
                }
            } else {
                // Without a policy id the old price is used. With one, the matching detail's
                // realPrice is used, and when several match the last one wins.
                if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                    String OldPrice = goodsBean.getOldPrice();
                    if (!TextUtils.isEmpty(OldPrice) && !"未设置".equals(OldPrice.replaceAll(",", "")))
                        offlinePrice = Double.parseDouble(OldPrice.replaceAll(",", ""));
                } else {
                    List<DetailsDetailBean> detailsDetails = goodsBean.getDetailsDetail();

                    for (DetailsDetailBean detailsDetail : detailsDetails) {
                        if (goodsBean.getClientSalesPolicyGoodsNewId().equals(detailsDetail.getClientSalesPolicyGoodsNewId()) && !"未设置".equals(detailsDetail.getRealPrice().replaceAll(",", ""))) {
                            offlinePrice = Double.parseDouble(detailsDetail.getRealPrice().replaceAll(",", ""));
                        }
                    }
                }
            }

            // This offline price drives every amount below.
            price = offlinePrice;

            mGoodsId = goodsBean.getGoodsId() + ",";
            onlineFavourableOnes = goodsBean.getFavourableOne() + ",";
            onlineDiscounts = goodsBean.getDiscount() + ",";

            comIds = goodsBean.getComId() + "_";
            String  moveoutComeWarehouseId = goodsBean.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
            String isPurchase = "2";
            if(!TextUtils.isEmpty(moveoutComeWarehouseId)){
                String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                if(moveoutComeWarehouseIds.length == 3){
                    String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                    if (isIsPurchase.equals("1")) {
                        isPurchase = "0";
                    } else if (isIsPurchase.equals("0")){
                        isPurchase = "1";
                    }
                }
            }

            // Example: goods g1, quantity 2 and purchase flag 1 give g1_2_1,.
            goodsIdNums += goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_"
                    + isPurchase + ",";

            if(!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                clientSalesPolicyGoodsNewIds = goodsBean.getClientSalesPolicyGoodsNewId() + ",";
            }

            // 单价乘以数量
            double endMoney = price * goodsBean.getNum();

            // 获取线上优惠 遍历
            for (int i1 = 0; i1 < goodsBean.getNum(); i1++) {
                //处理线上支付的
                onLineDivTotal += getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), price + "");
            }

            // Reduction for all units; 1.5 per unit times 2 gives "3".
            onLineDivPrice = removeZero(onLineDivTotal + "");

            // A single entry, so there is no trailing comma to trim.
            goodsIDforRedPack = goodsBean.getGoodsId() + "_" + endMoney + "_" + goodsBean.getComId()+"_"+goodsBean.getNum();
            goodsAndMoneyList = goodsBean.getGoodsId() + "_" + endMoney + "_" + goodsBean.getComId();

            llMoreGoods.setVisibility(View.GONE);
            iv_goods_info_arrow.setVisibility(View.GONE);
            llMoreGoods.setEnabled(false);
            llGood.setVisibility(View.VISIBLE);
            tvGoodsAmount.setText("共" + goodsBean.getNum() + "件");

            PicassoUtils.loadImage(this, base_url + "/" + goodsBean.getImgSrc(), ivGood, 140, 140, R.drawable.loading_small);
            goodsName.setText(goodsBean.getGoodsName());
            goodsNum.setText("X" + goodsBean.getNum());

            if (mShowPrice) {
                //设置价格
                double showMoney = Float.parseFloat(price + "") * goodsBean.getNum();
                // showMoney goes through float, and rounding to two places drops the float error:
                // price 19.9 times 3 gives about 59.69999 and rounds to 59.7.
                mEndMoney = Arith.round(showMoney, 2) + "";

                tvShopTotalMoney.setText("￥" + mEndMoney);
                tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
                tv_heji.setText(Mutils.removeZero(mEndMoney + ""));
                goodsPrice.setText(price + "");

                //处理优惠卷信息
                String favourableOne = goodsBean.getFavourableOne();
                String discount = goodsBean.getDiscount();
                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("支付立减");
                    tv_coupon_content.setText(favourableOne + "元");
                } else if (!TextUtils.isEmpty(discount) && Mutils.string2int(discount) != 0) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_title.setText("线上支付");
                    String zhekou = 100 - Mutils.string2int(discount) + "";
                    if (zhekou.endsWith("0")) {
                        tv_coupon_content.setText(zhekou.replace("0", "") + "折");
                    } else {
                        tv_coupon_content.setText(zhekou + "折");
                    }
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }

                // The only company of this order; judgeDebt reads it.
                comMoney.put(goodsBean.getComId(), Arith.round(showMoney, 2) + "");

                mLlGoodsPrice.setVisibility(View.VISIBLE);
                llInvoice.setVisibility(View.VISIBLE);
                mLlHideInfo2.setVisibility(View.VISIBLE);
                ll_need_jifen.setVisibility(View.GONE);
                mLlGoodsIntegral.setVisibility(View.GONE);

            } else {
                // Points items hide the money rows and show the points needed instead.
                mLlGoodsPrice.setVisibility(View.GONE);
                llInvoice.setVisibility(View.GONE);
                mLlHideInfo2.setVisibility(View.GONE);
                ll_need_jifen.setVisibility(View.VISIBLE);

                mLlGoodsIntegral.setVisibility(View.VISIBLE);
                mTvGoodsIntegral.setText(goodsBean.getPoints());
                // Points per unit times quantity; 100 points and quantity 2 need 200.
                float mNeedJIfen = Float.parseFloat(goodsBean.getPoints()) * goodsBean.getNum();
                mEndMoney = "0.00";
                usedIntegral = Arith.round(mNeedJIfen, 2) + "";
                tvTotalMoney.setText(Mutils.removeZero(usedIntegral + ""));
                tv_heji.setText(Mutils.removeZero(usedIntegral + ""));
                need_jifen.setText(Mutils.removeZero(usedIntegral + ""));
            }

            // A missing goodsBatchSort extra becomes "", leaving the last field empty.
            GoodsInfo = goodsBean.getComId() + "_" + goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_" + StringUtils.null2Length0(getIntent().getStringExtra("goodsBatchSort"));
        }
        else if (goodsBean == null && shopCarBean == null) { // 商城下单，有组套
            // Goods-list path for quick orders and kits; nothing is filled for an empty list.
            if (goodsBeanList != null) {
                size = goodsBeanList.size();
                //处理线上支付的
                goodsIDforRedPack =  "";
                goodsAndMoneyList =  "";
                if (size != 0) {
                    int num = 0;
                    double totalPrice = 0;
                    for (int i1 = 0; i1 < size; i1++) {
                        GoodsBean.GoodBean gb = goodsBeanList.get(i1);
                        // Price with commas removed; a non-numeric price throws here.
                        double price = Double.valueOf(gb.getPrice().replaceAll(",", ""));
                        double toralPrice = price * gb.getBuyNumber();
                        totalPrice += toralPrice;

                        goodsIDforRedPack += gb.getGoodsId() + "_" + toralPrice + "_" + gb.getComId()+"_"+gb.getBuyNumber()+",";
                        goodsAndMoneyList+=gb.getGoodsId() + "_" + toralPrice+ "_" + gb.getComId()+",";

                        String imgSrc = null;
                        if (gb.getNewImgSrc() == null) {
                            imgSrc = base_url + "/" + gb.getImgSrc() + "&tokenId="+tokenId;
                        } else {
                            imgSrc = TextUtils.isEmpty(gb.getNewImgSrc()) ? "a" : base_url + "/" + gb.getNewImgSrc();
                        }

                        imgSrcs.add(imgSrc);
                        shopIds.add(gb.getGoodsId());


                        // Sums as rounded doubles rather than exact decimals; 10.5 and then 3 for
                        // the same company give "13.5".
                        if (comMoney.containsKey(gb.getComId())) {
                            comMoney.put(gb.getComId(), Arith.round(string2double(comMoney.get(gb.getComId())) + toralPrice, 2) + "");
                        } else {
                            comMoney.put(gb.getComId(), Arith.round(toralPrice, 2) + "");
                        }

                        mGoodsId += gb.getGoodsId() + ",";
                        onlineFavourableOnes += gb.getFavourableOne() + ",";
                        onlineDiscounts += gb.getDiscount() + ",";

                        //处理出库仓库
                        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                            String moveoutComeWarehouse = gb.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                            if(TextUtils.isEmpty(moveoutComeWarehouse)){
                                moveoutComeWarehouse = " ";
                            }
                            moveoutComeWarehouseIds += moveoutComeWarehouse + ",";
                        }

                        comIds += gb.getComId() + "_";
                        String  moveoutComeWarehouseId = gb.getMoveoutComeWarehouseId(); //格式：仓库Id_是否采购_仓库名称
                        String isPurchase = "2";
                        if(!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                            String[] moveoutComeWarehouseIds = moveoutComeWarehouseId.split("_");
                            if(moveoutComeWarehouseIds.length == 3){
                                String isIsPurchase = moveoutComeWarehouseIds[1];  //是否采购
                                if (isIsPurchase.equals("1")) {
                                    isPurchase = "0";
                                } else if (isIsPurchase.equals("0")){
                                    isPurchase = "1";
                                }
                            }
                        }

                        goodsIdNums += gb.getGoodsId() + "_" + gb.getBuyNumber() + "_"
                                + isPurchase + ",";

                        if(!TextUtils.isEmpty(gb.getClientSalesPolicyGoodsNewId())) {
                            clientSalesPolicyGoodsNewIds += gb.getClientSalesPolicyGoodsNewId() + ",";
                        }
                        GoodsInfo += gb.getComId() + "_" + gb.getGoodsId() + "_" + gb.getBuyNumber() + ",";
                        // Falls back to the goods' policy id and then to "", so the field is never
                        // null.
                        String clientSalesPolicyNewId = gb.getClientSalesPolicyNewId();
                        if (TextUtils.isEmpty(clientSalesPolicyNewId)) {
                            if (TextUtils.isEmpty(gb.getClientSalesPolicyGoodsNewId())) {
                                clientSalesPolicyNewId = "";
                            }else {
                                clientSalesPolicyNewId = gb.getClientSalesPolicyGoodsNewId();
                            }
                        }
                        GoodsInfo2 += gb.getComId() + "_" + gb.getGoodsId() + "_" + gb.getBuyNumber() + "_" + gb.getPrice() + "_" + clientSalesPolicyNewId
                                + ",";
                        num += gb.getBuyNumber();


                        //处理线上支付的
                        double cMoney = 0;
                        // Per-unit reduction summed over the units bought.
                        for (int s = 0; s <gb.getBuyNumber(); s++) {
                            cMoney += getOnLineDivPrice(gb.getFavourableOne(), gb.getDiscount(), gb.getPrice());
                        }

                        // onLineDivPrice starts null, which string2double reads as 0. With
                        // reductions 1.5 and then 2 it becomes "1.5" and then "3.5".
                        onLineDivPrice = removeZero(BigDecimal.valueOf(string2double(onLineDivPrice)).add(BigDecimal.valueOf(cMoney)).toPlainString());

                        // One unit's reduction, used for the online price per unit below.
                        cMoney = getOnLineDivPrice(gb.getFavourableOne(), gb.getDiscount(), gb.getPrice().replaceAll(",", ""));

                        double purchasePrice = 0;

                        purchasePrice = Arith.sub(gb.getPrice().replaceAll(",", ""), cMoney + "");
                        onlinePrices += purchasePrice + ",";
                    }

                    // size above 0 guarantees at least one trailing comma to cut.
                    goodsIDforRedPack = goodsIDforRedPack.substring(0, goodsIDforRedPack.length() - 1);
                    goodsAndMoneyList = goodsAndMoneyList.substring(0, goodsAndMoneyList.length() - 1);

                    // Same layout rule as the cart path, keyed on list size.
                    if (size > 1) {
                        llMoreGoods.setVisibility(View.VISIBLE);
                        iv_goods_info_arrow.setVisibility(View.VISIBLE);
                        llMoreGoods.setEnabled(true);
                        llGood.setVisibility(View.GONE);

                        MoreImageAdapter moreImageAdapter = new MoreImageAdapter(size);
                        lvImage.setAdapter(moreImageAdapter);
                        tvGoodsAmount.setText("共" + num + "件");
                    } else if (size == 1){
                        llMoreGoods.setVisibility(View.GONE);
                        iv_goods_info_arrow.setVisibility(View.GONE);
                        llMoreGoods.setEnabled(false);
                        llGood.setVisibility(View.VISIBLE);

                        GoodsBean.GoodBean goodBean = goodsBeanList.get(0);

                        PicassoUtils.loadImage(this, base_url + "/" + goodBean.getImgSrc(), ivGood, 140, 140, R.drawable.loading_small);
                        goodsName.setText(goodBean.getGoodsName());
                        goodsNum.setText("X" + goodBean.getBuyNumber());
                        tvGoodsAmount.setText("共" + goodBean.getBuyNumber() + "件");
                        goodsPrice.setText(goodBean.getPrice());
                        //处理优惠卷信息
                        String favourableOne = goodBean.getFavourableOne();
                        String discount = goodBean.getDiscount();
                        if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                            ll_coupon.setVisibility(View.VISIBLE);
                            tv_coupon_title.setText("支付立减");
                            tv_coupon_content.setText(favourableOne + "元");
                        } else if (!TextUtils.isEmpty(discount) && Mutils.string2int(discount) != 0) {
                            ll_coupon.setVisibility(View.VISIBLE);
                            tv_coupon_title.setText("线上支付");
                            String zhekou = 100 - Mutils.string2int(discount) + "";
                            if (zhekou.endsWith("0")) {
                                tv_coupon_content.setText(zhekou.replace("0","") + "折");
                            } else {
                                tv_coupon_content.setText(zhekou + "折");
                            }
                        } else {
                            ll_coupon.setVisibility(View.GONE);
                        }
                    }

                    // Sum of price times quantity over the list, rounded to two places.
                    mEndMoney = Arith.round(totalPrice, 2) + "";

                    tvShopTotalMoney.setText("￥" + mEndMoney);
                    tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
                    tv_heji.setText(Mutils.removeZero(mEndMoney + ""));
                }
            }
        }

        //根据标记位，判断是否显示红包
        if (canUseItegralAndCouponShowSign){
            // Controls only the coupon row's visibility; later responses may still label it as
            // having no coupon.
            redPackLayout.setVisibility(View.VISIBLE);
        }else {
            redPackLayout.setVisibility(View.GONE);
        }
        // Runs on every path. Its response writes the final totals and then starts the freight
        // request.
        getUserIntegral();
    }

    /**
     * All clicks go to onClick, which switches on the view id.
     */
    private void setListener() {
        ibBack.setOnClickListener(this);
        addresLL.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        ll_goods_info_title.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        mLlSendMode.setOnClickListener(this);
        mLlPayMode.setOnClickListener(this);
        mLlLogisticsCom.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        mLlRushCheck.setOnClickListener(this);
        mLlArrivalTime.setOnClickListener(this);
    }

    /**
     * Last step of the credit checks. It re-tests the network, then sends the order by quickOrder
     * or tobuy.
     */
    private void judgeRequest() {
        judgeNetWork();
        if (isConnected) {
            if (mQuickOrder) {
                quickOrder();
            } else {
                tobuy();
            }
        }
    }

    /**
     * debtSign "0" blocks with the overdue message and re-enables submit; "1" asks first; any
     * other value or none proceeds.
     */
    private void judgeDebtSign(UserCreditBean bean) {
        if (!TextUtils.isEmpty(bean.getDebtSign())) {
            if (bean.getDebtSign().equals("0")) {//不允许
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                ZCUtils.showMsg(this, "存在欠款超期，下单不能通过！");
            } else if (bean.getDebtSign().equals("1")) {//弹窗提示
                showDialog1();
            } else {//允许
                //去请求
                judgeRequest();
            }
        } else {//允许
            //去请求
            judgeRequest();
        }
    }

    /**
     * With no message the debt flag decides; with one, canPassSign decides.
     */
    private void judgeMsg(UserCreditBean bean) {//存在信用条件
        if (TextUtils.isEmpty(bean.getMessage())) {//没有弹框提示信息
            judgeDebtSign(bean);
        } else {//有弹窗提示信息
            conditionSelect(bean);
        }
    }

    //信用条件弹窗选择
    private void conditionSelect(UserCreditBean bean) {
        // canPassSign "0" only shows the message; "1" asks and then goes on to the debt check; "2"
        // may show the statement dialog. Other values do nothing.
        if (bean.getCanPassSign().equals("0")) {//提示信息
            ZCUtils.showMsg(this, bean.getMessage());
        } else if (bean.getCanPassSign().equals("1")) {//弹框提示信息 , 选择后继续操作
            showDialog2(bean);
        } else if (bean.getCanPassSign().equals("2")) {
            // With SEARCH_MENU_SIGN "1" the statement dialog shows only if some SEARCH_MENU
            // entry's code before the first underscore is 401003; otherwise it always shows.
            boolean isOqiRousongjia = false;
            if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
                for (String qx : Constant.SEARCH_MENU) {
                    if ("401003".equals(qx.split("_")[0])) {
                        isOqiRousongjia = true;
                    }
                }
            } else {
                isOqiRousongjia = true;
            }
            //通过权限控制是否弹窗,没有权限的勿扰弹窗
            if (isOqiRousongjia) {
                showDialog3(bean);
            } else {
                judgeRequest();
            }
        }
    }

    /**
     * Leaves the screen after an order: offline-paid orders go to OrderSuccessActivity, limited
     * direct-buy orders to their detail page, and everything else to the order list.
     */
    private void opentActivity() {
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
            //打开订单成功后界面
            Intent i = new Intent(ShopOrderActivity.this, OrderSuccessActivity.class);
            // One order sends the goods total and its id; several send the amount and id of the
            // order last tapped in the popup.
            if (resultSize == 1) {
                i.putExtra("totalMoney", mEndMoney);
                i.putExtra("ids", mOrderDetailId);
            } else {
                i.putExtra("totalMoney", orderAmount);
                i.putExtra("ids", orderId);
            }
            i.putExtra("size", String.valueOf(resultSize));
            i.putExtra("payNumber", payNumber);
            i.putExtra("payJcFile", payJcFile);
            i.putExtra("name", name);
            i.putExtra("remark", remark);
            startActivity(i);
        } else if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            // A limited direct-buy order opens its own detail page by mOrderDetailId.
            Intent i = new Intent(ShopOrderActivity.this, OrderDetailsActivity.class);
            i.putExtra("outStoreState", "");
            i.putExtra("ids", mOrderDetailId);
            startActivity(i);
        } else {
            //打开我的订单界面
            Intent i = new Intent(ShopOrderActivity.this, MyOrderActivity.class);
            i.putExtra("position", 0);
            startActivity(i);
        }
        // Every branch finishes this screen.
        finish();
    }

    //处理支付
    private void payMoney(List<FromShopCarOrDetailsOrderBean.ResultBean> resultBeanList) {
        // Routes created orders to payment by the chosen method. Offline-paid orders open the
        // success screen or the popup; modes 2 and 7 leave at once; online modes pay a single
        // order directly or list several in the popup; any other mode leaves at once.
        resultSize = resultBeanList.size();
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
            if (resultBeanList.size() == 1) {
                mOrderDetailId = resultBeanList.get(0).getClientInternetOrderId();
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else {
                isManyOrders = true;
                shopPopList.addAll(resultBeanList);
                showShopListPop();
            }
        } else {
            // Null becomes "" so the equals calls below work.
            if (TextUtils.isEmpty(onLinePaymentModeId)) {
                onLinePaymentModeId = "";
            }
            if (onLinePaymentModeId.equals("2")) {
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else if (onLinePaymentModeId.equals("7")) {
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else if (onLinePaymentModeId.equals("1") || onLinePaymentModeId.equals("4") || onLinePaymentModeId.equals("3")
                    || onLinePaymentModeId.equals("5") || onLinePaymentModeId.equals("9") ||
                    onLinePaymentModeId.equals("10") || onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {//在线支付方式
                if (Mutils.listNoEmpty(resultBeanList)) {
                    // Clearing the list lets buySuccess treat a single payment as complete.
                    shopPopList.clear();
                    if (resultBeanList.size() == 1) {
                        String id = resultBeanList.get(0).getWxOriginalId();
                        if (!TextUtils.isEmpty(id)) {
                            // The mini-program payment later launches with this id.
                            Constant.WXORIGINALID = id;
                        }
                        if (onLinePaymentModeId.equals("1")) {
                            toPay(resultBeanList.get(0));
                        } else if (onLinePaymentModeId.equals("5")) {
                            weiXinPay(resultBeanList.get(0));
                        } else if (onLinePaymentModeId.equals("9")) {
                            shouyinbao(resultBeanList.get(0));
                        } else if (onLinePaymentModeId.equals("10")) {
                            quanminfu(resultBeanList.get(0));
                        } else if (onLinePaymentModeId.equals("13")) {
                            quanminfu2(resultBeanList.get(0));
                        } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                            weixinLittlePay(resultBeanList.get(0));
                        }
                    } else {
                        // Several orders are paid one at a time from the popup.
                        isManyOrders = true;
                        shopPopList.addAll(resultBeanList);
                        showShopListPop();
                    }
                }
            } else {
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            }
        }
    }

    //获取用户可用积分
    private void getUserIntegral() {
        // Asks for the usable points for these goods less the coupon. The response sets the card,
        // rule and maximum, rewrites the totals when needed and then loads freight.
        OkHttpUtils.post().url(Murl.getUserIntegral(context)).addParams("goodsAndMoneyList", goodsAndMoneyList)
                .addParams("couponsMoney", CouposMoney + "").addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserIntegralBean userIntegralBean = new Gson().fromJson(response, UserIntegralBean.class);
                    // The whole response is handled inside one try. Any parse or number error
                    // goes to the catch below, which still sets the total; the freight is fetched
                    // after either.
                    if ("1".equals(userIntegralBean.getState())) {
                        if (mShowPrice) {
                            //赋值卡ID和规则
                            integralMembershipCardId = userIntegralBean.getCardId();
                            // usedIntegral takes the server maximum here; the branches below set
                            // it again to the same value.
                            usedIntegralRule = userIntegralBean.getUsedIntegralRule();
                            usedIntegral = userIntegralBean.getMaxIntegral();
                            // With a maximum of "0", the money value and label keep their earlier
                            // values, so the checkbox stays as it was.
                            if (!TextUtils.equals("0", userIntegralBean.getMaxIntegral())) {
                                try {
                                    usedIntegralMoney = Double.parseDouble(userIntegralBean.getMaxIntegralMoney());
                                } catch (Exception ee) {
                                    jifenTv.setText("(可用积分" + userIntegralBean.getMaxIntegral() + ")");
                                }
                                // A non-numeric maximum throws here and the outer catch writes the
                                // total instead.
                                if (Double.valueOf(userIntegralBean.getMaxIntegral()) > 0) {
                                    jifenTv.setText("(可用积分" + userIntegralBean.getMaxIntegral() + ")");
                                    usedIntegral = userIntegralBean.getMaxIntegral();
                                } else {
                                    jifenTv.setText("(无可用积分)");
                                    usedIntegral = userIntegralBean.getMaxIntegral();
                                }
                            }
                            // Set after a coupon pick, so the totals are redone once for the new
                            // coupon.
                            if (mRefreshIntegral) {
                                mRefreshIntegral = false;
                                //使用积分
                                if (UserJifenTag) {
                                    jifenshouTv.setText("- ¥" + Mutils.removeZero(Arith.round(usedIntegralMoney,2) + ""));
                                    // Example: mEndMoney "100", coupon 10 and points worth 5 give
                                    // 85; a result at or below 0 shows 0.
                                    double endmoney = Arith.round(Double.parseDouble(mEndMoney) - youhuiMoney - usedIntegralMoney, 2);

                                    tvTotalMoney.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                                    tv_heji.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                                } else {
                                    //不使用积分
                                    jifenshouTv.setText("- ¥" + "0");
                                    double endmoney = Arith.round(Double.parseDouble(mEndMoney) - youhuiMoney, 2);

                                    tvTotalMoney.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                                    tv_heji.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                                }
                            }
                        } else {
                            //赋值卡ID
                            integralMembershipCardId = userIntegralBean.getCardId();
                            // In points mode the displayed total is the number of points to spend.
                            usedIntegral = tvTotalMoney.getText().toString();
                            tv_userIntegral.setVisibility(View.VISIBLE);
                            tv_userIntegral.setText("(剩余积分" + userIntegralBean.getCardLeaveIntegral() + ")");
                            // Submit is blocked when compare returns 1 for the needed points
                            // against the remaining points.
                            if (ComputeUtil.compare(Double.valueOf(tvTotalMoney.getText().toString()),
                                    Double.valueOf(userIntegralBean.getCardLeaveIntegral())) == 1) {
                                tvSubmitOrder.setClickable(false);
                                tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                                ZCUtils.showMsg(ShopOrderActivity.this, "积分不足, 不允许下单");
                            }
                        }
                    } else {
                        ZCUtils.showMsg(ShopOrderActivity.this, userIntegralBean.getMessage());
                        // A failed state still shows the total after the coupon, so the display
                        // matches the chosen coupon.
                        double endmoney = Arith.round(Double.parseDouble(mEndMoney) - youhuiMoney, 2);
                        tvTotalMoney.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                        tv_heji.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                    }
                } catch (Exception e) {
                    // Any parse or number error lands here; only price mode rewrites the total.
                    if (mShowPrice) {
                        double endmoney = totalBeforeFreight();
                        tvTotalMoney.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                        tv_heji.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                    }
                }
                // "0" or empty means no freight. The row's visibility is set right after the
                // request starts, and since the response arrives later, getFreightMoney reads this
                // visibility.
                if (!TextUtils.isEmpty(Constant.isCalculateFreight) && !Constant.isCalculateFreight.equals("0")) {
                    getFreightMoney();
                    if ((Constant.isCalculateFreight.equals("1") && mRushSign.equals("1")) || Constant.isCalculateFreight.equals("2"))
                        ll_goods_freigh.setVisibility(View.VISIBLE);
                    else
                        ll_goods_freigh.setVisibility(View.GONE);
                }
            }
        });
    }

    /** The goods total less the coupon and any points used, rounded to 2 places. */
    private double totalBeforeFreight() {
        // Example: mEndMoney "100", coupon 10 and ticked points worth 5 give 85.0.
        return Arith.round(Double.parseDouble(mEndMoney) - youhuiMoney - (UserJifenTag ? usedIntegralMoney : 0), 2);
    }

    /**
     * Fetches ordinary and urgent freight for goodsIdNums and, when the freight row is shown, adds
     * the one in use to the total.
     */
    private void getFreightMoney() {
        OkHttpUtils.post().url(base_url + "/MallFreightMoneyRuleAction.do?method=getFreightMoney")
                .addParams("goodsIds", goodsIdNums).addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        ordinaryFreight = jsonObject.getString("ordinaryFreight");
                        urgentFreight = jsonObject.getString("urgentFreight");
                        // The label always carries the "+ ¥" prefix, which later code strips to
                        // read the amount back.
                        if ("1".equals(mRushSign)) {
                            tvFreighMoney.setText("+ ¥" + urgentFreight);
                        } else {
                            tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                        }
                        // Adds freight to whatever total is shown, so callers set the total first:
                        // initData before the points request, and the coupon path through
                        // mRefreshIntegral.
                        if (ll_goods_freigh.getVisibility() == View.VISIBLE) {
                            tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(tvTotalMoney.getText().toString(), tvFreighMoney.getText().toString().replace("+ ¥", ""))));
                            tv_heji.setText(tvTotalMoney.getText().toString());
                        }
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads the wallet and wallet-grouping settings; errors in the response are ignored and leave
     * both null.
     */
    private void getSetting() {
        OkHttpUtils.post().url(base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder")
                .addParams("tokenId", tokenId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ShopOrderSetBean shopOrderSetBean = new Gson().fromJson(response, ShopOrderSetBean.class);
                    if ("1".equals(shopOrderSetBean.getState())) {
                        ShopOrderSetBean.DataBean data = shopOrderSetBean.getData();
                        // Null until this arrives; submit treats null as no wallet.
                        basicPhoneWallwt = data.getBASIC_PHONE_WALLWT();
                        gxClientClientarrearagequotaSelectmode = data.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
                    } else {
                        ZCUtils.showMsg(ShopOrderActivity.this, shopOrderSetBean.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads the client's addresses. The response picks the default and then starts the policy or
     * invoice request.
     */
    private void getData() {
        condition = QUERYADDRESS;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(queryUrl, params);
    }

    /**
     * Loads coupons usable for goodsIDforRedPack. The response sets up the coupon row and then
     * calls getData.
     */
    private void getRedPack() {
        condition = REDPACK;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", goodsIDforRedPack);
        netUtil.getNetGetRequest(Murl.selectRedPack(context), params);
    }

    /**
     * Sends a quick order to its own endpoint, with GoodsInfo2 as the goods list and the pay
     * popup's wallet and online-price choices.
     */
    private void quickOrder() {
        myProgressDialog.show();
        // Other requests here set GET_SIMULATECLIENTORDERINFO for the simulated order,
        // LIMITED_ORDER for the limited purchase, ORDER_QUEUING_STATE for the queue state and
        // GETCXCONTENT for promotion info.
        condition = AFFIRMORDER;
        RequestParams params = new RequestParams();
        // Built on every call rather than in initData.
        quickOrderUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectQuick";

        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");
        params.addBodyParameter("invoiceContent", cla);
        params.addBodyParameter("titleSign", titleSign + "");
        params.addBodyParameter("title", title);
        params.addBodyParameter("mobileTel", mobileTel);
        params.addBodyParameter("eMail", eMail);
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());

        params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/

        params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
        params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
        params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
        params.addBodyParameter("payOnLineSign", payMethod);
        // Each entry is comId_goodsId_num_price_policyId.
        params.addBodyParameter("goodsInfo", GoodsInfo2);
        params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
        params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
        params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id
        params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("onlinePaymentModeId", zhuFuId);

        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

            params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


        }
        if ("1".equals(mRushSign)) {
            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
        } else {
            params.addBodyParameter("serviceDate", "");//实际点的领取时间
        }
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
        {

            // A single batch value from the intent, not one per item.
            params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

        }
        params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
        if (!TextUtils.isEmpty(comIds)) {
            // Cuts the last "_" from comIds.
            params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
        }
        params.addBodyParameter("useWalletSign", useWalletSign);// 是否使用钱包 0未选 1选中  不是必须的
        params.addBodyParameter("useWalletMoney", useWalletMoney);//使用钱包的钱数  不是必须的


        // The wallet map is sent only once a simulated order exists.
        if (simulateClientOrderBean != null) {
            params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);//按仓库可以使用的钱包金额
        }
        params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
        params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
        params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
        params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));


        // Points fields go only when points are ticked and worth more than 0.
        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
        }


        netUtil.getNetGetRequest(quickOrderUrl, params);
    }

    /**
     * Asks the server to simulate the order before payment so per-company wallet use is known. The
     * quick path sends the full quick-order fields, the other path the cart fields. The response
     * fills simulateClientOrderBean and useWalletMoneyMap and then loads the payment methods.
     */
    private void getSimulateclientorderinfo() {
        myProgressDialog.show();
        condition = GET_SIMULATECLIENTORDERINFO;
        RequestParams params = new RequestParams();

        if (mQuickOrder) {
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("clientPersonnelId", firstId);
                params.addBodyParameter("id", firstId);
                params.addBodyParameter("invoiceSign", invoiceSign + "");
                params.addBodyParameter("invoiceContent", cla);
                params.addBodyParameter("titleSign", titleSign + "");
                params.addBodyParameter("title", title);
                params.addBodyParameter("mobileTel", mobileTel);
                params.addBodyParameter("eMail", eMail);
                params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());

                params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/

                params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
                params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
                params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
                params.addBodyParameter("payOnLineSign", payMethod);
                params.addBodyParameter("goodsInfo", GoodsInfo2);
                params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
                params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
                params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id
                params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
                params.addBodyParameter("address", address);
                params.addBodyParameter("cityName", cityName);
                params.addBodyParameter("countyName", countyName);
                params.addBodyParameter("name", userName);
                params.addBodyParameter("provinceName", provinceName);
                params.addBodyParameter("onlinePaymentModeId", zhuFuId);

                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

                    params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


                }
                if ("1".equals(mRushSign)) {
                    params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
                } else {
                    params.addBodyParameter("serviceDate", "");//实际点的领取时间
                }
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
                {

                    params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

                }
                params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                if (!TextUtils.isEmpty(comIds)) {
                    params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
                }
                params.addBodyParameter("useWalletSign", useWalletSign);// 是否使用钱包 0未选 1选中  不是必须的
                params.addBodyParameter("useWalletMoney", useWalletMoney);//使用钱包的钱数  不是必须的


                if (simulateClientOrderBean != null) {
                    params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);//按仓库可以使用的钱包金额
                }
                params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);


                params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
                params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
            }


        } else {
            // Coupon fields are sent only when a coupon was chosen.
            if (!TextUtils.isEmpty(CouposID)) {

                params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);/*优惠券商品id*/
                params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
                params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/
                params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);/*个人领取的优惠券id*/


            }

            params.addBodyParameter("clientPersonnelId", firstId);
            params.addBodyParameter("id", firstId);
            params.addBodyParameter("invoiceSign", invoiceSign + "");

            params.addBodyParameter("titleSign", titleSign + "");
            params.addBodyParameter("title", title);
            params.addBodyParameter("invoiceContent", cla);

            // Invoice type 0 sends empty contact fields.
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
            params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
            params.addBodyParameter("address", address);
            params.addBodyParameter("cityName", cityName);
            params.addBodyParameter("countyName", countyName);
            params.addBodyParameter("name", userName);
            params.addBodyParameter("provinceName", provinceName);
            if ("1".equals(mRushSign)) {

                params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
            } else {
                params.addBodyParameter("serviceDate", "");//实际点的领取时间
            }
            if (UserJifenTag && usedIntegralMoney > 0) {

                params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
                params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
                params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
            }

            myProgressDialog.show();
            // A goods list also enters this branch and sets isShopCar to 1, even when
            // shoppingCartIds is empty.
            if (shoppingCartIds.size() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {// 来自购物车
                isShopCar = 1;
                params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
                params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));

                if (!(goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1)) {
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {//来源仓库id 显示来源仓库的时候传这个

                        params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));


                    }
                }

                // Limited direct-buy orders get a new uuid.
                if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {//限次抢购
                    mUuid = UUID.randomUUID().toString();
                    params.addBodyParameter("uuid", mUuid);

                }

                if (Constant.ISSHOWGOODSBATCHSORT.equals("1"))//商品的批次到时候要显示就传这个
                {
                    params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));

                }

                Log.e("hel", "tobuycar: " + zhuFuId + "," + phoneWalletMoney);
                if (TextUtils.isEmpty(onLinePaymentModeId)) {
                    onLinePaymentModeId = "";
                }
                params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                if (!TextUtils.isEmpty(comIds)) {
                    params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
                }

                params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
                params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
            }

        }
        // Quick orders use the quick simulation; all others use the limited-time one.
        if (mQuickOrder) {
            netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4Quick", params);
        } else {
            netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTimeAndNum", params);
        }

    }

    /**
     * Drops one trailing comma, so "a,b," gives "a,b"; a string without one comes back unchanged.
     */
    public String removeDouHao(String mString) {
        if (mString.endsWith(",")){
            return mString.substring(0, mString.length() - 1);
        }
        return mString;
    }


    /**
     * Sends a limited time-and-quantity direct buy with a new uuid. The response starts polling
     * the queue.
     */
    private void limitedPromition(){
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("urgentSign", mRushSign);// 传1或者0
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        params.addBodyParameter("onlinePaymentModeId", zhuFuId);
        if ("1".equals(mRushSign)) {

            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());//实际点的领取时间
        } else {
            params.addBodyParameter("serviceDate", "");//实际点的领取时间
        }

        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);// 不是必须的
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);// 不是必须的
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);// 不是必须的
        }

        if (goodsBean != null) {
            params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
            params.addBodyParameter("comId", goodsBean.getComId());//套装id
            params.addBodyParameter("num", goodsBean.getNum() + "");// 数量
            // onlinePrices keeps its trailing comma here; price 10 with a reduction of 1 gives
            // "9.0,".
            double sub = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(),
                    goodsBean.getPrice().replaceAll(",", ""));
            String onlinPrice;
            onlinPrice = Arith.sub(goodsBean.getPrice().replaceAll(",", ""), sub + "") + ",";
            params.addBodyParameter("onlinePrices", onlinPrice);
            params.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));// 当前价格
            params.addBodyParameter("oldPrice", goodsBean.getOldPrice().replaceAll(",", ""));// 原价格
        }

        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");

        params.addBodyParameter("titleSign", titleSign + "");
        params.addBodyParameter("title", title);

        params.addBodyParameter("invoiceContent", cla);
        if (invoiceSign == 0) {

            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        if (!TextUtils.isEmpty(CouposID)) {
            params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);

            params.addBodyParameter("couponsId", "" + CouposID);/*优惠券id*/
            params.addBodyParameter("couponsMoney", "" + CouposMoney);/*优惠券钱数*/

            params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);

        }
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("sendModeId", mSendModeId);//选择的送货方式的 id
        params.addBodyParameter("sellSettlementWayId", mPayModeId);//选择的结算方式的id
        params.addBodyParameter("freightComId", mFreightComId);//选择的物流公司的id

        // New uuid per request; getQueuingState polls with it.
        mUuid = UUID.randomUUID().toString();
        params.addBodyParameter("uuid", mUuid);
        // Policy id and price type come straight from the intent extras.
        params.addBodyParameter("clientSalesPolicyGoodsNewId", getIntent().getStringExtra("promotionId"));
        params.addBodyParameter("priceType", getIntent().getStringExtra("priceType"));
        params.addBodyParameter("priceTypeInfo", getIntent().getStringExtra("priceTypeInfo"));
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            Log.e("hel", "limitedPromition: " + getIntent().getStringExtra("goodsBatchSort"));
            params.addBodyParameter("goodsBatchSorts", getIntent().getStringExtra("goodsBatchSort"));

        }

        params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
        if (!TextUtils.isEmpty(comIds)) {
            params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));// 去掉末尾的逗号
        }
        params.addBodyParameter("useWalletSign", useWalletSign);

        params.addBodyParameter("useWalletMoney", useWalletMoney);
        if (!TextUtils.isEmpty(useWalletMoneyMap)) {
            params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
        }
        params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);

        params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));
        params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));
        // Set just before sending so the response is read as a limited order.
        condition = LIMITED_ORDER;
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum", params);

    }

    /**
     * Polls whether the queued limited order is saved. The progress dialog hides while the queue
     * dialog shows, so only one indicator is visible.
     */
    private void getQueuingState() {// 排队的状态
        if (alertDialog != null && alertDialog.isShowing()) {
            myProgressDialog.dismiss();
        } else {
            myProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        String urlreshu = base_url + "/MobilePhoneOrderAction.do?method=isSuccessLimitTimeAndNum";
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("uuid", mUuid);
        // The goods id is sent only on the direct-buy path.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
            params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
        }

        condition = ORDER_QUEUING_STATE;
        netUtil.getNetGetRequest(urlreshu, params);
    }

    /**
     * Loads policy, gift, settlement and send-mode data for the direct-buy item.
     */
    private void getCxContent() {
        String urlpro = base_url + "/MobilePhoneOrderAction.do?method=getOrderInfo4ClientDirect";
        RequestParams params = new RequestParams();

        params.addBodyParameter("goodsId", goodsBean.getGoodsId());//商品id
        params.addBodyParameter("comId", goodsBean.getComId());//套装id
        params.addBodyParameter("num", goodsBean.getNum() + "");// 数量
        // Uses the policy id if set, then the goods' policy id, then "".
        if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId())) {
            String policyGoodsId = "";
            if (!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
                policyGoodsId = goodsBean.getClientSalesPolicyGoodsNewId();
            }
            params.addBodyParameter("clientSalesPolicyGoodsNewId", policyGoodsId);// 促销政策id

        } else {
            params.addBodyParameter("clientSalesPolicyGoodsNewId", goodsBean.getClientSalesPolicyNewId());// 促销政策id
        }
        params.addBodyParameter("tokenId", tokenId);
        condition = GETCXCONTENT;
        netUtil.getNetGetRequest(urlpro, params);
    }

	/**
	 * Runs the credit check before ordering. It sends comMoney as com_money pairs with any coupon
	 * taken off the first one, plus goods and points, and the response goes through the GETCREDIT
	 * case.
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
			// With no coupon, or after the first entry, the money passes unchanged; falg only
			// counts entries.
			if (TextUtils.isEmpty(CouposID) || falg != 1) {
				falg++;
				folList += com + "_" + money + ",";
			} else {
				// 优惠券金额只从第一个网点中扣除
				falg++;
				// The coupon comes off the first entry in HashMap order; c1 at 100 with coupon 10
				// gives c1_90.0. An unparsable value passes unchanged.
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
		// Cuts the last comma, so comMoney needs at least one entry.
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

		// Set just before sending; the response runs the credit rules and then the order.
		condition = GETCREDIT;
		myProgressDialog.show();
		netUtil.getNetGetRequest(getCreditUrl, params);
	}

	/**
	 * Loads payment methods for these goods, takes out offline (2) and wallet (99), and opens the
	 * pay popup. With no methods it goes straight to the credit check as offline.
	 */
	private void getPayMethod() {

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
		// Sent with its trailing comma.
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
									for (int i = 0; i < payMetherList.size(); i++) {
										String onLineId = payMetherList.get(i)
												.getOnLinePaymentModeId();
										// Remembers these modes for the popup's own rows; the loop
										// below removes them from the list.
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
									Iterator<PayMetherBean.ResultBean> iterator = payMetherList
											.iterator();
									// Removal goes through the iterator, since removing from the
									// list inside an indexed loop would skip entries.
									while (iterator.hasNext()) {
										PayMetherBean.ResultBean next = iterator.next();
										if (next.getOnLinePaymentModeId()
												.equals("2")
												|| next.getOnLinePaymentModeId()
														.equals("99")) {
											iterator.remove();
										}
									}
									// The popup then lists only online methods.
									showPayMethodDialog2();
									Log.e("--------", "onResponse: \u8d70\u4e86\u5f39\u7a97");
								} else {
									// No methods: payment is offline, and the chosen-method fields
									// keep their earlier values.
									payMethod = "0";
									Log.e("-------------",
											"onResponse: \u6ca1\u6570\u636e\u76f4\u63a5\u63d0\u4ea4");
									judgeDebt();
								}
							} else if ("2".equals(bean.getState())) {
								// State "2" shows the message with only the second button, which
								// closes the dialog; submit is usable again.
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
						// A failed call re-enables submit.
						tvSubmitOrder.setClickable(true);
						tvSubmitOrder
								.setBackgroundResource(R.drawable.add_shopcar_selector);
						Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Same as getPayMethod but against the multi-company endpoint, used after a simulated order.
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
												// With pre-pay, wallet figures come from the
												// simulated order: balance, prepaid total, usable
												// amount and the online-discount flag.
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

	/**
	 * Sends the order. It uses the cart endpoint with all cart records when shoppingCartIds has
	 * entries, limitedPromition when limit is 1, and otherwise the detail endpoint for goodsBean.
	 * It sets condition to AFFIRMORDER first.
	 */
	private void tobuy() {
		Float.parseFloat((tvTotalMoney.getText().toString()));
		// condition records which request is in flight. Other methods here use GETINVOICCONTENT
		// and EXCHANGE.
		condition = AFFIRMORDER;
		RequestParams params = new RequestParams();
		// Coupon fields go only when one was chosen.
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
		if ("1".equals(mRushSign)) {
			params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());
		} else {
			params.addBodyParameter("serviceDate", "");
		}

		// Points fields go only when ticked and worth more than 0.
		if (UserJifenTag) {
			if (usedIntegralMoney > 0) {
				params.addBodyParameter("usedIntegral", usedIntegral);
				params.addBodyParameter("usedIntegralRule", usedIntegralRule);
				params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
			}
		}
		myProgressDialog.show();
		// Cart orders go to the cart endpoint with every record.
		if (shoppingCartIds.size() > 0) {
			isShopCar = 1;
			params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
			params.addBodyParameter("onlinePrices",removeDouHao(onlinePrices));
			// A limited direct buy sends no warehouse ids; other cart orders send them when the
			// setting is on.
			if (this.goodsBean != null && shopCarBean==null && goodsBeanList == null && limit == 1) {  //单个商品直接购买时不传出库仓库
			}else {
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)) {
					if (Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));
					}
				}
			}

			if (this.goodsBean != null && shopCarBean==null && goodsBeanList==null && limit==1){
				//单个商品直接购买时附带新生成的uuid
				mUuid = UUID.randomUUID().toString();
				params.addBodyParameter("uuid", mUuid);
			}

			if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
				params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));
			}
			Log.e("hel", "tobuycar: "+zhuFuId+"," +phoneWalletMoney );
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
			// The map exists only after a simulated order.
			if (!TextUtils.isEmpty(useWalletMoneyMap)) {
				params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
			}
			params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
			params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
			params.addBodyParameter("onlineFavourableOnes",  removeDouHao(onlineFavourableOnes));
			params.addBodyParameter("onlineDiscounts",removeDouHao(onlineDiscounts));

			netUtil.getNetGetRequest(affirmOrder_ShopUrl, params);
		} else {

			// limitedPromition sets its own condition, replacing AFFIRMORDER set above.
			if (limit == 1) {
				limitedPromition();
				return;
			}
			if(goodsBean != null) {
				// Marks a direct buy so that failure or cancel of payment finishes the screen.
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
				// Price less one unit's reduction; 10 and 1 give "9.0," and then "9.0".
				params.addBodyParameter("onlinePrices", removeDouHao(Arith.sub(goodsBean.getPrice()
						.replaceAll(",", "") ,onlineDivPrice+"")
						+ ","));

				params.addBodyParameter("price",
						goodsBean.getPrice()
								.replaceAll(",", ""));
				// Policy id falls back to the goods' policy id, then to "".
				params.addBodyParameter("clientSalesPolicyGoodsNewId",
						TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId())?
								TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())?"":goodsBean.getClientSalesPolicyGoodsNewId()
								:goodsBean.getClientSalesPolicyNewId());

				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)) {
					if (Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						// Warehouse ids are replaced by this item's single value.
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

	/**
	 * Loads invoice content, title, settlement and send mode for the included goods.
	 */
	public void getInvoicContent(){
		condition = GETINVOICCONTENT;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("goodsId", getConditionIds(shopIds));
		netUtil.getNetGetRequest(getInvoicUrl, params);
	}

	/**
	 * Places a points order for goodsBean. payOnLineSign is always "0", and the response opens the
	 * next screen.
	 */
	public void exchange() {
		myProgressDialog.show();
		condition = EXCHANGE;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);

		params.addBodyParameter("goodsId", goodsBean.getGoodsId());
		params.addBodyParameter("comId", goodsBean.getComId());
		params.addBodyParameter("num", goodsBean.getNum() + "");
		params.addBodyParameter("clientPersonnelId", firstId);
		params.addBodyParameter("id", firstId);
		params.addBodyParameter("invoiceSign", invoiceSign + "");
		// Points to spend, set by initData or by the points response.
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


	/**
	 * Starts an Alipay payment. A zero-money order counts as paid at once. Otherwise the server
	 * returns the order string and alipayRunnalbe runs it on a new thread, with the outcome
	 * arriving in mHandler.
	 */
	private void toPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
		userIsPayID = resultBean.getId();
		payOrderID = resultBean.getId();
		// Money must be numeric; "0" or "0.00" skips payment.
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
								// Stored before the thread starts, since the runnable reads this
								// field.
								alipayOrderInfo = alipayBean.getOrderStr();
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
		// Asks for a payment link for the order and opens it in WebviewCustomerActivity; isJump
		// lets onRestart open the result screen on return.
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
		// Asks for a precreated trade and opens the returned QR link in the web view. On failure
		// the error code is shown.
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

		// Zero-money orders count as paid at once.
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
							// Dismissed here because this method showed it before the request.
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
		// Zero-money orders count as paid at once. Mode 15 with ISUSETLWXPAY "1" asks the server
		// for launch data; otherwise a mini program opens with a path carrying the order id, token
		// and method id.
		if (Double.valueOf(resultBean.getMoney()) == 0) {
			payBackRequest();
			return;
		}
		if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
			tlWxPay(resultBean);
			return;
		}
		String appId = Constant.WXAPPID; // 应用AppId
		// A separate API instance created with the app id; it shadows the api field.
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		String path = null;
		if (onLinePaymentModeId.equals("14")) {
			path = "pages/qmfPay/qmfPay?id="+resultBean.getId()+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
		}else if (onLinePaymentModeId.equals("15")) {
			path = "pages/tlPay/tlPay?orderId="+resultBean.getId()+"&tokenId="+tokenId+"&onlinePaymentModeId="+zhuFuId;
		}
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		// Original id from Constant, set by payMoney or the order popup when the order carries
		// one.
		req.userName = Constant.WXORIGINALID; // 小程序原始id
		req.path = path;                  // 拉起的小程序页面路径及参数
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
		api.sendReq(req);
	}


    private void weixinLittlePay2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Double.valueOf(resultBean.getMoney()) == 0) {
            payBackRequest();
            return;
        }
        String url = null;
        Intent intent = new Intent(this, WebviewCustomerActivity.class);
        if (onLinePaymentModeId.equals("14")) {
            url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=14&tokenId=" + tokenId + "&wxUrl=/pages/qmfPay/qmfPay";
        } else if (onLinePaymentModeId.equals("15")) {
            url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=15&tokenId=" + tokenId + "&wxUrl=/pages/tlPay/tlPay";
        }
        intent.putExtra("url", url);
        intent.putExtra("needclose", true);
        intent.putExtra("title", "在线支付");
        startActivity(intent);
    }


    /**
     * Modes 13, 14 and 15 leave via opentActivity whenever the screen resumes after a method is
     * chosen, such as on return from the mini program.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(onLinePaymentModeId)) return;
        if (onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {//14千米富支付 15通联支付
            opentActivity();
        }
    }

    /**
     * Gets mini-program ids and path from the server and launches it through an API made for the
     * returned platform id.
     */
    private void tlWxPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        myProgressDialog.show();
        OkHttpUtils.post().url(Murl.tlWxPay(context))
                .addParams("orderId", resultBean.getId())
                .addParams("tokenId", tokenId)
                .addParams("onlinePaymentModeId", zhuFuId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // Each key is required; a missing one throws JSONException and shows the
                    // data-error message.
                    String wxPayOriginalId = object.getString("wxPayOriginalId");
                    String openPlatformId = object.getString("openPlatformId");
                    String path = object.getString("path");
                    String wxPayAppId = object.getString("wxPayAppId");
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, openPlatformId); //服务器返回的开放平台appid
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wxPayOriginalId; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    iwxapi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("数据错误，请稍后再试！");
                }
            }
        });
    }

    /**
     * Starts a WeChat app payment. The order id is stored in SpUtils, zero money counts as paid,
     * and with a supporting app the server's prepay data goes out as a PayReq.
     */
    private void weiXinPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, payOrderID);

        // Payment needs the installed app's API level to reach the SDK's pay level.
        boolean isPaySupported = false;
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)
            isPaySupported = true;
        // Zero money is checked after the order id is recorded and before the server is asked.
        if (Double.valueOf(resultBean.getMoney()) == 0) {
            payBackRequest();
            return;
        }
        if (isPaySupported) {
            OkHttpUtils.post().url(Murl.getWeiXinPsyUrl(context))
                    .addParams("number", resultBean.getNumber())
                    .addParams("id", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, new TypeToken<WeiXinBean>() {
                        }.getType());
                        if ("1".equals(bean.getState())) {
                            PayReq req = new PayReq();
                            req.appId = bean.getAppid();
                            req.prepayId = bean.getPrepayid();
                            req.partnerId = bean.getPartnerid();
                            // App payment uses the fixed package value Sign=WXPay.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = bean.getNoncestr();
                            req.timeStamp = String.valueOf(bean.getTimestamp());
                            req.sign = bean.getSign();
                            api.sendReq(req);
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("数据错误，请稍后再试！");
                    }
                }
            });
        } else {
            ToastUtil.showShortToast("当前微信版本不支持支付");
        }
    }

    /**
     * 零元购
     */
    private void payBackRequest() {

        // Finishes a paid or zero-money order: closes the progress dialog, ignoring any error, and
        // records success through buySuccess.
        try {
            myProgressDialog.dismiss();
        } catch (Exception e) {
        }
        buySuccess(0);
    }

    /**
     * Click handler for the screen and the inherited alert buttons; fast repeated taps are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_submitOrder:
                //判断订单号是否存在，如果存在提示下单成功是否跳转到我的订单
                if (!TextUtils.isEmpty(mOrderDetailId)) {
                    // An order already exists, so ordering again is replaced by the choice to view
                    // orders or leave.
                    showAlertDialog();
                    mTextViewMsg.setText("已下单成功，是否到我的订单查看？");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShopOrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            finish();
                        }
                    });
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // A rush order needs an arrival time; the checks then require a consignee and,
                    // when the send-mode setting is "1", a send mode.
                    if ("1".equals(mRushSign) && TextUtils.isEmpty(mTvArrivalTime.getText().toString())) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "请选择送达时间");
                        return;
                    }
                    if (tvNoMsg.getVisibility() == View.VISIBLE && llAddressMsg.getVisibility() == View.GONE) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "请先设置收货人地址");
                        return;
                    }
                    //配送方式非空判断
                    if ("1".equals(Constant.ORDER_SEND_MODE) && TextUtils.isEmpty(mSendModeId)) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "请选择配送方式");
                        return;
                    }

                    // Stays disabled until a dialog, popup or failure re-enables it.
                    tvSubmitOrder.setClickable(false);
                    //调用对应的接口进行订单付款
                    tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));

                    // Points items skip payment and call exchange.
                    if (mShowPrice) {
                        if (TextUtils.isEmpty(basicPhoneWallwt)) {
                            //拿到当前结算的id
                            getPayMethod();
                        } else {
                            // With wallet "1", more than one cart row or quick goods needs the
                            // simulated order first.
                            if (basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || (mQuickOrder && goodsBeanList.size() > 1))) {
                                needPrePay = true;
                                getSimulateclientorderinfo();
                            } else {
                                getPayMethod();
                            }
                        }
                    } else {
                        exchange();
                    }
                }
                break;
            case R.id.redPackLayout:
                intent = new Intent(ShopOrderActivity.this, SeletRedPacketActivity.class);
                // Opens the coupon picker with the goods list; the pick comes back through
                // selectRedPackcb.
                System.out.println("goodsIDforRedPack:" + goodsIDforRedPack);
                intent.putExtra("goodsID", goodsIDforRedPack);
                startActivity(intent);
                break;
            case R.id.btn_alert_ok:
                if (alertDialog.isShowing()) alertDialog.dismiss();
                break;
            case R.id.btn_alert_no:
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                alertDialog.dismiss();
                break;
            case R.id.ll_invoice:
                // Sends the current content and title so the invoice screen opens with them.
                intent = new Intent(ShopOrderActivity.this, InvoicActivity.class);
                invoiceBean.setInvoiceContent(cla);
                invoiceBean.setTitle(title);
                intent.putExtra("invoiceBean", invoiceBean);
                startActivityForResult(intent, TO_RESULT);
                break;
            case R.id.jifenLayout://积分布局选择
                // Toggles points. With mEndMoney 100, coupon 10 and points worth 5, ticking shows
                // 85 and unticking shows 90.
                if (usedIntegralMoney > 0) {
                    if (UserJifenTag) {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_normal);
                        jifenshouTv.setText("- ¥" + 0);
                        UserJifenTag = false;
                        tvTotalMoney.setText(Mutils.removeZero("" + Arith.round(((Double.parseDouble(mEndMoney) - youhuiMoney)), 2)));
                        tv_heji.setText(Mutils.removeZero("" + Arith.round(((Double.parseDouble(mEndMoney) - youhuiMoney)), 2)));
                    } else {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                        jifenshouTv.setText("- ¥" + Mutils.removeZero("" + Arith.round(usedIntegralMoney, 2)));
                        UserJifenTag = true;
                        tvTotalMoney.setText(Mutils.removeZero("" + Arith.round((Double.parseDouble(mEndMoney) - youhuiMoney - usedIntegralMoney), 2)));
                        tv_heji.setText(Mutils.removeZero("" + Arith.round((Double.parseDouble(mEndMoney) - youhuiMoney - usedIntegralMoney), 2)));
                    }
                } else {
                    Toast.makeText(context, "暂无可用积分", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llPayMode://结算方式
                // The three pickers share ClientInfoQueryActivity with a title; results return
                // with result code 2.
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "结算方式");
                startActivityForResult(intent, 6);
                break;
            case R.id.llLogisticsCom://物流公司
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "物流公司");
                startActivityForResult(intent, 5);
                break;
            case R.id.llSendMode://送货方式
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "送货方式");
                startActivityForResult(intent, 4);
                break;
            case R.id.ll_sp_my_address:
                // firstId marks the current consignee for the address screen.
                intent = new Intent(this, AddAdressActivity.class);
                intent.putExtra("firstId", firstId);//用来标记是从哪里跳进来的
                startActivityForResult(intent, TO_RESULT);
                break;

            case R.id.llArrivalTime:
                // A new picker is built each time, so its start is one hour from the moment it
                // opens.
                getInitView();
                mPvTime.show();
                break;
            case R.id.llRushCheck:
                if ("1".equals(mRushSign)) {
                    mRushSign = "0";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_normal);
                    mLlArrivalTime.setVisibility(View.GONE);
                } else {
                    mRushSign = "1";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                    mLlArrivalTime.setVisibility(View.VISIBLE);
                }
                // Freight is shown when isCalculateFreight is "2", or when it is "1" and the order
                // is marked rush. Otherwise the freight row is hidden and any freight it showed
                // is taken off the totals.
                double baseMoney = totalBeforeFreight();
                // A negative base shows as 0 before freight is added.
                if (baseMoney < 0) {
                    baseMoney = 0;
                }
                if ((Constant.isCalculateFreight.equals("1") && mRushSign.equals("1")) || Constant.isCalculateFreight.equals("2")) {
                    ll_goods_freigh.setVisibility(View.VISIBLE);
                    if ("1".equals(mRushSign)) {
                        tvFreighMoney.setText("+ ¥" + urgentFreight);
                    } else {
                        tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                    }
                    // The freight is read back from the label by stripping "+ ¥", so that prefix
                    // must match the one set above. For example, mEndMoney "100" with no coupon or
                    // points and urgentFreight "15" shows "+ ¥15" and a total of 115.
                    tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(baseMoney + "", tvFreighMoney.getText().toString().replace("+ ¥", ""))));

                    tv_heji.setText(Mutils.removeZero("" + Arith.add(baseMoney + "", tvFreighMoney.getText().toString().replace("+ ¥", ""))));
                } else {
                    // The row hides and, if it was showing, the total drops back to the base.
                    if (ll_goods_freigh.getVisibility() == View.VISIBLE) {
                        tvTotalMoney.setText(Mutils.removeZero("" + baseMoney));
                        tv_heji.setText(Mutils.removeZero("" + baseMoney));
                    }
                    ll_goods_freigh.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_goods_info_title:  //跳转到商品列表
                // Only the multi-item layout opens the list: quick orders pass the goods beans,
                // others the cart.
                if (llMoreGoods.getVisibility() == View.VISIBLE) {
                    intent = new Intent(this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    if (mQuickOrder) {
                        bundle.putSerializable("size", goodsBeanList.size());
                        for (int i = 0; i < goodsBeanList.size(); i++) {
                            bundle.putSerializable("GoodBean_" + i, goodsBeanList.get(i));
                        }
                    } else {
                        bundle.putSerializable("shopCarBean", shopCarBean);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Builds the arrival-time picker from the next whole hour up to the end of 2100; a chosen time
     * must also be later than now.
     */
    private void getInitView() {
        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         */
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy ");
        // The patterns end in a space, which parseDouble ignores.
        int nowYear = (int) Double.parseDouble(sdf1.format(nowDate));
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM ");
        int nowMonth = (int) Double.parseDouble(sdf2.format(nowDate));
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd ");
        int nowDay = (int) Double.parseDouble(sdf3.format(nowDate));
        SimpleDateFormat sdf4 = new SimpleDateFormat("HH ");//24小时制
        int nowHour = (int) Double.parseDouble(sdf4.format(nowDate));

        //当前时间
        final Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Month is made 0-based and minutes set to 0, so 14:20 gives 15:00. Hour 23 gives 24,
        // which the lenient Calendar rolls to 00:00 the next day.
        startDate.set(nowYear, nowMonth - 1, nowDay, nowHour + 1, 00);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December.
        endDate.set(2100, 11, 31, 23, 00);

        //时间选择器
        mPvTime = new TimePickerView.Builder(ShopOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are fixed at 00. The times are compared as strings, so both must share
                // the same fixed-width format.
                String s = DateUtil.getDateToM(date) + ":00";
                if (s.compareTo(DateUtil.getDateTime(new Date())) > 0) {
                    mTvArrivalTime.setText(s);
                } else {
                    ToastUtil.showShortToast("不能选择过去时间");
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.home_orange))
                .setTextColorCenter(getResources().getColor(R.color.home_orange))//设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.home_gray))//设置没有被选中项的文字颜色
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)//当前时间
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)//设置时间范围
                .setDecorView(null)
                .build();
    }

    /**
     * Receives payment outcomes posted through EventBus: 0 paid, 1 paid but the status sync
     * failed, 2 closes the screen when an order exists, 3 leaves via opentActivity.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(MessageEvent event) {
        if (event.getName() == 0) {//支付成功之后的消息
            buySuccess(0);
        } else if (event.getName() == 1) {
            buySuccess(1);
        } else if (event.getName() == 2) {
            if (isShopCar == 2) {
                finish();
            }
            if (isFromeGoodsDetails == 1) {//商品详情
                finish();
            }
        }else if (event.getName() == 3) {
            opentActivity();
        }
        // Removes every sticky event so the same outcome is not handled again on the next
        // registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    //选择支付方式弹框2
    private void showPayMethodDialog2() {
        // Opens the pay popup with rows for online methods, offline and wallet. The listeners keep
        // price, deduction, amount-due and button labels in step, and confirm reads the choice
        // back from them. Confirm copies the method into zhuFuId and related fields and calls
        // judgeDebt.
        View view = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_old_price = view.findViewById(R.id.tv_old_price);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_unLine_title = view.findViewById(R.id.tv_unLine_title);
        TextView tv_unLine_name = view.findViewById(R.id.tv_unLine_name);
        LinearLayout ll_pay_unLine = view.findViewById(R.id.ll_pay_unLine);
        TextView tv_div_money = view.findViewById(R.id.tv_div_money);
        ImageView item_check = view.findViewById(R.id.item_check);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_wallet_div_money = view.findViewById(R.id.tv_wallet_div_money);
        ImageView item_wallt_check = view.findViewById(R.id.item_wallt_check);
        TextView tv_wallet_money = view.findViewById(R.id.tv_wallet_money);
        TextView tv_needpay_money = view.findViewById(R.id.tv_needpay_money);
        LinearLayout ll_wallt = view.findViewById(R.id.ll_wallt);
        LinearLayout ll_wallt2 = view.findViewById(R.id.ll_wallt2);
        ImageView iv_orderTips = view.findViewById(R.id.iv_orderTips);
        ImageView iv_priceTips = view.findViewById(R.id.iv_priceTips);
        TextView tv_line_title = view.findViewById(R.id.tv_line_title);
        LinearLayout ll_line_content = view.findViewById(R.id.ll_line_content);

        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Closing the popup in any way re-enables submit.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
            }
        });
        titleTv.setText("支付订单");

        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);//设置进入退出动画
        // Shown at the bottom over the root layout.
        popupWindow.showAtLocation((View) findViewById(R.id.bgLayout), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT,
                getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        // Pre-pay adds the wallet and amount tip icons.
        if (needPrePay) {
            iv_priceTips.setVisibility(View.VISIBLE);
            iv_orderTips.setVisibility(View.VISIBLE);

        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The popup works from the total as currently shown, after coupon, points and freight.
        String totalMonty = tvTotalMoney.getText().toString();
        tv_price.setText(removeZero(totalMonty));
        tv_needpay_money.setText("￥" + removeZero(totalMonty));

        if (hasUnLine) {
            ll_pay_unLine.setVisibility(View.VISIBLE);
            tv_unLine_title.setVisibility(View.VISIBLE);
            tv_unLine_name.setText(unLineBean.getName());
        }

        //判断钱包是否需要显示
        if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
            // The wallet row copies the visibility of the popup root.
            ll_wallt.setVisibility(view.getVisibility());
            //显示钱包可用余额
            String allArrearageMoney = walletStyleBean.getAllArrearageMoney();
            // A balance of 0 or less shows zero; otherwise balance and prepaid.
            if (string2double(walletStyleBean.getMoney()) <= 0) {
                tv_wallet_money.setText("钱包: ¥ 0");
            } else {
                tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t其中预付款: " + allArrearageMoney);
            }
            // This balance is what order requests send as clientWalletMoney.
            this.phoneWalletMoney = walletStyleBean.getMoney();
        }


        // The tip shows only for a positive reduction.
        if (string2double(onLineDivPrice) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            String tip = "选择以上线上支付方式，下单立减" + onLineDivPrice + "元";
            tv_tip.setText(tip);
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        iv_orderTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simulateClientOrderBean != null && simulateClientOrderBean.getData().getWallet() != null) {
                    List<SimulateClientOrderBean.DataBean.WalletBean.DetailListBean> detailList = simulateClientOrderBean.getData().getWallet().getDetailList();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < detailList.size(); i++) {
                        String jcComName = detailList.get(i).getJcComName();
                        String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();
                        String leaveMoney = detailList.get(i).getLeaveMoney();
                        String allArrearageMoney = detailList.get(i).getAllArrearageMoney();
                        // Lines depend on the grouping mode; mode "2" adds none, and an empty text
                        // shows no popup.
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {//按公司部门
                            String s = "公司: " + jcComName + "\t\t部门: " + jcComDepartmentName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {//按公司
                            String s = "公司: " + jcComName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {//所有公司
                        }
                    }
                    if (TextUtils.isEmpty(sb.toString())) {
                        return;
                    }
                    showpopwindow(item_wallt_check, sb.toString(), 0);
                }
            }
        });
        iv_priceTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simulateClientOrderBean != null) {
                    List<SimulateClientOrderBean.DataBean.ClientOrderListBean> clientOrderList = simulateClientOrderBean.getData().getClientOrderList();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < clientOrderList.size(); i++) {
                        String jcComName = clientOrderList.get(i).getJcComName();
                        String jcComDepartmentName = clientOrderList.get(i).getJcComDepartmentName();
                        String total = clientOrderList.get(i).getTotal();
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {//按公司部门
                            String s = "公司: " + jcComName + "\t\t部门: " + jcComDepartmentName + "\n结算金额: " + total + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {//按公司
                            String s = "公司: " + jcComName + "\n结算金额: " + total + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {//所有公司
                        }
                    }
                    if (TextUtils.isEmpty(sb.toString())) {
                        return;
                    }
                    showpopwindow(iv_priceTips, sb.toString(), 20);
                }
            }
        });
        final String walletMoney = walletStyleBean != null ? walletStyleBean.getMoney() : "";//钱包余额
        // With pre-pay the usable amount is the simulated current-use sum; otherwise the balance.
        final String sumCurrentUseMoney = walletStyleBean != null ? (needPrePay ? walletStyleBean.getSumCurrentUseMoney() : walletStyleBean.getMoney()) : "";//可用金额
        String allMonty = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";//总预付款
        // 总预付款 >= 总需支付
        boolean canUseOn = !TextUtils.isEmpty(allMonty) && string2double(allMonty) >= string2double(totalMonty);
        // Pre-pay takes the flag from the simulated wallet. Otherwise it is "1" when prepaid
        // covers the total or equals the usable amount, else "0". Prepaid 120 with total 100 gives
        // 1.
        onlineFavourableSignUseWallet = "1";// 默认支付线上优惠
        if (needPrePay && walletStyleBean != null) {
            onlineFavourableSignUseWallet = walletStyleBean.getOnlineFavourableSignUseWallet();
        } else {
            if (canUseOn) {
                onlineFavourableSignUseWallet = "1";//可以优惠
            } else {
                if (string2double(allMonty) == string2double(sumCurrentUseMoney)) {//总预付款 == 可用金额
                    onlineFavourableSignUseWallet = "1";//默认线上优惠
                } else {
                    onlineFavourableSignUseWallet = "0";//不可以优惠
                }
            }
        }
        //---------------钱包--------------
        ll_wallt.setOnClickListener(new View.OnClickListener() {
            // Toggles the wallet and recomputes the labels; it is ignored while offline is chosen.
            @Override
            public void onClick(View v) {
                if (hasUnLine && unLineBean.isCheck()) {//线下已选中时不切换
                    return;
                }
                // An empty balance can still be ticked for a zero total; any positive total shows
                // the low-balance message.
                if (string2double(walletMoney) <= 0) {//钱包余额<=0 不可用
                    tv_wallet_div_money.setText("-￥0");
                    if (string2double(totalMonty) > 0) {
                        ToastUtil.showShortToast("钱包余额不足");


                    } else {

                        walletStyleBean.setCheck(!walletStyleBean.isCheck());
                        if (walletStyleBean.isCheck()) {//选中
                            item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);

                        } else {//未选中
                            item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);

                        }
                    }
                } else {
                    walletStyleBean.setCheck(!walletStyleBean.isCheck());
                    if (walletStyleBean.isCheck()) {//选中
                        item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);

                        // With an online method the deduction is limited to the usable amount,
                        // measured on the price after any online reduction.
                        if (mAdapter.getCurrentSelect() != -1) {//有线上支付方式
                            double totalPrice = 0;
                            if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                                payMethod = "1";
                                mAdapter.setDivMonty(onLineDivPrice);
                                //总需要支付金额 - 线上优惠金额
                                totalPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (string2double(onLineDivPrice) > 0) {//线上优惠大于0
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(totalMonty));
                                    tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                    double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                    if (newPrice1 < 0) {
                                        newPrice1 = 0;
                                    }
                                    tv_price.setText(removeZero(newPrice1 + ""));

                                } else {
                                    tv_old_price.setVisibility(View.INVISIBLE);
                                    tv_price.setText(removeZero(totalMonty));
                                }

                            } else {
                                totalPrice = string2double(totalMonty);
                                payMethod = "0";
                                mAdapter.setDivMonty("");
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }
                            if (totalPrice < 0) {
                                totalPrice = 0;
                            }
                            //可用金额不小于总金额时全额抵扣
                            if (!TextUtils.isEmpty(sumCurrentUseMoney) && string2double(sumCurrentUseMoney) >= totalPrice) {
                                // Full deduction is tested against the price after any discount,
                                // and that price is shown as deducted. Example: total
                                // 100, discount 5 and usable 100 show "-￥95" and "￥0".
                                tv_wallet_div_money.setText("-￥" + removeZero("" + totalPrice));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");

                            } else {
                                // Usable below the price: total 100, reduction 5 and usable 60
                                // show -￥60 and ￥35 due.
                                tv_wallet_div_money.setText("-￥" + removeZero(sumCurrentUseMoney));//钱包抵扣=可用金额
                                double needPayMoney = Arith.sub("" + totalPrice, sumCurrentUseMoney);
                                if (needPayMoney < 0) {
                                    needPayMoney = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                                tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                            }
                        } else {//没有线上支付方式
                            // No online method: if prepaid covers the total, the wallet pays all
                            // of it after the reduction; otherwise payment is offline with the
                            // usable amount deducted.
                            if (canUseOn) {
                                payMethod = "1";
                                if (string2double(onLineDivPrice) > 0) {
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(totalMonty));
                                    tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                    double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                    if (newPrice1 < 0) {
                                        newPrice1 = 0;
                                    }
                                    tv_price.setText(removeZero(newPrice1 + ""));

                                } else {
                                    tv_old_price.setVisibility(View.INVISIBLE);
                                    tv_price.setText(removeZero(totalMonty));
                                }


                                double newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (newPrice < 0) {
                                    newPrice = 0;
                                }
                                tv_wallet_div_money.setText("-￥" + removeZero(newPrice + ""));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");

                            } else {
                                payMethod = "0";
                                mAdapter.setDivMonty("");
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                                if (!TextUtils.isEmpty(sumCurrentUseMoney) && string2double(sumCurrentUseMoney) >= string2double(totalMonty)) {
                                    tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
                                    tv_needpay_money.setText("￥0");
                                    tv_ok.setText("确认付款￥0");

                                } else {
                                    tv_wallet_div_money.setText("-￥" + removeZero(sumCurrentUseMoney));//钱包抵扣=可用金额
                                    double needPayMoney1 = Arith.sub(totalMonty, sumCurrentUseMoney);
                                    if (needPayMoney1 < 0) {
                                        needPayMoney1 = 0;
                                    }
                                    tv_needpay_money.setText("￥" + removeZero(needPayMoney1 + ""));
                                    tv_ok.setText("确认付款￥" + removeZero(needPayMoney1 + ""));
                                }
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                    } else {//未选中
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);

                        // Unticking the wallet: with no online method it is offline at the full
                        // total; with one, the online reduction applies.
                        tv_wallet_div_money.setText("-￥0");
                        mAdapter.setDivMonty(onLineDivPrice);
                        if (mAdapter.getCurrentSelect() == -1) {//没有线上支付方式
                            payMethod = "0";//线下支付
                            tv_needpay_money.setText("￥" + removeZero(totalMonty));
                            tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                            tv_price.setText(removeZero(totalMonty));
                            tv_old_price.setVisibility(View.INVISIBLE);
                        } else {//选中线上支付方式 //不管符不符合线上优惠 还是选的线上支付
                            payMethod = "1";
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (newPrice1 < 0) {
                                    newPrice1 = 0;
                                }
                                tv_price.setText(removeZero(newPrice1 + ""));

                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }

                            double newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                            newPrice = newPrice < 0 ? 0 : newPrice;
                            tv_needpay_money.setText("￥" + removeZero(newPrice + ""));
                            tv_ok.setText("确认付款￥" + removeZero(newPrice + ""));

                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        //选择线下支付方式
        ll_pay_unLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picks offline. It cannot be unticked here, only by choosing an online row.
                if (unLineBean.isCheck()) {
                    return;
                }
                payMethod = "0";
                unLineBean.setCheck(true);
                item_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();
                // With a wallet, the wallet is ticked too and deducts on the same rules as the
                // wallet click with no online method, with the reduction shown beside offline.
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {//支持钱包
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);

                    if (string2double(walletMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(totalMonty));
                        tv_div_money.setVisibility(View.GONE);
                    } else {
                        if (canUseOn) {
                            payMethod = "1";
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (newPrice1 < 0) {
                                    newPrice1 = 0;
                                }
                                tv_price.setText(removeZero(newPrice1 + ""));
                                tv_div_money.setText("-" + onLineDivPrice + "元");
                                tv_div_money.setVisibility(View.VISIBLE);

                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                                tv_div_money.setVisibility(View.GONE);
                            }

                            double newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tv_wallet_div_money.setText("-￥" + removeZero(newPrice + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");

                        } else {
                            payMethod = "0";
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                            if (!TextUtils.isEmpty(sumCurrentUseMoney) && string2double(sumCurrentUseMoney) >= string2double(totalMonty)) {
                                tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");

                            } else {
                                tv_wallet_div_money.setText("-￥" + removeZero(sumCurrentUseMoney));
                                double needPayMoney1 = Arith.sub(totalMonty, sumCurrentUseMoney);
                                if (needPayMoney1 < 0) {
                                    needPayMoney1 = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(needPayMoney1 + ""));
                                tv_ok.setText("确认付款￥" + removeZero(needPayMoney1 + ""));
                            }
                        }

                    }
                } else {//不支持钱包
                    // No wallet: offline at the full total.
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);
                    tv_price.setText(removeZero(totalMonty));
                    tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                }
            }
        });

        // With no online methods the online section hides.
        if (payMetherList.size() == 0) {//没有线上支付方式
            tv_line_title.setVisibility(View.GONE);
            ll_line_content.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line_content.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before the offline performClick below, since that listener calls
        // it.
        mAdapter = new PayStyleAdapter(payMetherList);
        mAdapter.setDivMonty(onLineDivPrice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        if (payMetherList.size() == 0) {
            if (hasUnLine) {
                // With only offline available it is selected automatically.
                ll_pay_unLine.performClick();
            }
        } else {//有线上支付方式
            // With online methods the first is chosen and the reduced price shown.
            payMethod = "1";
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);//选中第一个
            double newPrice;
            if (string2double(onLineDivPrice) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + removeZero(totalMonty));
                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                if (newPrice < 0) {
                    newPrice = 0;
                }
                tv_price.setText(removeZero(newPrice + ""));

            } else {
                tv_price.setText(removeZero(totalMonty));
                tv_old_price.setVisibility(View.INVISIBLE);
            }
            newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
            if (newPrice < 0) {
                newPrice = 0;
            }
            tv_needpay_money.setText("￥" + removeZero(newPrice + ""));
            tv_ok.setText("确认付款￥" + removeZero(newPrice + ""));

        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Picking an online row unticks offline and recomputes labels as the wallet click
                // does; an empty wallet gets unticked.
                mAdapter.setCurrentSelect(i);
                mAdapter.notifyDataSetChanged();
                currentLineBean = payMetherList.get(i);
                //选择线上支付方式 取消线下支付的选中状态
                if (hasUnLine) {
                    unLineBean.setCheck(false);
                }
                item_check.setImageResource(R.drawable.checkbox_normal_yellow);

                tv_div_money.setVisibility(View.GONE);


                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {//支持钱包
                    if (string2double(walletMoney) <= 0) {//钱包余额小于等于0
                        tv_wallet_div_money.setText("-￥0");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    if (walletStyleBean.isCheck()) {//钱包是选中状态

                        double totalPrice = 0;
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            //总需要支付金额 - 线上优惠金额
                            totalPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                            if (string2double(onLineDivPrice) > 0) {//线上优惠大于0
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (newPrice1 < 0) {
                                    newPrice1 = 0;
                                }
                                tv_price.setText(removeZero(newPrice1 + ""));

                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }

                        } else {
                            totalPrice = string2double(totalMonty);
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        if (totalPrice < 0) {
                            totalPrice = 0;
                        }

                        //钱包抵扣=MIN(可用金额, 应付金额)
                        if (!TextUtils.isEmpty(sumCurrentUseMoney) && string2double(sumCurrentUseMoney) >= totalPrice) {

                            tv_wallet_div_money.setText("-￥" + removeZero(totalPrice + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");

                        } else {
                            tv_wallet_div_money.setText("-￥" + sumCurrentUseMoney);//钱包抵扣=可用金额
                            double newPrice1 = Arith.sub(totalPrice + "", sumCurrentUseMoney);
                            tv_needpay_money.setText("￥" + removeZero(newPrice1 + ""));
                            tv_ok.setText("确认付款￥" + removeZero(newPrice1 + ""));
                        }

                    } else {//钱包没有选中
                        payMethod = "1";

                        mAdapter.setDivMonty(onLineDivPrice);
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(totalMonty));
                            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                            double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                            if (newPrice1 < 0) {
                                newPrice1 = 0;
                            }
                            tv_price.setText(removeZero(newPrice1 + ""));

                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                        if (newPrice1 < 0) {
                            newPrice1 = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(newPrice1 + ""));
                        tv_ok.setText("确认付款￥" + removeZero(newPrice1 + ""));
                    }
                    mAdapter.notifyDataSetChanged();

                } else {//没有钱包


                    payMethod = "1";
                    if (string2double(onLineDivPrice) > 0) {
                        tv_old_price.setVisibility(View.VISIBLE);
                        tv_old_price.setText("￥" + removeZero(totalMonty));
                        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                        double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                        if (newPrice1 < 0) {
                            newPrice1 = 0;
                        }
                        tv_price.setText(removeZero(newPrice1 + ""));

                    } else {
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(totalMonty));
                    }
                    double newPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                    if (newPrice < 0) {
                        newPrice = 0;
                    }
                    tv_needpay_money.setText("￥" + removeZero(newPrice + ""));
                    tv_ok.setText("确认付款￥" + removeZero(newPrice + ""));

                }
            }
        });


        //确定按钮
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayMetherBean.ResultBean resultBean = null;

                // The amount due is read back from its label with the currency sign removed.
                double needPayPrice = string2double(tv_needpay_money.getText().toString().replace("￥", ""));//需要支付金额，可能需要支付可能不需要支付
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    //钱包选中，线上支付方式没有
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        // Wallet ticked without an online method: with offline absent or unticked
                        // the amount due must be 0; with offline ticked, a zero amount counts as
                        // wallet payment.
                        if (hasUnLine && !unLineBean.isCheck()) {//有线下支付，并且线下支付方式没有选中
                            if (needPayPrice > 0) {
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            } else {
                                resultBean = walletStyleBean;
                                useWalletSign = "1";   //使用钱包
                                useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            }
                        } else if (hasUnLine && unLineBean.isCheck()) {//有线下支付，并且线下支付方式有选中
                            if (needPayPrice == 0) {
                                resultBean = walletStyleBean;// 实付金额0
                            } else {
                                resultBean = unLineBean;
                            }
                            useWalletSign = "1";   //使用钱包
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                        } else {//没线下支付
                            if (needPayPrice > 0) {
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            } else {
                                resultBean = walletStyleBean; // 实付金额0
                                useWalletSign = "1";   //使用钱包
                                useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            }
                        }
                    }
                    //钱包没选中，线上支付方式选中
                    else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //有没有线下支付方式 先不管
                        resultBean = currentLineBean;
                        // Online only: the wallet is not used.
                        useWalletSign = "0";   //不使用钱包
                        useWalletMoney = "";
                    }
                    //钱包选中，线上支付方式选中
                    else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //有没有线下支付方式 先不管
                        if (needPayPrice == 0) {
                            // Both ticked: a zero amount pays by wallet, otherwise by the online
                            // method.
                            resultBean = walletStyleBean; // 实付金额0
                        } else {
                            resultBean = currentLineBean;
                        }

                        useWalletSign = "1";   //使用钱包
                        useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                    }
                    //钱包没有选中，线上支付方式没选中
                    else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                } else {//钱包不支持
                    // Without a wallet, an online row or a ticked offline row is required.
                    if (mAdapter.getCurrentSelect() != -1) {
                        //线上支付方式选中
                        resultBean = currentLineBean;
                    } else {
                        //线下支付方式选中
                        if (mAdapter.getCurrentSelect() == -1 && (hasUnLine && unLineBean.isCheck())) {
                            resultBean = unLineBean;
                        } else {
                            ToastUtil.showShortToast("请选择支付方式");
                            return;
                        }
                    }

                }
                // The method's mode code drives payment after the order.
                onLinePaymentModeId = resultBean.getOnLinePaymentModeId();

                // With ORDER_COUPON "0", modes 2 and 8 are refused while a coupon is chosen.
                if ("0".equals(Constant.ORDER_COUPON)) {
                    //使用优惠券时不允许支付模式2和8
                    if (!TextUtils.isEmpty(CouposID) && ("2".equals(onLinePaymentModeId) || "8".equals(onLinePaymentModeId))) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "该支付方式不允许使用优惠券,请重新选择!");
                        return;
                    }
                }

                // Method details used after the order: id, offline flag and texts for the success
                // screen.
                zhuFuId = resultBean.getId();
                noLinePaySign = resultBean.getNoLinePaySign();
                payJcFile = resultBean.getPayJcFile();
                remark = resultBean.getRemark();
                name = resultBean.getName();
                payNumber = resultBean.getPayNumber();
                SpUtils.getInstance(context).putString(SpUtils.zhiFuID, zhuFuId);
                Log.e("-------------", "onResponse: 点击调用了");
                // judgeDebt starts before dismiss, and dismiss then re-enables submit through the
                // popup's dismiss listener.
                judgeDebt();
                popupWindow.dismiss();
            }
        });


    }


    /**
     * Shows message in a small popup below v, offset by yOffset, closed by outside taps.
     */
    private void showpopwindow(View v,String message,int yOffset){
        View view = View.inflate(this, R.layout.pop_text, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(message);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for setOutsideTouchable to dismiss the popup on outside
        // taps. yOffset is the vertical offset below v.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, yOffset);

    }


    /**
     * Applies a coupon picked in the picker: shows its amount, stores it for requests and reloads
     * points so the totals include it.
     */
    @Override
    public void selectRedPackcb(MyRedPackBean.ResultBean redPack) {
        Double zeroMoney =0.0 ;
        // Negative amounts show as 0, but youhuiMoney keeps the raw value.
        if (!TextUtils.isEmpty(redPack.getMoney())) {
            double money = Mutils.string2double(redPack.getMoney());
            if (money < 0) {
                money = 0;
            }
            redPackMoneyTv.setText("- ¥" + Mutils.removeZero("" + money));
            redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
        }else {
            redPackMoneyTv.setText("- ¥" + Mutils.removeZero("" + zeroMoney));
            redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
        }
        Double.valueOf(mEndMoney);
        youhuiMoney = string2double(redPack.getMoney());
        CouposMoney = redPack.getMoney() + "";
        CouposID = redPack.getCouponsId() + "";
        goodsIdCoupos = redPack.getGoodsIdCoupons() + "";
        couponsReceiveInfoId = redPack.getId() + "";
        // Makes the points response rewrite the totals with the new coupon.
        mRefreshIntegral = true;
        getUserIntegral();
    }

    private boolean verify(String data, String sign, String mode) {

        return true;
    }

    //是否继续下单？
    private void showDialog1() {
        // Asks before ordering with overdue debt; continue goes to judgeRequest, cancel re-enables
        // submit.
        showAlertDialog();
        mTextViewMsg.setText("存在欠款超期，确定继续下单？");
        mButtonNO.setText("取消");
        mButtonOK.setText("继续");
        mButtonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
            }
        });
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                judgeRequest();
            }
        });
    }

    /**
     * Credit warning; continue runs the debt check.
     */
    private void showDialog2(UserCreditBean ucbean) {
        showAlertDialog();
        mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
        mButtonNO.setText("取消");
        mButtonOK.setText("继续");
        mButtonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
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
     * Offers the account statement screen; the ids are stored for its intent. Both buttons
     * re-enable submit, and no order is sent.
     */
    private void showDialog3(UserCreditBean ucbean) {
        clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
        clientId = ucbean.getClientId();
        comId = ucbean.getComId();
        comName = ucbean.getComName();
        clientName = ucbean.getClientName();
    showAlertDialog();
        mTextViewMsg.setText(ucbean.getMessage());
        mButtonNO.setText("取消");
        mButtonOK.setText("去确认");
        mButtonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                Intent intent = new Intent(ShopOrderActivity.this, StateMentOfAccountActivity.class);
                intent.putExtra("clientDuiZhangCycleDetailId",clientDuiZhangCycleDetailId);
                intent.putExtra("clientId",clientId);
                intent.putExtra("comId",comId);
                intent.putExtra("comName",comName);
                intent.putExtra("clientName",clientName);
                startActivity(intent);
            }
        });
    }

    private void showDialog4(String msg) {
        showAlertDialog();
        // Cannot be cancelled and has no buttons; the queue response dismisses it.
        alertDialog.setCancelable(false);
        mTextViewAlertTitle.setText("正在抢购中...");
        mTextViewMsg.setText(msg);
        imageViewAlert.setVisibility(View.INVISIBLE);
        mButtonNO.setVisibility(View.GONE);
        mButtonOK.setVisibility(View.GONE);
    }
    /**
     * Lists several created orders for separate payment; tapping one pays it by the chosen mode.
     * Closing the popup finishes the screen once several orders exist.
     */
    private void showShopListPop() {
        View view = View.inflate(context, R.layout.pop_paymether, null);
        payListView = (ListView) view.findViewById(R.id.payListView);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        shopListAdapter = new ShopListAdapter();
        payListView.setAdapter(shopListAdapter);
        shopListPopup = new PopupWindow(view);
        shopListPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shopListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shopListPopup.setFocusable(true);
        titleTv.setText("请支付");
        shopListPopup.setAnimationStyle(R.style.popup_bottom_anim);
        shopListPopup.showAtLocation((View) findViewById(R.id.bgLayout),
                Gravity.BOTTOM, -1, getWindow()
                        .getWindowManager().getDefaultDisplay().getHeight() / 2);
        shopListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isManyOrders) {
                    finish();
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopListPopup.dismiss();
            }
        });
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // Stored so opentActivity can pass this order's amount and id.
                orderAmount = shopPopList.get(position).getMoney();
                orderId = shopPopList.get(position).getId();
                // Already paid orders only show a message.
                if (userPayList.contains(shopPopList.get(position).getId())) {
                    Toast.makeText(context, "已付款", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
                        opentActivity();
                    } else {
                        String WXOriginalId = shopPopList.get(position).getWxOriginalId();
                        if (!TextUtils.isEmpty(WXOriginalId)) {
                            Constant.WXORIGINALID = WXOriginalId;
                        }
                        // A tapped order's mode id replaces zhuFuId for its payment request.
                        if (!TextUtils.isEmpty(shopPopList.get(position).getOnLinePaymentModeId())) {
                            zhuFuId = shopPopList.get(position).getOnLinePaymentModeId();
                        }
                        // onLinePaymentModeId, the chosen mode, routes every order the same way.
                        if ("1".equals(onLinePaymentModeId)) {
                            toPay(shopPopList.get(position));
                        } else if ("5".equals(onLinePaymentModeId)) {
                            weiXinPay(shopPopList.get(position));
                        } else if ("9".equals(onLinePaymentModeId)) {
                            shouyinbao(shopPopList.get(position));
                        } else if ("10".equals(onLinePaymentModeId)) {
                            quanminfu(shopPopList.get(position));
                        } else if ("13".equals(onLinePaymentModeId)) {
                            quanminfu2(shopPopList.get(position));
                        } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                            weixinLittlePay(shopPopList.get(position));
                        }
                    }
                }

            }
        });
    }
    /**
     * View holder for one row of the multi-order popup.
     */
    private class ShopListHolder {

        private TextView titleTv;
        private TextView payBt;
        private TextView moneyTv;
        private TextView txt_name;
        private TextView txt_number;
        private TextView tv_comName;
        private TextView item_needOnLinePaymentMoney;
    }

    /**
     * Rows show order number, company, amounts, the first goods name and quantity, and a pay or
     * paid button.
     */
    public class ShopListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopPopList == null ? 0:shopPopList.size();
        }

        @Override
        public Object getItem(int position) {
            return shopPopList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopListHolder holder;
            View view = null;
            if (convertView == null) {
                holder = new ShopListHolder();
                view = View.inflate(context, R.layout.listitem_shoplistpop, null);
                holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
                holder.payBt = (TextView) view.findViewById(R.id.payBt);
                holder.tv_comName = (TextView) view.findViewById(R.id.tv_comName);
                holder.moneyTv = (TextView) view.findViewById(R.id.moneyTv);
                holder.txt_number = (TextView) view.findViewById(R.id.txt_number);
                holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
                holder.item_needOnLinePaymentMoney = (TextView) view.findViewById(R.id.item_needOnLinePaymentMoney);
                view.setTag(holder);
            } else {
                holder = (ShopListHolder) convertView.getTag();
                view = convertView;
            }
            holder.titleTv.setText(shopPopList.get(position).getNumber());//订单编号
            holder.tv_comName.setText(shopPopList.get(position).getComName());//公司名
            String needOnLinePaymentMoney = shopPopList.get(position).getNeedOnLinePaymentMoney();//线上支付金额
            holder.item_needOnLinePaymentMoney.setText(needOnLinePaymentMoney);
            holder.moneyTv.setText("金额:   ¥" + shopPopList.get(position).getMoney());//订单金额
            // Only the first goods of each order is shown, so every order needs at least one goods
            // entry.
            holder.txt_number.setText("数量:     " + shopPopList.get(position).getGoodsList().get(0).getNum());//数量
            holder.txt_name.setText(shopPopList.get(position).getGoodsList().get(0).getGoodsName());//商品名称
            // Orders with nothing to pay online hide the pay button.
            if (string2double(needOnLinePaymentMoney) <= 0) {
                holder.payBt.setVisibility(View.INVISIBLE);
            } else {
                holder.payBt.setVisibility(View.VISIBLE);
            }
            if (userPayList.contains(shopPopList.get(position).getId())) {
                holder.payBt.setBackgroundResource(R.drawable.shap_huibg);
                holder.payBt.setText("已付款");
            } else {
                holder.payBt.setBackgroundResource(R.drawable.shap_redbg);
                holder.payBt.setText("支付");
            }
            return view;
        }
    }

    /**
     * Records userIsPayID as paid and shows success, or the sync-failure message for state 1. A
     * single order or the last unpaid one leaves via opentActivity; otherwise the popup list
     * refreshes. With 3 orders, paying the second refreshes and paying the third leaves.
     */
    private void buySuccess(int buyState) {
        if (!userPayList.contains(userIsPayID)) {
            userPayList.add(userIsPayID);
        }
        if (shopPopList.size() == 0) {
            if(buyState == 0){
                ZCUtils.showMsg(this, "支付成功");
            } else if(buyState == 1){
                ZCUtils.showMsg(this, "支付成功,但订单支付状态同步后台失败!");
            }
            opentActivity();//购买成功继续
        } else if (userPayList.size() == shopPopList.size()) {
            if(buyState == 0){
                ZCUtils.showMsg(this, "支付成功");
            } else if(buyState == 1){
                ZCUtils.showMsg(this, "支付成功,但订单支付状态同步后台失败!");
            }
            opentActivity();
        } else {
            if(buyState == 0){
                ZCUtils.showMsg(this, "支付成功");
            } else if(buyState == 1){
                ZCUtils.showMsg(this, "支付成功,但订单支付状态同步后台失败!");
            }
            shopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty favourableOne other than the literal "0" wins, so "0.00" is used as an explicit
     * 0.0. Otherwise the result is price * discount / 100, e.g. price "3", discount "50" gives
     * 150 / 100 = 1.5. With neither present, it is 0.
     */
    private double getOnLineDivPrice(String favourableOne, String discount, String price) {
        double aliDivPrice;
        if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
            aliDivPrice = string2double(favourableOne);
        } else {
            if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                aliDivPrice = Arith.div(Arith.mul(price, discount), 100d);
            } else {
                aliDivPrice = 0;
            }
        }
        return aliDivPrice;
    }


    /**
     * Parses an int after removing commas; empty or bad input gives 0, and "1,200" gives 1200.
     */
    public int string2int(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            return Integer.valueOf(str.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses a double; null, empty, comma-grouped or bad input gives 0.
     */
    public double string2double(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            return Double.valueOf(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Strips trailing zeros as plain text: "12.50" gives "12.5" and "100.00" gives "100", never
     * 1E+2. Non-numeric text comes back unchanged.
     */
    public String removeZero(String str) {
        try {
            str = new BigDecimal(str).stripTrailingZeros().toPlainString();
            return str;
        } catch (Exception e) {
            return str;
        }
    }


    /**
     * 网络请求返回后的处理
     */
    class MyonResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        /**
         * Handles every netUtil response by the current condition. A finishing screen ignores it.
         * Any exception shows a login-timeout dialog, only while no alert exists yet, whose OK
         * closes all activities.
         */
        @Override
        public void onResponseSucceed(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            try {
                switch (condition) {
                    // Policy response for direct buy. It closes loading, may disable coupons,
                    // switches to points exchange when the sign is "2" or else adds a gift, then
                    // applies settlement and send-mode defaults.
                    case GETCXCONTENT:     //政策
                        myProgressDialog.dismiss();
                        AddorderCxBean bean = ParseUtils.parseJson(result, AddorderCxBean.class);
                        if (bean.getState() == 1) {
                            if (!TextUtils.isEmpty(bean.getCannotUseCouponsSign())) {
                                if (bean.getCannotUseCouponsSign().equals("1")) {
                                    redPackMoneyTv.setText("暂无可用优惠券");
                                    redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
                                    redPackLayout.setClickable(false);
                                }
                            }
                            if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) { // 积分兑换
                                mTvMsg.setText("消耗积分: ");
                                tvSubmitOrder.setText("立即兑换");
                                goodsPrice.setText(bean.getPrice());
                                if (goodsBean != null) {
                                    cla = bean.getCla();
                                    title = bean.getTitle();
                                    // Points per unit times quantity; mEndMoney becomes "0.00".
                                    float total = Float.parseFloat(bean.getPoints()) * goodsBean.getNum();
                                    mEndMoney = "0.00";//总金额为0
                                    tvTotalMoney.setText(Mutils.removeZero(total + ""));
                                    tv_heji.setText(Mutils.removeZero(total + ""));
                                }
                            } else {
                                //应付
                                mTvMsg.setText("应付：¥");
                                if (!TextUtils.isEmpty(bean.getGiftName())) {
                                    ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNameBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
                                    goodsNameBean.setGoodsName(bean.getGiftName());
                                    goodsNameBean.setImgSrc(bean.getGiftNewImgSrc());
                                    goodsNameBean.setInputNum(bean.getGiftNum());

                                    goodsNames.add(goodsNameBean);
                                }
                                if (goodsNames.size() > 0) {
                                    llCx.setVisibility(View.VISIBLE);
                                    rl_policy_gift.setVisibility(View.VISIBLE);
                                    policyGiftAdapter.notifyDataSetChanged();
                                }
                            }

                            //支付方式
                            String isShowSettlement = bean.getIsShowSettlement();
                            // "1" shows the settlement row and applies the server default when
                            // present.
                            if ("1".equals(isShowSettlement)) {
                                mLlPayMode.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(bean.getSellSettlementWayId())) {
                                    mPayModeId = bean.getSellSettlementWayId();
                                    mTvPayMode.setText(bean.getSellSettlementWayName() + "");
                                }
                            } else {
                                mLlPayMode.setVisibility(View.GONE);
                            }

                            //物流公司
                            if (!TextUtils.isEmpty(bean.getSendModeId())) {
                                // Default send mode, kept unless the user picks another.
                                mSendModeId = bean.getSendModeId();
                                mTvSendMode.setText(bean.getSendModeName() + "");
                            }

                        } else {
                            ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                        }

                        break;
                    // Address response: shows or hides the logistics row, then takes the only
                    // address or the default one.
                    case QUERYADDRESS:     //获取收货地址
                        AdressBean adress = ParseUtils.parseJson(result, AdressBean.class);
                        if (adress.getState() == 1) {

                            if ("1".equals(adress.getIsChooseFreightCom())) {
                                mLlLogisticsCom.setVisibility(View.VISIBLE);
                            } else {
                                mLlLogisticsCom.setVisibility(View.GONE);
                            }

                            List<AdressBean.AdressEntity> addresses = adress.getResult();
                            if (addresses.size() != 0) {
                                if (addresses.size() != 1) {
                                    for (int i = 0; i < addresses.size(); i++) {
                                        // With several addresses only the one flagged 1 is used;
                                        // with none flagged nothing is filled in.
                                        if (addresses.get(i).isFirstClientPersonnel() == 1) {
                                            AdressBean.AdressEntity resultBean = addresses.get(i);
                                            tvNoMsg.setVisibility(View.GONE);
                                            llAddressMsg.setVisibility(View.VISIBLE);
                                            firstId = addresses.get(i).getId();
                                            tvConsigneeName.setText(resultBean.getName());
                                            tvConsigneeTel.setText(resultBean.getMobileTel());
                                            tvConsigneeAddress.setText(resultBean.getProvinceName() + resultBean.getCityName() + resultBean.getCountyName() + resultBean.getAddress());
                                            address = resultBean.getAddress();
                                            cityName = resultBean.getCityName();
                                            countyName = resultBean.getCountyName();
                                            userName = resultBean.getName();
                                            provinceName = resultBean.getProvinceName();
                                            break;
                                        }
                                    }
                                } else {
                                    AdressBean.AdressEntity resultBean = addresses.get(0);
                                    tvNoMsg.setVisibility(View.GONE);
                                    llAddressMsg.setVisibility(View.VISIBLE);
                                    firstId = addresses.get(0).getId();
                                    tvConsigneeName.setText(resultBean.getName());
                                    tvConsigneeTel.setText(resultBean.getMobileTel());
                                    tvConsigneeAddress.setText(resultBean.getProvinceName() + resultBean.getCityName() + resultBean.getCountyName() + resultBean.getAddress());
                                    address = resultBean.getAddress();
                                    cityName = resultBean.getCityName();
                                    countyName = resultBean.getCountyName();
                                    userName = resultBean.getName();
                                    provinceName = resultBean.getProvinceName();
                                }
                                if (llAddressMsg.getVisibility() == View.GONE) {
                                    tvNoMsg.setVisibility(View.VISIBLE);
                                }
                                // The progress dialog stays open here. It is closed by the policy
                                // response (GETCXCONTENT) or the invoice response
                                // (GETINVOICCONTENT). Direct single-goods orders load policy, and
                                // everything else loads invoice content.
                                if (goodsBean != null && shopCarBean == null) {
                                    getCxContent();
                                } else {
                                    getInvoicContent();
                                }
                            } else {
                                // No addresses: shows the empty message and ends loading.
                                tvNoMsg.setVisibility(View.VISIBLE);
                                llAddressMsg.setVisibility(View.GONE);
                                myProgressDialog.dismiss();
                            }
                        } else {
                            tvNoMsg.setVisibility(View.VISIBLE);
                            tvNoMsg.setText("收货地址加载失败请选择");
                            ZCUtils.showMsg(ShopOrderActivity.this, adress.getMessage());
                            myProgressDialog.dismiss();
                        }
                        break;
                    // Order response. Limited direct buys are queued and polled after a second;
                    // others parse the orders, set isShopCar 2 for cart orders and go to payMoney.
                    case AFFIRMORDER:     //提交订单
                        myProgressDialog.dismiss();
                        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                            if (!canUseItegralAndCouponShowSign) {
                                redPackMoneyTv.setText("暂无可用优惠券");
                                redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
                                redPackLayout.setClickable(false);
                            }
                            JSONObject object = new JSONObject(result);
                            if ("1".equals(object.getString("state"))) {
                                showDialog4("已成功排队,正在保存数据...");
                                // A timer runs the first poll after 1000 ms, back on the UI
                                // thread.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // UI Thread
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getQueuingState();
                                            }
                                        });
                                    }
                                }, 1000);
                            } else {
                                ZCUtils.showMsg(context, object.getString("message"));
                            }
                        } else {
                            try {
                                myProgressDialog.dismiss();
                                tvSubmitOrder.setClickable(true);
                                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                Log.i("zxc", result + "-----result下单成功");
                                FromShopCarOrDetailsOrderBean orderResultBean = ParseUtils.parseJson(result, FromShopCarOrDetailsOrderBean.class);
                                if (orderResultBean.getState() == 1) {
                                    resultBean = orderResultBean.getResult().get(0);
                                    // Only cart orders move to 2.
                                    if (isShopCar == 1) {
                                        isShopCar = 2;
                                    }
                                    // Result 0 is set for the caller once an order exists.
                                    setResult(0);
                                    mOrderDetailId = orderResultBean.getResult().get(0).getClientInternetOrderId();
                                    payMoney(orderResultBean.getResult());
                                } else {
                                    ZCUtils.showMsg(ShopOrderActivity.this, orderResultBean.getMessage());
                                }
                            } catch (Exception e) {
                                ToastUtil.showShortToast("数据错误,请稍后再试!");
                            }
                        }
                        break;
                    case GET_SIMULATECLIENTORDERINFO:
                        myProgressDialog.dismiss();

                        simulateClientOrderBean = ParseUtils.parseJson(result, SimulateClientOrderBean.class);
                        if ("1".equals(simulateClientOrderBean.getState())) {
                            // Without wallet data useWalletMoneyMap keeps its earlier value.
                            if (null != simulateClientOrderBean.getData().getWallet()) {
                                useWalletMoneyMap = GsonUtils.toJson(simulateClientOrderBean.getData().getWallet().getUseMoneyMap());
                            }

                            getPayMethodMul();

                        } else {
                            ZCUtils.showMsg(context, simulateClientOrderBean.getMessage());
                        }

                        break;
                    case GETINVOICCONTENT: //发票内容
                        myProgressDialog.dismiss();

                        InvoicContentBean invoicbean = ParseUtils.parseJson(result, InvoicContentBean.class);
                        // The coupon row is disabled when the intent flag is false.
                        if (!canUseItegralAndCouponShowSign) {
                            redPackMoneyTv.setText("暂无可用优惠券");
                            redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
                            redPackLayout.setClickable(false);
                        }

                        if (invoicbean.getState() == 1) {
                            cla = invoicbean.getCla();
                            title = invoicbean.getTitle();

                            //支付方式
                            String isShowSettlement = invoicbean.getIsShowSettlement();
                            if ("1".equals(isShowSettlement)) {
                                mLlPayMode.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(invoicbean.getSellSettlementWayId())) {
                                    mPayModeId = invoicbean.getSellSettlementWayId();
                                    mTvPayMode.setText(invoicbean.getSellSettlementWayName() + "");
                                }
                            } else {
                                mLlPayMode.setVisibility(View.GONE);
                            }

                            //物流公司
                            if (!TextUtils.isEmpty(invoicbean.getSendModeId())) {
                                mSendModeId = invoicbean.getSendModeId();
                                mTvSendMode.setText(invoicbean.getSendModeName() + "");
                            }

                        } else {
                            ZCUtils.showMsg(ShopOrderActivity.this, invoicbean.getMessage());
                        }
                        break;
                    case GETCREDIT: //用户信用校验
                        myProgressDialog.dismiss();
                        // The dialog views are rebuilt from a new layout and rebound to the
                        // inherited view fields before the dialog below uses them.
                        view = View.inflate(ShopOrderActivity.this, R.layout.view_alertdialog, null);
                        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
                        imageViewAlert = (ImageView) view.findViewById(R.id.imageView1);
                        mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
                        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
                        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
                        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

                        UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
                        if (ucbean.getState().equals("1")) {
                            // Without otherStoreInfo the credit rules run at once; with it, a
                            // confirm dialog shows that text first.
                            if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
                                judgeMsg(ucbean);
                            } else {
                                SpUtils sp = SpUtils.getInstance(ShopOrderActivity.this);
                                String correlationType = sp.getString("correlation_type", "");
                                // Styling depends on the stored correlation_type and mall_sgin;
                                // client types with mall_sgin 1 get the orange style.
                                int mall_sgin = sp.getInt("mall_sgin", 1);

                                if (correlationType.equals("客户") || correlationType.equals("多客户")) {
                                    if (mall_sgin == 1) {
                                        rlTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
                                        mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
                                        mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
                                    } else {
                                        rlTitle.setBackgroundResource(0);
                                        rlTitle.setBackground(getResources().getDrawable(R.drawable.alert_title));
                                        mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
                                        mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
                                    }
                                } else {
                                    rlTitle.setBackgroundResource(0);
                                    rlTitle.setBackground(getResources().getDrawable(R.drawable.alert_title));
                                    mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
                                    mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
                                }

                                // A local dialog, separate from the inherited alertDialog field.
                                MyDialog alertDialog = new MyDialog(ShopOrderActivity.this, 0, 0, view, R.style.dialog);
                                alertDialog.show();

                                mTextViewMsg.setText(ucbean.getOtherStoreInfo());
                                mButtonNO.setText("取消");
                                mButtonOK.setText("确认");
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvSubmitOrder.setClickable(true);
                                        tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                        alertDialog.dismiss();
                                    }
                                });
                                mButtonOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        judgeMsg(ucbean);
                                    }
                                });
                            }
                        } else {
                            ZCUtils.showMsg(ShopOrderActivity.this, "" + ucbean.getMessage());
                            tvSubmitOrder.setClickable(true);
                            tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                        }
                        break;
                    case REDPACK:
                        MyRedPackBean myRedPackBean = new Gson().fromJson(result, MyRedPackBean.class);
                        if (TextUtils.equals("1", myRedPackBean.getState())) {
                            if (myRedPackBean.getResult() != null && myRedPackBean.getResult().size() != 0) {
                                redPackMoneyTv.setText("请选择");
                                redPackMoneyTv.setTextColor(getResources().getColor(R.color.dark_pink));
                                redPackLayout.setClickable(true);
                            } else {
                                redPackMoneyTv.setText("暂无可用优惠券");
                                redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
                                redPackLayout.setClickable(false);
                            }
                        } else {
                            Toast.makeText(context, myRedPackBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The address load follows either coupon state.
                        getData();
                        break;
                    case LIMITED_ORDER:
                        myProgressDialog.dismiss();
                        SuccessBackBean successBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                        if ("1".equals(successBackBean.getState())) {
                            showDialog4("已成功排队,正在保存数据...");
                            // The same one-second delay before the first poll.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // UI Thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getQueuingState();
                                                }
                                            });
                                        }
                                    });
                                }
                            }, 1000);


                        } else {
                            ZCUtils.showMsg(context, successBackBean.getMessage());
                        }
                        break;
                    case ORDER_QUEUING_STATE:  //查询队列状态
                        myProgressDialog.dismiss();
                        Log.i("正在等待中....", result + "随机数：" + mUuid);
                        QueuingStateBean queuingStateBean = ParseUtils.parseJson(result, QueuingStateBean.class);
                        // State 1 means saved, 2 still queued, anything else failed.
                        if (queuingStateBean.getState() == 1) {
                            alertDialog.dismiss();
                            mOrderDetailId = queuingStateBean.getClientInternetOrderId();

                            List<FromShopCarOrDetailsOrderBean.ResultBean> resultList = new ArrayList<>();
                            if (queuingStateBean.getResult() != null && queuingStateBean.getResult().size() != 0) {
                                // Queue results are copied into order beans so payMoney treats
                                // them like a normal order response.
                                for (QueuingStateBean.ResultBean resultBean : queuingStateBean.getResult()) {
                                    FromShopCarOrDetailsOrderBean.ResultBean resultBean1 = new FromShopCarOrDetailsOrderBean.ResultBean();
                                    resultBean1.setId(resultBean.getId());
                                    resultBean1.setOrderDate(resultBean.getOrderDate());
                                    resultBean1.setMoney(resultBean.getMoney());
                                    resultBean1.setProvince(resultBean.getProvince());
                                    resultBean1.setNumber(resultBean.getNumber());
                                    resultBean1.setMobile(resultBean.getMobile());
                                    resultBean1.setCity(resultBean.getCity());
                                    resultBean1.setClientInternetOrderId(resultBean.getClientInternetOrderId());
                                    resultBean1.setWxOriginalId(resultBean.getWxOriginalId());

                                    List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> goodsListBeanList1 = new ArrayList<>();
                                    if (resultBean.getGoodsList() != null && resultBean.getGoodsList().size() != 0) {
                                        for (QueuingStateBean.ResultBean.GoodsListBean goodsListBean : resultBean.getGoodsList()) {
                                            FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean goodsListBean1 = new FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean();
                                            goodsListBean1.setNum(goodsListBean.getNum());
                                            goodsListBean1.setTotal(goodsListBean.getTotal());
                                            goodsListBean1.setFavourablePrice(goodsListBean.getFavourablePrice());
                                            goodsListBean1.setGoodsName(goodsListBean.getGoodsName());
                                            goodsListBeanList1.add(goodsListBean1);
                                        }
                                    }
                                    resultBean1.setGoodsList(goodsListBeanList1);

                                    resultList.add(resultBean1);

                                }
                            }
                            payMoney(resultList);
                        } else if (queuingStateBean.getState() == 2) {
                            // Polls again after a second, cancelling the timer so its thread ends.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    // UI Thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getQueuingState();
                                        }
                                    });
                                }
                            }, 1000);
                        } else {
                            // Failure closes the queue dialog and re-enables submit.
                            alertDialog.dismiss();
                            tvSubmitOrder.setClickable(true);
                            tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                            ZCUtils.showMsg(context, queuingStateBean.getMessage());
                        }
                        break;
                    // Points order response; success leaves via opentActivity.
                    case EXCHANGE:     //积分兑换下单
                        myProgressDialog.dismiss();
                        ExchangeBean orderBean = ParseUtils.parseJson(result, ExchangeBean.class);
                        if (orderBean.getState() == 1) {
                            ZCUtils.showMsg(ShopOrderActivity.this, "下单成功");
                            opentActivity();
                        } else {
                            ZCUtils.showMsg(ShopOrderActivity.this, orderBean.getMessage());
                        }
                        break;

                    default:
                        break;

                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");

                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Closes any open alert, including the queue dialog.
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
            // Failures are classified by the text of error. Timeout wording is checked before
            // "refused", and anything else is shown verbatim.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ShopOrderActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ShopOrderActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ShopOrderActivity.this, error);
            }

        }

    }
}
