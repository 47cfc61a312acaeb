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

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    public static final int RESULTCODE = 4;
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
    private ShopCarBean shopCarBean;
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



    private String provinceName;
    private String countyName;
    private String address;
    private String name;
    private String remark;
    private String cityName;
    private String userName;
    String clientId;
    String clientName;
    private String firstId;
    private boolean mShowPrice;
    private String orderAmount;


    private String basicPhoneWallwt;
    private String phoneWalletMoney;


    private PayStyleAdapter mAdapter;
    private PolicyGiftAdapter policyGiftAdapter;
    //支付方式列表
    ListView payListView;

    private boolean needPrePay;
    private WeiXinBean bean;


    private String payNumber;
    private String payOrderID;
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    View view;

    PopupWindow popupWindow;

    PopupWindow shopListPopup;

    ShopListAdapter shopListAdapter;
    String clientDuiZhangCycleDetailId;

    /**
     * The handler is built with no looper argument while the activity is being created on the main
     * thread, so handleMessage runs on the UI thread, where the dialog and toast calls are
     * allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 110 must match the what value posted by alipayRunnalbe; any other message
                // falls through to default and is ignored.
                case 110: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // The dialog is shown before branching: the success path leaves it to
                    // payBackRequest, and every other status dismisses it again below.
                    myProgressDialog.show();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payBackRequest();
                    } else {
                        // Any exception from dismiss is swallowed so that the finish calls and the
                        // cancel toast still run.
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Both checks are independent. Only a screen opened with
                        // isFromeGoodsDetails 1 or isShopCar 2 closes on a failed or cancelled
                        // payment; otherwise it stays open so the order can be paid again.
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

    private String affirmOrder_DetailUrl;
    private String affirmOrder_ShopUrl;
    private IWXAPI api;
    private String cla;
    private String comId;
    private String comName;
    private PayMetherBean.ResultBean currentLineBean;
    private String getCreditUrl;
    private String getInvoicUrl;
    String getUserCanBuyUrl;
    private GoodsBean.GoodBean goodsBean;
    private List<GoodsBean.GoodBean> goodsBeanList;
    String goodsIDforRedPack;
    private String gxClientClientarrearagequotaSelectmode;
    /**
     * The value 2 is what makes a failed or cancelled payment close this screen.
     */
    private int isShopCar;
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
    MyonResponseNetFinish mOnResponseNetFinsih;
    private TimePickerView mPvTime;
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
    private String noLinePaySign;
    private String onLineDivPrice;
    private String onLinePaymentModeId;
    private String orderId;
    private String ordinaryFreight;
    private String payJcFile;
    private String queryUrl;
    private String quickOrderUrl;
    private FromShopCarOrDetailsOrderBean.ResultBean resultBean;
    private int resultSize;
    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;
    @ViewInject(R.id.rv_gift)
    RecyclerView rv_gift;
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
    private PayMetherBean.ResultBean unLineBean;
    private String urgentFreight;
    private String useWalletMoneyMap;
    private PayMetherBean.ResultBean walletStyleBean;
    String zhuFuId;
    /**
     * Request code for the invoice and address screens. The result codes sent back by those
     * screens decide which branch of onActivityResult runs.
     */
    int TO_RESULT = 1;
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
    InvoiceBean invoiceBean = new InvoiceBean();
    private List<String> imgSrcs = new ArrayList<>();
    private ArrayList<String> shopIds = new ArrayList<>();
    private ArrayList<String> shoppingCartIds = new ArrayList<>();
    private ArrayList<String> goodsBatchSorts = new ArrayList<>();
    private int invoiceSign = 0;
    private int titleSign = 0;
    private String title = "";
    private String mobileTel = "";
    private String eMail = "";
    private String mSendModeId = "";
    private String mPayModeId = "";
    private String mFreightComId = "";
    private String mUuid = "";
    private final String mMode = "01";
    String goodsIdCoupos = "";
    String CouposID = "";
    String CouposMoney = "";
    String couponsReceiveInfoId = "";
    String mRushSign = "0";
    private String mEndMoney = "0";
    private List<String> userPayList = new ArrayList<>();
    private String userIsPayID = "";
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList = new ArrayList<>();
    private String goodsAndMoneyList = "";
    private String usedIntegralRule = "";
    private String integralMembershipCardId = "";
    private String usedIntegral = "";
    private Double usedIntegralMoney = 0.0;
    private boolean UserJifenTag = false;
    private boolean isManyOrders = false;
    String GoodsInfo = "";
    String GoodsInfo2 = "";
    private Map<String, String> comMoney = new HashMap<>();
    private String payMethod = "0";
    private boolean mRefreshIntegral = false;
    /**
     * Request code whose result is judged by the SpUtils.isOk flag rather than by the result code.
     */
    int saveLlMessage = 101;
    Double youhuiMoney = 0.0;
    private String mOrderDetailId = "";
    private boolean isJump = false;
    private String mGoodsId = "";
    private String onlineFavourableOnes = "";
    private String onlineDiscounts = "";
    private String onlinePrices = "";
    private String comIds = "";
    private String goodsIdNums = "";
    private String clientSalesPolicyGoodsNewIds = "";
    private String moveoutComeWarehouseIds = "";
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames = new ArrayList<>();
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    private boolean hasUnLine = false;
    private boolean hasWalletStyle = false;
    private String useWalletSign = "0";
    private String useWalletMoney = "0";
    private String onlineFavourableSignUseWallet = "0";
    private String alipayOrderInfo = "";
    // 支付宝支付需在子线程中调用，结果交给 mHandler 处理
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            // payV2 blocks until the user leaves the payment page, which is why this runs on a
            // worker thread. alipayOrderInfo must already hold the order string when the runnable
            // starts.
            Map<String, String> result = new PayTask(ShopOrderActivity.this).payV2(alipayOrderInfo, true);
            Message message = new Message();
            message.what = 110;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    };
    /**
     * The value 1 is what makes a failed or cancelled payment close this screen.
     */
    private int isFromeGoodsDetails = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_shopping_order);
        ViewUtils.inject(this);
        // Registration is guarded because onStart registers too, and EventBus throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The API is created without an app id, and registerApp then supplies Constant.WXAPPID.
        api = WXAPIFactory.createWXAPI(this, null);

        api.registerApp(Constant.WXAPPID);
        // The static field always holds the most recently created instance, so a later screen can
        // reach it.
        killMe = this;

        context = this;
        sp = getSharedPreferences("data",MODE_PRIVATE);

        // The progress dialog is shown before the connectivity check. Without a connection the
        // activity finishes before any views or data are set up.
        myProgressDialog.show();
        if (!isConnected) {
            finish();
            return;
        }
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);



        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        policyGiftAdapter = new PolicyGiftAdapter(goodsNames,base_url);
        rv_gift.setAdapter(policyGiftAdapter);

        initData();
        setListener();
        //如果有红包商品ID，获取红包相关数据
        if (TextUtils.isEmpty(goodsIDforRedPack)) {
            getData();
        } else {
            getRedPack();
        }
        // getSetting runs whichever of the two loads above was chosen.
        getSetting();
    }

    @Override
    protected void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
        // The red-pack callback is added on every onStart and removed only in onDestroy.
        SelectRedPackCallBack.get().add(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does nothing until an online payment mode has been chosen. Only modes "9" and
        // "10" with isJump set lead to opentActivity.
        if (TextUtils.isEmpty(onLinePaymentModeId)){
            return;
        }
        if (("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) && isJump) {
            opentActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with the guarded register in onStart, so events are
        // received only between onStart and onStop.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectRedPackCallBack.get().del(this);
        if (mOnResponseNetFinsih != null){
            mOnResponseNetFinsih = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen opened with request code 101 must leave SpUtils.isOk at 1, or a screen opened
        // from the cart or from goods details closes. The flag is reset to 0 afterwards so a stale
        // 1 never carries over to the next visit.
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
        // TO_RESULT (1) is shared by the invoice and address screens, so the result code alone
        // tells them apart.
        if (requestCode == TO_RESULT && resultCode == InvoicActivity.TO_INVOIC_SHOPORDER) {
            //发票信息
            invoiceBean = (InvoiceBean) data.getParcelableExtra("bean");
            invoiceSign = invoiceBean.getTypeTag();
            titleSign = invoiceBean.getTitleSign();
            title = invoiceBean.getTitle();
            mobileTel = invoiceBean.getPhone();
            eMail = invoiceBean.getEmail();
            tvInvoice.setText(invoiceBean.getType() + "-" + invoiceBean.getTitleStr());
        } else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER1) {
            // Connectivity is checked again before reloading, because the state seen in onCreate
            // may be stale.
            judgeNetWork();
            if (isConnected) {
                getData();
            }
        } else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER2) {
            //选择的收货地址
            AdressBean.AdressEntity adressEntity = (AdressBean.AdressEntity) data.getSerializableExtra("adressEntity");
            // A null address leaves the previously shown consignee and firstId unchanged.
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
            mSendModeId = data.getStringExtra("Id");
            mTvSendMode.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {
            mFreightComId = data.getStringExtra("Id");
            mTvLogisticsCom.setText(data.getStringExtra("Name"));
        } else if (requestCode == 6 && resultCode == 2) {
            mPayModeId = data.getStringExtra("Id");
            mTvPayMode.setText(data.getStringExtra("Name"));
        } else {
            // Anything that reaches this branch is treated as a payment plugin result, so an empty
            // result with no intent is ignored here.
            if (data == null) {
                return;
            }
            //支付结果
            String payResult = data.getExtras().getString("pay_result");
            boolean isSuccess = payResult.equalsIgnoreCase("success");
            String msg = "支付失败！";
            if (isSuccess) {
                if (data.hasExtra("result_data")) {
                    String resultData = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(resultData);
                        String sign = resultJson.getString("sign");
                        // Payment is confirmed to the server only when the signature over the data
                        // field verifies in mode 01; a failed check keeps the "支付失败！" text.
                        if (verify(resultJson.getString("data"), sign, "01")) {
                            msg = "支付成功！";
                            payBackRequest();
                        }
                    } catch (JSONException e) {
                        msg = "数据错误,请重新再试！";
                    }
                } else {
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
}
