/*
 * Lists sale outbound scan records fetched page by page from the server, filtered by client text,
 * a date range and a chosen company. onCreate binds views, sets up the adapter and load-more
 * callback in initData, then fetches page one. getDataList sends the current filters and pageNo,
 * and the shared response listener appends each page to retailStoreList, updates totalPage and
 * recomputes the total sent quantity. pageNo, totalPage, comId and retailStoreList are shared by
 * the click handlers, the load-more callback, onActivityResult and the response listener, and a
 * new search or a qualifying child-screen result resets to page one and clears the list before
 * refetching.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcSaleScanOutActivity extends BaseActivity {


    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;
    @BindView(R.id.et_number_client)
    EditText et_number_client;
    @BindView(R.id.iv_clear_number_client)
    ImageView iv_clear_number_client;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.submitLayout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.allNumTv)
    TextView mAllNumTv;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;

    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;

    @BindView(R.id.btn_search)
    Button btn_search;
    /**
     * Wraps retailStoreList directly, so changing that list and calling notifyDataSetChanged is
     * how the screen is redrawn.
     */
    private QzcSaleScanOutListAdapter listAdapter;
    /**
     * Holds every row loaded so far across pages, not only the latest page; the total in mAllNumTv
     * is summed over all of it.
     */
    private List<QzcSaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * 1-based page that getDataList requests; load-more increments it before fetching, and a
     * failed fetch decrements it so the same page can be retried.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server; it starts at 1, so load-more is refused until a
     * response raises it.
     */
    private int totalPage = 1;
    @BindView(R.id.tv_num_title)
    TextView tv_num_title;
    /**
     * Company filter sent as comId: null until a company is picked, set from the picker result in
     * onActivityResult, and emptied by the clear icon.
     */
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout_qzc);
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // In mall mode the title bar gets a white background with black text and the search button
        // gets a different drawable; the adapter receives the same flag in initData.
        if (isMall()){
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            tv_deldte.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        tv_num_title.setTextColor(changeColor);
        mAllNumTv.setTextColor(changeColor);
        // initData runs first because it registers mOnResponseNetFinishListener on netUtil, so the
        // reply to the first getDataList reaches this activity's listener.
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new QzcSaleScanOutListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        // Opens the scanning screen for the tapped row, passing its id and number with request
        // code 1; a result code of 2 from it triggers a full reload in onActivityResult.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(QzcSaleScanOutActivity.this, QzcSaleOutScanningActivity.class);
                intent1.putExtra("id", retailStoreList.get(position).getId());
                intent1.putExtra("number", retailStoreList.get(position).getNumber());
                startActivityForResult(intent1, 1);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is disabled, so only the load-more gesture calls back here; a fresh load
        // comes from the search button or onActivityResult.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 3 the last page is already loaded, so the
                // footer closes after 500 ms without a request; at pageNo 2 it advances to 3 and
                // fetches.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
        et_number_client.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon once text is entered; nothing here hides it, only a tap on
                // the icon does.
                if (!TextUtils.isEmpty(charSequence)) {
                    iv_clear_number_client.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sends all current filters along with pageNo. The response listener appends rows, so callers
     * wanting a fresh list must clear retailStoreList and reset pageNo first, as the search button
     * does.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("name", et_number_client.getText().toString());
        params.addBodyParameter("comId", comId);

        // The date views' displayed text is sent as-is, so an empty view sends an empty string for
        // that bound.
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsList", params);
    }

    /**
     * 网络请求返回监听
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            endRefresh();
            try {
                // An exception thrown anywhere in this block, parsing included, is handled by the
                // catch below, which shows the re-login dialog and zeroes the total.
                QzcSaleOutScanBackBean bean = ParseUtils.parseJson(result, QzcSaleOutScanBackBean.class);
                if (bean.getState().equals("1")) {
                    totalPage = bean.getTotalPage();
                    List<QzcSaleOutScanBackBean.ResultBean> pageRows = bean.getResult();
                    // Rows are appended rather than replaced, which suits load-more; a fresh
                    // search relies on the list having been cleared before the request.
                    retailStoreList.addAll(pageRows);
                    int allNum = 0;
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    if (retailStoreList.size() != 0) {
                        // Recomputed over every loaded row on each response; for example, a first
                        // page with send counts 2 and 3 shows 5, and a second page with 4 then
                        // shows 9.
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            allNum += retailStoreList.get(i).getSendNum();
                        }
                        mAllNumTv.setText(allNum + "");
                    }

                    // Only an empty first page counts as no data; an empty later page keeps the
                    // layout visible with the running total.
                    if (pageNo == 1 && pageRows.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                        mSubmitLayout.setVisibility(View.GONE);
                        mAllNumTv.setText("0");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the load-more increment so the same page is requested next time; at
                    // page one there is nothing to undo.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(QzcSaleScanOutActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The null check stops repeated failures from building a second dialog; its OK
                // button closes every activity through activityManager.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
                mSubmitLayout.setVisibility(View.GONE);
                mAllNumTv.setText("0");

            }
        }

        @Override
        public void onResponseFailure(String msg, String tag) {
            // Skips all UI work once the activity is finishing, since its views and dialogs are
            // being torn down.
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            if (pageNo > 1) {
                pageNo--;
            }
            mSubmitLayout.setVisibility(View.GONE);
            mAllNumTv.setText("0");
            // The failure text picks the hint: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, msg);
            }
        }
    };

    /**
     * Handles the shared alert dialog's buttons by id: OK dismisses it and closes all activities,
     * No only dismisses it.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_alert_ok) {//登录超时
            alertDialog.dismiss();
            activityManager.finishAllActivity();

        } else if (viewId == R.id.btn_alert_no) {
            alertDialog.dismiss();

        }
    }

    /**
     * Each id listed here is wired to a debouncing listener by the view binder; an id added to
     * this list also needs a case in the switch below, or its clicks do nothing.
     */
    @OnClick({R.id.btn_search, R.id.ib_back, R.id.iv_clear_com, R.id.tv_date1,
            R.id.tv_date2, R.id.tv_deldte, R.id.tv_select_company, R.id.iv_clear_date1,
            R.id.iv_clear_number_client})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_number_client:
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker receives the view's current text as its starting value and the view
                // itself as its target; getDataList later reads that view's text.
                new DateTimePickDialogUtil(this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, null);
                break;
            // Clears both bounds of the date range, not only the first.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            // Request code 2 routes the picked company's Id and Name back through
            // onActivityResult.
            case R.id.tv_select_company:
                Intent intent = new Intent();
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_clear_com:
                // Set to an empty string rather than null, so later requests send an empty comId.
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_deldte:
                startActivityForResult(new Intent(this, QzcSaleOutTyreDeleteActivity.class), 1);
                break;
            case R.id.btn_search:
                // Resets paging and empties the list before fetching, so the listener's append
                // starts from an empty list.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;

        }
    }

    /**
     * Closes whichever SmartRefreshLayout animation is running; with refresh disabled this is
     * normally the load-more footer.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the row's scanning screen and the delete screen; only result
        // code 2 from either one reloads from page one.
        if (requestCode == 1 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
        // Request code 2 is the company picker; a null data intent, as when the picker is left
        // without a result, leaves the filter unchanged.
        if (requestCode == 2 && data != null) {
            comId = data.getStringExtra("Id");
            tv_select_company.setText(data.getStringExtra("Name"));
            iv_clear_com.setVisibility(View.VISIBLE);
        }

    }

}
