package com.solrinix.app.client;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Order confirmation screen. It works out the payable total (discounts, points, freight), runs the
 * credit and overdue-debt checks, submits the order and routes to payment or a result screen.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    private String basicPhoneWallwt;
    private WeiXinBean bean;
    private Context context;
    private GoodsBean.GoodBean goodsBean;
    private List<GoodsBean.GoodBean> goodsBeanList;
    String goodsIDforRedPack;
    private String gxClientClientarrearagequotaSelectmode;
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;
    @ViewInject(R.id.jifenTv)
    TextView jifenTv;
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;
    private int limit;
    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;
    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;
    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;
    @ViewInject(R.id.llRushCheck)
    LinearLayout mLlRushCheck;
    @ViewInject(R.id.llSendMode)
    LinearLayout mLlSendMode;
    private boolean mQuickOrder;
    private boolean mShowPrice;
    private String name;
    private String noLinePaySign;
    private String onLinePaymentModeId;
    private String orderAmount;
    private String orderId;
    private String ordinaryFreight;
    private String payJcFile;
    private String payNumber;
    private String queryUrl;
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;
    private String remark;
    private int resultSize;
    private ShopCarBean shopCarBean;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    @ViewInject(R.id.tv_userIntegral)
    TextView tv_userIntegral;
    private String urgentFreight;
    String CouposMoney;
    String mRushSign;
    private String mEndMoney;
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList;
    private String goodsAndMoneyList;
    private String usedIntegralRule;
    private String integralMembershipCardId;
    private String usedIntegral;
    private Double usedIntegralMoney;
    private boolean UserJifenTag;
    private boolean isManyOrders;
    private boolean mRefreshIntegral;
    Double youhuiMoney;
    private String mOrderDetailId;
    private String goodsIdNums;

    /**
     * Every clickable row reports to this activity's own onClick, so one switch handles them all.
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
     * Nothing is sent when there is no network. mQuickOrder picks the quick-order request over the
     * normal purchase request.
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
     * An empty debtSign counts as allowed. For "0" the submit button is made clickable again and
     * its normal background restored, so the user can retry after the refusal. "1" asks first, and
     * any other value proceeds.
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
     * The overdue-debt check runs only when the credit answer has no message. A message sends the
     * flow through conditionSelect instead.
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
        // For "0" the order stops after the message and no request is sent. Values other than "0",
        // "1" and "2" do nothing at all.
        if (bean.getCanPassSign().equals("0")) {//提示信息
            ZCUtils.showMsg(this, bean.getMessage());
        } else if (bean.getCanPassSign().equals("1")) {//弹框提示信息 , 选择后继续操作
            showDialog2(bean);
        } else if (bean.getCanPassSign().equals("2")) {
            boolean isOqiRousongjia = false;
            // With menu filtering on ("1"), only a user holding an entry whose part before "_" is
            // "401003" sees the dialog. With filtering off, everyone sees it.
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
                // Users without that entry skip the dialog and submit straight away.
                judgeRequest();
            }
        }
    }

    /**
     * Always finishes this screen after starting the next one, so Back does not return to a
     * submitted order.
     */
    private void opentActivity() {
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
            //打开订单成功后界面
            Intent i = new Intent(ShopOrderActivity.this, OrderSuccessActivity.class);
            // A single order shows its own amount and detail id. Several orders show the combined
            // orderAmount and orderId. resultSize must already be set by payMoney.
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
        finish();
    }

    //处理支付
    private void payMoney(List<FromShopCarOrDetailsOrderBean.ResultBean> resultBeanList) {
        // Set before any branch, because opentActivity reads resultSize to pick which amount and
        // id to pass on.
        resultSize = resultBeanList.size();
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
            if (resultBeanList.size() == 1) {
                // mOrderDetailId must be set before opentActivity, which passes it on as "ids".
                mOrderDetailId = resultBeanList.get(0).getClientInternetOrderId();
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else {
                isManyOrders = true;
                shopPopList.addAll(resultBeanList);
                showShopListPop();
            }
        } else {
            // A null mode is turned into "" so the equals checks below cannot throw. An unknown
            // mode falls through to the plain success path.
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
                    // Cleared first so the popup lists only the orders from this response.
                    shopPopList.clear();
                    if (resultBeanList.size() == 1) {
                        String id = resultBeanList.get(0).getWxOriginalId();
                        // An empty id leaves the previous WXORIGINALID in place.
                        if (!TextUtils.isEmpty(id)) {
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
                    // stops silently, including the freight fetch at the end.
                    if ("1".equals(userIntegralBean.getState())) {
                        if (mShowPrice) {
                            //赋值卡ID和规则
                            integralMembershipCardId = userIntegralBean.getCardId();
                            usedIntegralRule = userIntegralBean.getUsedIntegralRule();
                            usedIntegral = userIntegralBean.getMaxIntegral();
                            // When the maximum is "0", usedIntegralMoney keeps its earlier value.
                            // If the amount cannot be parsed it also stays unchanged, and only the
                            // label is set.
                            if (!TextUtils.equals("0", userIntegralBean.getMaxIntegral())) {
                                try {
                                    usedIntegralMoney = Double.parseDouble(userIntegralBean.getMaxIntegralMoney());
                                } catch (Exception ee) {
                                    jifenTv.setText("(可用积分" + userIntegralBean.getMaxIntegral() + ")");
                                }
                                if (Double.valueOf(userIntegralBean.getMaxIntegral()) > 0) {
                                    jifenTv.setText("(可用积分" + userIntegralBean.getMaxIntegral() + ")");
                                    usedIntegral = userIntegralBean.getMaxIntegral();
                                } else {
                                    jifenTv.setText("(无可用积分)");
                                    usedIntegral = userIntegralBean.getMaxIntegral();
                                }
                            }
                            // One-shot flag: it is cleared before use so a later response does not
                            // recalculate the total again.
                            if (mRefreshIntegral) {
                                mRefreshIntegral = false;
                                //使用积分
                                if (UserJifenTag) {
                                    jifenshouTv.setText("- ¥" + Mutils.removeZero(Arith.round(usedIntegralMoney,2) + ""));
                                    // Total = base - discount - points, rounded to 2 places, e.g.
                                    // 100 - 10 - 5.5 = 84.5. A result of 0 or less is shown as
                                    // "0". A null youhuiMoney or usedIntegralMoney throws on
                                    // unboxing and is swallowed by the catch.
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
                            // Without prices the order is paid in points, so the points to use
                            // equal the displayed total.
                            usedIntegral = tvTotalMoney.getText().toString();
                            tv_userIntegral.setVisibility(View.VISIBLE);
                            tv_userIntegral.setText("(剩余积分" + userIntegralBean.getCardLeaveIntegral() + ")");
                            // A compare result of 1 means the total is above the remaining points.
                            // Submitting is then disabled.
                            if (ComputeUtil.compare(Double.valueOf(tvTotalMoney.getText().toString()),
                                    Double.valueOf(userIntegralBean.getCardLeaveIntegral())) == 1) {
                                tvSubmitOrder.setClickable(false);
                                tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                                ZCUtils.showMsg(ShopOrderActivity.this, "积分不足, 不允许下单");
                            }
                        }
                    } else {
                        // On failure the total is shown with the discount only, and no points are
                        // deducted.
                        ZCUtils.showMsg(ShopOrderActivity.this, userIntegralBean.getMessage());
                        double endmoney = Arith.round(Double.parseDouble(mEndMoney) - youhuiMoney, 2);
                        tvTotalMoney.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                        tv_heji.setText(Mutils.removeZero(endmoney <= 0 ? "0" : endmoney + ""));
                    }
                    // Freight is fetched only after the total is set, because getFreightMoney adds
                    // onto the displayed total. The visibility below is set before the async
                    // freight answer arrives, and that answer checks it. Mode "1" shows freight
                    // only for rush orders; mode "2" always shows it.
                    if (!TextUtils.isEmpty(Constant.isCalculateFreight) && !Constant.isCalculateFreight.equals("0")) {
                        getFreightMoney();
                        if ((Constant.isCalculateFreight.equals("1") && mRushSign.equals("1")) || Constant.isCalculateFreight.equals("2"))
                            ll_goods_freigh.setVisibility(View.VISIBLE);
                        else
                            ll_goods_freigh.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The freight label always shows the urgent or ordinary price to match mRushSign. It is added
     * to the total only while the freight row is visible.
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
                        if ("1".equals(mRushSign)) {
                            tvFreighMoney.setText("+ ¥" + urgentFreight);
                        } else {
                            tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                        }
                        if (ll_goods_freigh.getVisibility() == View.VISIBLE) {
                            // The "+ ¥" prefix is stripped and the rest added to the shown total,
                            // e.g. "84.5" + "+ ¥10" gives 94.5. Each successful call adds once
                            // more to whatever is on screen.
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
     * Keeps two server settings for later order steps. A failed parse leaves both fields unchanged
     * without any message.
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

    private void getData() {
        condition = 2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(queryUrl, params);
    }

    private void getRedPack() {
        condition = 16;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", goodsIDforRedPack);
        netUtil.getNetGetRequest(Murl.selectRedPack(context), params);
    }
}
