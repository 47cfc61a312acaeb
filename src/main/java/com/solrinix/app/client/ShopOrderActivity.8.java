package com.solrinix.app.client;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.util.List;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    private PayStyleAdapter mAdapter;
    private PayMetherBean.ResultBean unLineBean, walletStyleBean;
    PopupWindow popupWindow;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    private WeiXinBean bean;
    String zhuFuId;
    String CouposID;
    private String name, remark, payNumber, payMethod, onLineDivPrice, phoneWalletMoney, onLinePaymentModeId, basicPhoneWallwt;
    private boolean hasWalletStyle, hasUnLine, needPrePay;
    private Context context;
    private List<PayMetherBean.ResultBean> payMetherList;
    private PayMetherBean.ResultBean currentLineBean;
    private String useWalletSign;//是否使用钱包
    private String useWalletMoney;
    private SimulateClientOrderBean simulateClientOrderBean;
    private String gxClientClientarrearagequotaSelectmode, payJcFile, noLinePaySign,onlineFavourableSignUseWallet;

    //选择支付方式弹框2
    private void showPayMethodDialog2() {
        // Builds and shows the payment popup. It lists online methods from payMetherList, an
        // optional offline entry and an optional wallet deduction. Every handler rewrites the
        // price labels from the same snapshot, and the confirm button reads the amounts back from
        // those labels.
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
        // The popup is focusable so it takes key input and the back key closes it.
        popupWindow.setFocusable(true);
        // Every way the popup closes, including confirm and the back key, makes the submit button
        // clickable again and restores its background.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
            }
        });
        titleTv.setText("支付订单");

        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);//设置进入退出动画
        popupWindow.showAtLocation(findViewById(R.id.bgLayout), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT,
                getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        // The breakdown icons appear only when prepayment is required.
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
        // All price maths in this dialog starts from this one snapshot of the summary label, taken
        // when the dialog opens. The label must hold a plain number, and later changes to it do
        // not reach this dialog.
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
            ll_wallt.setVisibility(view.getVisibility());
            //显示钱包可用余额
            String allArrearageMoney = walletStyleBean.getAllArrearageMoney();
            // A zero or negative balance is shown as 0 without the prepayment part.
            if (string2double(walletStyleBean.getMoney()) <= 0) {
                tv_wallet_money.setText("钱包: ¥ 0");
            } else {
                tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t其中预付款: " + allArrearageMoney);
            }
            // phoneWalletMoney is set only when the wallet row is shown.
            this.phoneWalletMoney = walletStyleBean.getMoney();
        }


        // The discount tip appears only for a positive discount.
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
                // Lists wallet balances per company and department, or per company only, depending
                // on the select mode. The mode field must be non-null because equals is called on
                // it.
                if (simulateClientOrderBean != null && simulateClientOrderBean.getData().getWallet() != null) {
                    List<SimulateClientOrderBean.DataBean.WalletBean.DetailListBean> detailList = simulateClientOrderBean.getData().getWallet().getDetailList();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < detailList.size(); i++) {
                        String jcComName = detailList.get(i).getJcComName();
                        String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();
                        String leaveMoney = detailList.get(i).getLeaveMoney();
                        String allArrearageMoney = detailList.get(i).getAllArrearageMoney();
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {//按公司部门
                            String s = "公司: " + jcComName + "\t\t部门: " + jcComDepartmentName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {//按公司
                            String s = "公司: " + jcComName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n";
                            sb.append(s);
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {//所有公司
                        }
                    }
                    // Mode "2" and an empty list append nothing, so no popup is shown.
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
        final String allArrearageMoney = walletStyleBean != null ? walletStyleBean.getMoney() : "";//钱包余额
        // The current-use sum counts as usable only when prepayment is required. Otherwise the
        // whole wallet balance counts as usable.
        final String sumCurrentUseMoney = walletStyleBean != null ? (needPrePay ? walletStyleBean.getSumCurrentUseMoney() : walletStyleBean.getMoney()) : "";//可用金额
        // canUseOn below needs a non-empty total prepayment that is at least the undiscounted
        // order total. Example: 120 against a total of 100 is true, and 90 against 100 is false.
        String allMonty = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";//总预付款
        // 总预付款 >= 总需支付
        boolean canUseOn = !TextUtils.isEmpty(allMonty) && string2double(allMonty) >= string2double(totalMonty);
        // Decides whether the online discount may be combined with the wallet: "1" allows it and
        // "0" does not. With prepayment the server flag is used as it is. Otherwise it is "1" when
        // total prepayment covers the order or equals the usable amount. Example: prepayment 50,
        // usable 80 and order 100 give "0".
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
            @Override
            public void onClick(View v) {
                // The wallet row ignores taps while offline payment is selected. Choosing offline
                // also checks the wallet, and the two stay tied until an online method is picked.
                if (hasUnLine && unLineBean.isCheck()) {//线下已选中时不切换
                    return;
                }
                // With no wallet balance, the check can be toggled only when the order total is
                // zero or less. Otherwise a toast is shown and the check state is left as it was.
                if (string2double(allArrearageMoney) <= 0) {//钱包余额<=0 不可用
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

                        // A value of -1 from getCurrentSelect means no online method is selected.
                        // Calling setCurrentSelect(-1) is how that state is entered.
                        if (mAdapter.getCurrentSelect() != -1) {//有线上支付方式
                            double totalPrice = 0;
                            if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                                // Throughout this dialog payMethod follows whether the online
                                // discount is applied: "1" with the discount, "0" without it.
                                payMethod = "1";
                                // The discounted price is the total minus the discount, clamped to
                                // zero further down. Example: total 100 with discount 5 gives 95,
                                // and total 3 with discount 5 gives 0.
                                mAdapter.setDivMonty(onLineDivPrice);
                                //总需要支付金额 - 线上优惠金额
                                totalPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (string2double(onLineDivPrice) > 0) {//线上优惠大于0
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(totalMonty));
                                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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
                                // When the discount may not be combined with the wallet, the
                                // adapter's discount text is cleared and the full total is
                                // charged.
                                mAdapter.setDivMonty("");
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }
                            if (totalPrice < 0) {
                                totalPrice = 0;
                            }
                            //可用金额不小于总金额时全额抵扣
                            if (!TextUtils.isEmpty(sumCurrentUseMoney) && string2double(sumCurrentUseMoney) >= string2double(totalMonty)) {
                                // Full deduction is tested against the undiscounted total, but the
                                // amount shown as deducted is the discounted price. Example: total
                                // 100, discount 5 and usable 100 show "-￥95" and "￥0".
                                tv_wallet_div_money.setText("-￥" + removeZero("" + totalPrice));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");

                            } else {
                                // Partial case: the whole usable amount is deducted and the
                                // remainder is clamped at zero. Example: total 100, discount 5 and
                                // usable 50 leave 45 to pay.
                                tv_wallet_div_money.setText("-￥" + removeZero(sumCurrentUseMoney));//钱包抵扣=可用金额
                                double needPayMoney2222 = Arith.sub("" + totalPrice, sumCurrentUseMoney);
                                if (needPayMoney2222 < 0) {
                                    needPayMoney2222 = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(needPayMoney2222 + ""));
                                tv_ok.setText("确认付款￥" + removeZero(needPayMoney2222 + ""));
                            }
                        } else {//没有线上支付方式
                            // Without an online method, the wallet covers the order only when
                            // total prepayment reaches the order total. The whole discounted price
                            // is then deducted and nothing is left to pay.
                            if (canUseOn) {
                                payMethod = "1";
                                if (string2double(onLineDivPrice) > 0) {
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(totalMonty));
                                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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

                        tv_wallet_div_money.setText("-￥0");
                        // Unchecking the wallet puts the online discount back in the adapter,
                        // because the discount no longer depends on combining it with the wallet.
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
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                                double newPrice1 = Arith.sub(totalMonty, "" + onLineDivPrice);
                                if (newPrice1 < 0) {
                                    newPrice1 = 0;
                                }
                                tv_price.setText(removeZero(newPrice1 + ""));

                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }

                            // A discount larger than the total yields zero, e.g. total 3 with
                            // discount 5 gives 0.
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

                // Tapping offline again when it is already chosen does nothing, so the wallet
                // state below is set only on the first tap.
                if (unLineBean.isCheck()) {
                    return;
                }
                payMethod = "0";
                unLineBean.setCheck(true);
                item_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                // Selecting offline drops any online selection. When the wallet is supported, it
                // also checks the wallet.
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {//支持钱包
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);

                    // With no wallet balance, the full total is charged and the offline discount
                    // label is hidden.
                    if (string2double(allArrearageMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(totalMonty));
                        tv_div_money.setVisibility(View.GONE);
                    } else {
                        // Offline plus wallet still gets the online discount when prepayment
                        // covers the total. The wallet then absorbs the whole discounted price.
                        if (canUseOn) {
                            payMethod = "1";
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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
                    // Without wallet support, offline payment always charges the full total with
                    // no discount shown.
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);
                    tv_price.setText(removeZero(totalMonty));
                    tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                }
            }
        });

        if (payMetherList.size() == 0) {//没有线上支付方式
            tv_line_title.setVisibility(View.GONE);
            ll_line_content.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line_content.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before the performClick below, because the offline click handler
        // calls setCurrentSelect and notifyDataSetChanged on it.
        mAdapter = new PayStyleAdapter(payMetherList);
        mAdapter.setDivMonty(onLineDivPrice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        if (payMetherList.size() == 0) {
            if (hasUnLine) {
                // With no online methods, offline is selected automatically by running its click
                // handler, so the labels start in the offline state.
                ll_pay_unLine.performClick();
            }
        } else {//有线上支付方式
            // Otherwise the first online method is preselected. The starting amount is the total
            // minus the online discount, clamped to zero.
            payMethod = "1";
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);//选中第一个
            double newPrice;
            if (string2double(onLineDivPrice) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + removeZero(totalMonty));
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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
                // Picking an online method clears the offline check and hides the offline discount
                // label.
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
                    // A wallet with no balance is unchecked here, so the code below falls through
                    // to pricing without the wallet.
                    if (string2double(allArrearageMoney) <= 0) {//钱包余额小于等于0
                        tv_wallet_div_money.setText("-￥0");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    if (walletStyleBean.isCheck()) {//钱包是选中状态

                        double totalPrice = 0;
                        // This follows the same rule as the wallet handler: the discount is
                        // combined with the wallet only when the flag is "1".
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            //总需要支付金额 - 线上优惠金额
                            totalPrice = Arith.sub(totalMonty, "" + onLineDivPrice);
                            if (string2double(onLineDivPrice) > 0) {//线上优惠大于0
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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

                            // Here the wallet deduction is the smaller of the usable amount and
                            // the price after any discount. Example: usable 30 against a price of
                            // 95 takes the else branch and leaves 65.
                            tv_wallet_div_money.setText("-￥" + removeZero(totalPrice + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");

                        } else {
                            // The usable string goes into the label as received. The remainder is
                            // totalPrice minus that amount.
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
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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
                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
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

                // The amount still to pay is parsed back from the tv_needpay_money label with "￥"
                // stripped. Every branch that writes that label must keep the form "￥" plus a bare
                // number, because spaces, separators or another sign would change what is
                // submitted.
                double needPayPrice = string2double(tv_needpay_money.getText().toString().replace("￥", ""));//需要支付金额，可能需要支付可能不需要支付
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    //钱包选中，线上支付方式没有
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        // Wallet checked with no online method. Without an offline choice,
                        // submission is allowed only when the wallet covers everything.
                        if (hasUnLine && !unLineBean.isCheck()) {//有线下支付，并且线下支付方式没有选中
                            if (needPayPrice > 0) {
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            } else {
                                resultBean = walletStyleBean;
                                useWalletSign = "1";   //使用钱包
                                // useWalletMoney is also read back from the wallet deduction label
                                // with "-￥" stripped, so that label must keep the form "-￥" plus a
                                // bare number. Example: "-￥95" gives "95".
                                useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            }
                        } else if (hasUnLine && unLineBean.isCheck()) {//有线下支付，并且线下支付方式有选中
                            // When nothing is left to pay, the wallet entry is submitted even
                            // though offline is selected. Otherwise the offline entry is
                            // submitted.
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
                        // Online only: the wallet is not used and its amount is sent empty.
                        useWalletSign = "0";   //不使用钱包
                        useWalletMoney = "";
                    }
                    //钱包选中，线上支付方式选中
                    else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //有没有线下支付方式 先不管
                        if (needPayPrice == 0) {
                            // Wallet plus online: the wallet entry is submitted when nothing is
                            // left to pay, otherwise the chosen online entry.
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
                    if (mAdapter.getCurrentSelect() != -1) {
                        //线上支付方式选中
                        resultBean = currentLineBean;
                    } else {
                        //线下支付方式选中
                        if (mAdapter.getCurrentSelect() == -1 && (hasUnLine && unLineBean.isCheck())) {
                            // Without wallet support, offline is accepted only if it exists and is
                            // checked.
                            resultBean = unLineBean;
                        } else {
                            ToastUtil.showShortToast("请选择支付方式");
                            return;
                        }
                    }

                }
                // resultBean is always non-null here. Every combination of wallet check state and
                // online selection above either assigns it or shows a toast and returns before
                // this line.
                onLinePaymentModeId = resultBean.getOnLinePaymentModeId();

                // While Constant.ORDER_COUPON is "0", an order carrying a coupon id cannot use
                // payment modes "2" or "8". The popup stays open so another method can be chosen.
                if ("0".equals(Constant.ORDER_COUPON)) {
                    //使用优惠券时不允许支付模式2和8
                    if (!TextUtils.isEmpty(CouposID) && ("2".equals(onLinePaymentModeId) || "8".equals(onLinePaymentModeId))) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "该支付方式不允许使用优惠券,请重新选择!");
                        return;
                    }
                }

                // Copies the chosen entry's fields and stores its id before judgeDebt runs. The
                // popup is dismissed only after judgeDebt returns.
                zhuFuId = resultBean.getId();
                noLinePaySign = resultBean.getNoLinePaySign();
                payJcFile = resultBean.getPayJcFile();
                remark = resultBean.getRemark();
                name = resultBean.getName();
                payNumber = resultBean.getPayNumber();
                SpUtils.getInstance(context).putString(SpUtils.zhiFuID, zhuFuId);
                Log.e("-------------", "onResponse: 点击调用了");
                judgeDebt();
                popupWindow.dismiss();
            }
        });


    }

}
