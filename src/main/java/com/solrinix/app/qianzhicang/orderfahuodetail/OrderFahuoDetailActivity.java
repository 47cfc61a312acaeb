/*
 * Shows a paged, searchable list of shipped orders and lets the user cancel one. onCreate binds
 * views and sets defaults, then calls initData to wire the list, paging and cancel tap, and loads
 * page one. Both network calls go through the shared netUtil and set the inherited condition field
 * first. mOnResponseNetFinishListener branches on that field, so the most recent request kind
 * decides how a reply is read. Filters are read from the views at request time, while pageNo,
 * totalPage and listDatas hold paging state; a search or a successful cancel resets them before
 * fetching.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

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
import com.solrinix.app.arrears.NoNetConditionActivity;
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

import org.json.JSONObject;

public class OrderFahuoDetailActivity extends BaseActivity {
    /**
     * These are the values stored in condition before each request; the response listener reads it
     * to tell a page of rows from a cancel result.
     */
    private static final int GET_DATA = 0x1;
    private static final int CANCEL = 0x2;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_goodsName)
    EditText et_goodsName;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * pageNo is the page last requested, starting at 1. totalPage comes from the latest successful
     * page reply and limits load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    private OrderFahuoDetailListAdapter listAdapter;
    /**
     * Flat rows fed to the adapter: one header row per order, followed by its detail rows,
     * covering every page loaded so far.
     */
    private List<MulOrderFahuoDetailListBean> listDatas = new ArrayList<>();
    /**
     * Index into listDatas of the row whose child view was tapped; cancel reads source and mainId
     * from that row.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo_detail);
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // When the stored correlation_type is either of these two values, the title bar switches
        // to a black title and another back icon on a white background, and the search button gets
        // another background.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // The start date defaults to the string from Mutils.getYm() followed by "-01", and the end
        // date starts empty.
        tv_date1.setText(Mutils.getYm() + "-01");
        // initData must run before getDataList, because it registers the response listener on
        // netUtil and attaches the adapter that the reply fills.
        initData();

        getDataList();
    }

    private void initData() {
        listAdapter = new OrderFahuoDetailListAdapter(listDatas);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so new data comes only from load-more, search or a successful
        // cancel.
        mSmartRefreshLayout.setEnableRefresh(false);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNo 2 and totalPage 3, pageNo becomes 3 and page 3 is appended to
                // listDatas. Once pageNo reaches totalPage no request is sent, and the footer is
                // closed after 500 ms so its spinner stops.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                pageNo++;
                getDataList();
            }
        });
        // A child tap records the row index and opens the shared alert with the cancel question.
        // onClick later checks for that exact text to send the OK button to cancel.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否撤销?");
            }
        });
    }

    /**
     * Sends the current filters and pageNo, and the reply is appended to listDatas. A caller that
     * wants a fresh list must clear the list and reset pageNo first, as the search button does.
     * The progress dialog is dismissed in either listener callback.
     */
    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("source", tv_from.getText().toString());
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=pageQuery", params);
    }


    /**
     * 撤销订单
     */
    public void cancel() {
        // condition is set to CANCEL before sending so the reply reaches the cancel branch.
        // currentPosition must still index listDatas when this runs.
        myProgressDialog.show();
        condition = CANCEL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("source", listDatas.get(currentPosition).getSource());
        params.addBodyParameter("mainId", listDatas.get(currentPosition).getMainId());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=cancelOrder", params);
    }


    @Override
    public void onClick(View view) {
        // OK either cancels, when the dialog shows the cancel question, or otherwise closes every
        // activity through activityManager. No only closes the dialog.
        if (view.getId() == R.id.btn_alert_ok) {
            if ("是否撤销?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                cancel();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (view.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // The dialog and the load-more footer are closed for both request kinds before the
            // reply is parsed.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition == GET_DATA) {
                    OrderFahuoDetailListBean originBean = ParseUtils.parseJson(result, OrderFahuoDetailListBean.class);
                    String state = originBean.getState();
                    // On state "1" the reply replaces totalPage and the two totals and appends
                    // rows. Any other state shows the server message and leaves the list
                    // unchanged.
                    if (state.equals("1")) {
                        totalPage = originBean.getTotalPage();
                        tv_sumNum.setText(originBean.getSumNum());
                        tv_sumMoney.setText(originBean.getSumMoney());
                        List<OrderFahuoDetailListBean.DataBean> data = originBean.getData();
                        // Each order yields a type-1 header row, then one type-2 row per detail,
                        // and the last detail gets showLine. For example, orders with 3 and 1
                        // details append 2 + 3 + 1 = 6 rows, with showLine set on the third detail
                        // of the first order and on the only detail of the second.
                        for (int i = 0; i < data.size(); i++) {
                            MulOrderFahuoDetailListBean mulOrderFahuoListBean1 = new MulOrderFahuoDetailListBean(1, 1);
                            mulOrderFahuoListBean1.setSource(data.get(i).getSource());
                            mulOrderFahuoListBean1.setNumbers(data.get(i).getNumbers());
                            mulOrderFahuoListBean1.setDates(data.get(i).getDates());
                            mulOrderFahuoListBean1.setSumTotal(data.get(i).getSumTotal());
                            mulOrderFahuoListBean1.setMainId(data.get(i).getMainId());
                            mulOrderFahuoListBean1.setSumNum(data.get(i).getSumNum());
                            mulOrderFahuoListBean1.setOutStoreDates(data.get(i).getOutStoreDates());
                            mulOrderFahuoListBean1.setOutStoreNumbers(data.get(i).getOutStoreNumbers());
                            mulOrderFahuoListBean1.setClientName(data.get(i).getClientName());
                            mulOrderFahuoListBean1.setComCarName(data.get(i).getComCarName());
                            mulOrderFahuoListBean1.setDriverName(data.get(i).getDriverName());
                            mulOrderFahuoListBean1.setDriverPhone(data.get(i).getDriverPhone());
                            mulOrderFahuoListBean1.setAffirmSign(data.get(i).getAffirmSign());
                            listDatas.add(mulOrderFahuoListBean1);
                            List<OrderFahuoDetailListBean.DataBean.DetailsBean> details = data.get(i).getDetails();
                            for (int j = 0; j < details.size(); j++) {
                                MulOrderFahuoDetailListBean mulOrderFahuoListBean2 = new MulOrderFahuoDetailListBean(2, 1);
                                mulOrderFahuoListBean2.setGoodsName(details.get(j).getGoodsName());
                                mulOrderFahuoListBean2.setNum(details.get(j).getNum());
                                mulOrderFahuoListBean2.setPrice(details.get(j).getPrice());
                                mulOrderFahuoListBean2.setTotal(details.get(j).getTotal());
                                mulOrderFahuoListBean2.setId(details.get(j).getId());
                                mulOrderFahuoListBean2.setGoodsId(details.get(j).getGoodsId());
                                mulOrderFahuoListBean2.setGoodsBatchName(details.get(j).getGoodsBatchName());
                                mulOrderFahuoListBean2.setGoodsBatchId(details.get(j).getGoodsBatchId());
                                mulOrderFahuoListBean2.setMainId(details.get(j).getMainId());
                                mulOrderFahuoListBean2.setComStorageId(details.get(j).getComStorageId());
                                mulOrderFahuoListBean2.setComStorageName(details.get(j).getComStorageName());
                                if (j == details.size() - 1) {
                                    mulOrderFahuoListBean2.setShowLine(true);
                                }
                                listDatas.add(mulOrderFahuoListBean2);
                            }
                        }
                        // Only an empty first page shows the no-data toast; an empty later page
                        // just adds nothing.
                        if (pageNo == 1 && data.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(OrderFahuoDetailActivity.this, originBean.getMessage());
                    }
                } else if (condition == CANCEL) {
                    if (myProgressDialog != null) {
                        myProgressDialog.dismiss();
                    }
                    // state is read as a required key and message as an optional one, so a reply
                    // without state throws into the catch below.
                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    String msg = "";
                    if (json.has("message"))
                        msg = json.getString("message");
                    if (state.equals("1")) {
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? "操作成功" : msg);
                        // After a successful cancel the whole list is reloaded from page one
                        // rather than the affected rows being edited.
                        pageNo = 1;
                        listDatas.clear();
                        listAdapter.notifyDataSetChanged();
                        getDataList();
                    } else {
                        ToastUtil.showLongToast(TextUtils.isEmpty(msg) ? "撤销失败，请重试" : msg);
                    }
                }
            } catch (Exception e) {
                // Any parse or UI exception in either branch ends here. The login-timeout dialog
                // is built only when no alert dialog exists yet, and its OK button closes every
                // activity.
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
        public void onResponseFailure(String error, String tag) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Rolls back the load-more increment so the failed page is requested again next time;
            // page 1 is never decremented.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring. Timeouts and refused connections get fixed
            // messages, and any other error is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, error);
            }
        }
    };

    /**
     * Uses the same ids as the click listeners attached in the binder, and each case acts on one
     * view.
     */
    @OnClick({R.id.ib_back, R.id.tv_date1, R.id.tv_date2, R.id.tv_from,
            R.id.btn_search, R.id.iv_clear_date1, R.id.iv_clear_from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                // The picker starts from the text currently shown and writes the chosen date back
                // into the same view.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(OrderFahuoDetailActivity.this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(OrderFahuoDetailActivity.this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // One clear icon empties both dates, so the next search sends both as empty
                // strings.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_from:
                // Opens the source picker with type 4 under request code 1, and the choice comes
                // back through onActivityResult.
                Intent intent = new Intent(this, NoNetConditionActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_from:
                // Hiding the clear icon mirrors onActivityResult, which shows it only after a
                // source is picked.
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // Resets paging and empties the adapter before fetching, so the new filters start
                // from page one with no old rows.
                pageNo = 1;
                listDatas.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tv_from is filled from the "name" extra only for request 1 with result code 100; any
        // other result leaves the source unchanged.
        if (requestCode == 1 && resultCode == 100) {
            String name = data.getStringExtra("name");
            tv_from.setText(name);
            iv_clear_from.setVisibility(View.VISIBLE);
        }
    }
}
