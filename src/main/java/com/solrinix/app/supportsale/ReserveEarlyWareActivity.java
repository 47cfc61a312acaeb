/*
 * Shows a paged list of stock-alarm entries fetched from the server and filtered by the text in
 * the input field plus condition ids taken from a CompoundConditionWindow. onCreate builds the
 * views, registers the listeners and then requests page 1. A new search comes from the search
 * button, from confirming the condition window, or from a name picked in ClientInfoQueryActivity,
 * and each one resets the page counter, clears the list and fetches again; pulling up from the end
 * fetches the next page. MyOnResponseListener, registered on netUtil, appends the results and
 * updates hasMoreData. On the first successful response it also builds the dropdown and
 * condition-window options. pagerNo is shared between the request, which increments it, and the
 * failure callback, which rolls it back.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReserveEarlyWareBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

//预留库存预警界面
public class ReserveEarlyWareActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Anchor view below which the compound condition window is shown in onClick.
     */
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout ll_shaixuan;
    @ViewInject(R.id.et_inputComName)
    private EditText etInputComName;
    /**
     * Anchor view for the condition-type dropdown built in showpopwindow.
     */
    @ViewInject(R.id.ll)
    private LinearLayout ll;
    @ViewInject(R.id.tv_query)
    private TextView tv_query;
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;

    @ViewInject(R.id.lv_reserveearly_list)
    private PullToRefreshListView refreshListView;
    @ViewInject(R.id.tv_reserveearlyware_select)
    private TextView tvReserveEarlyWareSelect;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    /**
     * A new PopupWindow is created on every showpopwindow call; onItemClick dismisses it, so it
     * must be non-null before an item can be clicked.
     */
    private PopupWindow popwindow;
    private ListView mListView;
    /**
     * Created in initView and registered on netUtil in setListener, which is why initView must run
     * first; it is cleared in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;

    private String dataUrl;

    private ReserveEarlyWareAdapter earlyWareAdapter;
    private List<ReserveEarlyWareBean.WareBean> reserveEarlyWareList;
    /**
     * Number of the last page requested; 0 means none yet. getDataFromNet increments it before
     * sending, so after a reset to 0 the request asks for page 1.
     */
    private int pagerNo = 0;
    /**
     * Starts false, so a pull-up before the first response only shows the "no more data" toast.
     */
    private boolean hasMoreData = false;
    /**
     * Ensures the dropdown entries and window conditions are added to conditionList only once;
     * otherwise each response would append duplicates.
     */
    private boolean isFirst = true;
    /**
     * Only ever set to true, when the first item of a response has set 4. It is never set back to
     * false.
     */
    private boolean showStorage;//是否显示仓位


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewUtils.inject must run before initView and setListener because the @ViewInject fields
        // stay null until then.
        initContentView(R.layout.activity_reserveearlyware);
        ViewUtils.inject(this);
        initView();
        setListener();
        // Runs last so the condition window from initView and the response listener from
        // setListener both exist when the first request is built and answered.
        getDataFromNet();
    }

    private void initView() {
        mTextViewTitle.setText("库存预警");
        mRadioGroup.setVisibility(View.GONE);
        SpUtils spUtils = SpUtils.getInstance(this);
        String corr_type = spUtils.getString("correlation_type", "");
        // For the 客户 and 多客户 correlation types the title bar is restyled to white with black text,
        // and the search button gets a different background.
        if (corr_type.equals("客户") || corr_type.equals("多客户")) {
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // Only pulling from the list end triggers MyOnRefreshListener, so the list only loads
        // further pages and never refreshes from the top.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        myOnResponseListener = new MyOnResponseListener();
        dataUrl = base_url + "/MobilePhoneStoreAlarmAction.do?method=pagedQuery4App";

        reserveEarlyWareList = new ArrayList<>();
        earlyWareAdapter = new ReserveEarlyWareAdapter(this, reserveEarlyWareList);
        refreshListView.setAdapter(earlyWareAdapter);
        // Must be created before getDataFromNet, which reads every filter group from this window
        // through getConditionIds.
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseListener = null;
    }

    private void setListener() {
        tvReserveEarlyWareSelect.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        etInputComName.setOnClickListener(this);
        refreshListView.setOnRefreshListener(new MyOnRefreshListener());
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    private void getDataFromNet() {
        // The first call sends pageNo 1. After pages 1 and 2 have loaded, a pull-up sends 3, and
        // if that request fails onResponseFailure sets the counter back to 2.
        pagerNo = pagerNo + 1;// 页码加1
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        // Whatever the field shows is sent as goodsName, including a company, warehouse or storage
        // name filled in from onActivityResult.
        params.addBodyParameter("goodsName", etInputComName.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
        // Storage ids are added only after a response has switched showStorage on, so the initial
        // request never sends them.
        if (showStorage) {
            params.addBodyParameter("comStorageIds", mCompoundConditionWindow.getConditionIds("货位"));
        }
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));

        // Dismissed in both onResponseSucceed and onResponseFailure.
        myProgressDialog.show();
        netUtil.getNetGetRequest(dataUrl, params);
    }


    @Override
    public void onClick(View v) {
        // Drops clicks that ZCUtils.isFastClick reports as too quick, so one tap can't start two
        // searches or pickers.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tv_reserveearlyware_select:
                showpopwindow();
                break;
            case R.id.btn_search:
                // The search runs only if isConnected is true after judgeNetWork.
                judgeNetWork();
                if (isConnected) {
                    // Resetting to 0 and clearing the list makes getDataFromNet fetch page 1 and
                    // keeps the new results from being appended to the old ones.
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
                break;
            // Opens a picker that matches the current label. The request codes 1, 3 and 4 are
            // paired in onActivityResult with result codes 2, 3 and 2. For "商    品" nothing
            // happens, and the field stays normal text input.
            case R.id.et_inputComName:
                // The labels, with their four spaces, must match exactly the strings added to
                // conditionList and checked in onItemClick.
                if (tvReserveEarlyWareSelect.getText().toString().equals("公    司")) {
                    intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "公司");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 1);
                } else if (tvReserveEarlyWareSelect.getText().toString().equals("仓    库")) {
                    intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "仓库");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("ISNESTORE", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 3);
                } else if (tvReserveEarlyWareSelect.getText().toString().equals("货    位")) {
                    intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "货位");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 4);
                }
                break;

            case R.id.tv_query:
                // Shows the condition window below ll_shaixuan, 5 pixels lower.
                mCompoundConditionWindow.show(ll_shaixuan, 0, 5);
                break;
        }
    }

    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Only onEnter does anything. It closes the window and starts a fresh page-1 search with the
     * selected conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View view) {

        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                pagerNo = 0;
                reserveEarlyWareList.clear();
                earlyWareAdapter.notifyDataSetChanged();
                getDataFromNet();
            }
        }
    };


    /**
     * Empty until the first successful response, so a dropdown opened before then shows no
     * entries.
     */
    private List<String> conditionList = new ArrayList<>();

    /**
     * 弹出popwindow选择查询条件
     */
    private void showpopwindow() {
        initListview();
        // The popup is as wide as the condition label and as tall as its content.
        popwindow = new PopupWindow(mListView,
                tvReserveEarlyWareSelect.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the popup closes it.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 2, 0);
    }


    private void initListview() {
        // A new ListView and adapter are built on every call, reading conditionList as it is at
        // that moment.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(new ArrayAdapter(this, R.layout.item_tire_textview, conditionList));
    }

    //弹出popwindow的每一条选项事件监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The field is cleared when the condition type changes, so a name meant for one type isn't
        // sent under another.
        etInputComName.setText("");
        String conditionName = conditionList.get(position);
        tvReserveEarlyWareSelect.setText(conditionName);
        if ("公    司".equals(conditionName)) {
            etInputComName.setHint("请选择公司");
            // TYPE_NULL stops the field from being typed into. For company, warehouse and storage
            // the value comes from the picker opened by clicking the field.
            etInputComName.setInputType(InputType.TYPE_NULL);
        } else if ("仓    库".equals(conditionName)) {
            etInputComName.setHint("请选择仓库");
            etInputComName.setInputType(InputType.TYPE_NULL);
        } else if ("商    品".equals(conditionName)) {
            etInputComName.setHint("请输入商品名称");
            etInputComName.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("货    位".equals(conditionName)) {
            etInputComName.setHint("请选择货位");
            etInputComName.setInputType(InputType.TYPE_NULL);
        }
        popwindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pickedName;
        // Each branch needs both the matching request code and the result code the picker returns.
        // An empty name leaves the field and the list unchanged.
        if (requestCode == 1 && resultCode == 2) {
            pickedName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(pickedName)) {
                etInputComName.setText(pickedName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        } else if (requestCode == 3 && resultCode == 3) {
            pickedName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(pickedName)) {
                etInputComName.setText(pickedName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        } else if (requestCode == 4 && resultCode == 2) {
            pickedName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(pickedName)) {
                etInputComName.setText(pickedName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        }
    }

    // 请求网络结果的监听
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            try {
                // Any exception here, including a parse failure, goes to the catch block.
                ReserveEarlyWareBean earlyWareBean = ParseUtils.parseJson(result, ReserveEarlyWareBean.class);
                if (earlyWareBean.getState() == 1) { // 请求网络成功
                    if (earlyWareBean.getResult().size() > 0) {
                        // Only the first item of the page is checked. Once showStorage is true it
                        // stays true for later pages and searches.
                        if (earlyWareBean.getResult().get(0).getSet() == 4) {
                            // 公司仓库货位套数  4 显示货位
                            showStorage = true;
                        }
                        // With totalPage 3, pagerNo 3 means the last page is loaded and
                        // hasMoreData becomes false; pagerNo 2 keeps it true.
                        if (earlyWareBean.getTotalPage() == pagerNo) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        // Appending keeps the earlier pages, so the list grows by one page per
                        // pull-up.
                        reserveEarlyWareList.addAll(earlyWareBean.getResult());
                        earlyWareAdapter.notifyDataSetChanged();
                        refreshListView.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(ReserveEarlyWareActivity.this, "暂无数据");
                        hasMoreData = false;
                        refreshListView.onRefreshComplete();
                    }
                    // Runs after the first state-1 response even if it is empty, so the storage
                    // options depend only on that response's showStorage value.
                    if (isFirst) {
                        isFirst = false;
                        conditionList.add("商    品");
                        conditionList.add("公    司");
                        conditionList.add("仓    库");
                        if (showStorage) {
                            conditionList.add("货    位");
                            // The two arrays differ only by the 货位 entry, which matches the 货位 ids
                            // that getDataFromNet sends when showStorage is true.
                            String[] conditionArray = {"公司(1)", "仓库(1)", "货位", "类型(6)", "品牌(8)", "规格(9)", "花纹(7)", "口寸(6)"};
                            mCompoundConditionWindow.setLeftCondition(conditionArray);
                        } else {
                            String[] conditionArray = {"公司(1)", "仓库(1)", "类型(6)", "品牌(8)", "规格(9)", "花纹(7)", "口寸(6)"};
                            mCompoundConditionWindow.setLeftCondition(conditionArray);
                        }
                    }
                } else {
                    // A state other than 1 shows the server's message and leaves the list and
                    // hasMoreData unchanged.
                    ZCUtils.showMsg(ReserveEarlyWareActivity.this, earlyWareBean.getMessage());
                    refreshListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // The dialog is created only if alertDialog is still null, so repeated failures
                // don't stack dialogs. It hides the cancel button, leaving only the OK button,
                // which finishes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String msg, String url) {
            myProgressDialog.dismiss();
            // Rolling back the counter makes the next pull-up request the same page again instead
            // of skipping it.
            pagerNo = pagerNo - 1;
            refreshListView.onRefreshComplete();
            // The toast is chosen by substrings in the failure message: timeouts and refused
            // connections get fixed texts, and anything else is shown as it is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, msg);
            }
        }
    }

    // PullToListview刷新的监听
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // With no more pages, no request is sent. The pull indicator is completed 500 ms later
            // and a toast is shown.
            if (hasMoreData) {
                getDataFromNet();
            } else {
                refreshListView.postDelayed(new Runnable() {// 延迟结束刷新并提示无更多数据
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 500);
            }

        }
    }

}
