/*
 * Shows a paged list of client cars that can be filtered by management company, car type, car
 * number and registration mark. onCreate binds the views, initData wires the adapter, the network
 * listener and load-more, and then getDataList sends the page-1 request. Replies arrive in
 * mOnResponseNetFinishListener, which appends rows to retailStoreList and updates totalPage and
 * the count text. The search button, the load-more listener and both reply callbacks all share
 * pageNo, totalPage and retailStoreList. The company and car-type filters are picked in
 * ClientInfoQueryActivity and come back through onActivityResult.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solrinix.app.motorcade.adapter.SearchCarAdapter;
import com.solrinix.app.motorcade.bean.SearchCarBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCarActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.tv_cartype)
    TextView tvCartype;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_clear_company)
    ImageView iv_clear_company;
    @BindView(R.id.iv_clear_cartype)
    ImageView iv_clear_cartype;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * This list is handed to the adapter in initData and afterwards is only cleared or appended in
     * place, each time followed by notifyDataSetChanged, so row positions always index into it.
     */
    private List<SearchCarBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * Page numbers start at 1. Load-more increments pageNo before sending the request, and a
     * failed reply rolls it back.
     */
    private int pageNo = 1; // 当前页码
    /**
     * Starting at 1 means a load-more before any reply sees pageNo 1 >= totalPage 1 and reports
     * that there is nothing more. Each successful reply overwrites the value.
     */
    private int totalPage = 1;
    /**
     * Null until a company is picked, reset to "" by the clear icon, and sent as-is in
     * getDataList.
     */
    private String managementComId; //管理公司id
    private String carTypeId;//车型id

    private SearchCarAdapter searchCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        // Binding must happen before initData, which uses mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }

        // initData registers the reply listener on netUtil, so it has to run before the first
        // getDataList request.
        initData();
        getDataList();
    }

    private void initData() {
        searchCarAdapter = new SearchCarAdapter(base_url, retailStoreList);
        searchCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchCarActivity.this, SearchCarDetailActivity.class);
                // The position indexes retailStoreList directly, which holds because the adapter
                // displays this same list.
                intent.putExtra("id", retailStoreList.get(position).getId());
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchCarAdapter);

        // netUtil, base_url, tokenId and the dialogs are not declared here, so they come from
        // BaseActivity.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is switched off, and paging happens only through load-more at the
        // bottom.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, pageNo 3 shows the no-more toast and stops the spinner after
                // 500 ms, while pageNo 2 becomes 3 and a request is sent.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo = pageNo + 1;
                    getDataList();
                }
            }
        });
    }

    public void getDataList() {
        // The progress dialog is dismissed in both the success and the failure callback.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // search is always sent empty, so filtering relies only on the fields below.
        params.addBodyParameter("search", "");
        params.addBodyParameter("pageNo", pageNo+"");
        params.addBodyParameter("managementComId", managementComId);
        params.addBodyParameter("carTypeId", carTypeId);
        // The text boxes are read when each request is sent, so a load-more uses whatever is typed
        // now, even if it was edited after the search button was pressed.
        params.addBodyParameter("carNum", et_number.getText().toString());
        params.addBodyParameter("registrationMark", et_tag.getText().toString());
        String url = base_url + "/PhoneCarTeamWorkOrderAction.do?method=listClientCar";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View arg0) {
        // Only the base alert's OK button is handled here, and it closes every activity through
        // activityManager.
        if (arg0.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick({R.id.tv_company, R.id.tv_cartype, R.id.iv_clear_company, R.id.iv_clear_cartype, R.id.btn_search, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_company:
                // Clearing sets the id to "" rather than null. The next search then sends an empty
                // value.
                managementComId="";
                tvCompany.setText("");
                iv_clear_company.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_cartype:
                carTypeId="";
                tvCartype.setText("");
                iv_clear_cartype.setVisibility(View.GONE);
                break;
            case R.id.tv_company: //管理公司
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "管理公司");
                intent.putExtra("QUERYACTIVITY", true); // 此处判断从界面启动
                // Request codes 100 and 101 tell onActivityResult which filter the picked item
                // belongs to.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_cartype: //车型
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "车型");
                intent1.putExtra("QUERYACTIVITY", true); // 此处判断从界面启动
                startActivityForResult(intent1, 101);
                break;
            case R.id.btn_search: //搜索
                // A new search resets to page 1 and empties the list before the request, so old
                // rows disappear at once. totalPage stays stale until the reply arrives.
                pageNo=1;
                retailStoreList.clear();
                searchCarAdapter.notifyDataSetChanged();
                getDataList();
                break;
            default:
                break;
        }

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            // The load-more spinner is stopped before parsing, so it ends whatever the reply
            // contains.
            endRefresh();
            // Any exception in parsing or in updating the list is shown as the login-expired
            // alert, not as a parse error.
            try {
                SearchCarBean bean = ParseUtils.parseJson(result, SearchCarBean.class);
                // A state of "1" means success. Any other state shows the server's message and
                // leaves the list unchanged.
                if (bean.getState().equals("1")) {
                    tv_count.setText(bean.getTotalCount());
                    totalPage = bean.getTotalPage();
                    List<SearchCarBean.ResultBean> list = bean.getResult();
                    // Rows are appended, so page 3 follows pages 1 and 2. Only the search button
                    // clears the list.
                    retailStoreList.addAll(list);
                    // The no-data toast is shown only for an empty first page, not when a later
                    // page comes back empty.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    searchCarAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(SearchCarActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The alert is built only if no alert dialog exists yet, so repeated failures do
                // not stack dialogs.
                if (alertDialog == null) {
                    showAlertDialog();// 显示提示框
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // This undoes the load-more increment so the same page is asked for again. For
            // example, a failure at pageNo 3 returns it to 2, and the next load-more requests 3
            // again, while page 1 stays at 1.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            endRefresh();
            // Timeout and refused-connection texts get fixed messages, and any other failure text
            // is shown unchanged.
            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchCarActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {//Connection refused
                ZCUtils.showMsg(SearchCarActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SearchCarActivity.this, result);

            }
        }
    };

    /**
     * Both states are checked because either spinner may be running, and a null layout is skipped.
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
        // Only result code 2 applies a selection, so any other result leaves the filter unchanged.
        // A selection does not start a search, and the user must still press the search button.
        if (requestCode == 100 && resultCode == 2 ) {//管理公司
                managementComId= data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tvCompany.setText(name);
                iv_clear_company.setVisibility(View.VISIBLE);
        }else if (requestCode == 101 && resultCode == 2 ) {//车型
                carTypeId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tvCartype.setText(name);
                iv_clear_cartype.setVisibility(View.VISIBLE);
        }
    }
}
