/*
 * Lists warehouse entries waiting for receipt confirmation, one server page at a time, with
 * filters for company, source, date range and receipt status. Every filter change resets pageNo to
 * 1, clears retailStoreList (the list the adapter renders) and calls getDataList. getDataList
 * sends the current filter fields and pageNo as a GET request. The shared
 * mOnResponseNetFinishListener either appends the returned rows and stores totalPage, or reports
 * the error. Pulling up to load more increments pageNo, and a failed request rolls it back.
 * Tapping a row not yet received opens a detail screen, and a result code of 2 from it reloads the
 * list from page 1.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class InstoreConfirmActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_un_receive)
    TextView tv_un_receive;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_all)
    TextView tv_all;

    private InstoreConfirmListAdapter listAdapter;

    /**
     * pageNo is 1-based and is the page the next request asks for. totalPage comes from the last
     * successful response, and load-more stops once pageNo reaches it.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * This list is handed to the adapter directly, so every clear or addAll here must be followed
     * by notifyDataSetChanged.
     */
    private List<InstoreConfirmListBean.DataBean> retailStoreList = new ArrayList<>();

    /**
     * Receipt-status filter sent as "status": "0" for the un-received tab (the default), "1" for
     * received and "" for all. comId and source stay null until a company or source is picked and
     * become "" when cleared.
     */
    private String status="0";
    private String comId;
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_confirm);
        ButterKnife.bind(this);
        // An empty or absent menuTitle keeps the title text from the layout.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle))
            tvTitle.setText(menuTitle);

        // For these two correlation types, the header switches to dark text and icon on a white
        // background, and the search button gets a different background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // Highlights the un-received tab to match the initial status "0".
        tv_un_receive.setTextColor(changeColor);
        // initData must run first, because it installs the network listener and the adapter that
        // getDataList's response depends on.
        initData();
        getDataList();
    }

    private void initData() {
        // The start date defaults to Mutils.getYm() with "-01" appended, that is, day one of that
        // month. The end date starts empty.
        tv_date1.setText(Mutils.getYm() + "-01");
        initpopupFilterWindow();
        listAdapter = new InstoreConfirmListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Only pull-up paging is enabled. Refreshing from the top happens only through the filter
        // and search controls.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNo 3, the code only shows a toast and ends
                // the load animation after 500 ms. With pageNo 2, it requests page 3.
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
                // Rows whose state equals "已收货" (already received) ignore taps. Every other row
                // opens the detail screen with its source and mainId under request code 3.
                if (retailStoreList.get(position).getState().equals("已收货")) return;

                Intent intent = new Intent(InstoreConfirmActivity.this, InstoreConfirmDetailActivity.class);
                intent.putExtra("source", retailStoreList.get(position).getSource());
                intent.putExtra("mainId", retailStoreList.get(position).getMainId());
                startActivityForResult(intent, 3);
            }
        });

    }


    /**
     * Every request carries all filters at once, so the dates are read from the two text views at
     * call time, empty if cleared. The response arrives asynchronously in
     * mOnResponseNetFinishListener, with no tag to tell requests apart.
     */
    public void getDataList() {
        myProgressDialog.show();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("source", source);
        params.addBodyParameter("status", status);
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());

        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=pageList4InStore", params);
    }


    /**
     * The load-more animation is finished on both outcomes, so a pending pull never stays stuck.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String netTag) {
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                InstoreConfirmListBean data = ParseUtils.parseJson(result, InstoreConfirmListBean.class);
                // A state of "1" means success. The rows are appended rather than replaced, since
                // earlier pages are kept and a fresh search has already cleared the list.
                if (data.getState().equals("1")) {
                    totalPage = data.getTotalPage();
                    List<InstoreConfirmListBean.DataBean> dataBeans = data.getData();
                    retailStoreList.addAll(dataBeans);
                    // The "no data" toast appears only for an empty first page. An empty later
                    // page just adds nothing.
                    if (pageNo == 1 && dataBeans.size() == 0)
                        ToastUtil.showShortToast("没有数据");
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(InstoreConfirmActivity.this, data.getMessage());
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String error, String netTag) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the increment made by load-more, so the next pull asks for the same page
            // again. For example, a failed request for page 2 resets pageNo to 1. Page 1 is never
            // decremented.
            if (pageNo > 1)
                pageNo--;

            // Timeouts and refused connections get fixed messages. Any other error text is shown
            // as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreConfirmActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(InstoreConfirmActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreConfirmActivity.this, error);
            }
        }
    };


    @Override
    public void onClick(View v) {

    }


    /**
     * The single handler for all twelve clickable views bound by the view binder. Clearing a
     * company, source or date only resets the filter, and the list reloads on the next search or
     * tab change.
     */
    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com, R.id.tv_from, R.id.iv_clear_from,
            R.id.btn_search, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_un_receive, R.id.tv_receive, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                // Search restarts paging. The list is cleared and redrawn before the request so
                // the new results are not appended to the old ones.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_date1:
                // The picker starts from the field's current text and writes the chosen date back
                // into the same view.
                new DateTimePickDialogUtil(this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // This one clear icon empties both the start and the end date.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_select_company:
                Intent intent = new Intent(InstoreConfirmActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司(2)");
                // The company picker is started with request code 1. onActivityResult accepts its
                // answer only with result code 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_com:
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_from:
                // The popup is built once in initData, and the isShowing check keeps a second tap
                // from showing it again.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, view, 0, 0);
                }
                break;
            case R.id.iv_clear_from:
                source = "";
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            // Each tab highlights itself, resets the other two to black, sets status and reloads
            // from page 1.
            case R.id.tv_un_receive:
                tv_un_receive.setTextColor(changeColor);
                tv_receive.setTextColor(getResources().getColor(R.color.black));
                tv_all.setTextColor(getResources().getColor(R.color.black));
                status = "0";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_receive:
                tv_un_receive.setTextColor(getResources().getColor(R.color.black));
                tv_receive.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                status = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_all:
                tv_un_receive.setTextColor(getResources().getColor(R.color.black));
                tv_receive.setTextColor(getResources().getColor(R.color.black));
                tv_all.setTextColor(changeColor);
                status = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    private PopupWindow popupFilterWindow;
    /**
     * Built only on the first call. The radio buttons are effectively final locals captured by the
     * confirm listener, which reads them each time the popup is confirmed.
     */
    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            View view = View.inflate(this, R.layout.pop_orderquery_filter3, null);
            LinearLayout ll_orderquery_filter = (LinearLayout) view.findViewById(R.id.ll_orderquery_filter);
            RadioButton rb_all = (RadioButton) view.findViewById(R.id.rb_all);
            RadioButton rb_1 = (RadioButton) view.findViewById(R.id.rb_1);
            RadioButton rb_2 = (RadioButton) view.findViewById(R.id.rb_2);
            Button btnFilterConfirm = (Button) view.findViewById(R.id.btn_filter_confirm);
            if (isMall()) {
                rb_all.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_1.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_2.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                btnFilterConfirm.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
            }
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(view);
            // Outside touches and focus let the popup be dismissed by tapping outside or pressing
            // back. The transparent background drawable keeps the full-screen window see-through.
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);

            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the popup closes, however it was
                    // dismissed.
                    backgroundAlpha(1.0f);
                }
            });

            // The root layout fills the popup, so a tap on it closes the filter without applying
            // it.
            ll_orderquery_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupFilterWindow.dismiss();
                }
            });

            btnFilterConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps the checked button to source "" with label "全部", "1" with "入库", or "2"
                    // with "调拨". If none is checked, source and the label keep their previous
                    // values.
                    if (rb_all.isChecked()) {
                        source = "";
                        tv_from.setText("全部");
                    } else if (rb_1.isChecked()) {
                        source = "1";
                        tv_from.setText("入库");
                    } else if (rb_2.isChecked()) {
                        source = "2";
                        tv_from.setText("调拨");

                    }
                    
                    // Confirming always shows the source clear icon and reloads from page 1 with
                    // the new source.
                    iv_clear_from.setVisibility(View.VISIBLE);
                    popupFilterWindow.dismiss();
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
            });
        }

        // Runs on every call, not just the first, so the window is at full opacity after setup.
        backgroundAlpha(1.0f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The company picker returns its choice as "Id" and "Name". The company is stored but the
        // list is not reloaded here.
        if (requestCode == 1 && resultCode == 2) {//公司
            comId = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tv_select_company.setText(name);
            iv_clear_com.setVisibility(View.VISIBLE);
        }  else if (requestCode == 2 && resultCode == 100) {//来源
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            source = id;
            tv_from.setText(name);
            iv_clear_from.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }

    }
}
