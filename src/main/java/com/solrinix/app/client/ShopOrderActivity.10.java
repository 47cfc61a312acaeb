package com.solrinix.app.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.InvoicContentBean;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.AddorderCxBean;
import com.solrinix.app.client.bean.ExchangeBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.QueuingStateBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * 下单
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private Context context;
    /**
     * Only limit == 1 enables the queued submission path in case 3.
     */
    private int limit;

    @ViewInject(R.id.tvSendMode)
    TextView mTvSendMode;
    @ViewInject(R.id.tvPayMode)
    TextView mTvPayMode;
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;      //支付方式
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;   //物流公司

    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    @ViewInject(R.id.tvMsg)
    TextView mTvMsg;    //显示是不是积分支付
    @ViewInject(R.id.ll_cx)
    LinearLayout llCx;

    // 优惠券
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;
    @ViewInject(R.id.redPackMoneyTv)
    TextView redPackMoneyTv;

    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;

    @ViewInject(R.id.tv_goods_price)
    TextView goodsPrice;

    private FromShopCarOrDetailsOrderBean.ResultBean resultBean;
    private List<GoodsBean.GoodBean> goodsBeanList;

    // 收件人信息
    @ViewInject(R.id.tv_name)
    TextView tvConsigneeName;
    @ViewInject(R.id.tv_tel)
    TextView tvConsigneeTel;
    @ViewInject(R.id.tv_adress)
    TextView tvConsigneeAddress;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;  //显示总金额
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;  //显示总金额
    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;

    private String cityName;
    private String countyName;
    private String address;
    private String firstId;
    private String userName;
    private String provinceName;

    /**
     * When false, the coupon row is shown as unavailable after the invoice and submit responses.
     */
    private boolean canUseItegralAndCouponShowSign;

    private GoodsBean.GoodBean goodsBean;
    private ShopCarBean shopCarBean;
    private SimulateClientOrderBean simulateClientOrderBean;
    /**
     * JSON form of the wallet's use-money map from the simulated order. It stays unchanged when
     * the simulation returns no wallet.
     */
    private String useWalletMoneyMap;

    View view;

    private String cla;
    private String title;
    private String mSendModeId;         //物流公司id
    private String mPayModeId;          //支付方式id
    private WeiXinBean bean;

    /**
     * Logged with each queue poll.
     */
    private String mUuid;
    /**
     * Set to "0.00" for points exchanges.
     */
    private String mEndMoney;
    private String mOrderDetailId;

    /**
     * Changed from 1 to 2 once a direct order comes back successfully.
     */
    private int isShopCar;

    private PolicyGiftAdapter policyGiftAdapter;
    /**
     * Gift rows shown by policyGiftAdapter. The policy response only appends to this list.
     */
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;


    /**
     * 网络请求返回后的处理
     */
    class MyonResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Late responses after the activity started finishing are ignored, so no views of a
            // closing screen are updated.
            if (isFinishing()) {
                return;
            }
            try {
                // Responses are routed by the current value of condition, not by tag. If another
                // request changes condition before this answer arrives, the result is parsed as
                // the wrong bean type and usually ends in the catch below.
                switch (condition) {
                    case 5:     //政策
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
                                    // Points price times quantity, as a float. For example "20" ×
                                    // 3 gives 60.0 before removeZero. A null or non-numeric points
                                    // value throws and falls to the outer catch.
                                    float total = Float.parseFloat(bean.getPoints()) * goodsBean.getNum();
                                    // Points orders have no money total, so the amount kept for
                                    // payment is fixed at zero.
                                    mEndMoney = "0.00";//总金额为0
                                    tvTotalMoney.setText(Mutils.removeZero(total + ""));
                                    tv_heji.setText(Mutils.removeZero(total + ""));
                                }
                            } else {
                                //应付
                                mTvMsg.setText("应付：¥");
                                // The gift is added to goodsNames, which the gift adapter
                                // displays. The gift panel only becomes visible when that list
                                // holds at least one entry.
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
                            // Only "1" shows the payment row. Null or any other value hides it. An
                            // empty settlement id keeps whatever mPayModeId was already set.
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
                                // An empty send mode id keeps the logistics company chosen
                                // earlier.
                                mSendModeId = bean.getSendModeId();
                                mTvSendMode.setText(bean.getSendModeName() + "");
                            }

                        } else {
                            ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                        }

                        break;
                    case 2:     //获取收货地址
                        AdressBean adress = ParseUtils.parseJson(result, AdressBean.class);
                        if (adress.getState() == 1) {

                            if ("1".equals(adress.getIsChooseFreightCom())) {
                                mLlLogisticsCom.setVisibility(View.VISIBLE);
                            } else {
                                mLlLogisticsCom.setVisibility(View.GONE);
                            }

                            List<AdressBean.AdressEntity> result1 = adress.getResult();
                            // With exactly one address it is used as is. With several, only the
                            // first one flagged isFirstClientPersonnel == 1 is used. If none is
                            // flagged, no address fields are filled.
                            if (result1.size() != 0) {
                                if (result1.size() != 1) {
                                    for (int i = 0; i < result1.size(); i++) {
                                        if (result1.get(i).isFirstClientPersonnel() == 1) {
                                            AdressBean.AdressEntity resultBean = result1.get(i);
                                            tvNoMsg.setVisibility(View.GONE);
                                            llAddressMsg.setVisibility(View.VISIBLE);
                                            firstId = result1.get(i).getId();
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
                                    AdressBean.AdressEntity resultBean = result1.get(0);
                                    tvNoMsg.setVisibility(View.GONE);
                                    llAddressMsg.setVisibility(View.VISIBLE);
                                    firstId = result1.get(0).getId();
                                    tvConsigneeName.setText(resultBean.getName());
                                    tvConsigneeTel.setText(resultBean.getMobileTel());
                                    tvConsigneeAddress.setText(resultBean.getProvinceName() + resultBean.getCityName() + resultBean.getCountyName() + resultBean.getAddress());
                                    address = resultBean.getAddress();
                                    cityName = resultBean.getCityName();
                                    countyName = resultBean.getCountyName();
                                    userName = resultBean.getName();
                                    provinceName = resultBean.getProvinceName();
                                }
                                // This is reached when several addresses came back but none was
                                // flagged, provided the address block was still hidden.
                                if (llAddressMsg.getVisibility() == View.GONE) {
                                    tvNoMsg.setVisibility(View.VISIBLE);
                                }
                                // The progress dialog stays open here. It is closed by the policy
                                // response (case 5) or the invoice response (case 6). Direct
                                // single-goods orders load policy, and everything else loads
                                // invoice content.
                                if (goodsBean != null && shopCarBean == null) {
                                    getCxContent();
                                } else {
                                    getInvoicContent();
                                }
                            } else {
                                tvNoMsg.setVisibility(View.VISIBLE);
                                llAddressMsg.setVisibility(View.GONE);
                                // No follow-up request is made without an address, so the progress
                                // dialog is closed here instead.
                                myProgressDialog.dismiss();
                            }
                        } else {
                            tvNoMsg.setVisibility(View.VISIBLE);
                            tvNoMsg.setText("收货地址加载失败请选择");
                            ZCUtils.showMsg(ShopOrderActivity.this, adress.getMessage());
                            myProgressDialog.dismiss();
                        }
                        break;
                    case 3:     //提交订单
                        myProgressDialog.dismiss();
                        // The queued path is taken only for a single goods bought directly
                        // (goodsBean set, no cart, no goods list) with limit == 1. The server
                        // answers "queued", and the finished order is fetched later by polling.
                        // Every other submission gets the order back in this same response.
                        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                            if (!canUseItegralAndCouponShowSign) {
                                redPackMoneyTv.setText("暂无可用优惠券");
                                redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
                                redPackLayout.setClickable(false);
                            }
                            // getString throws if "state" is absent, which sends this path to the
                            // outer catch.
                            JSONObject object = new JSONObject(result);
                            if ("1".equals(object.getString("state"))) {
                                showDialog4("已成功排队,正在保存数据...");
                                // TimerTask runs on the timer's own thread, so getQueuingState is
                                // posted back to the UI thread. The one-second delay gives the
                                // server time to start saving before the first poll.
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
                                    // get(0) throws on an empty result list. The inner catch turns
                                    // that into the "data error" toast rather than the login
                                    // dialog.
                                    resultBean = orderResultBean.getResult().get(0);
                                    // A cart order that went through is marked 2. This is the only
                                    // place that changes isShopCar.
                                    if (isShopCar == 1) {
                                        isShopCar = 2;
                                    }
                                    setResult(0);
                                    // The order id is kept for use after payment.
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
                    case 20:
                        myProgressDialog.dismiss();

                        simulateClientOrderBean = ParseUtils.parseJson(result, SimulateClientOrderBean.class);
                        if ("1".equals(simulateClientOrderBean.getState())) {
                            // A null wallet leaves useWalletMoneyMap at its previous value. When
                            // present, the map is kept as a JSON string.
                            if (null != simulateClientOrderBean.getData().getWallet()) {
                                useWalletMoneyMap = GsonUtils.toJson(simulateClientOrderBean.getData().getWallet().getUseMoneyMap());
                            }

                            getPayMethodMul();

                        } else {
                            ZCUtils.showMsg(context, simulateClientOrderBean.getMessage());
                        }

                        break;
                    case 6: //发票内容
                        myProgressDialog.dismiss();

                        InvoicContentBean invoicbean = ParseUtils.parseJson(result, InvoicContentBean.class);
                        // The coupon row is disabled before the state check, so this happens even
                        // when the invoice request fails.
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
                    case 7: //用户信用校验
                        myProgressDialog.dismiss();
                        // The dialog view is inflated and its fields rebound on every credit
                        // check. The listeners below therefore act on this view only.
                        view = View.inflate(ShopOrderActivity.this, R.layout.view_alertdialog, null);
                        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
                        imageViewAlert = (ImageView) view.findViewById(R.id.imageView1);
                        mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
                        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
                        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
                        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

                        UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
                        // A null state throws here and ends in the outer catch.
                        if (ucbean.getState().equals("1")) {
                            // Without other-store info, the credit result goes straight to
                            // judgeMsg. With it, the user must confirm first.
                            if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
                                judgeMsg(ucbean);
                            } else {
                                SpUtils sp = SpUtils.getInstance(ShopOrderActivity.this);
                                String go_select = sp.getString("correlation_type", "");
                                // An unset mall_sgin counts as 1, which picks the orange client
                                // style.
                                int mall_sgin = sp.getInt("mall_sgin", 1);

                                if (go_select.equals("客户") || go_select.equals("多客户")) {
                                    if (mall_sgin == 1) {
                                        rlTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
                                        mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
                                        mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
                                    } else {
                                        // The background resource is cleared first so the previous
                                        // drawable does not linger under the new one.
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

                                MyDialog alertDialog = new MyDialog(ShopOrderActivity.this, 0, 0, view, R.style.dialog);
                                alertDialog.show();

                                mTextViewMsg.setText(ucbean.getOtherStoreInfo());
                                mButtonNO.setText("取消");
                                mButtonOK.setText("确认");
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling re-enables submit so the order can be sent
                                        // again.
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
                    case 16:
                        // This case leaves the progress dialog open and always continues with
                        // getData, whether or not the coupon request succeeded.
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
                        getData();
                        break;
                    case 17:
                        myProgressDialog.dismiss();
                        SuccessBackBean successBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                        if ("1".equals(successBackBean.getState())) {
                            showDialog4("已成功排队,正在保存数据...");
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // UI Thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The inner runOnUiThread is already on the UI thread,
                                            // so the poll runs in the same way as in case 3.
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
                    case 18:  //查询队列状态
                        myProgressDialog.dismiss();
                        Log.i("正在等待中....", result + "随机数：" + mUuid);
                        QueuingStateBean couponsBean = ParseUtils.parseJson(result, QueuingStateBean.class);
                        if (couponsBean.getState() == 1) {
                            // The order is complete, so the queue dialog is closed before payment
                            // starts.
                            alertDialog.dismiss();
                            mOrderDetailId = couponsBean.getClientInternetOrderId();

                            // Queue results are copied into
                            // FromShopCarOrDetailsOrderBean.ResultBean so that payMoney gets the
                            // same type as on the direct path. Only the fields set below are
                            // carried over. An empty or null result yields an empty list.
                            List<FromShopCarOrDetailsOrderBean.ResultBean> resultList = new ArrayList<>();
                            if (couponsBean.getResult() != null && couponsBean.getResult().size() != 0) {
                                for (QueuingStateBean.ResultBean resultBean : couponsBean.getResult()) {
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
                        } else if (couponsBean.getState() == 2) {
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
                            // Any state other than 1 or 2 ends the queue. Submit is re-enabled and
                            // the server message is shown.
                            alertDialog.dismiss();
                            tvSubmitOrder.setClickable(true);
                            tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                            ZCUtils.showMsg(context, couponsBean.getMessage());
                        }
                        break;
                    case 19:     //积分兑换下单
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
                // Every exception in the handler ends here, including bad JSON, a missing "state"
                // key, a null list and an empty result list. All of them are reported as a login
                // timeout, and only when no alertDialog exists yet. OK closes every activity. If
                // alertDialog is already set, nothing is shown, and a progress dialog left open by
                // the failing case stays open.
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
        public void onResponseFailure(String result, String tag) {
            // Late failures after the activity started finishing are dropped before any dialog or
            // toast is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
            // Failures are classified by the text of result. Timeout wording is checked before
            // "refused", and anything else is shown verbatim.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ShopOrderActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ShopOrderActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ShopOrderActivity.this, result);
            }

        }

    }
}
