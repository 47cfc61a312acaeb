/*
 * Shows the lines of one submitted order under a "下单成功" title. It takes an OrdersSuccessBackBean
 * from the "OrdersDetail" extra and shows its remark in a list header. It then requests that
 * order's record by id and, on success, fills the list with a
 * ClientOrdersRevocationAndCheckAdapter. Parse failures show a login timeout dialog, and network
 * failures show a message chosen from the error text.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 订单明细页面
 */
public class OrdersDetailActivity extends BaseActivity {


    @ViewInject(R.id.listView)
    private ListView mListView;

    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    private OrdersSuccessBackBean ordersDetailInfo;
    @ViewInject(R.id.ll_head)
    private LinearLayout llHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        ViewUtils.inject(this);
        // A second inject binds annotated fields against the inflated header, so the remark view
        // is set before initData writes to it.
        View headView = View.inflate(OrdersDetailActivity.this, R.layout.head_orders_detail, null);
        ViewUtils.inject(this, headView);
        // The header is added before any adapter is set, because setAdapter is only called later,
        // when a response arrives.
        mListView.addHeaderView(headView);
        llHead.setVisibility(View.GONE);
        initData();

        if (isConnected) {
            getData();
        }
    }

    private void initData() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("下单成功");
        // Requires the caller to put the order under "OrdersDetail", because the next line reads
        // the remark from it straight away.
        ordersDetailInfo = getIntent().getParcelableExtra("OrdersDetail");
        tvRemark.setText(ordersDetailInfo.getOrderRemark());
        mOnResponseNetFinish = new MyOnResponseListener();
        // The listener is registered before getData sends the request, so the reply is delivered
        // here.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the order id and the token are sent, and the rest of the detail comes from the
        // server.
        params.addBodyParameter("id", ordersDetailInfo.getOrderId());
        params.addBodyParameter("tokenId", tokenId);
        String orderDetailUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecord";
        myProgressDialog.show();
        netUtil.getNetGetRequest(orderDetailUrl, params);
    }


    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String resultStr, String msg) {

            myProgressDialog.dismiss();
            try {
                OrderDetailBean ordersDetailBackInfo = ParseUtils.parseJson(resultStr, OrderDetailBean.class);
                if (ordersDetailBackInfo.getState() == 1) {
                    List<OrderDetailBean.ResultEntity> result = ordersDetailBackInfo.getResult();
                    // A new adapter is built for each successful response and replaces the whole
                    // list contents.
                    ClientOrdersRevocationAndCheckAdapter revocationAndCheckAdapter = new ClientOrdersRevocationAndCheckAdapter(OrdersDetailActivity.this, result);
                    mListView.setAdapter(revocationAndCheckAdapter);

                } else {
                    ZCUtils.showMsg(OrdersDetailActivity.this, ordersDetailBackInfo.getMessage());
                }

            } catch (Exception e) {
                // The null check keeps repeated parse failures from opening a second timeout
                // dialog.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String text, String msg) {
            myProgressDialog.dismiss();
            // Chooses the message by searching the error text, the same way the order list screen
            // does.
            if (text.contains("timed out") || text.contains("TimeoutException")) {
                ZCUtils.showMsg(OrdersDetailActivity.this, "连接超时，请稍候重试！");
            } else if (text.contains("refused")) {
                ZCUtils.showMsg(OrdersDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrdersDetailActivity.this, text);
            }
        }
    }

    /**
     * Holds the response listener that initData creates and registers on netUtil.
     */
    private MyOnResponseListener mOnResponseNetFinish = null;

    @Override
    public void onClick(View v) {
        // 避免连续快速点击
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOnResponseNetFinish = null;
    }
}
