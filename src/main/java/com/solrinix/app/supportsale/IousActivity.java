/*
 * Lets the user pick which of a client's unpaid debts, within one department, to link, and returns
 * the picked ids to the caller. onCreate reads any earlier selection from the "ious" extra and
 * registers a response listener. It then sends one request with depId, clientId and tokenId. The
 * listener fills the parallel ids and rows lists, sets a multiple-choice adapter and re-checks
 * rows chosen earlier. onClick on the operate button collects the checked ids and finishes with
 * result code 1.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关联欠条：列出客户在该部门未还的欠条，勾选后以结果码 1 交回 ious（逗号分隔的 id）与 showType
 */
public class IousActivity extends BaseActivity {
    /**
     * Kept in step with rows: index i here is the id of list row i, so a checked list position
     * maps straight to an id.
     */
    private final List<String> ids = new ArrayList<>();
    /**
     * One display string per debt: number, date and amount joined by two spaces, in the same order
     * as ids.
     */
    private final List<String> rows = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("关联欠条");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("确定");
        listView = (ListView) findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A missing or empty extra gives an empty list, so no row is pre-checked; "5,9" becomes
        // ["5","9"], used only for contains checks below.
        final List<String> chosen = TextUtils.isEmpty(getIntent().getStringExtra("ious")) ? new ArrayList<String>()
                : Arrays.asList(getIntent().getStringExtra("ious").split(","));
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String json, String x) {
                myProgressDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(json);
                    // Any state other than "1" shows the server message and returns without
                    // setting an adapter, which onClick later treats as "list never loaded".
                    if (!"1".equals(o.optString("state"))) {
                        ZCUtils.showMsg(IousActivity.this, o.optString("message"));
                        return;
                    }
                    // A missing array or field throws, and the catch below shows "查询失败" instead.
                    JSONArray result = o.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject iou = result.getJSONObject(i);
                        ids.add(iou.getString("id"));
                        rows.add(iou.getString("number") + "  " + iou.getString("dates") + "  欠款：" + iou.getString("money"));
                    }
                    // The adapter shows the rows list itself; ids was filled in the same loop, so
                    // positions line up.
                    listView.setAdapter(new ArrayAdapter<>(IousActivity.this, android.R.layout.simple_list_item_multiple_choice, rows));
                    // Every row is set explicitly, checked only when its id was in the earlier
                    // selection.
                    for (int i = 0; i < ids.size(); i++) {
                        listView.setItemChecked(i, chosen.contains(ids.get(i)));
                    }
                    // An empty result still gets an empty adapter, so onClick takes the normal
                    // path and returns an empty selection.
                    if (ids.isEmpty()) {
                        ZCUtils.showMsg(IousActivity.this, "该客户没有欠条");
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(IousActivity.this, "查询失败");
                }
            }

            @Override
            public void onResponseFailure(String text, String x) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(IousActivity.this, text);
            }
        });
        RequestParams params = new RequestParams();
        params.addBodyParameter("depId", getIntent().getStringExtra("depId"));
        params.addBodyParameter("clientId", getIntent().getStringExtra("clientId"));
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getClientDebts", params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_baseactivity_operate) {
            List<String> checked = new ArrayList<>();
            // No adapter means the debt list never loaded; the earlier selection from the intent
            // is handed back as it was, so a failed load does not clear it.
            if (listView.getAdapter() == null) {
                String ious = getIntent().getStringExtra("ious");
                if (!TextUtils.isEmpty(ious)) {
                    checked.addAll(Arrays.asList(ious.split(",")));
                }
            }
            // isItemChecked reports ticks only because CHOICE_MODE_MULTIPLE was set in onCreate.
            for (int i = 0; i < ids.size(); i++) {
                if (listView.isItemChecked(i)) {
                    checked.add(ids.get(i));
                }
            }
            Intent data = new Intent();
            data.putExtra("ious", TextUtils.join(",", checked));
            // showType is "1" when at least one id is returned and "0" when none is; e.g. ids
            // "3,7" give "1", "" gives "0".
            data.putExtra("showType", checked.isEmpty() ? "0" : "1");
            setResult(1, data);
            finish();
        }
    }
}
