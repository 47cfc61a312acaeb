/*
 * Lets the user search a paged list from the address given by Murl.getWl and pick one entry. The
 * choice is handed back through WLCallBack, stored preferences and an activity result. onCreate
 * restyles the title bar for the two customer correlation types, reads comid and
 * frontComWarehouseSign from the intent, wires the pull-to-refresh list and loads page 1. Within
 * each page of results, entries whose names were picked before under Constant.USERNAME are moved
 * to the front before the page is appended to beanList. Pulls fetch the next page while pages
 * remain, and the search button starts over at page 1.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.bean.WlBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

public class QueryWLActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText mSearchEt;
    private Button mSearchButton;
    private ImageView mCleanIv;
    private PullToRefreshListView mPullToRefreshListView;
    private ClientInfoQueryAdapter myListAdapter;

    private ProgressBar mProgressBar;
    /**
     * Next page to request: set to 1 by the search button, raised by one only on a state "1"
     * response, and compared against allPager on each pull.
     */
    private int Page = 1;
    /**
     * Total pages reported by the latest successful response; once Page exceeds it, a pull only
     * shows the no-more-content toast.
     */
    private int allPager = 1;
    /**
     * Counts getData calls, so that only the response to the latest request is applied.
     */
    private int requestSeq = 0;

    /**
     * Rows shown in display order; onItemClick reads them at position - 1.
     */
    private List<WlBean.ResultBean> beanList = new ArrayList<WlBean.ResultBean>();
    private Context context;
    private DbUtils mDbUtils;
    private String frontComWarehouseSign;
    /**
     * Scratch list for one response. It collects the previously picked entries found in that page
     * and is cleared right after they are appended, so it is empty between responses.
     */
    List<WlBean.ResultBean> dbList = new ArrayList<>();
    private RelativeLayout rl_title;
    private TextView tv_title;
    private ImageButton ib_baseactivity_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querycar);
        context = this;
        initView();

        String correlation_type = SpUtils.getInstance(QueryWLActivity.this).getString("correlation_type", "");
        // For the two customer correlation values, the title bar switches to a white background
        // with black text, and the back and search buttons get matching drawables.
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setBackgroundResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            mSearchButton.setBackgroundResource(R.drawable.homeorigen_round);
        }
        mDbUtils = new DbUtils(context);
        dbList.clear();
        // Both extras are read before the first getData, which sends them on every request.
        comID = getIntent().getStringExtra("comid");
        frontComWarehouseSign = getIntent().getStringExtra("frontComWarehouseSign");
        // 设置Adapter
        myListAdapter = new ClientInfoQueryAdapter();
        mPullToRefreshListView.setAdapter(myListAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mPullToRefreshListView.setOnRefreshListener(new QueryWLActivity.MyOnRefreshListener());
        mPullToRefreshListView.setOnItemClickListener(this);

        getData();

    }

    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (Page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Company id from the intent extra comid; it is sent as comId, or as an empty string when
     * missing.
     */
    String comID;

    private void getData() {
        // A first-page load hides the list behind the progress bar. The list is shown again when
        // a response brings results or when the request fails.
        final int seq = ++requestSeq;
        if (Page == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // Form fields: the stored token, the search text as freightComName, comId, the page number
        // and frontComWarehouseSign. Missing optional values are sent as empty strings rather than
        // left out.
        OkHttpUtils.post().url(Murl.getWl(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("freightComName", "" + mSearchEt.getText().toString())
                .addParams("comId", TextUtils.isEmpty(comID) ? "" : comID)
                .addParams("pageNo", "" + Page)
                .addParams("frontComWarehouseSign", !TextUtils.isEmpty(frontComWarehouseSign) ? frontComWarehouseSign : "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                // Responses to a call that a later getData has superseded are ignored, so a slow
                // older page cannot land in a newly cleared list.
                if (seq != requestSeq) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // Page still holds the number just requested, because it is only raised below. A
                // page-1 response replaces the list, and later pages append to it.
                if (Page == 1) {
                    beanList.clear();
                }
                try {

                    WlBean wlBean = new Gson().fromJson(s, WlBean.class);
                    if ("1".equals(wlBean.getState())) {
                        Page++;
                        allPager = wlBean.getTotalPage();
                        if (wlBean.getResult() != null && wlBean.getResult().size() > 0) {
                            // Names stored under the same key that onItemClick passes to
                            // addLogistics.
                            List<String> logistics = mDbUtils.queryLogistics(Constant.USERNAME);
                            if (logistics.size() != 0) {
                                // The outer loop runs from the last stored name to the first and
                                // moves each matching result into dbList. Example: stored names
                                // [X, Y] and results [Y1, Z, X1] named Y, Z and X give dbList [Y1,
                                // X1] and results [Z], so beanList gains Y1, X1, Z in that order.
                                for (int i1 = logistics.size() - 1; i1 >= 0; i1--) {
                                    for (int j = 0; j < wlBean.getResult().size(); j++) {
                                        if (logistics.get(i1).equals(wlBean.getResult().get(j).getName())) {
                                            dbList.add(wlBean.getResult().get(j));
                                            wlBean.getResult().remove(j);

                                        }
                                    }
                                }
                            }
                            // Pinned entries go first within this page's batch only; on later
                            // pages they follow the rows already loaded. The reordering applies
                            // whether or not search text is set.
                            beanList.addAll(dbList);
                            beanList.addAll(wlBean.getResult());
                            // Clearing here keeps one page's matches out of the next page's batch.
                            dbList.clear();

                            myListAdapter.notifyDataSetChanged();
                            mPullToRefreshListView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "" + wlBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                }
                // The pull indicator closes one second later, whatever the response contained.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (seq != requestSeq) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // A failed request leaves Page unchanged, so the next pull asks for the same page
                // again.
                mPullToRefreshListView.setVisibility(View.VISIBLE);
                mPullToRefreshListView.onRefreshComplete();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        rl_title = findViewById(R.id.rl_title);
        tv_title = findViewById(R.id.tv_title);
        mSearchButton = (Button) findViewById(R.id.btn_search);
        mSearchEt = (EditText) findViewById(R.id.et_input);
        mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mSearchButton.setOnClickListener(this);
        mCleanIv.setOnClickListener(this);
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        ib_baseactivity_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Resetting Page makes the next response clear beanList before it adds results and
                // shows the progress bar again.
                Page = 1;
                getData();
                break;
            case R.id.iv_search_clear:
                // Only empties the field; the list keeps its rows until the next search.
                mSearchEt.setText("");
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at position is beanList index position - 1. Its name is recorded with
        // addLogistics under Constant.USERNAME, the same key getData passes to queryLogistics when
        // reordering results.
        mDbUtils.addLogistics(Constant.USERNAME, beanList.get(position - 1).getName());
        // The choice goes out three ways: WLCallBack gets the id, name and phone, SpUtils keeps
        // the id and name, and the caller receives the id and name as extras with result code 100.
        WLCallBack.get().nofity(beanList.get(position - 1).getId(), beanList.get(position - 1).getName(), beanList.get(position - 1).getTel());
        SpUtils.getInstance(context).putString(SpUtils.freightComId, beanList.get(position - 1).getId());
        SpUtils.getInstance(context).putString(SpUtils.freightComName, beanList.get(position - 1).getName());
        Intent intent = new Intent();
        intent.putExtra("id", beanList.get(position - 1).getId());
        intent.putExtra("name", beanList.get(position - 1).getName());
        setResult(100, intent);
        finish();
    }

    private static class ViewHolder {
        public TextView textView;
    }

    /**
     * Binds each entry's name into a recycled one-line row held in ViewHolder; a null name is
     * displayed as the text null.
     */
    class ClientInfoQueryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_filter_textview, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText("" + beanList.get(position).getName());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
