package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private Context context;
    @ViewInject(R.id.redPackMoneyTv)
    TextView redPackMoneyTv;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    private List<String> imgSrcs;
    private String userIsPayID;
    private boolean mRefreshIntegral;


    private void showpopwindow(View v,String message,int item){
        View view = View.inflate(this, R.layout.pop_text, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(message);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for setOutsideTouchable to dismiss the popup on outside
        // taps. item is the vertical offset below v.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, item);

    }


    @Override
    public void selectRedPackcb(MyRedPackBean.ResultBean redPack) {
        Double metoalM =0.0 ;
        if (!TextUtils.isEmpty(redPack.getMoney())) {
            double money = Mutils.string2double(redPack.getMoney());
            // A negative amount is shown as 0 only in the label. The raw string is still what is
            // stored below.
            if (money < 0) {
                money = 0;
            }
            redPackMoneyTv.setText("- ¥" + Mutils.removeZero("" + money));
            redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
        }else {
            redPackMoneyTv.setText("- ¥" + Mutils.removeZero("" + metoalM));
            redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
        }
        Double.valueOf(mEndMoney);
        youhuiMoney = Double.parseDouble(redPack.getMoney());
        CouposMoney = redPack.getMoney() + "";
        CouposID = redPack.getCouponsId() + "";
        goodsIdCoupos = redPack.getGoodsIdCoupons() + "";
        couponsReceiveInfoId = redPack.getId() + "";
        // The flag is set before getUserIntegral() so it is already true when that lookup runs for
        // the coupon change.
        mRefreshIntegral = true;
        getUserIntegral();
    }

    private boolean verify(String endMoney, String WXOriginalId, String zhuFuId) {

        return true;
    }

    //是否继续下单？
    private void showDialog1() {
        showAlertDialog();
        mTextViewMsg.setText("存在欠款超期，确定继续下单？");
        mButtonNO.setText("取消");
        mButtonOK.setText("继续");
        mButtonNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Cancel re-enables the submit button, which is expected to be disabled while this
                // check is pending. Continue goes on to judgeRequest().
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
     * Continuing hands the same credit result on to judgeDebtSign().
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

    String clientDuiZhangCycleDetailId;
    String clientId;
    private String comId;
    private String comName;
    String clientName;
    private void showDialog3(UserCreditBean ucbean) {
        // Kept in fields so the OK listener below can pass them to the statement screen.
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
                // Leaving for the statement screen also re-enables submit, so the order can be
                // resubmitted after returning.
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

    /**
     * Non-cancelable with both buttons hidden, so the user cannot dismiss this. Code must close
     * alertDialog.
     */
    private void showDialog4(String msg) {
        showAlertDialog();
        alertDialog.setCancelable(false);
        mTextViewAlertTitle.setText("正在抢购中...");
        mTextViewMsg.setText(msg);
        imageViewAlert.setVisibility(View.INVISIBLE);
        mButtonNO.setVisibility(View.GONE);
        mButtonOK.setVisibility(View.GONE);
    }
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
        // The y offset is half the display height, anchored at the bottom of bgLayout.
        shopListPopup.showAtLocation(findViewById(R.id.bgLayout),
                Gravity.BOTTOM, -1, getWindow()
                        .getWindowManager().getDefaultDisplay().getHeight() / 2);
        shopListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // For a multi-order checkout, closing the pay list closes this screen too, whether
                // or not every order was paid.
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
                // Amount and id are recorded before the paid check, so they change even when the
                // tapped order turns out to be paid already.
                orderAmount = shopPopList.get(position).getMoney();
                orderId = shopPopList.get(position).getId();
                if (userPayList.contains(shopPopList.get(position).getId())) {
                    Toast.makeText(context, "已付款", Toast.LENGTH_SHORT).show();
                } else {
                    // When noLinePaySign is "1", the tap skips online payment entirely and
                    // continues via opentActivity().
                    if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
                        opentActivity();
                    } else {
                        String WXOriginalId = shopPopList.get(position).getWxOriginalId();
                        // Only a non-empty id replaces the shared Constant.WXORIGINALID. Otherwise
                        // the value from an earlier order stays in place. zhuFuId below follows
                        // the same rule.
                        if (!TextUtils.isEmpty(WXOriginalId)) {
                            Constant.WXORIGINALID = WXOriginalId;
                        }
                        if (!TextUtils.isEmpty(shopPopList.get(position).getOnLinePaymentModeId())) {
                            zhuFuId = shopPopList.get(position).getOnLinePaymentModeId();
                        }
                        // The channel is chosen by the activity-wide onLinePaymentModeId, not the
                        // tapped row's own mode id. Codes outside 1, 5, 9, 10, 13, 14 and 15 do
                        // nothing.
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

    PopupWindow shopListPopup;
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList;
    private boolean isManyOrders;
    /**
     * Row views are cached in the tag so recycled rows skip findViewById.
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
            // Each order row must carry at least one goods entry, since only index 0 is read for
            // the quantity and name shown.
            holder.txt_number.setText("数量:     " + shopPopList.get(position).getGoodsList().get(0).getNum());//数量
            holder.txt_name.setText(shopPopList.get(position).getGoodsList().get(0).getGoodsName());//商品名称
            // needOnLinePaymentMoney goes through string2double, so an empty or unparseable amount
            // counts as 0 and hides the pay button. INVISIBLE rather than GONE keeps the row
            // layout from shifting.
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

    class MoreImageAdapter extends BaseAdapter {
        private int count;


        public MoreImageAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every row is inflated fresh without reuse. count must not exceed the size of imgSrcs.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(ShopOrderActivity.this).inflate(R.layout.item_shoporder, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_more);

            PicassoUtils.loadImage(ShopOrderActivity.this, imgSrcs.get(position), imageView, 120, 120, R.drawable.loading_small);
            return convertView;
        }
    }

    private String orderAmount;


    private String mEndMoney;

    /**
     * buyState 0 means paid; 1 means paid but the order's pay status failed to sync to the server.
     * Any other value shows no message but still runs the same flow.
     */
    private void buySuccess(int buyState) {
        // The id is added once, so repeated callbacks for the same order don't inflate the paid
        // count compared against shopPopList.
        if (!userPayList.contains(userIsPayID)) {
            userPayList.add(userIsPayID);
        }
        // With no order list, a single payment goes straight on. With a partly paid list, the
        // popup stays open and only refreshes so the paid row shows "已付款".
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

    private List<String> userPayList;
    ListView payListView;
    ShopListAdapter shopListAdapter;
    View view;
    private String onLinePaymentModeId;
    Double youhuiMoney;

    String zhuFuId;


    private String orderId;

    /**
     * A non-empty aliMoney other than the literal "0" wins, so "0.00" is used as an explicit 0.0.
     * Otherwise the price is num * integralToCash / 100, e.g. num "3", integralToCash "50" gives
     * 150 / 100 = 1.5. With neither present, it is 0.
     */
    private double getOnLineDivPrice(String aliMoney, String integralToCash, String num) {
        double aliDivPrice;
        if (!TextUtils.isEmpty(aliMoney) && !aliMoney.equals("0")) {
            aliDivPrice = string2double(aliMoney);
        } else {
            if (!TextUtils.isEmpty(integralToCash) && !integralToCash.equals("0")) {
                aliDivPrice = Arith.div(Arith.mul(num, integralToCash), 100d);
            } else {
                aliDivPrice = 0;
            }
        }
        return aliDivPrice;
    }


    /**
     * Thousands separators are stripped first, so "1,200" gives 1200. Empty input, null, decimals
     * such as "1.5" and any other parse failure all give 0.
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
     * Unlike string2int, commas are not stripped, so "1,200" fails to parse and gives 0, as do
     * empty and null.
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
     * e.g. "1.50" gives "1.5" and "100.0" gives "100". toPlainString keeps the latter from turning
     * into "1E+2". Input that is not a number comes back unchanged.
     */
    public String removeZero(String str) {
        try {
            str = new BigDecimal(str).stripTrailingZeros().toPlainString();
            return str;
        } catch (Exception e) {
            return str;
        }
    }

    private String noLinePaySign;
    String goodsIdCoupos;
    String CouposID;
    String CouposMoney;
    String couponsReceiveInfoId;

}
