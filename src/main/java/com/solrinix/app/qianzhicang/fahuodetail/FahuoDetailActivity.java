/*
 * Shows a paged, searchable list of shipping records, each followed by its goods lines, and lets
 * the user revoke a record. onCreate binds the views, fills the start date, wires the adapter and
 * the load-more listener, then requests page one. The shared field condition records which request
 * is pending, the list fetch or the revoke, so the single network listener knows how to parse the
 * reply. Fetched records are flattened into listDatas and appended, so a new search must reset
 * pageNo and clear the list first. The filters are the two date fields, the goods-name box, and
 * the type picked in another screen.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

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

/**
 * 发货明细
 */
public class FahuoDetailActivity extends BaseActivity {
    /**
     * These values are written to the inherited condition field before each request, and the
     * response listener compares against them. A second request sent before the first returns
     * therefore changes how the first reply is read.
     */
    private static final int GET_DATA = 1;
    private static final int CANCEL = 2;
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

    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;


    private FahuoDetailListAdapter listAdapter;

    /**
     * pageNo is the page last requested and totalPage is the count the server reported. Both start
     * at 1, so load-more is refused until the first reply sets totalPage. Example: with totalPage
     * 3, two load-more pulls ask for pages 2 and 3, and a third shows the no-more toast.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Filter id chosen in NoNetConditionActivity. It is null until a choice is made or cleared,
     * and it is sent as-is in the type parameter.
     */
    private String type;

    /**
     * Flat adapter list that mixes record header rows with goods-detail rows. The adapter is built
     * on this same list, so it is changed in place and the adapter is then notified.
     */
    private List<MulFahuoDetailListBean> listDatas = new ArrayList<>();

    /**
     * Index into listDatas of the row whose child was tapped. cancel reads the id and type of that
     * row, which works for header and detail rows alike because each detail row copies its
     * record's id and type.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo_detail);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // For the two customer account types, the title bar switches to a white background with
        // black text, and the back icon and search button change to match.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // 设置日期
        tv_date1.setText(Mutils.getYm() + "-01");

        // initData must run before getDataList, because it registers the response listener on
        // netUtil and creates the adapter that the reply is appended to.
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new FahuoDetailListAdapter(listDatas);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off and only load-more is used. A full reload goes through the search
        // button or a successful revoke.
        mSmartRefreshLayout.setEnableRefresh(false);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    // No request is made here, so the 500 ms delay just ends the load-more
                    // animation shortly after the toast.
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page is advanced before sending. If the reply fails, the listener steps
                    // pageNo back so the next pull retries the same page.
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the dialog opens, because the confirmation click
                // arrives later in onClick, which has no position of its own.
                currentPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否撤销?");
            }
        });
    }

    /**
     * getSendList
     */
    public void getDataList() {
        myProgressDialog.show();
        // The reply handler decides how to parse the result from this value, not from the URL.
        // Filters are read from the views when the request is sent, so text changed after the last
        // search also applies to load-more pages.
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("type", type);
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());

        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=getSendList", params);
    }

    /**
     * 撤销
     * cancelSend
     */
    public void cancel() {
        myProgressDialog.show();
        condition = CANCEL;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("type", listDatas.get(currentPosition).getType());
        params.addBodyParameter("id", listDatas.get(currentPosition).getId());

        // The reply arrives at the same listener, and condition CANCEL sends it to the revoke
        // branch.
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=cancelSend", params);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alert_ok) {
            // The dialog is shared by several prompts, so its message text tells which one is
            // open. The revoke question leads to cancel, and OK on any other message ends all
            // activities.
            if ("是否撤销?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                cancel();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (v.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * One listener serves both requests. It ends the progress dialog and the load-more animation
     * on every reply, then branches on condition. A GET_DATA reply with state "1" updates the
     * totals and appends rows, and any exception while handling a reply is treated as an expired
     * login.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition == GET_DATA) {
                    FahuoDetailListBean bean = ParseUtils.parseJson(result, FahuoDetailListBean.class);
                    if (bean.getState().equals("1")) {

                        tv_sumNum.setText(bean.getSumNum());
                        tv_sumMoney.setText(bean.getSumMoney());

                        // totalPage is overwritten by every page's reply, so the load-more limit
                        // follows the latest count the server sends.
                        totalPage = bean.getTotalPage();
                        List<FahuoDetailListBean.ArrBean> arr = bean.getArr();
                        for (int i = 0; i < arr.size(); i++) {
                            // Each record becomes one type-1 header row followed by one type-2 row
                            // per goods line. Example: a page with two records holding 3 and 1
                            // goods lines appends 2 + 3 + 1 = 6 rows.
                            MulFahuoDetailListBean item1 = new MulFahuoDetailListBean(1, 1);
                            item1.setId(arr.get(i).getId());
                            item1.setDates(arr.get(i).getDates());
                            item1.setNumbers(arr.get(i).getNumbers());
                            item1.setAffirmSign(arr.get(i).getAffirmSign());
                            item1.setType(arr.get(i).getType());
                            item1.setSumMoney(arr.get(i).getSumMoney());
                            item1.setSumNum(arr.get(i).getSumNum());
                            item1.setOutStoreDates(arr.get(i).getOutStoreDates());
                            item1.setOutStoreNumbers(arr.get(i).getOutStoreNumbers());
                            item1.setClientName(arr.get(i).getClientName());
                            item1.setComCarName(arr.get(i).getComCarName());
                            item1.setDriverName(arr.get(i).getDriverName());
                            item1.setDriverPhone(arr.get(i).getDriverPhone());
                            listDatas.add(item1);
                            List<FahuoDetailListBean.ArrBean.DetailsBean> details = arr.get(i).getDetails();
                            for (int j = 0; j < details.size(); j++) {
                                MulFahuoDetailListBean item2 = new MulFahuoDetailListBean(2, 1);
                                item2.setGoodsName(details.get(j).getGoodsName());
                                item2.setNum(details.get(j).getNum());
                                item2.setPrice(details.get(j).getPrice());
                                item2.setMoney(details.get(j).getMoney());
                                item2.setId(arr.get(i).getId());
                                item2.setType(arr.get(i).getType());
                                // Only the last goods line of each record gets showLine, which
                                // marks where one record's block ends; a record with no goods
                                // lines gets no such row.
                                if (j == details.size() - 1) {
                                    item2.setShowLine(true);
                                }
                                listDatas.add(item2);
                            }

                        }
                        // The empty-result toast is shown only for page one; an empty later page
                        // leaves the list unchanged.
                        if (pageNo == 1 && arr.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();

                    } else {
                        ZCUtils.showMsg(FahuoDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == CANCEL) {
                    if (myProgressDialog != null) {
                        myProgressDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // On success the list is reloaded from page one so the revoked record's new
                    // state shows and stale rows are dropped. The toast falls back to a default
                    // text when the server sends no message.
                    if (state.equals("1")) {
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "操作成功" : message);
                        // 刷新列表
                        pageNo = 1;
                        // The clear is needed because the fetch reply appends to listDatas rather
                        // than replacing it.
                        listDatas.clear();
                        listAdapter.notifyDataSetChanged();
                        getDataList();
                    } else {
                        ToastUtil.showLongToast(TextUtils.isEmpty(message) ? "撤销失败，请重试" : message);
                    }
                }
            } catch (Exception e) {
                // Undoes the page advance made by load-more so a retry asks for the same page;
                // page one is never stepped below 1.
                if (condition == GET_DATA && pageNo > 1) {
                    pageNo--;
                }
                // The login-timeout prompt is shown only when no alert dialog exists yet. Its OK
                // button gets its own handler, which ends all activities.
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
        public void onResponseFailure(String result, String url) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Same page rollback as in the exception path, so a failed load-more does not skip a
            // page.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The failure text is matched for timeout and refused-connection wording and mapped to
            // fixed messages. Any other text is shown to the user unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(FahuoDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(FahuoDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(FahuoDetailActivity.this, result);
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_from, R.id.iv_clear_from,
            R.id.btn_search, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Search restarts paging: pageNo goes back to 1 and the list is emptied before
                // fetching, since replies append rather than replace.
                pageNo = 1;
                listDatas.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_date1:
                // Both dates are cleared, so the next search sends empty dates1 and dates2.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_date1:
                new DateTimePickDialogUtil(this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, null);
                break;

            case R.id.tv_from:
                Intent in = new Intent(this, NoNetConditionActivity.class);
                // Type 3 selects which list the picker shows. Request code 1 is checked in
                // onActivityResult, and the picker is expected to return result code 100.
                in.putExtra("type", 3);
                startActivityForResult(in, 1);
                break;
            case R.id.iv_clear_from:
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                // Resets the filter to an empty string rather than null, so later requests send an
                // empty type value.
                type = "";
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the type picker's request code with result code 100. The returned id
        // becomes the type filter for the next search, while the name is only displayed.
        if (requestCode == 1 && resultCode == 100) {
            String typeName = data.getStringExtra("name");
            type = data.getStringExtra("id");
            tv_from.setText(typeName);
            iv_clear_from.setVisibility(View.VISIBLE);
        }
    }


}
