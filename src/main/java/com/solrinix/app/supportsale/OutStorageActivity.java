/*
 * Shows a paged list of outbound-stock documents fetched from the server, filtered by customer,
 * date range and check status, with totals for quantity and money. Every new query clears the
 * list, sets pageNo to 0 and calls getOutStoragesList, which increments pageNo and sends the
 * request. MyOnResponseListener appends the returned page, updates the totals and sets
 * hasMoreData, and onTouch reads that flag to swallow list drags once the last page is loaded.
 * Pulling up from the list end loads the next page. Picking a customer and returning from the
 * check screen both come back through onActivityResult, told apart by result codes 2 and 3.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OutStorageBackBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 出库列表
 */
@SuppressLint("ClickableViewAccessibility")
public class OutStorageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * Serves as the request code for both startActivityForResult calls and as the value stored in
     * the inherited condition field while a list request is pending. The response and refresh
     * listeners only act when condition equals it.
     */
    private final int FINDOUTSTORAGES = 1;
    // 输入框中的清除按钮
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivInputClear;

    @ViewInject(R.id.btn_search)
    private Button btnInputSearch;

    /**
     * Never typed into, because initView sets TYPE_NULL; a tap on it opens the customer picker
     * instead.
     */
    @ViewInject(R.id.et_input)
    private EditText etInput;

    // 开始时间
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    // 结束时间
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;

    /**
     * Passed with each date label to DateTimePickDialogUtil; tapping it puts both placeholder
     * labels back and empties both dates.
     */
    @ViewInject(R.id.iv_outStorageClearTime)
    private ImageView mImageViewClearTime;

    // 已审核
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    // 未审核
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;
    // 全部
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    // 出库数量
    @ViewInject(R.id.tv_outStorageAmount)
    private TextView tvOutStorageAmount;
    // 出库金额
    @ViewInject(R.id.tv_outStorageMoney)
    private TextView tvOutStorageMoeny;
    /**
     * Row holding the quantity and money totals; it is hidden when the server reports zero pages
     * and shown otherwise.
     */
    @ViewInject(R.id.ll_amountMoney)
    private LinearLayout LLAmountMoney;
    // 列表
    @ViewInject(R.id.lv_outStorage)
    private PullToRefreshListView mRefreshListView;

    // 出库的url
    private String outStorage_url;
    // 查询页数
    private int pageNo = 0;
    // startDate 查询开始时间 endDate 查询结束时间
    private String startDate = "", endDate = "";
    // checkSign 审核的标志 clientId客户Id
    private String checkSign = "", clientId = "";
    // 出库单的列表
    private List<OutStorageBackBean.ResultEntity> outStorageBackList;
    /**
     * Bound to outStorageBackList, which is created once and only changed in place (clear,
     * addAll), each time followed by notifyDataSetChanged.
     */
    private OutStorageAdapter outStorageAdapter;
    // 是否还有更多数据
    private boolean hasMoreData = false;

    /**
     * Registered with netUtil in initData; the same listener handles every response, so it checks
     * condition before parsing.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_outstorage);
        // Fills the @ViewInject fields, so it must come after the layout is set and before
        // initView touches any of those views.
        ViewUtils.inject(OutStorageActivity.this);

        initView();

        initData();

        // Needs outStorageAdapter, which initView creates, so it has to run after initView.
        setListener();

        // The first page is only requested when the inherited isConnected flag is already true;
        // otherwise the list stays empty until a filter tab, search or pull triggers a load.
        if (isConnected) {
            myProgressDialog.show();
            // 获取出库信息
            getOutStoragesList();
        }
    }

    private void initView() {
        // "All" starts highlighted, which matches the initial empty checkSign.
        mTextViewHasChecked.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
        mTextViewNoCheck.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
        mTextViewAll.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));

        etInput.setHint("请点击选择客户");
        // With no input type the field cannot take text and works like a button for the customer
        // picker.
        etInput.setInputType(InputType.TYPE_NULL);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);

        // 设置上拉加载方式的刷新
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The adapter keeps this same list instance, so later code must not assign a new list to
        // the field.
        outStorageBackList = new ArrayList<OutStorageBackBean.ResultEntity>();
        outStorageAdapter = new OutStorageAdapter(OutStorageActivity.this, outStorageBackList);
        mRefreshListView.setAdapter(outStorageAdapter);
    }

    /**
     * 设置点击监听
     */
    private void setListener() {
        // The activity itself is the click handler; onClick dispatches on the view id.
        etInput.setOnClickListener(this);
        ivInputClear.setOnClickListener(this);
        btnInputSearch.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClearTime.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);
        // Lets onTouch consume move events on the list once no pages remain.
        mRefreshListView.setOnTouchListener(this);
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        outStorageAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private void getOutStoragesList() {
        // Set here so that a pull-to-refresh or a response is handled as a list request.
        condition = FINDOUTSTORAGES;
        RequestParams params = new RequestParams();
        // 页码
        pageNo += 1;
        // pageNo is raised before sending, so a reset to 0 asks for page 1. The success path with
        // a non-1 state and the failure path lower it again. Example: with page 2 shown, a pull
        // sends 3; if that fails, pageNo goes back to 2 and the next pull asks for 3 again.
        params.addBodyParameter("pageNo", pageNo + "");
        // Empty strings are sent unchanged when there is no filter; the "All" tab, for example,
        // sets checkSign to "".
        params.addBodyParameter("checkSign", checkSign);
        params.addBodyParameter("clientIds", clientId);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("tokenId", tokenId);
        // The result comes back through the listener registered in initData.
        netUtil.getNetGetRequest(outStorage_url, params);
    }

    /**
     * 初始化变量和数据
     */
    private void initData() {
        outStorage_url = base_url + "/PhoneOutStoreCheckAction.do?method=phonePagedQuery";

        // 默认从本月1号开始查询
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; a month index of 2 gives the suffix "-3-1",
        // with no zero padding. endDate stays empty, so the default range has no end.
        startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-1";
        mTextViewStartDate.setText(startDate);

        // 绑定的客户信息
        if ("客户".equals(SpUtils.getInstance(OutStorageActivity.this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(OutStorageActivity.this).getString("correlation_type", ""))) {
            // Only for the two correlation types shown is the stored person shown and their id
            // used as the client filter; otherwise the customer field starts empty.
            etInput.setText(SpUtils.getInstance(OutStorageActivity.this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(OutStorageActivity.this).getString("correlation_id", "");
        }

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // When ZCUtils.isFastClick() returns true the click is dropped, and that covers every case
        // below.
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // These two buttons belong to the inherited alert dialog, which the response
                // listener shows on a parse failure. Confirming closes all activities through
                // activityManager.
                activityManager.finishAllActivity();
                break;

            case R.id.ib_baseactivity_back:
                // 返回
                finish();
                break;

            case R.id.et_input: {
                // 点击输入框跳转选择客户
                Intent intent = new Intent(OutStorageActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                // Result code 2 from the picker carries the chosen customer's Id and Name back to
                // onActivityResult.
                startActivityForResult(intent, FINDOUTSTORAGES);
                break;
            }

            case R.id.iv_search_clear:
                etInput.setText("");
                ivInputClear.setVisibility(View.GONE);
                // Clearing the shown name also drops the client filter, so the next query covers
                // all customers.
                clientId = "";
                break;

            case R.id.btn_search:
                // Dates are read back from the labels; a label still showing its placeholder text
                // means no bound and sends an empty string. The current checkSign is kept, so
                // search only refreshes the date and customer filters.
                startDate = mTextViewStartDate.getText().toString();
                endDate = mTextViewEndDate.getText().toString();

                // 起始时间
                if ("起始时间".equals(mTextViewStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                // 结束时间
                if ("结束时间".equals(mTextViewEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }

                // Called before isConnected is read so the check below uses a current value.
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    // Clearing the list and resetting pageNo to 0 makes the next response replace
                    // the list rather than add to it; getOutStoragesList then asks for page 1.
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // 获取出库信息
                    getOutStoragesList();
                }
                break;

            case R.id.iv_outStorageClearTime:
                // 清除时间
                mImageViewClearTime.setVisibility(View.GONE);
                // These placeholder strings must match the ones the query branches compare
                // against, or they would be sent to the server as dates.
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;

            case R.id.tv_all:
                // 查看全部
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // 开始时间 起始时间
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    // 结束时间
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // checkSign is "" for all records, "1" for checked and "0" for unchecked,
                    // matching the tab labels. The highlighted tab turns blue and the others
                    // black.
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    // 获取出库信息
                    getOutStoragesList();
                }

                break;

            case R.id.tv_date_start:
                // 起始时间
                new DateTimePickDialogUtil(OutStorageActivity.this, mTextViewStartDate.getText().toString())
                        .dateTimePicKDialog(mTextViewStartDate, mImageViewClearTime);

                // The picker is given the label's current text and the clear icon; the chosen date
                // is read back from the label on the next query.
                hideSoftKeyboard();
                break;

            case R.id.tv_date_end:
                // 截止时间
                new DateTimePickDialogUtil(OutStorageActivity.this, mTextViewEndDate.getText().toString())
                        .dateTimePicKDialog(mTextViewEndDate, mImageViewClearTime);
                hideSoftKeyboard();
                break;

            // Same reset and reload as the "All" tab, but filtered to checked records.
            case R.id.tv_has_checked:
                // 已审核
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // 开始时间 起始时间
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    // 结束时间
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    checkSign = "1";
                    mTextViewHasChecked.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    // 获取出库信息
                    getOutStoragesList();
                }
                break;

            // Same reset and reload as the "All" tab, but filtered to unchecked records.
            case R.id.tv_no_check:
                // 未审核
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // 开始时间 起始时间
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    // 结束时间
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    checkSign = "0";
                    mTextViewNoCheck.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));
                    mTextViewHasChecked.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                    // 获取出库信息
                    getOutStoragesList();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true, consuming the event, only for a move on this list while hasMoreData is false.
     * Example: with totalPage 3 and page 3 loaded, drags are swallowed, so no pull for a fourth
     * page can start.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 没有更多数据时拦截列表的滑动
        return v.getId() == R.id.lv_outStorage && event.getAction() == MotionEvent.ACTION_MOVE && !hasMoreData;
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // pageNo is not reset here, so each pull asks for the page after the last one
            // requested.
            if (condition == FINDOUTSTORAGES) {
                // 获取出库信息
                getOutStoragesList();
            }
        }
    }

    /**
     * 列表条目的点击监听，跳转到出库审核界面
     */
    private OutStorageAdapter.OnItemClickListener mOnItemClickListener = new OutStorageAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position, View itemView) {
            if (ZCUtils.isFastClick()) {
                return;
            }
            // The position indexes outStorageBackList directly, which works because the adapter
            // shows that same list.
            OutStorageBackBean.ResultEntity outStorage = outStorageBackList.get(position);
            Intent intent = new Intent(OutStorageActivity.this, OutStorageCheckActivity.class);
            intent.putExtra("outStorageId", outStorage.getId());
            intent.putExtra("sendType", outStorage.getSendSign());
            intent.putExtra("tag", 0);
            // If the check screen finishes with result code 3, onActivityResult reloads the list
            // from page 1.
            startActivityForResult(intent, FINDOUTSTORAGES);
        }

        @Override
        public void onCheckClick(int position, View itemView) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 reloads page 1 with the current filters; isConnected is used as it stands,
        // without calling judgeNetWork first.
        if (requestCode == FINDOUTSTORAGES && resultCode == 3) {
            if (isConnected) {
                condition = FINDOUTSTORAGES;
                myProgressDialog.show();
                outStorageBackList.clear();
                outStorageAdapter.notifyDataSetChanged();
                pageNo = 0;
                getOutStoragesList();
            }
        } else if (requestCode == FINDOUTSTORAGES && resultCode == 2) {
            // 选择客户后返回
            clientId = data.getStringExtra("Id");
            // An empty name hides the clear icon but leaves the field text as it was; clientId has
            // already been replaced by the returned Id.
            String name = data.getStringExtra("Name");
            if (!name.equals("")) {
                ivInputClear.setVisibility(View.VISIBLE);
                etInput.setText(name);
            } else {
                ivInputClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty; list item taps arrive through the adapter's own listener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String succeedMsg, String code) {
            // The progress dialog is dismissed before anything else, so it closes even when
            // parsing throws.
            myProgressDialog.dismiss();

            if (condition == FINDOUTSTORAGES) {
                Log.i("hhhd", succeedMsg);
                try {
                    OutStorageBackBean outStorageBackBean = ParseUtils.parseJson(succeedMsg, OutStorageBackBean.class
                    );
                    // Only state 1 counts as success; any other state undoes the page increment
                    // and shows the server's message.
                    if (outStorageBackBean.getState() == 1) {
                        if (outStorageBackBean.getTotalPage() == 0) {
                            ZCUtils.showMsg(OutStorageActivity.this, "暂无数据");
                            LLAmountMoney.setVisibility(View.GONE);
                            hasMoreData = false;
                        } else {
                            // Example: with totalPage 3, pages 1 and 2 set hasMoreData true and
                            // page 3 sets it false, which stops further pulls through onTouch.
                            if (outStorageBackBean.getTotalPage() == pageNo) {
                                hasMoreData = false;
                            } else {
                                hasMoreData = true;
                            }
                            LLAmountMoney.setVisibility(View.VISIBLE);
                            tvOutStorageAmount.setText(outStorageBackBean.getSumNum());
                            tvOutStorageMoeny.setText(outStorageBackBean.getSumMoney());
                        }
                        // Results are added to the end of the list, so resetting to page 1 relies
                        // on the list having been cleared beforehand.
                        outStorageBackList.addAll(outStorageBackBean.getResult());
                        outStorageAdapter.notifyDataSetChanged();
                        // The pull-to-refresh indicator is stopped once the page is shown.
                        mRefreshListView.onRefreshComplete();
                    } else {
                        pageNo -= 1;
                        mRefreshListView.onRefreshComplete();
                        ZCUtils.showMsg(OutStorageActivity.this, outStorageBackBean.getMessage());
                    }
                } catch (Exception e) {
                    // The dialog is built only on the first failure; after that the existing one
                    // has its message set again. Its buttons are handled in onClick.
                    if (alertDialog == null) {
                        showAlertDialog();
                    }
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String failureMsg, String code) {
            myProgressDialog.dismiss();
            // Undoes the increment from getOutStoragesList so a retry asks for the same page.
            pageNo -= 1;
            mRefreshListView.onRefreshComplete();
            // The message is chosen by substring matching on the failure text; any other text is
            // shown to the user as it came.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(OutStorageActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(OutStorageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OutStorageActivity.this, failureMsg);
            }
        }
    }
}
