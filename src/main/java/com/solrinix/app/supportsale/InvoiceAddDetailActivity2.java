/*
 * Shows a paged list of source documents that can be added to an invoice, lets the user tick rows
 * into a selection, and returns that selection to the caller. onCreate binds the views, reads the
 * company, department, client and parent ids and any earlier selection from the Intent, then
 * fetches page 1. getDataList posts the filter views' text and pageNo; the shared response
 * listener appends the page, re-checks rows that are already selected and swaps in the fresh row
 * objects. Ticking a row, a sticky MessageEvent or the initial selection runs setTotal, which
 * recomputes the three totals from selectDatas and writes per-row amounts back. Tapping OK negates
 * amounts on rows with modifySign "1" and returns selectDatas with result code 3.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solrinix.app.adapter.InvoiceAddAdapter2;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceAddDetailActivity2 extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;

    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;

    @BindView(R.id.tv_sumSingleMoney)
    TextView tv_sumSingleMoney;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.iv_clear_source)
    ImageView iv_clear_source;

    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.tv_dates1)
    TextView tv_dates1;

    @BindView(R.id.tv_dates2)
    TextView tv_dates2;

    @BindView(R.id.iv_clear_date)
    ImageView iv_clear_date;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    private InvoiceAddAdapter2 mAdapter;
    /**
     * Backing list of the adapter. It accumulates page after page and is cleared only when
     * btnSearch starts a new search.
     */
    private List<InvoiceAddBean2.DataBean> listDatas = new ArrayList<>();

    /**
     * The selection returned on OK. Entries are matched to list rows by sourceType plus sourceId,
     * not by identity, because each page load brings new objects.
     */
    List<InvoiceAddBean2.DataBean> selectDatas = new ArrayList<>();

    private String comId;
    private String depId;
    private String clientId;
    private String parentId;

    /**
     * pageNo is the page requested most recently. totalPage is replaced by each successful
     * response and stops load-more once pageNo reaches it.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_invoice_add_detail2);
        // Binding comes first because initData writes to tv_dates1 and the total views and sets up
        // the RecyclerView.
        ButterKnife.bind(this);
        initData();
        // Page 1 is requested with the start date set in initData and whatever text the other
        // filter views hold at that point.
        getDataList();
    }

    private void initData() {
        // The guard is needed because onStart registers as well, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent mIntent = getIntent();
        comId = mIntent.getStringExtra("comId");
        depId = mIntent.getStringExtra("depId");
        clientId = mIntent.getStringExtra("clientId");
        parentId = mIntent.getStringExtra("parentId");

        //默认本月初
        tv_dates1.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");

        // The earlier selection is copied into selectDatas and totals are shown at once. The list
        // rows for these items are checked later, when the page containing them arrives.
        List<InvoiceAddBean2.DataBean> hasSelectDatas = (List<InvoiceAddBean2.DataBean>) mIntent.getSerializableExtra("hasSelectDatas");
        if (hasSelectDatas != null) {
            selectDatas.addAll(hasSelectDatas);
            // Safe to run before mAdapter exists, because setTotal touches only selectDatas and
            // the text views.
            setTotal();
        }

        mAdapter = new InvoiceAddAdapter2(listDatas, tv_sumMoney, tv_sumSingleMoney);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转详细
                if (TextUtils.isEmpty(listDatas.get(position).getModifySign()) || !listDatas.get(position).getModifySign().equals("1")) {
                    Intent intent = new Intent(InvoiceAddDetailActivity2.this, InvoiceAddDetailOutActivity2.class);
                    intent.putExtra("sourceId", listDatas.get(position).getSourceId());
                    intent.putExtra("sourceType", listDatas.get(position).getSourceType());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A check adds the row object itself. An uncheck removes by sourceType plus
                // sourceId, since the stored entry may be a different object that came from the
                // Intent. If several entries match, only the last index found is removed; if none
                // matches, nothing changes.
                listDatas.get(position).setCheck(!listDatas.get(position).isCheck());

                if (listDatas.get(position).isCheck()) {
                    selectDatas.add(listDatas.get(position));
                } else {
                    int selectPos = -1;
                    for (int i = 0; i < selectDatas.size(); i++) {
                        if (listDatas.get(position).getSourceType().equals(selectDatas.get(i).getSourceType())
                                && listDatas.get(position).getSourceId().equals(selectDatas.get(i).getSourceId())) {
                            selectPos = i;
                        }
                    }
                    if (selectPos != -1) {
                        selectDatas.remove(selectPos);
                    }
                }

                mAdapter.notifyItemChanged(position);

                setTotal();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so the layout only pages forward through load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, scrolling loads pages 2 and 3. At pageNo 3 the next
                // attempt shows the end toast and closes the loader after 500 ms without sending a
                // request.
                if (pageNo >= totalPage) {
                    //到达最后一页
                    ToastUtil.showShortToast("没有更多内容了");

                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo is raised before the request. onResponseFailure lowers it again, so
                    // the next attempt asks for the same page.
                    pageNo = pageNo + 1;
                    getDataList();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sticky events posted while the screen is stopped are delivered again after onStart
        // registers it.
        EventBus.getDefault().unregister(this);
    }

    public void getDataList() {
        myProgressDialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        // The dates, the source name and the number are sent as displayed text, so a cleared view
        // sends an empty string.
        params.addBodyParameter("dates1", tv_dates1.getText().toString());
        params.addBodyParameter("dates2", tv_dates2.getText().toString());
        params.addBodyParameter("source", tv_source.getText().toString());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("depId", depId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("number", et_number.getText().toString());

        // The reply arrives at mOnResponseNetFinishListener, which initData registered on netUtil.
        netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSaveNew", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String requestCode) {
            myProgressDialog.dismiss();
            endRefresh();
            try {
                // Any exception while parsing or walking the page, including a null state or null
                // data, falls into the catch branch, which treats it as an expired login.
                InvoiceAddBean2 bean = ParseUtils.parseJson(result, InvoiceAddBean2.class);
                if (bean.getState().equals("1")) {
                    totalPage = bean.getTotalPage();
                    List<InvoiceAddBean2.DataBean> datas = bean.getData();
                    List<InvoiceAddBean2.DataBean> tempDatas = new ArrayList<>();
                    List<InvoiceAddBean2.DataBean> tempDatas2 = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        //后台返回的本次金额为负时需要转换成正数
                        datas.get(i).setThisMoney("" + Math.abs(Mutils.string2double(datas.get(i).getMoney())));

                        //设置数量
                        datas.get(i).setInputNum(datas.get(i).getNum());
                        // For a row that is already selected, the earlier thisMoney is carried
                        // over and the row is checked. The old entry is queued to be replaced by
                        // this row object, so later toggles and setTotal act on the object the
                        // adapter shows.
                        for (int j = 0; j < selectDatas.size(); j++) {
                            if (datas.get(i).getSourceType().equals(selectDatas.get(j).getSourceType())
                                    && datas.get(i).getSourceId().equals(selectDatas.get(j).getSourceId())) {
                                //回显本次金额
                                datas.get(i).setThisMoney("" + Math.abs(Mutils.string2double(selectDatas.get(j).getThisMoney())));

                                datas.get(i).setCheck(true);
                                tempDatas.add(selectDatas.get(j));
                                tempDatas2.add(datas.get(i));
                            }
                        }
                    }
                    // The replacement is done after the loops so that selectDatas does not change
                    // while they iterate over it. removeAll matches entries by DataBean.equals.
                    selectDatas.removeAll(tempDatas);
                    selectDatas.addAll(tempDatas2);

                    // The page is appended rather than replacing the list; btnSearch clears the
                    // list first for a fresh search.
                    listDatas.addAll(datas);

                    // Only an empty first page shows a toast; an empty later page stays silent.
                    if (pageNo == 1 && datas.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    mAdapter.notifyDataSetChanged();

                } else {
                    ZCUtils.showMsg(InvoiceAddDetailActivity2.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The null check keeps a repeat failure from opening a second dialog. OK closes
                // every activity through activityManager.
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
        public void onResponseFailure(String exception, String requestCode) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // Undoes the increment from onLoadMore. Page 1 stays at 1.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            // The message text is matched by substring. Anything that is neither a timeout nor a
            // refusal is shown as it is.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                //连接超时
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, exception);
            }
        }
    };

    /**
     * Sticky, so an event posted before this screen registers is still delivered when it does.
     * Name 1 refreshes the totals.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if (event.getName() == 1) {
            //刷新统计数据
            setTotal();
        }
        // Every sticky event on the bus is removed, not only this one, so the event is not
        // delivered again on the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok://登录超时重新登录
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }

    }

    @OnClick({R.id.ib_back, R.id.tv_source, R.id.iv_clear_source, R.id.tv_dates1, R.id.tv_dates2,
            R.id.iv_clear_date, R.id.btnSearch, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // A new search restarts at page 1 with an empty list. selectDatas is kept, so rows
                // picked under an earlier filter stay selected and are re-checked if they appear
                // again.
                pageNo = 1;
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();

                // Rows with modifySign "1", a negative money and a positive thisMoney get
                // thisMoney negated. Example: money -80 and thisMoney 50 give "-50.0". A thisMoney
                // that is already negative is left as it is.
                for (int i = 0; i < selectDatas.size(); i++) {
                    //退货单本次金额为负，选单本次开票金额为正
                    if (!TextUtils.isEmpty(selectDatas.get(i).getModifySign()) && selectDatas.get(i).getModifySign().equals("1")) {
                        double money = Mutils.string2double(selectDatas.get(i).getMoney());
                        double thisMoney = Mutils.string2double(selectDatas.get(i).getThisMoney());
                        if (money < 0 && thisMoney > 0) {
                            selectDatas.get(i).setThisMoney("" + (-thisMoney));
                        }
                    }
                }

                // The cast is needed because putExtra takes a Serializable. ArrayList is one, and
                // its DataBean elements must also be serializable for the extra to be written.
                intent.putExtra("selectDatas", (Serializable) selectDatas);
                // The caller has to look for result code 3 to read "selectDatas".
                setResult(3, intent);

                finish();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_source:
                // Opens the source picker. Its answer comes back in onActivityResult with request
                // code 1 and result code 2.
                Intent intent2 = new Intent(InvoiceAddDetailActivity2.this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "来源");
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("clientId", clientId);    //客户
                startActivityForResult(intent2, 1);
                break;
            case R.id.iv_clear_source:
                tv_source.setText("");
                // Clearing the source only hides its clear icon. The list is not reloaded until
                // Search is pressed.
                iv_clear_source.setVisibility(View.GONE);
                break;
            case R.id.tv_dates1:
                // The picker starts from the current text and is also given the date clear icon,
                // which both date pickers share.
                DateTimePickDialogUtil clickTime = new DateTimePickDialogUtil(InvoiceAddDetailActivity2.this, tv_dates1.getText().toString());
                clickTime.dateTimePicKDialog(tv_dates1, iv_clear_date);
                break;
            case R.id.tv_dates2:
                DateTimePickDialogUtil clickTime2 = new DateTimePickDialogUtil(InvoiceAddDetailActivity2.this, tv_dates2.getText().toString());
                clickTime2.dateTimePicKDialog(tv_dates2, iv_clear_date);
                break;
            case R.id.iv_clear_date:
                // One icon clears both dates, and the next search sends both empty.
                tv_dates1.setText("");
                tv_dates2.setText("");
                break;
        }
    }

    public void endRefresh() {
        // A response can end either a refresh or a load-more, so both states are checked, and a
        // finish call is made only when that state is active. With refresh disabled, Loading is
        // the state normally seen.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request 1 with result 2 sets the source name. A cancelled picker returns another
        // code, so the possibly null intent is not read.
        if (requestCode == 1) {
            switch (resultCode) {
                case 2:
                    String sourceName = intent.getStringExtra("Name");
                    tv_source.setText(sourceName);
                    break;
            }

        }
    }

    /**
     * 统计
     */
    private void setTotal() {
        // Each amount is converted to a pre-tax amount by dividing by (100 + outCess) / 100 at
        // scale 2. Example: thisMoney 113 with outCess 13 gives 113 / 1.13 = 100.0, which is added
        // to sumSingleMoney and stored as rmtMoney.
        double sumMoney = 0;
        double sumSingleMoney = 0;
        int sumNum = 0;

        for (int i = 0; i < selectDatas.size(); i++) {
            //退单金额为负，开单金额为正
            if (!TextUtils.isEmpty(selectDatas.get(i).getModifySign()) && selectDatas.get(i).getModifySign().equals("1")) {
                if (Mutils.string2double(selectDatas.get(i).getMoney()) > 0) {
                    //金额为正，按钱选择退货
                    sumMoney = Arith.add(sumMoney + "", selectDatas.get(i).getThisMoney());
                    double temp1 = Arith.add("100", selectDatas.get(i).getOutCess());
                    double temp2 = Arith.div(temp1 + "", "100", 2);
                    double temp3 = Arith.div(selectDatas.get(i).getThisMoney(), temp2 + "", 2);
                    sumSingleMoney = Arith.add(sumSingleMoney + "", temp3 + "");

                    selectDatas.get(i).setRmtMoney(temp3 + "");
                } else {
                    //金额为负，按钱选择退货
                    String thisMoney = "" + Math.abs(Mutils.string2double(selectDatas.get(i).getThisMoney()));
                    sumMoney = Arith.sub(sumMoney + "", thisMoney);
                    double temp1 = Arith.add("100", selectDatas.get(i).getOutCess());
                    double temp2 = Arith.div(temp1 + "", "100", 2);
                    double temp3 = Arith.div(thisMoney, temp2 + "", 2);
                    sumSingleMoney = Arith.sub(sumSingleMoney + "", temp3 + "");

                    selectDatas.get(i).setMoney("-" + thisMoney);
                    selectDatas.get(i).setRmtMoney((-temp3) + "");
                }
            } else {
                // Other rows add money, not thisMoney. Only these rows add their inputNum to
                // sumNum, so rows with modifySign "1" never change the count.
                sumMoney = Arith.add(sumMoney + "", selectDatas.get(i).getMoney());
                selectDatas.get(i).setMoney(selectDatas.get(i).getMoney());
                double temp1 = Arith.add("100", selectDatas.get(i).getOutCess());
                double temp2 = Arith.div(temp1 + "", "100", 2);
                double temp3 = Arith.div(selectDatas.get(i).getMoney(), temp2 + "", 2);
                sumSingleMoney = Arith.add(sumSingleMoney + "", temp3 + "");
                sumNum = sumNum + Mutils.string2int(selectDatas.get(i).getInputNum());

                selectDatas.get(i).setRmtMoney(temp3 + "");
            }
        }

        tv_sumMoney.setText(Mutils.removeZero(sumMoney + ""));
        tv_sumSingleMoney.setText(Mutils.removeZero(sumSingleMoney + ""));
        tv_sumNum.setText(sumNum + "");
    }
}
