/*
 * Shows the client orders that are up for review as a paged list, filtered by review status, one
 * client and an optional date range. Every query goes through getOrdersList, which builds a GET
 * request from the fields pageNo, checkSign, clientId, startDate and endDate. The reply comes back
 * to MyOnResponseListener, which was registered on netUtil in initData. Each new query first
 * clears the list and sets pageNo to 0. Pulling up from the bottom asks for the next page, but
 * onTouch blocks that gesture once SaleHasMoreData is false. Tapping a row opens the review
 * screen, and a result code of 3 from it reloads the list with the "all" filter.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("ClickableViewAccessibility")
public class OrdersCheckActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Used both as the value of the inherited condition field and as the request code for both
     * startActivityForResult calls, so onActivityResult tells the two results apart only by their
     * result code.
     */
    private final int FINDORDERS = 1;
    @ViewInject(R.id.btn_addorders)
    private Button mButtonAddOrders;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    /**
     * Holds the last page that was asked for: getOrdersList raises it before sending, so after a
     * reset to 0 the first request sends page 1. A failed response lowers it again, so the next
     * pull asks for the same page.
     */
    private int pageNo = 0;
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.view_revocation)
    private View mView;
    @ViewInject(R.id.lv_revocation_orders)
    private PullToRefreshListView mRefreshListView;
    private OrdersCheckAdapter ordersCheckAdapter;
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    @ViewInject(R.id.btn_search)
    private Button btnOrdersCheckSearch;
    @ViewInject(R.id.et_input)
    private EditText etOrdersCheckInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivOrdersCheckClear;
    private ArrayList<RevocationOrdersBackBean.ResultEntity> ordersCheckBackList;

    private String startDate = "";
    private String endDate = "";
    /**
     * "0" asks for unreviewed orders, "1" for reviewed ones and "" for all. The starting "0"
     * matches the blue highlight that onCreate gives to tv_no_check.
     */
    private String checkSign = "0";
    private String clientId = "";
    /**
     * Stays false until a response shows that more pages exist; onTouch reads it to block the
     * pull-up gesture.
     */
    private boolean SaleHasMoreData = false;
    @ViewInject(R.id.ll_amount)
    private LinearLayout llRevoactionOrderSum;
    @ViewInject(R.id.tv_revocation_amount)
    private TextView tvRevoactionOrderAmount;

    private String orders_url;
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_revocation_orders);
        ViewUtils.inject(this);
        initData();
        // Loads the first page of unreviewed orders at start. The list is cleared and pageNo set
        // to 0 before the request so the page count starts again at 1.
        if (isConnected) {
            condition = FINDORDERS;
            ordersCheckBackList.clear();
            ordersCheckAdapter.notifyDataSetChanged();
            pageNo = 0;
            mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
            mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
            mTextViewAll.setTextColor(getResources().getColor(R.color.black));
            myProgressDialog.show();
            getOrdersList();
        }
        setListener();
    }

    /**
     * 客户单下单记录
     */
    private void getOrdersList() {
        RequestParams params = new RequestParams();
        // Raised before the value is sent: with pageNo at 0 the request carries "1", and two pull
        // refreshes after that carry "2" and then "3".
        pageNo++;
        params.addBodyParameter("pageNo", pageNo + "");// 页码
        params.addBodyParameter("checkSign", checkSign);// 审核标记
        params.addBodyParameter("clientIds", clientId);// 客户
        params.addBodyParameter("startDate", startDate);// 起始日期
        params.addBodyParameter("endDate", endDate);// 结束日期
        params.addBodyParameter("tokenId", tokenId);
        // The reply goes to the listener that initData put on netUtil, so initData must run before
        // the first call.
        netUtil.getNetGetRequest(orders_url, params);
    }

    private void setListener() {
        etOrdersCheckInput.setOnClickListener(this);
        ivOrdersCheckClear.setOnClickListener(this);
        btnOrdersCheckSearch.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);
        mRefreshListView.setOnTouchListener(this);
        mRefreshListView.setOnItemClickListener(this);

    }

    /**
     * 设置过滤条件
     *
     * @param v                过滤条件视图
     * @param list             过滤条件集合
     * @param resultEntityBean 过滤条件对象数据
     */
    protected void setFilterCondition(View v, ArrayList<String> list, ClientListBean.ResultEntity resultEntityBean) {
        // Toggles one client id in the list: a checked box removes the id and unchecks, and an
        // unchecked box adds the id and checks. Adding does not look for an id that is already in
        // the list.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_filter_right);
        if (checkBox.isChecked()) {
            list.remove(resultEntityBean.getId());
            checkBox.setChecked(false);
        } else {
            list.add(resultEntityBean.getId());
            checkBox.setChecked(true);
        }
    }

    private void initData() {

        etOrdersCheckInput.setHint("请点击选择客户");
        // With no input type the soft keyboard stays hidden, and a tap instead reaches onClick,
        // which opens the client picker.
        etOrdersCheckInput.setInputType(InputType.TYPE_NULL);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        mButtonAddOrders.setVisibility(View.GONE);
        orders_url = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Check";
        Calendar calendar = Calendar.getInstance();
        // Sets the lower bound to the first day of the current month without zero padding.
        // Calendar.MONTH counts from zero, so a value of 2 becomes "3" and the result reads
        // "<year>-3-1". endDate stays empty, which leaves the range open at the top.
        startDate = calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-" + "1";
        mTextViewStartDate.setText(startDate);
        // A user stored with the 客户 type is tied to one client, so that client is filled in here.
        // The clear icon is left hidden, and onActivityResult also keeps it hidden for this type.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etOrdersCheckInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        //上拉加载更多
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //上拉加载更多
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        ordersCheckBackList = new ArrayList<>();
        ordersCheckAdapter = new OrdersCheckAdapter(this, ordersCheckBackList);
        mRefreshListView.setAdapter(ordersCheckAdapter);
        myOnResponseListener = new MyOnResponseListener();
        // Every response on the shared netUtil from now on is sent to this listener, which is why
        // it checks condition before parsing.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // 避免连续快速点击
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.iv_search_clear:
                etOrdersCheckInput.setText("");
                ivOrdersCheckClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.et_input:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, FINDORDERS);
                break;
            case R.id.btn_search:
                startDate = mTextViewStartDate.getText().toString();
                endDate = mTextViewEndDate.getText().toString();
                // The text views show placeholder labels when no date is set; a label that still
                // matches is sent as an empty bound.
                if ("起始时间".equals(mTextViewStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if ("结束时间".equals(mTextViewEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }
                judgeNetWork();
                // The search keeps the current checkSign and client, and restarts paging from page
                // 1.
                if (isConnected) {
                    condition = FINDORDERS;
                    ordersCheckBackList.clear();
                    ordersCheckAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    getOrdersList();
                }
                break;
            case R.id.iv_revocation_orders_clear:
                mImageViewClear.setVisibility(View.GONE);
                // Puts the placeholder labels back, so later searches and filter taps read both
                // bounds as empty.
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_date_start:
                // The dialog starts from the date now shown, and it receives the target text view
                // together with the clear icon.
                DateTimePickDialogUtil StartDateTimePicKDialog = new DateTimePickDialogUtil(
                        OrdersCheckActivity.this, mTextViewStartDate.getText().toString());
                StartDateTimePicKDialog.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                hideSoftKeyboard();
                break;
            case R.id.tv_date_end:
                DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
                        OrdersCheckActivity.this, mTextViewEndDate.getText().toString());
                endDateTimePicKDialog.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                hideSoftKeyboard();
                break;
            case R.id.tv_has_checked:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDORDERS;
                    ordersCheckBackList.clear();
                    ordersCheckAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // Each filter tap reads the dates from the labels again, so a date that was
                    // picked but not yet searched still applies.
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // Switches to reviewed orders; the three colour calls that follow move the
                    // blue highlight to this tab.
                    checkSign = "1";
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            case R.id.tv_no_check:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDORDERS;
                    ordersCheckBackList.clear();
                    ordersCheckAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    checkSign = "0";
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            case R.id.tv_all:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDORDERS;
                    ordersCheckBackList.clear();
                    ordersCheckAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // An empty checkSign asks for orders in every review state.
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While no more pages exist, each drag on the list is consumed here, so the
        // pull-to-refresh gesture never starts. When more pages exist, returning false lets the
        // list handle the drag.
        if (v.getId() == R.id.lv_revocation_orders && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (SaleHasMoreData == false) {
                //没有更多数据时拦截滑动
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // Subtracts one to turn the list position into a data index, which assumes exactly one
        // header row comes before the data.
        RevocationOrdersBackBean.ResultEntity resultEntity = ordersCheckBackList.get(position - 1);
        Intent intent = new Intent(OrdersCheckActivity.this, OrdersRevocationAndCheckActivity.class);
        intent.putExtra("fromWhere", "check");
        intent.putExtra("resultEntity", resultEntity);
        startActivityForResult(intent, FINDORDERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The review screen returns 3 to ask for a reload. The list comes back under the "all" tab
        // but keeps the current client and date bounds.
        if (requestCode == FINDORDERS && resultCode == 3) {
            if (isConnected) {
                condition = FINDORDERS;
                myProgressDialog.show();
                ordersCheckBackList.clear();
                ordersCheckAdapter.notifyDataSetChanged();
                pageNo = 0;
                checkSign = "";
                mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                getOrdersList();
            }
        } else if (requestCode == FINDORDERS && resultCode == 2) {
            String clientName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(clientName)) {
                // The clear icon is shown only when the user is not tied to one client.
                if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                    ivOrdersCheckClear.setVisibility(View.VISIBLE);
                }
                clientId = data.getStringExtra("Id");
                etOrdersCheckInput.setText(clientName);
            } else {
                ivOrdersCheckClear.setVisibility(View.GONE);
            }
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String resultStr, String msg) {
            // Ignores responses that arrive after the activity has begun to finish, so no dialog
            // or view is touched then.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // condition is inherited and shared, so a response is handled here only while the
                // order query is the current request.
                if (condition == FINDORDERS) {
                    RevocationOrdersBackBean revocationOrdersBackBean = ParseUtils.parseJson(resultStr, RevocationOrdersBackBean.class);
                    if (revocationOrdersBackBean.getState() == 1) {
                        // The flag is static, so the value from the latest response applies to
                        // every OrdersCheckAdapter instance.
                        OrdersCheckAdapter.isDiyId0018 = revocationOrdersBackBean.getIsDiyId0018();
                        // A total of 0 pages hides the sum row and shows a notice. The result is
                        // still added to the list below.
                        if (revocationOrdersBackBean.getTotalPage() == 0) {
                            ZCUtils.showMsg(OrdersCheckActivity.this, "暂无数据");
                            llRevoactionOrderSum.setVisibility(View.GONE);
                            SaleHasMoreData = false;
                        } else {
                            // Equal numbers mean the last page has just arrived. With totalPage 3,
                            // pages 1 and 2 leave the flag true, and page 3 sets it to false.
                            if (revocationOrdersBackBean.getTotalPage() == pageNo) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                            llRevoactionOrderSum.setVisibility(View.VISIBLE);
                            tvRevoactionOrderAmount.setText(revocationOrdersBackBean.getSumNum());
                        }
                        ordersCheckBackList.addAll(revocationOrdersBackBean.getResult());
                        ordersCheckAdapter.notifyDataSetChanged();
                        // Stops the refresh indicator; it is also called on the error branch so
                        // the list never stays in the refreshing state.
                        mRefreshListView.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(OrdersCheckActivity.this, revocationOrdersBackBean.getMessage());
                        mRefreshListView.onRefreshComplete();
                        // Undoes the increment in getOrdersList, so the next pull asks for the
                        // same page again.
                        pageNo--;
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing is shown as a login timeout. The null check stops a
                // second dialog from being built, and its OK button closes every activity.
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
        public void onResponseFailure(String text, String msg) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mRefreshListView.onRefreshComplete();
            // Rolls the page back as in the error branch, so a retry asks for the page that
            // failed.
            pageNo--;
            // Chooses the message by searching the error text: timeout wording gives a retry
            // notice, "refused" suggests checking the server, and any other text is shown as it
            // is.
            if (text.contains("timed out") || text.contains("TimeoutException")) {
                ZCUtils.showMsg(OrdersCheckActivity.this, "连接超时，请稍候重试！");
            } else if (text.contains("refused")) {
                ZCUtils.showMsg(OrdersCheckActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrdersCheckActivity.this, text);
            }
        }
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Each pull asks for the next page of the current filter, but only while the order
            // query is the active condition.
            if (condition == FINDORDERS) {
                getOrdersList();
            }
        }
    }
}
