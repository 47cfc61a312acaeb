/*
 * Lists inbound orders from the server page by page. Each list request sends the source, date
 * range and goods-name filters, and each response is flattened into order rows and detail rows in
 * one adapter list, with the totals shown below it. Load-more requests the next page until
 * totalPage is reached, and the search button restarts from page 1. A child tap on a row asks for
 * confirmation, then sends cancelOrder for that row and reloads from page 1. Before each request,
 * the shared condition field is set to GET_DATA or CANCEL, and the single response listener uses
 * it to decide how to read the reply.
 */
package com.solrinix.app.qianzhicang.instoresearch;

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
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 前置仓入库单查询列表界面
 */
public class InstoreSearchActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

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
    /**
     * GET_DATA and CANCEL are the only values this class stores in condition, and they select the
     * branch in the response listener.
     */
    private static final int GET_DATA = 1;
    private static final int CANCEL = 2;
    /**
     * A 1-based page number. Load-more increments it, and a failed or rejected list reply rolls it
     * back so that the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * The adapter position of the row whose child was tapped. cancel() reads it later, after the
     * user confirms.
     */
    private int currentPosition;
    /**
     * Taken from the last successful list reply. It starts at 1, so load-more does nothing until a
     * reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * The same list instance is handed to the adapter, so in-place adds and clears show up after
     * notifyDataSetChanged.
     */
    private List<MulInstoreSearchListBean> listDatas = new ArrayList<>();
    private InstoreSearchListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_search);
        ButterKnife.bind(this);

        // The title extra is optional, and the layout's own title stays when it is missing or
        // empty.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        // For the two customer correlation types, the title bar switches to black text on white
        // with the matching back icon and search button background.
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // initData must run before the first request, because it registers the response listener
        // on netUtil and attaches the adapter that the reply fills.
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new InstoreSearchListAdapter(listDatas);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Every request made through netUtil from this activity is answered through this one
        // listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // 禁用下拉刷新
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, with totalPage 3: on page 3 the user gets a toast and the spinner
                // closes after 500 ms, while on page 2 pageNo becomes 3 and that page is
                // requested.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }

            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is stored here. The cancel request waits for the dialog's OK
                // button.
                currentPosition = position;
                showAlertDialog();
                // onClick checks this exact message text to tell a cancel confirmation apart from
                // the session-timeout dialog.
                mTextViewMsg.setText("是否撤销?");

            }
        });


    }

    /**
     * Sends the current filter texts exactly as displayed, so an empty field sends an empty
     * string. Callers set pageNo before calling, and the result is appended to listDatas.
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
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=pageQuery", params);
    }

    /**
     * Reads mainId and source from the row at currentPosition, so listDatas must not change
     * between the tap and the confirmation.
     */
    public void cancel() {
        myProgressDialog.show();
        condition = CANCEL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("mainId", listDatas.get(currentPosition).getMainId());
        params.addBodyParameter("source", listDatas.get(currentPosition).getSource());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=cancelOrder", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            // Called for every reply, including the first page and cancel replies, so the
            // load-more indicator never stays open.
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition == GET_DATA) {
                    InstoreSearchListBean model = ParseUtils.parseJson(result, InstoreSearchListBean.class);
                    // State "1" means success. Any other state shows the server's message.
                    if (model.getState().equals("1")) {
                        totalPage = model.getTotalPage();
                        tv_sumNum.setText(model.getSumNum());
                        tv_sumMoney.setText(model.getSumMoney());
                        List<InstoreSearchListBean.DataBean> data = model.getData();
                        // Each order adds one row built with (1, 1) carrying order fields, then
                        // one row built with (2, 1) per detail. For example, an order with 2
                        // details adds 3 rows.
                        for (int i = 0; i < data.size(); i++) {
                            MulInstoreSearchListBean listModel = new MulInstoreSearchListBean(1, 1);
                            listModel.setSource(data.get(i).getSource());
                            listModel.setNumbers(data.get(i).getNumbers());
                            listModel.setDates(data.get(i).getDates());
                            listModel.setSumTotal(data.get(i).getSumTotal());
                            listModel.setMainId(data.get(i).getMainId());
                            listModel.setSumNum(data.get(i).getSumNum());
                            listDatas.add(listModel);
                            List<InstoreSearchListBean.DataBean.DetailsBean> details = data.get(i).getDetails();
                            for (int j = 0; j < details.size(); j++) {
                                MulInstoreSearchListBean listModel2 = new MulInstoreSearchListBean(2, 1);
                                listModel2.setGoodsName(details.get(j).getGoodsName());
                                listModel2.setTotal(details.get(j).getTotal());
                                listModel2.setPrice(details.get(j).getPrice());
                                listModel2.setNum(details.get(j).getNum());
                                // Detail rows copy their parent order's mainId, so a tap on a
                                // detail row also finds the order's id.
                                listModel2.setMainId(data.get(i).getMainId());
                                // Only the last detail of each order gets the separator flag. An
                                // order with no details adds only its header row.
                                if (j == details.size() - 1) {
                                    listModel2.setShowLine(true);
                                }
                                listDatas.add(listModel2);
                            }
                        }


                        // The "no data" toast appears only when the first page is empty. An empty
                        // later page just adds nothing.
                        if (pageNo == 1 && data.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        // Rows are appended and never replaced here, so every path that restarts
                        // at page 1 clears listDatas before the request.
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Undoes the increment from load-more so that the rejected page can be
                        // requested again. Page 1 is never rolled back.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        ZCUtils.showMsg(InstoreSearchActivity.this, model.getMessage());
                    }
                } else if (condition == CANCEL) {
                    // A cancel reply is read as plain JSON with state and message fields.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("state").equals("1")) {
                        // On success the list restarts at page 1. It is cleared and redrawn before
                        // the reload, so the cancelled order disappears at once.
                        pageNo = 1;
                        listDatas.clear();
                        listAdapter.notifyDataSetChanged();
                        getDataList();
                    }
                    // The server's message is shown whether or not the cancel succeeded.
                    ToastUtil.showShortToast(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                // Any exception while handling a reply, including a parse failure, is treated as a
                // login timeout. The first time, an OK-only dialog is shown that finishes every
                // activity. After that, a message is shown instead.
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
                } else {
                    ZCUtils.showMsg(InstoreSearchActivity.this, "登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            // Guarded here but not on the success path.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Only list requests beyond page 1 are rolled back. A failed cancel leaves pageNo
            // unchanged.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The message is chosen by substring of the failure text, with timeout checked first,
            // then a refused connection, then the raw text itself.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreSearchActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(InstoreSearchActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreSearchActivity.this, result);
            }
        }
    };

    /**
     * Handles the shared alert dialog's buttons. OK sends the cancel when the message is the
     * cancel question, and otherwise finishes all activities, as the timeout dialog requires.
     */
    @Override
    public void onClick(View view) {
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

    @OnClick({R.id.ib_back, R.id.tv_from, R.id.iv_clear_from, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.btn_search})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_from:
                // Opens the source picker with request code 1. The chosen name comes back through
                // onActivityResult.
                intent = new Intent(this, NoNetConditionActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_from:
                // Clearing the source hides its clear icon, which appears again only after a
                // source is picked.
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // Each picker starts from the date currently shown and writes the chosen value
                // back into the same TextView.
                DateTimePickDialogUtil dateTimePickDialog1 = new DateTimePickDialogUtil(InstoreSearchActivity.this, tv_date1.getText().toString());
                dateTimePickDialog1.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialog2 = new DateTimePickDialogUtil(InstoreSearchActivity.this, tv_date2.getText().toString());
                dateTimePickDialog2.dateTimePicKDialog(tv_date2, null);
                break;
            // This one clear icon empties both the start and end dates.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.btn_search:
                // Search restarts paging. The list is cleared and redrawn before the request, so
                // old rows disappear while the new page loads.
                pageNo = 1;
                listDatas.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://来源
                if (resultCode == 100) {
                    String name = data.getStringExtra("name");
                    tv_from.setText(name);
                    iv_clear_from.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
