/*
 * Shows one outbound document's header and goods and lets the user mark it as reviewed. The
 * protected hooks action, documentId, title and addParams supply the endpoint, id, title and extra
 * parameters, so a subclass can point the same screen at another document type. request builds
 * every call from them, and the shared condition field tells the listener which reply arrived. A
 * successful review finishes with result code 3.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 出库审核：一张出库单（outStorageId，sendType）的表头与商品，审核后返回结果码 3
 */
public class OutStorageCheckActivity extends BaseActivity {
    private static final int DETAIL = 1;
    private static final int CHECK = 2;
    private View head;
    private ListView listView;
    private Button btnCheck;

    /** 单据所在的 Action */
    protected String action() {
        return "/PhoneOutStoreCheckAction.do";
    }

    /**
     * Read from the intent on every request, so the detail and review calls use the same id.
     */
    protected String documentId() {
        return getIntent().getStringExtra("outStorageId");
    }

    protected String title() {
        return "出库审核";
    }

    /**
     * Runs for both the detail and the review request, so sendType goes with each of them.
     */
    protected void addParams(RequestParams params) {
        params.addBodyParameter("sendType", getIntent().getStringExtra("sendType"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_orders_revocation_check);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(title());
        head = View.inflate(this, R.layout.item_orders_check, null);
        listView = (ListView) findViewById(R.id.listView);
        listView.addHeaderView(head, null, false);
        btnCheck = (Button) findViewById(R.id.btn_operate);
        btnCheck.setText("审核");
        // Hidden until the detail reply shows the document is still unreviewed.
        btnCheck.setVisibility(View.GONE);
        btnCheck.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new Listener());
        request(DETAIL, "phoneSearchOneRecord");
    }

    private void request(int what, String method) {
        // Shared with the listener; only the latest request's kind is remembered.
        condition = what;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", documentId());
        params.addBodyParameter("tokenId", tokenId);
        // Hook parameters are added after id and tokenId, so a subclass can add more fields.
        addParams(params);
        myProgressDialog.show();
        // The URL is base_url + action() + "?method=" + method, e.g.
        // ".../PhoneOutStoreCheckAction.do?method=check".
        netUtil.getNetGetRequest(base_url + action() + "?method=" + method, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.btn_operate) {
            // Blocks repeat taps until a failed reply re-enables it.
            btnCheck.setEnabled(false);
            request(CHECK, "check");
        }
    }

    /**
     * Writes into the header row inflated in onCreate; head must exist before this is called.
     */
    private void setText(int id, String text) {
        ((TextView) head.findViewById(id)).setText(text);
    }

    class Listener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String json, String x) {
            myProgressDialog.dismiss();
            if (condition == DETAIL) {
                OrderDetailBean bean = ParseUtils.parseJson(json, OrderDetailBean.class);
                // A state other than 1 shows the message and leaves the header empty and the
                // button hidden.
                if (bean.getState() != 1) {
                    ZCUtils.showMsg(OutStorageCheckActivity.this, bean.getMessage());
                    return;
                }
                // A checkSign of "1" means the document is already reviewed, so the button stays
                // hidden; any other value shows it.
                boolean checked = "1".equals(bean.getCheckSign());
                setText(R.id.tv_number, "单号：" + bean.getNumber());
                setText(R.id.tv_client, bean.getClientName());
                setText(R.id.tv_date, bean.getDates());
                setText(R.id.tv_state, checked ? "已审核" : "未审核");
                btnCheck.setVisibility(checked ? View.GONE : View.VISIBLE);
                // The goods rows use the same adapter as the order screen.
                listView.setAdapter(new ClientOrdersRevocationAndCheckAdapter(OutStorageCheckActivity.this, bean.getResult()));
            } else {
                SuccessBackBean bean = ParseUtils.parseJson(json, SuccessBackBean.class);
                ZCUtils.showMsg(OutStorageCheckActivity.this, bean.getMessage());
                if ("1".equals(bean.getState())) {
                    // Result code 3 with no data, as on the order review screen.
                    setResult(3);
                    finish();
                } else {
                    btnCheck.setEnabled(true);
                }
            }
        }

        @Override
        public void onResponseFailure(String text, String x) {
            myProgressDialog.dismiss();
            // Also runs after a failed detail load while the button is still hidden, so it stays
            // hidden.
            btnCheck.setEnabled(true);
            ZCUtils.showMsg(OutStorageCheckActivity.this, text);
        }
    }
}
