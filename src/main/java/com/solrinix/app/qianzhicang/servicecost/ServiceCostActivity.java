/*
 * Shows a paged list of service charges fetched from the server, with filters for company, source
 * and a date range, plus three totals. onCreate binds the views, recolours the header for customer
 * roles, builds the source filter popup and the adapter, then requests page 1. getDataList sends
 * the current pageNo, comId, source and the two date texts. The shared response listener appends
 * each page to retailStoreList, overwrites the totals and refreshes the adapter. A new search
 * clears the list and resets pageNo to 1, load-more increments pageNo, and a failed page
 * decrements it again so the next load-more asks for the same page.
 */
package com.solrinix.app.qianzhicang.servicecost;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceCostActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_ruku)
    TextView tv_ruku;
    @BindView(R.id.tv_chuku)
    TextView tv_chuku;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Filter values sent with every request. Both are null until the user chooses a value, and the
     * clear buttons set them to an empty string.
     */
    private String comId, source;
    /**
     * 1-based number of the page being requested. Load-more raises it, a new search resets it to
     * 1, and a failed or rejected page lowers it again.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server. It starts at 1, so load-more before the first
     * response just reports there is nothing more.
     */
    private int totalPage = 1;
    /**
     * Backing list shared with the adapter. Responses add to it in place, so new rows appear after
     * notifyDataSetChanged.
     */
    private List<ServiceCostListBean.ResultBean> retailStoreList = new ArrayList<>();
    private ServiceCostListAdapter listAdapter;
    private PopupWindow popupFilterWindow;
    /**
     * One listener handles every request from this screen. It does not check tag, so each response
     * is treated as a page of this list.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String json, String tag) {
            myProgressDialog.dismiss();
            // The progress dialog and the load-more indicator are closed before parsing, so
            // neither stays up if parsing throws.
            mSmartRefreshLayout.finishLoadMore();
            try {
                ServiceCostListBean bean = ParseUtils.parseJson(json, ServiceCostListBean.class);
                // A state of "1" means success. Rows are appended, not replaced: a first page of
                // 20 rows followed by a second page of 20 leaves 40 rows. The totals are
                // overwritten by every page.
                if (bean.getState().equals("1")) {
                    totalPage = bean.getTotalPage();
                    List<ServiceCostListBean.ResultBean> result = bean.getResult();
                    retailStoreList.addAll(result);
                    tv_ruku.setText(bean.getSumIn());
                    tv_chuku.setText(bean.getSumOut());
                    tv_all.setText(bean.getSumAll());
                    // The empty-result notice appears only for the first page; an empty later page
                    // simply adds nothing.
                    if (pageNo == 1 && result.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment made by load-more so the same page is requested again.
                    // Page 1 stays at 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(ServiceCostActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception during parsing or handling shows a dialog saying the login has
                // timed out, whose only button closes all activities. It is set up only while
                // alertDialog is still null.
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
        public void onResponseFailure(String msg, String tag) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Same rollback as for a rejected page, so the page that failed can be loaded again.
            if (pageNo > 1) {
                pageNo--;
            }
            // Failures are classified by substrings of the message: timeouts and refused
            // connections get fixed messages, and any other text is shown as it is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(ServiceCostActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(ServiceCostActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(ServiceCostActivity.this, msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_cost);
        ButterKnife.bind(this);
        // Optional title passed in by the opening screen. When it is absent, the layout's own
        // title stays.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }
        // For the two customer correlation types, the header becomes a white bar with a dark title
        // and back icon, and the search button gets a different background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // initData must run before getDataList, because it creates the adapter and registers the
        // response listener the request depends on.
        initData();
        getDataList();
    }

    private void initData() {
        initpopupFilterWindow();
        // The start date defaults to the year-month from Mutils.getYm() with "-01" appended, which
        // is the first day of that month. The end date starts empty.
        tv_date1.setText(Mutils.getYm() + "-01");
        listAdapter = new ServiceCostListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is disabled; paging happens only through load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNo 3 this stops and shows a notice. With
                // pageNo 2, pageNo becomes 3 and that page is requested.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    /**
     * Sends the current filter state. The dates are read from the text views, so an emptied field
     * sends an empty string. Results are appended by the response listener, so a new search must
     * clear the list and set pageNo to 1 before calling this.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("source", source);
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseServiceChargeAction.do?method=listData", params);
    }

    /**
     * Left empty; clicks on the bound views go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com, R.id.tv_from, R.id.iv_clear_from, R.id.btn_search, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // A new search resets to page 1 and clears the old rows first; otherwise the new
                // results would be appended after the stale ones.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_com:
                // The clear actions only change state and labels. No request is sent until search
                // is pressed or a filter is confirmed.
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // A single clear button empties both the start and end dates.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_from:
                source = "";
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker starts from the field's current text and writes the chosen value back
                // into the same field.
                new DateTimePickDialogUtil(this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.tv_from:
                // The check prevents opening the popup a second time while it is already showing.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, view, 0, 0);
                }
                break;
            case R.id.tv_select_company:
                // Opens the company picker with request code 1; onActivityResult handles its
                // answer.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司(2)");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 carries a selection. Its Id extra becomes comId, and
        // its Name extra is displayed.
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            tv_select_company.setText(data.getStringExtra("Name"));
            iv_clear_com.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the source filter popup only once. Later calls only reset the window alpha.
     */
    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            View view = View.inflate(this, R.layout.pop_orderquery_filter3, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_orderquery_filter);
            final RadioButton rb_all = (RadioButton) view.findViewById(R.id.rb_all);
            final RadioButton rb_1 = (RadioButton) view.findViewById(R.id.rb_1);
            final RadioButton rb_2 = (RadioButton) view.findViewById(R.id.rb_2);
            // The third option is relabelled so its text matches the source value it sets on
            // confirm.
            rb_2.setText("出库");
            Button btnFilterConfirm = (Button) view.findViewById(R.id.btn_filter_confirm);
            if (isMall()) {
                rb_all.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_1.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_2.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                btnFilterConfirm.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
            }
            // The popup fills the screen and is focusable with a transparent background. Touches
            // outside it dismiss it.
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(view);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(cd);
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Restores full opacity when the popup closes by any route.
                    backgroundAlpha(1f);
                }
            });
            // Tapping the outer area dismisses the popup without applying a choice.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupFilterWindow.dismiss();
                }
            });
            btnFilterConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the checked option to source: "all" sends an empty string, and the
                    // other two send their label text. If no option is checked, source and the
                    // label keep their previous values, but a search still runs.
                    if (rb_all.isChecked()) {
                        source = "";
                        tv_from.setText("全部");
                    } else if (rb_1.isChecked()) {
                        source = "入库";
                        tv_from.setText("入库");
                    } else if (rb_2.isChecked()) {
                        source = "出库";
                        tv_from.setText("出库");
                    }
                    iv_clear_from.setVisibility(View.VISIBLE);
                    popupFilterWindow.dismiss();
                    // Confirming always starts a fresh search from page 1 with the updated source.
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
            });
        }
        backgroundAlpha(1f);
    }
}
