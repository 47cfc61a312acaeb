package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Order confirmation screen: it checks address, delivery and rush options, shows totals with
 * points, red packets and freight, and hands off to the chosen online payment.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private WeiXinBean bean;//微信接口返回的参数信息
    //微信api
    private IWXAPI api;
    private Context context;

    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;//收货信息and姓名电话的一栏

    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;//没有地址的提示
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;//更多货物的布局
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;//运费

    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;//提交订单

    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;//红包布局

    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;//物品标题
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;//运费布局

    private ShopCarBean shopCarBean;//订单详情的bean
    private List<GoodsBean.GoodBean> goodsBeanList;

    private String userName;

    private TimePickerView mPvTime;//送货时间选择器

    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;//积分部分

    @ViewInject(R.id.jifenCheck)
    ImageView jifenCheck;
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;

    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;//预计送达时间

    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;//预计送达时间

    @ViewInject(R.id.ivRushCheck)
    ImageView mIvRushCheck;//紧急订单标记

    String goodsIDforRedPack;  //redPackLayout

    String zhuFuId;//在线支付方式的id

    /**
     * 在线结算方式ID
     */
    private String onLinePaymentModeId;

    /**
     * 送货方式id
     */
    private String mSendModeId;
    /**
     * 普通送货单价
     */
    private String ordinaryFreight;
    /**
     * 加急送货单价
     */
    private String urgentFreight;
    /**
     * 紧急订单标识
     */
    String mRushSign;
    /**
     * 是否是快速确认订单
     */
    private boolean mQuickOrder = false;

    /**
     * 是否显示价格
     */
    private boolean mShowPrice;

    //选择填写发票
    int TO_RESULT = 1;//启动类另一个页面的结果与请求的唯一标志

    InvoiceBean invoiceBean;


    private boolean UserJifenTag;//用来标记用户是否使用积分了
    private Double usedIntegralMoney;//使用的积分金额
    Double youhuiMoney;//红包的金额

    private ArrayList<String> shoppingCartIds;
    private int isShopCar = 0;//订单来源标记
    private String cla;
    private String title;
    private String firstId;//跳转来源的标志
    private String mEndMoney;//需要支付的金额

    private boolean needPrePay;//是否需要预付款了
    private int isFromeGoodsDetails = 0;
    private String userIsPayID;
    private String payOrderID;//标记在线支付地提交的订单ID
    /**
     * 订单号
     */
    private String mOrderDetailId;
    /**
     * 为"1"时多件商品需先预付款
     */
    private String basicPhoneWallwt;


    private void weixinLittlePay2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        // A zero amount completes the purchase locally without opening the payment page.
        if (Double.valueOf(resultBean.getMoney()) == 0) {
            payBackRequest();
            return;
        }
        String url = null;
        Intent intent = new Intent(this, WebviewCustomerActivity.class);
        // Only modes "14" and "15" build a page address, and they differ only in the mode id and
        // the wxUrl path.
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


    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(onLinePaymentModeId)) return;
        // When the screen returns from a mode 13, 14 or 15 payment, opentActivity runs. The empty
        // check keeps equals off a null id.
        if (onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {//14千米富支付 15通联支付
            opentActivity();
        }
    }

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
                // The dialog is dismissed before parsing so it closes on every outcome.
                myProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws if any of these four keys is missing. The catch then shows
                    // the data-error toast and nothing is launched.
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

    private void weiXinPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        // The order id is saved to SpUtils before any branch, so it is recorded even for
        // zero-amount orders.
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, payOrderID);

        boolean isPaySupported = false;
        // Payment is attempted only when the installed WeChat reports an API level at or above
        // this threshold. Below it the user just gets a toast and no request is sent.
        if (api.getWXAppSupportAPI() >= 570425345)
            isPaySupported = true;
        // A zero amount skips the WeChat request and goes straight to buySuccess(0). This happens
        // after payOrderId is already stored, and it also applies when WeChat is not supported.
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
                        // Only state "1" sends the pay request. Any other state shows the server's
                        // message.
                        if ("1".equals(bean.getState())) {
                            PayReq req = new PayReq();
                            req.appId = bean.getAppid();
                            req.prepayId = bean.getPrepayid();
                            req.partnerId = bean.getPartnerid();
                            // PayReq string fields are filled from the server bean. The timestamp
                            // is converted because PayReq holds it as a String.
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

        // Any exception from dismissing is ignored so buySuccess(0) is always reached.
        try {
            myProgressDialog.dismiss();
        } catch (Exception e) {
        }
        buySuccess(0);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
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
                    // Checks run in this order: rush needs an arrival time, then an address, then
                    // a send mode when ORDER_SEND_MODE is "1". Each failure returns before the
                    // button is disabled.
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

                    // The button stays disabled through the request so one tap places one order.
                    // The btn_alert_no branch re-enables it.
                    tvSubmitOrder.setClickable(false);
                    //调用对应的接口进行订单付款
                    tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));

                    if (mShowPrice) {
                        if (TextUtils.isEmpty(basicPhoneWallwt)) {
                            //拿到当前结算的id
                            getPayMethod();
                        } else {
                            // shoppingCartIds.size() is evaluated first, so shoppingCartIds must
                            // be non-null here even for a quick order. Prepayment is forced only
                            // when basicPhoneWallwt is "1" and there is more than one cart id, or
                            // a quick order holds more than one good.
                            if (basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || (mQuickOrder && goodsBeanList.size() > 1))) {
                                needPrePay = true;
                                getSimulateclientorderinfo();
                            } else {
                                getPayMethod();
                            }
                        }
                    } else {
                        // When prices are hidden, the order goes through exchange() instead of the
                        // payment path.
                        exchange();
                    }
                }
                break;
            case R.id.redPackLayout:
                intent = new Intent(ShopOrderActivity.this, SeletRedPacketActivity.class);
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
                intent = new Intent(ShopOrderActivity.this, InvoicActivity.class);
                invoiceBean.setInvoiceContent(cla);
                invoiceBean.setTitle(title);
                intent.putExtra("invoiceBean", invoiceBean);
                // Invoice and address both use request code TO_RESULT, so their results arrive
                // under the same code.
                startActivityForResult(intent, TO_RESULT);
                break;
            case R.id.jifenLayout://积分布局选择
                // usedIntegralMoney and youhuiMoney are boxed Doubles and must already be set, or
                // unboxing throws.
                if (usedIntegralMoney > 0) {
                    if (UserJifenTag) {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_normal);
                        jifenshouTv.setText("- ¥" + 0);
                        UserJifenTag = false;
                        // Totals here are recomputed only from mEndMoney, youhuiMoney and
                        // usedIntegralMoney, rounded to 2 places. For example, 100 - 5 - 3.5 gives
                        // 91.5 with points on and 95 with points off.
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
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "结算方式");
                // Request codes 6, 5 and 4 tell the settlement, logistics and send-mode picks
                // apart when their results return.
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
                intent = new Intent(this, AddAdressActivity.class);
                intent.putExtra("firstId", firstId);//用来标记是从哪里跳进来的
                startActivityForResult(intent, TO_RESULT);
                break;

            case R.id.llArrivalTime:
                // The picker is rebuilt on each open so its start bound follows the current hour.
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
                // is marked rush. Otherwise the freight row is hidden and the totals are left
                // unchanged.
                if ((Constant.isCalculateFreight.equals("1") && mRushSign.equals("1")) || Constant.isCalculateFreight.equals("2")) {
                    ll_goods_freigh.setVisibility(View.VISIBLE);
                    if ("1".equals(mRushSign)) {
                        tvFreighMoney.setText("+ ¥" + urgentFreight);
                    } else {
                        tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                    }
                    // The freight is read back from the label by stripping "+ ¥", so that prefix
                    // must match the one set above. For example, mEndMoney "100" with
                    // urgentFreight "15" shows "+ ¥15" and a total of 115.
                    tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(mEndMoney, tvFreighMoney.getText().toString().replace("+ ¥", ""))));

                    tv_heji.setText(Mutils.removeZero("" + Arith.add(mEndMoney, tvFreighMoney.getText().toString().replace("+ ¥", ""))));
                } else {
                    ll_goods_freigh.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_goods_info_title:  //跳转到商品列表
                // The goods list opens only when the more-goods row is visible.
                if (llMoreGoods.getVisibility() == View.VISIBLE) {
                    intent = new Intent(this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    // A quick order passes each good under "GoodBean_i" along with "size", and the
                    // receiver must read the same keys. Otherwise the whole shopCarBean is passed.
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

    private void getInitView() {
        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         */
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy ");
        // Double.parseDouble ignores the trailing space in these patterns, so the year, month, day
        // and hour parse as plain numbers.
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
        // The earliest pick is the next full hour, e.g. 14:37 gives 15:00. At 23:xx the hour
        // becomes 24, which the lenient Calendar rolls to 00:00 the next day.
        startDate.set(nowYear, nowMonth - 1, nowDay, nowHour + 1, 00);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so the range ends at 2100-12-31 23:00.
        endDate.set(2100, 11, 31, 23, 00);

        //时间选择器
        mPvTime = new TimePickerView.Builder(ShopOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String s = DateUtil.getDateToM(date) + ":00";
                // Past times are rejected by comparing two formatted strings, so both DateUtil
                // formats must sort in time order.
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
     * The subscription is sticky, so a payment result posted before this screen registered is
     * still delivered. Event 0 and 1 complete the purchase, 2 closes the screen only for cart type
     * 2 or goods-details entry, and 3 calls opentActivity.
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
        // This clears every sticky event on the default bus, not just this one, so a handled event
        // is not delivered again on the next registration.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
