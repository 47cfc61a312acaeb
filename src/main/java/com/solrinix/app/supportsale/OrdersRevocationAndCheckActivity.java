/*
 * Shows one order's header and goods lines and offers a single review or revocation action.
 * onCreate binds the header from the passed order, then loads the detail. The shared condition
 * field tells the one response listener whether a reply is the detail or the action. A successful
 * action finishes with result code 3. Failure re-enables the button so the user can retry.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 一张订单的表头与商品明细；fromWhere 为 "check" 时可审核，为 "invalidate" 时可撤销，成功后返回结果码 3
 */
public class OrdersRevocationAndCheckActivity extends BaseActivity {
    /**
     * Value of condition while the goods detail request is pending.
     */
    private static final int DETAIL = 1;
    /**
     * Value of condition while the review or revocation request is pending.
     */
    private static final int OPERATE = 2;
    private RevocationOrdersBackBean.ResultEntity order;
    /**
     * True only for fromWhere "check"; any other value, including a missing one, means revocation
     * mode.
     */
    private boolean check;
    private ListView listView;
    private Button btnOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_orders_revocation_check);
        mRadioGroup.setVisibility(View.GONE);
        order = (RevocationOrdersBackBean.ResultEntity) getIntent().getSerializableExtra("resultEntity");
        check = "check".equals(getIntent().getStringExtra("fromWhere"));
        mTextViewTitle.setText(check ? "订单审核" : "订单撤销");
        View head = View.inflate(this, R.layout.item_orders_check, null);
        // The header comes from the passed entity, so it shows before any reply arrives and never
        // shows the company.
        OrdersCheckAdapter.bind(head, order, false);
        listView = (ListView) findViewById(R.id.listView);
        // Not selectable, so tapping the header does nothing.
        listView.addHeaderView(head, null, false);
        btnOperate = (Button) findViewById(R.id.btn_operate);
        btnOperate.setText(check ? "审核" : "撤销");
        // 已审核的单不能再审核
        btnOperate.setVisibility(check && "1".equals(order.getCheckSign()) ? View.GONE : View.VISIBLE);
        btnOperate.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new Listener());
        // The detail request is sent right away, and the goods appear when it returns.
        request(DETAIL, "phoneSearchOneRecord");
    }

    private void request(int what, String method) {
        // condition is a single shared field, so each reply is matched to the most recent request;
        // two requests in flight would be told apart wrongly.
        condition = what;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", order.getId());
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderQueryAction.do?method=" + method, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.btn_operate) {
            // Disabled to block repeat taps while the request runs; it is re-enabled only on a
            // failed reply.
            btnOperate.setEnabled(false);
            // The server method is "check" or "invalidate", matching the mode chosen in onCreate.
            request(OPERATE, check ? "check" : "invalidate");
        }
    }

    class Listener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String json, String x) {
            myProgressDialog.dismiss();
            if (condition == DETAIL) {
                OrderDetailBean bean = ParseUtils.parseJson(json, OrderDetailBean.class);
                // Here state is compared as a number, while SuccessBackBean below compares it as
                // the string "1".
                if (bean.getState() == 1) {
                    listView.setAdapter(new ClientOrdersRevocationAndCheckAdapter(OrdersRevocationAndCheckActivity.this, bean.getResult()));
                } else {
                    ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
                }
            } else {
                SuccessBackBean bean = ParseUtils.parseJson(json, SuccessBackBean.class);
                ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
                if ("1".equals(bean.getState())) {
                    // Result code 3 with no data; the caller only learns that the action
                    // succeeded.
                    setResult(3);
                    finish();
                } else {
                    btnOperate.setEnabled(true);
                }
            }
        }

        @Override
        public void onResponseFailure(String text, String x) {
            myProgressDialog.dismiss();
            // Also runs after a failed detail load; enabling the button then does no harm, since
            // the action has not been sent.
            btnOperate.setEnabled(true);
            ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, text);
        }
    }
}
