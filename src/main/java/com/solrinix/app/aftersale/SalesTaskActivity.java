/*
 * Loads this company's sales tasks from getMissionList and lists each with its name, type and
 * cycle, with a task count below. The response callback fills two parallel lists, the task beans
 * and the display rows, and then notifies the ArrayAdapter. Tapping a row opens
 * SalesTaskDetailsActivity with that task's fields passed as extras. The page title comes from the
 * menuTitle extra.
 */
package com.solrinix.app.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 销售任务：本公司的销售任务，点击查看完成情况（SalesTaskDetailsActivity）
 */
public class SalesTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept parallel to rows, so the task at index i is the one shown in row i; onItemClick relies
     * on this to map a tapped position back to its task.
     */
    private final List<SalesTaskBean.DataBean> tasks = new ArrayList<>();
    /**
     * Backing list of the ArrayAdapter, holding one display string per task.
     */
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_plain_list);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_filter_textview, rows);
        ListView listView = findViewById(R.id.lv_plain);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        final TextView sum = findViewById(R.id.tv_plain_sum);
        myProgressDialog.show();
        OkHttpUtils.post().url(base_url + "/PhoneMissionRateAction.do?method=getMissionList")
                .addParams("tokenId", tokenId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so the dialog closes on every reply outcome.
                myProgressDialog.dismiss();
                try {
                    SalesTaskBean bean = new Gson().fromJson(response, SalesTaskBean.class);
                    // Any state other than "1" shows the server's message and adds nothing to
                    // either list.
                    if (!"1".equals(bean.getState())) {
                        ToastUtil.showShortToast(bean.getMessage());
                        return;
                    }
                    // Both lists are appended in the same iteration to keep their indexes aligned.
                    // A null data list throws here and ends in the data error branch.
                    for (SalesTaskBean.DataBean task : bean.getData()) {
                        tasks.add(task);
                        rows.add(task.getName() + "\n类型：" + task.getType() + "  周期：" + task.getPlayCycle());
                    }
                    // No tasks shows 暂无销售任务 instead of a count of 0.
                    sum.setText(rows.isEmpty() ? "暂无销售任务" : "任务数：" + rows.size());
                    adapter.notifyDataSetChanged();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes tasks directly, because each row was added together with its task;
        // before loading the list is empty, so no tap can arrive.
        SalesTaskBean.DataBean task = tasks.get(position);
        Intent intent = new Intent(this, SalesTaskDetailsActivity.class);
        // The extra keys are spelled exactly as here, including Taskid and remak, and a reader
        // must use the same strings.
        intent.putExtra("Taskid", task.getId());
        intent.putExtra("company", task.getComName());
        intent.putExtra("TaskName", task.getName());
        intent.putExtra("TaskType", task.getType());
        intent.putExtra("Playcycle", task.getPlayCycle());
        intent.putExtra("remak", task.getRemark());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else {
            startActivity(v);
        }
    }
}
