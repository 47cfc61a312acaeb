/*
 * Runs a paged, filtered stock search and shows the returned rows and their totals. The filters
 * come from three picker screens for company, warehouse and storage location, a goods-name box and
 * a popup condition window. A new search, started by btn_search or the window's Enter, resets
 * pageNo to 1, clears the shared list and calls getDataList. The response listener appends each
 * page and stores totalPage, which the load-more handler checks before asking for the next page. A
 * failed request rolls pageNo back, and tapping a row opens StoreSearchDetailActivity with that
 * row's ids and the current filters.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * myProgressDialog, netUtil, tokenId, base_url, alertDialog, activityManager and the dialog
 * widgets are not declared here, so they come from the inherited activity code.
 */
public class StoreSearchActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields before initData runs, and a missing view
     * makes that bind call throw.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.et_goodsName)
    EditText et_goodsName;
    @BindView(R.id.tv_select_house)
    TextView tv_select_house;
    @BindView(R.id.iv_clear_house)
    ImageView iv_clear_house;
    @BindView(R.id.tv_select_storage)
    TextView tv_select_storage;
    @BindView(R.id.iv_clear_storage)
    ImageView iv_clear_storage;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.view_revocation)
    View view_revocation;


    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_search)
    Button btn_search;

    @BindView(R.id.tv_sumNum1)
    TextView tv_sumNum1;
    @BindView(R.id.tv_sumNum2)
    TextView tv_sumNum2;
    @BindView(R.id.tv_sumOnRoadNum)
    TextView tv_sumOnRoadNum;

    /**
     * Holds the popup's condition categories; getDataList and the row-click handler both read
     * their selected ids by category label.
     */
    private CompoundConditionWindow mCompoundConditionWindow;
    private StoreSearchListAdapter listAdapter;

    /**
     * These three fields stay null until a picker returns a value, and they become "" when the
     * matching clear icon is tapped. They are sent as they are, both in every request and to the
     * detail screen.
     */
    private String comId;
    private String comWarehouseIds;
    private String comStorageIds;

    /**
     * pageNo counts from 1 and totalPage comes from the latest response. With pageNo 2 and
     * totalPage 4, for example, two more load-more gestures can fetch pages 3 and 4.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * This is the list handed to the adapter. The code adds to it or clears it and then notifies
     * the adapter, and the row-click handler indexes it by adapter position.
     */
    private List<StoreSearchListBean.ResultBean> retailStoreList = new ArrayList<>();

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String flag) {
            // Unlike the failure path, this calls dismiss with no null check.
            myProgressDialog.dismiss();
            // The load-more spinner is stopped on every response, including a first-page search
            // where it was never started.
            mSmartRefreshLayout.finishLoadMore();
            try {

                StoreSearchListBean retailGoodsListBean = ParseUtils.parseJson(result, StoreSearchListBean.class);
                // Only a state of "1" is treated as success, and any other state shows the
                // server's message. A null state throws here and lands in the catch below.
                if (retailGoodsListBean.getState().equals("1")) {
                    tv_sumNum1.setText(retailGoodsListBean.getSumNum1());
                    tv_sumNum2.setText(retailGoodsListBean.getSumNum2());
                    tv_sumOnRoadNum.setText(retailGoodsListBean.getSumOnRoadNum());
                    // totalPage is replaced on every successful page, so the load-more check
                    // always uses the server's latest count.
                    totalPage = retailGoodsListBean.getTotalPage();

                    List<StoreSearchListBean.ResultBean> retailStoreListTemp = retailGoodsListBean.getResult();
                    // Rows are appended, never replaced, which is why each new search clears the
                    // list first. If page 1 gave 20 rows and page 2 gives 15, the list then holds
                    // 35.
                    retailStoreList.addAll(retailStoreListTemp);

                    // The "no data" toast appears only when the first page comes back empty, so an
                    // empty later page adds nothing and shows no message.
                    if (pageNo == 1 && retailStoreListTemp.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    listAdapter.setIsShowCom(retailGoodsListBean.getIsShowCom());
                    listAdapter.notifyDataSetChanged();

                } else {
                    ZCUtils.showMsg(StoreSearchActivity.this, retailGoodsListBean.getMessage());
                }

            } catch (Exception e) {
                // The alertDialog check stops a second failed response from stacking another
                // dialog.
                if (alertDialog == null) {
                    showAlertDialog();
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
        public void onResponseFailure(String result, String flag) {
            // The null check lets this run even if the progress dialog was never created.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // This undoes the increment made in onLoadMore, so the next load-more asks for the
            // same page again. If the request for page 3 fails, pageNo goes back to 2 and the next
            // attempt requests 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error is sorted by substrings of the raw result: a timeout or a refused
            // connection gets its own message, and any other text is shown unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(StoreSearchActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(StoreSearchActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StoreSearchActivity.this, result);
            }
        }
    };

    /**
     * Only onEnter does anything; clicks, clear and search inside the window cause no reload.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {
        }

        @Override
        public void onEnter(View view) {
            // Enter closes the window and starts a fresh search with the current conditions, in
            // the same reset order as btn_search.
            mCompoundConditionWindow.dismiss();
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }

        @Override
        public void onClear(View view) {
        }

        @Override
        public void onSearch(View view) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);

        // An empty or missing menuTitle keeps whatever title the layout defines.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // The mall variant recolours the title bar, back icon and search button, and initData
        // gives the condition window the same variant.
        if (isMall()) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // initData must run before getDataList, because the request reads the condition window,
        // and the response needs the adapter and the listener that initData sets up.
        initData();
        getDataList();
    }

    private void initData() {

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        // These labels define the popup's categories; getDataList queries ids with "批次分类" exactly
        // as written here.
        mCompoundConditionWindow.setLeftCondition(new String[]{"批次分类", "类型(2)", "品牌(2)", "规格(2)", "花纹(2)", "口寸(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

        listAdapter = new StoreSearchListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // The response listener is set on the shared netUtil, so every request from this screen
        // reports back through mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is turned off, so the only gesture is load-more at the bottom of the
        // list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last page is already loaded, no request is sent; with pageNo 3 and
                // totalPage 3, the user gets a toast and the spinner stops after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own goods id and company id go to the detail screen, but the
                // warehouse, storage and batch filters come from the current search state rather
                // than from the row.
                Intent intent = new Intent(StoreSearchActivity.this, StoreSearchDetailActivity.class);
                intent.putExtra("goodsId", retailStoreList.get(position).getId());
                intent.putExtra("comId", retailStoreList.get(position).getComId());
                intent.putExtra("comWarehouseIds", comWarehouseIds);
                intent.putExtra("comStorageIds", comStorageIds);
                intent.putExtra("goodsBatchSorts", mCompoundConditionWindow.getConditionIds("批次分类"));
                startActivity(intent);
            }
        });
    }

    public void getDataList() {
        // The progress dialog is shown before the request and is dismissed by the response
        // listener.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Parameters are sent as strings, so the page number is converted here, and the company,
        // warehouse and storage ids are passed even when they are null or "".
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("goodsShortName", et_goodsName.getText().toString());
        params.addBodyParameter("comIds", comId);
        params.addBodyParameter("comWarehouseIds", comWarehouseIds);
        params.addBodyParameter("comStorageIds", comStorageIds);

        params.addBodyParameter("goodsBatchSorts", mCompoundConditionWindow.getConditionIds("批次分类"));
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));

        // The call returns at once, and the result arrives through mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneNewTyreNumStoreAction.do?method=phonePagedQueryQZC", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com, R.id.tv_select_house,
            R.id.iv_clear_house, R.id.tv_select_storage, R.id.iv_clear_storage,
            R.id.tv_query, R.id.btn_search})
    public void onViewClicked(View view) {
        // One handler serves all nine bound views and picks the action from the id of the view.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_company:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司(2)");
                // Request codes 1, 2 and 3 tie each picker to its branch in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_com:
                // Clearing resets the id to "", empties the label and hides the icon, and the next
                // search sends no company filter.
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_select_house:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "仓库(4)");
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_clear_house:
                comWarehouseIds = "";
                tv_select_house.setText("");
                iv_clear_house.setVisibility(View.GONE);
                break;
            case R.id.tv_select_storage:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "货位(5)");
                // The storage picker also gets the currently chosen warehouse ids, which may be
                // null or "".
                intent.putExtra("comWarehouseIds", comWarehouseIds);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_clear_storage:
                comStorageIds = "";
                tv_select_storage.setText("");
                iv_clear_storage.setVisibility(View.GONE);
                break;
            case R.id.tv_query:
                // The popup is anchored below view_revocation with a 5-pixel vertical offset.
                mCompoundConditionWindow.show(view_revocation, 0, 5);
                break;
            case R.id.btn_search:
                // A new search must reset the page and clear the list first, because the response
                // listener only appends rows.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 is handled, and data is then read without a null check; any
        // other code, such as a cancel, changes nothing.
        if (requestCode == 1 && resultCode == 2) {

            // The picker returns an "Id" and a "Name"; the id becomes the filter and the name is
            // shown, and the clear icon is made visible so the choice can be undone.
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comId = id;
            tv_select_company.setText(name);
            iv_clear_com.setVisibility(View.VISIBLE);

        } else if (requestCode == 2 && resultCode == 2) {

            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comWarehouseIds = id;
            tv_select_house.setText(name);
            iv_clear_house.setVisibility(View.VISIBLE);

        } else if (requestCode == 3 && resultCode == 2) {

            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comStorageIds = id;
            tv_select_storage.setText(name);
            iv_clear_storage.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {

    }
}
