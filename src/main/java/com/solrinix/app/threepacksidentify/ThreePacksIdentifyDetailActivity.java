/*
 * Loads one identification document by modelId with a single POST, then shows its header in a text
 * view and one line per detail in a list. The parsed response is kept in model, and text(),
 * editable() and the click handlers all read it. detailIds stays index-aligned with rows, so a
 * tapped position maps to its detail. While the status is 未提交, a tap opens
 * ThreePacksIdentifyAddActivity to edit a detail, and the operate button adds one with the header
 * fields copied; otherwise a tap opens IdentifyDetailActivity. Result code 2 from a child reloads
 * the document and marks it changed, which finish passes back as result 2.
 */
package com.solrinix.app.threepacksidentify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.IdentifyDetailActivity;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 三包鉴定单：单头与各条鉴定（extra modelId）。未提交的单可增加一条、修改一条，已提交的点开看鉴定详细信息；有改动时返回 setResult(2)
 */
public class ThreePacksIdentifyDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Header fields copied into the add screen's extras under the same keys; a missing key is sent
     * as an empty string through text().
     */
    private static final String[] HEAD_KEYS = {"dates", "number", "comId", "comName", "clientId", "clientName",
            "comDepartmentId", "comDepartmentName", "comPersonnelId", "comPersonnelName"};
    private final List<String> rows = new ArrayList<>();
    /**
     * rows and detailIds are filled together in load, so index i in each list refers to the same
     * detail.
     */
    private final List<String> detailIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private JsonObject model;
    private String modelId;
    /**
     * Set once any child screen returns result 2; finish then passes 2 back to the caller.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_plain_list);
        mTextViewTitle.setText("鉴定单");
        // The operate button stays hidden until a loaded document turns out to be editable.
        mTextViewOperate.setVisibility(View.GONE);
        modelId = getIntent().getStringExtra("modelId");
        adapter = new ArrayAdapter<>(this, R.layout.item_filter_textview, rows);
        ListView listView = findViewById(R.id.lv_plain);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        load();
    }

    private void load() {
        myProgressDialog.show();
        OkHttpUtils.post().url(base_url + "/PhoneComJudgeAction.do?method=getModelOne")
                .addParams("tokenId", tokenId)
                .addParams("modelId", "" + modelId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                    // A missing state or message field throws and ends in the catch below as a
                    // data error.
                    if (!"1".equals(o.get("state").getAsString())) {
                        ToastUtil.showShortToast(o.get("message").getAsString());
                        return;
                    }
                    // model is replaced only on success, so after a failed reload the previous
                    // document still drives editable() and the clicks.
                    model = o;
                    ((TextView) findViewById(R.id.tv_plain_head)).setText("单号：" + text("number") + "  " + text("status")
                            + "\n日期：" + text("dates") + "\n公司：" + text("comName") + "\n客户：" + text("clientName")
                            + "\n职员：" + text("comPersonnelName"));
                    rows.clear();
                    detailIds.clear();
                    // Each detail must have detailId, goodsName, tyreNum and judgeResultName; if
                    // one is missing, it throws and the whole load is reported as a data error.
                    for (JsonElement e : o.getAsJsonArray("details")) {
                        JsonObject d = e.getAsJsonObject();
                        detailIds.add(d.get("detailId").getAsString());
                        rows.add(d.get("goodsName").getAsString() + "\n胎号：" + d.get("tyreNum").getAsString()
                                + "  结果：" + d.get("judgeResultName").getAsString());
                    }
                    ((TextView) findViewById(R.id.tv_plain_sum)).setText("鉴定条数：" + rows.size());
                    adapter.notifyDataSetChanged();
                    if (editable()) {
                        mTextViewOperate.setText("增加一条");
                        mTextViewOperate.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("数据错误!");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                ToastUtil.showShortToast("无法连接服务器");
            }
        });
    }

    /**
     * Returns "" for absent keys; it must be called only after a successful load, because model is
     * null until then.
     */
    private String text(String key) {
        return model.has(key) ? model.get(key).getAsString() : "";
    }

    /**
     * Only the exact status 未提交 allows editing.
     */
    private boolean editable() {
        return "未提交".equals(text("status"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // The status is read again at click time, so it follows the last successful load.
        if (editable()) {
            intent = new Intent(this, ThreePacksIdentifyAddActivity.class);
            intent.putExtra("modelId", modelId);
            intent.putExtra("status", "未提交");
            intent.putExtra("detailId", detailIds.get(position));
        } else {
            intent = new Intent(this, IdentifyDetailActivity.class);
            intent.putExtra("id", detailIds.get(position));
            intent.putExtra("judgeSign", 1);
        }
        // Both targets use request code 1; onActivityResult ignores the code and checks only the
        // result code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 counts as a change; a child that is cancelled leaves the list as it is.
        if (resultCode == 2) {
            changed = true;
            load();
        }
    }

    @Override
    public void finish() {
        // Overriding finish covers both the header back button and any other call to finish, so
        // the caller learns of changes either way.
        if (changed) {
            setResult(2);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_baseactivity_operate) {
            Intent intent = new Intent(this, ThreePacksIdentifyAddActivity.class);
            intent.putExtra("modelId", modelId);
            intent.putExtra("status", "增加一条");
            for (String key : HEAD_KEYS) {
                intent.putExtra(key, text(key));
            }
            startActivityForResult(intent, 1);
        } else {
            // Any other view is handed to the inherited startActivity(View).
            startActivity(v);
        }
    }
}
