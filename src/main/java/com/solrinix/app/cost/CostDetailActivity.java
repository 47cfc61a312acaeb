/*
 * Shows one expense document read-only. It loads the document with getOne, fills the header
 * fields, lists every detail line and opens the attachment list in view mode. When the caller
 * marks the user as an approver and the document as unchecked, a check action sends check, and a
 * successful reply returns result 2 and closes. Both calls share one listener that tells them
 * apart by the URL ending.
 */
package com.solrinix.app.cost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 费用详情：已提交的一张费用单及其明细，附件只看；有审批权（canCheckSign "1"）且未审核时可审核，审核后返回 2
 */
public class CostDetailActivity extends BaseActivity {
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        id = getIntent().getStringExtra("id");
        // Needs canCheckSign "1" and checkSign "0" from the intent; any other value, including a
        // missing extra, hides the action.
        boolean canCheck = "1".equals(getIntent().getStringExtra("canCheckSign")) && "0".equals(getIntent().getStringExtra("checkSign"));
        findViewById(R.id.tv_operate).setVisibility(canCheck ? View.VISIBLE : View.GONE);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_operate).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(listener);
        request("getOne");
    }

    private void request(String method) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        // tokenId, id and the caller's fromPage go with both getOne and check.
        params.addBodyParameter("fromPage", getIntent().getStringExtra("fromPage"));
        netUtil.getNetGetRequest(base_url + "/PhoneChargeAction.do?method=" + method, params);
    }

    private void text(int view, String text) {
        ((TextView) findViewById(view)).setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.tv_operate) {
            request("check");
        } else if (v.getId() == R.id.tv_file) {
            // Passes type "look", unlike the edit form, which opens the same list without it.
            startActivity(new android.content.Intent(this, CostFileListActivity.class).putExtra("id", id).putExtra("type", "look"));
        }
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            myProgressDialog.dismiss();
            CostBean bean;
            try {
                bean = ParseUtils.parseJson(json, CostBean.class);
            } catch (Exception e) {
                ZCUtils.showMsg(CostDetailActivity.this, "登录超时请重新登录");
                return;
            }
            if (!"1".equals(bean.getState())) {
                ZCUtils.showMsg(CostDetailActivity.this, bean.getMessage());
            } else if (url.endsWith("check")) {
                ToastUtil.showShortToast(bean.getMessage());
                setResult(2);
                finish();
            } else {
                CostBean.DataBean d = bean.getData().get(0);
                text(R.id.tv_number, d.getNumber());
                text(R.id.tv_dates, d.getDates());
                text(R.id.tv_com, d.getComName());
                text(R.id.tv_money, d.getSumDetailMoney());
                text(R.id.tv_car, d.getComCarName());
                text(R.id.tv_assist, d.getClientName() + " " + d.getProductName());
                text(R.id.tv_remark, d.getRemark());
                // Status comes from the loaded document, while the check action's visibility came
                // from the intent extras.
                text(R.id.tv_status, "1".equals(d.getCheckSign()) ? "已审核" : "未审核");
                StringBuilder details = new StringBuilder();
                for (CostBean.DataBean.DetailsBean detail : d.getDetails()) {
                    // Each line reads item, two spaces, money, two spaces, department, one space,
                    // personnel; trim drops the last newline.
                    details.append(detail.getComChargeItemName()).append("  ").append(detail.getMoney()).append("  ")
                            .append(detail.getComDepartmentName()).append(" ").append(detail.getComPersonnelName()).append('\n');
                }
                text(R.id.tv_details, details.toString().trim());
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // A connection-refused error is replaced by a hint to check the server.
            ZCUtils.showMsg(CostDetailActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };
}
