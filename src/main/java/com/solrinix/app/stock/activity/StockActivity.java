/*
 * Shows a paged list of stock-preparation orders that the user loads further by pulling up from
 * the end. It is filtered by order number, date range, compound conditions (company, customer,
 * logistics company, delivery mode), sort column and direction, and prepared or unprepared state.
 * A search, a filter change, or a refresh signalled by the details screen resets pageNo to 1,
 * clears the adapter and calls getStockList, which sends all filters to the server. The response
 * callback appends the rows, advances pageNo and sets mMoreDate. Pulling up fetches the next page
 * only while mMoreDate is true, and tapping a row opens StockDetailsActivity with request code 1.
 */
package com.solrinix.app.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.stock.adapter.StockAdapter;
import com.solrinix.app.stock.bean.StockBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.SortStock2Window;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

/**
 * Members such as isConnected, myProgressDialog, netUtil, tokenId, base_url, alertDialog and
 * activityManager are inherited, not declared here.
 */
public class StockActivity extends BaseActivity {
    private ImageButton mIbBack;
    private EditText mEtName;
    private Button mBtnSearch;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private ImageView mIvTimeClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvSort;
    private TextView mTvStock;
    private PullToRefreshListView mLvStockOrder;

    private CompoundConditionWindow mCompoundConditionWindow;
    private SortStock2Window mSortStock2Window;
    private SingleButtonWindow mSingleButtonWindow;

    private StockAdapter mAdapter;

    /**
     * Next page to request; it is set back to 1 for a new query and raised by one after each
     * response with state 1.
     */
    private int pageNo = 1;//请求的页码
    /**
     * Starts false, so pulling up before the first successful response only shows the "no more
     * data" toast.
     */
    private boolean mMoreDate;//是否有更多数据
    /**
     * 备货状态，默认为未备货，1为未备货，2为已备货
     */
    private String mStock = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        initView();
        initData();
        setListener();

        // Page 1 is loaded at once only when connected; otherwise the list stays empty until the
        // user searches.
        if (isConnected) {
            myProgressDialog.show();
            getStockList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launch from mOnItemClickListener; result code 1 with a true
        // "Refresh" extra reloads from page 1.
        if ((1 == requestCode) && (1 == resultCode) && data.getBooleanExtra("Refresh", false)) {
            pageNo = 1;
            mAdapter.clear();
            myProgressDialog.show();
            getStockList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mEtName = (EditText) findViewById(R.id.etName);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvDateStart = (TextView) findViewById(R.id.tvDateStart);
        mTvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        mIvTimeClear = (ImageView) findViewById(R.id.ivTimeClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvSort = (TextView) findViewById(R.id.tvSort);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mLvStockOrder = (PullToRefreshListView) findViewById(R.id.lvStockOrder);
    }

    private void initData() {
        mAdapter = new StockAdapter(this);
        mLvStockOrder.setAdapter(mAdapter);
        // Only a pull from the list end triggers onRefresh, so the refresh listener works as
        // load-more.
        mLvStockOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        //compound condition
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // getStockList later reads these conditions back by the names "公司", "客户", "物流公司" and
        // "送货方式".
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "客户(2)", "物流公司", "送货方式"});
        mCompoundConditionWindow.showSearchTie(true);
        // The company condition defaults to the stored company_id, or to an empty id if none was
        // saved.
        String company_id = SpUtils.getInstance(this).getString("company_id", "");
        mCompoundConditionWindow.setDefaultCondition("公司", new String[]{company_id});

        //sortStock window
        mSortStock2Window = new SortStock2Window(this);
        //Single condition ButtonWindow
        mSingleButtonWindow = new SingleButtonWindow(this);
        // The selected text is compared with "未备货" in mOnClickItemListener to choose mStock.
        mSingleButtonWindow.setCondition(new String[]{"未备货", "已备货"});
    }

    private void setListener() {
        // All these views route their clicks to this activity's onClick switch.
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mIvTimeClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mTvStock.setOnClickListener(this);
        mLvStockOrder.setOnRefreshListener(mOnRefreshListener);

        //compound condition listener
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        //sort listener
        mSortStock2Window.setOnClickSearchListener(mOnClickSearchListener);
        //备货 listener
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);
        //Item Click
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        //set network request listener
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 请求出库列表
     */
    private void getStockList() {
        // Builds one page request from the current screen state: the trimmed order number, the
        // condition ids, mStock, the sort mode and type, the two date texts (empty after
        // clearing), pageNo and tokenId. The request goes to netUtil, and the result arrives later
        // in mOnResponseNetFinishListener. For a new query, callers reset pageNo and clear the
        // adapter first; load-more calls it with the pageNo already advanced.
        RequestParams params = new RequestParams();
        // 送货单号
        params.addBodyParameter("number", mEtName.getText().toString().trim());
        // 公司
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        // 送货方式
        params.addBodyParameter("sendModeId", mCompoundConditionWindow.getConditionIds("送货方式"));
        // 客户
        params.addBodyParameter("clientId", mCompoundConditionWindow.getConditionIds("客户"));
        // 物流公司
        params.addBodyParameter("freightCom", mCompoundConditionWindow.getConditionIds("物流公司"));
        // 备货状态
        // 1为未备货，2为已备货
        params.addBodyParameter("choiceSign", mStock);
        // 排序列
        params.addBodyParameter("orderColumn", mSortStock2Window.getSortMode());
        // 排序方式
        params.addBodyParameter("orderType", mSortStock2Window.getSortType());
        // 订单时间1
        params.addBodyParameter("date1", mTvDateStart.getText().toString());
        // 订单时间2
        params.addBodyParameter("date2", mTvDateEnd.getText().toString());
        // 页码
        params.addBodyParameter("pageNo", pageNo + "");
        // tokenId
        params.addBodyParameter("tokenId", tokenId);
        // url
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4Choice";
        // http request
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnSearch:
                // search
                if (isConnected) {
                    // A new search starts again at page 1 and drops the old rows, so the response
                    // replaces the list instead of extending it.
                    pageNo = 1;
                    mAdapter.clear();
                    myProgressDialog.show();
                    getStockList();
                }
                break;
            case R.id.tvDateStart:
                // 时间选择
                DateTimePickDialogUtil util1 = new DateTimePickDialogUtil(this, mTvDateStart.getText().toString());
                util1.dateTimePicKDialog(mTvDateStart, mIvTimeClear);
                break;
            case R.id.tvDateEnd:
                // 时间选择
                DateTimePickDialogUtil util3 = new DateTimePickDialogUtil(this, mTvDateEnd.getText().toString());
                util3.dateTimePicKDialog(mTvDateEnd, mIvTimeClear);
                break;
            case R.id.ivTimeClear:
                // clear date
                mIvTimeClear.setVisibility(View.GONE);
                mTvDateStart.setHint("起始时间");
                mTvDateStart.setText("");
                mTvDateEnd.setHint("结束时间");
                mTvDateEnd.setText("");
                break;
            case R.id.tvSearch:
                // Compound condition
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tvSort:
                // sort
                mSortStock2Window.show(mLlCondition, 0, 5);
                break;
            case R.id.tvStock:
                mSingleButtonWindow.show(mLlCondition, 0, 5);
                break;

            //AlertDialog OK button
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            //AlertDialog NO button
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    // -----------------设置监听-------------------------

    // 设置筛选条件监听器
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            // enter button
            mCompoundConditionWindow.dismiss();
            // Compound filters take effect only on Enter, which reloads from page 1 when
            // connected.
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onClear(View view) {
        }
    };
    // Set Sort Screening condition listener
    private SortStock2Window.OnClickSearchListener mOnClickSearchListener = new SortStock2Window.OnClickSearchListener() {

        @Override
        public void onClick(View view) {
            // The window is dismissed first, then the list reloads using the sort mode and type it
            // now holds.
            mSortStock2Window.dismiss();
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }
    };
    // Set (备货) listener
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View view, int index) {
            // Any selection other than "未备货" maps to "2", the prepared state.
            if ("未备货".equals(mSingleButtonWindow.getSelectCondition())) {
                mStock = "1";
            } else {
                mStock = "2";
            }
            // The button label shows the chosen state, so the current filter stays visible.
            mTvStock.setText(mSingleButtonWindow.getSelectCondition());
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }
    };
    //set Adapter Item click listener
    private StockAdapter.OnItemClickListener mOnItemClickListener = new StockAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            Intent intent = new Intent(StockActivity.this, StockDetailsActivity.class);
            // Request code 1 lets onActivityResult reload the list when the details screen returns
            // Refresh=true.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivityForResult(intent, 1);
        }
    };
    // set PullToRefreshListViewListener
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Requests the next page; pageNo was already advanced by the previous successful
            // response.
            if (mMoreDate) {
                getStockList();
            } else {
                // With no more data, the toast is shown and the pull is ended after a one-second
                // delay.
                mLvStockOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mLvStockOrder.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    // --------------网络请求回调结果------------------
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String url) {
            myProgressDialog.dismiss();
            try {
                // Any exception while parsing or reading the response, such as a non-JSON reply,
                // goes to the catch below and is shown as a login timeout.
                StockBean stockBean = ParseUtils.parseJson(response, StockBean.class);
                if (stockBean.getState() == 1) {
                    // An empty page shows "暂无数据" and stops further loading.
                    if (stockBean.getData().size() == 0) {
                        ZCUtils.showMsg(StockActivity.this, "暂无数据");
                        mMoreDate = false;
                    } else {
                        // For example, totalPage 3 with pageNo 3 is the last page, so loading
                        // stops; with pageNo 2, mMoreDate stays true.
                        if (stockBean.getTotalPage() == stockBean.getPageNo()) {
                            mMoreDate = false;
                        } else {
                            mMoreDate = true;
                        }
                    }
                    // pageNo advances even after an empty page; the next new query sets it back to
                    // 1.
                    pageNo++;
                    mAdapter.addAll(stockBean.getData());
                    mLvStockOrder.onRefreshComplete();
                } else {
                    // If state is not 1, the server message is shown, and pageNo and mMoreDate are
                    // left unchanged.
                    ZCUtils.showMsg(StockActivity.this, stockBean.getMessage());
                    mLvStockOrder.onRefreshComplete();
                }
            } catch (Exception e) {
                //showAlertDialog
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
        public void onResponseFailure(String error, String url) {
            // Both the progress dialog and the pull state are always ended, so the user can pull
            // again after a failure.
            myProgressDialog.dismiss();
            mLvStockOrder.onRefreshComplete();
            // Error text containing "timed out" or "TimeoutException" gets a retry message,
            // "refused" gets a server hint, and any other error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(StockActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(StockActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StockActivity.this, error);
            }
        }
    };
}
