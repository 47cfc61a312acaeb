/*
 * Lists a customer's statement periods for one company and lets the user open each one in
 * PdfActivity. The client id, company id and the period to highlight come from the intent. getData
 * posts them with the token, and the shared response listener replaces the list with the reply.
 * Opening a period passes a look-only flag for periods no longer waiting, and a returned result 1
 * or 3 runs getData again so the states refresh.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单：客户在公司的各期对账单（下单前须确认的那期标出），点开看单据、签收或报差异（PdfActivity）
 */
public class StateMentOfAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for PdfActivity; onActivityResult reacts only to this code.
     */
    private static final int AFFIRM = 1;
    /**
     * The period the caller wants highlighted; getView compares each row's id with it.
     */
    private String clientDuiZhangCycleDetailId;
    private String clientId;
    private String comId;
    private final List<Statement> statements = new ArrayList<>();
    private StatementAdapter adapter;
    private TextView tvEmpty;

    /** 一期对账单 */
    static class Statement {
        String clientDuiZhangCycleDetailId;
        String cycleName;
        String startDate;
        String endDate;
        String money;
        String affirmSign;
        String noAffirmremark;
    }

    /**
     * Reply envelope: state 1 means success; otherwise message is shown to the user.
     */
    static class StatementListBean {
        int state;
        String message;
        List<Statement> result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_statement_of_account);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("对账单");
        mImageButton.setOnClickListener(this);
        Intent intent = getIntent();
        clientDuiZhangCycleDetailId = intent.getStringExtra("clientDuiZhangCycleDetailId");
        clientId = intent.getStringExtra("clientId");
        comId = intent.getStringExtra("comId");
        ((TextView) findViewById(R.id.tv_clientName)).setText(intent.getStringExtra("clientName"));
        ((TextView) findViewById(R.id.tv_comName)).setText(intent.getStringExtra("comName"));
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_statement);
        adapter = new StatementAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                myProgressDialog.dismiss();
                StatementListBean bean;
                try {
                    bean = ParseUtils.parseJson(result, StatementListBean.class);
                } catch (RuntimeException e) {
                    ZCUtils.showMsg(StateMentOfAccountActivity.this, "请求失败");
                    return;
                }
                if (bean.state != 1) {
                    ZCUtils.showMsg(StateMentOfAccountActivity.this, bean.message);
                    return;
                }
                // Clearing before adding lets getData run again after a confirmation without
                // duplicating periods.
                statements.clear();
                statements.addAll(bean.result);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(statements.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                myProgressDialog.dismiss();
                // A connection-refused error gets a hint to check the server; any other error text
                // is shown as it is.
                ZCUtils.showMsg(StateMentOfAccountActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comId", comId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/ClientDuiZhangDanAffirmAction.do?method=pagedQuery4App", params);
    }

    /**
     * Maps affirmSign to a label: 1 is signed, 3 is a difference, and anything else, including
     * null, counts as waiting.
     */
    private static String stateName(String affirmSign) {
        if ("1".equals(affirmSign)) {
            return "已签收";
        }
        if ("3".equals(affirmSign)) {
            return "有差异";
        }
        return "待确认";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Statement s = statements.get(position);
        Intent intent = new Intent(this, PdfActivity.class);
        intent.putExtra("clientDuiZhangCycleDetailId", s.clientDuiZhangCycleDetailId);
        intent.putExtra("comId", comId);
        intent.putExtra("clientId", clientId);
        // 已签收或报了差异的只看不再确认
        intent.putExtra("look", !"0".equals(s.affirmSign));
        // The look flag is true for any sign other than exactly 0, null included, so only periods
        // marked 0 open for confirmation.
        startActivityForResult(intent, AFFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results 1 and 3 reload; returning with any other code keeps the current list.
        if (requestCode == AFFIRM && (resultCode == 1 || resultCode == 3)) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }

    private class StatementAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return statements.size();
        }

        @Override
        public Statement getItem(int position) {
            return statements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(StateMentOfAccountActivity.this).inflate(R.layout.item_statement, parent, false);
            }
            Statement s = statements.get(position);
            ((TextView) convertView.findViewById(R.id.tv_cycleName)).setText(s.cycleName);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(s.startDate + " 至 " + s.endDate);
            ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + s.money);
            TextView state = (TextView) convertView.findViewById(R.id.tv_state);
            // A difference row appends its remark, so affirmSign 3 with remark X shows 有差异：X;
            // other states show the label alone.
            state.setText(stateName(s.affirmSign) + ("3".equals(s.affirmSign) ? "：" + s.noAffirmremark : ""));
            // 下单时要求确认的那期
            convertView.setBackgroundColor(s.clientDuiZhangCycleDetailId.equals(clientDuiZhangCycleDetailId)
                    ? getResources().getColor(R.color.light_gray) : Color.TRANSPARENT);
            return convertView;
        }
    }
}
