/*
 * Shows a paged list of identification records from the server, each with its goods lines, and
 * opens records for adding or viewing. Filters come from four places: a customer-or-goods search
 * box, a start and end date, a compound-condition window, and a status radio popup. Every new
 * search sets pageNo to 1, empties both lists and calls getDataFromNet, and the reply comes back
 * through mOnResponseNetFinishListener. Each successful reply adds its records to
 * identifyInfoList, then rebuilds listDatas as flat rows. Load-more raises pageNo first, and a
 * failed or rejected reply lowers it again.
 */
package com.solrinix.app.threepacksidentify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DensityUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :主页三包鉴定模块，查询三包鉴定信息
 */

public class ThreePacksIdentifyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Anchor view for both the compound-condition window and the status filter popup.
     */
    @ViewInject(R.id.view)
    private View mView;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    /**
     * Anchor for the customer/goods search-type dropdown built in showpopwindow.
     */
    @ViewInject(R.id.ll_selectclient)
    private LinearLayout ll;
    /**
     * In customer mode this box holds a name chosen in ClientInfoQueryActivity and cannot be typed
     * in; in goods mode it holds free text that is sent as "name".
     */
    @ViewInject(R.id.et_input)
    private EditText etInput;
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;
    @ViewInject(R.id.btn_search)
    private TextView btnSearch;
    @ViewInject(R.id.btn_filter)
    private TextView btnFilter;
    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;
    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    //过滤窗口布局
    private LinearLayout mFilterLayout;
    /**
     * These filter widgets are not injected; initFilterWindow finds them in popFilterView, so they
     * stay null until initView has run.
     */
    private RadioGroup rgFilter;
    private RadioButton rbAll;//全部
    private RadioButton rbHidden;//不显示
    private RadioButton rbSubmitted;//已提交
    private RadioButton rbUnchecked;//未审核
    private RadioButton rbChecked;//已审核
    private RadioButton rbNotSubmitted;//未提交
    private Button btnConfirm1;//过滤确定按钮

    @ViewInject(R.id.ib_comidentify_query)
    private Button ibSearchAll;
    @ViewInject(R.id.tv_comidentify_amount)
    private TextView tvAmount;
    @ViewInject(R.id.ll_comidentify_sum_amount)
    private LinearLayout llComidentifyAmount;
    @ViewInject(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rebuilt each time showpopwindow runs; the dropdown's item click dismisses it.
     */
    private PopupWindow popwindow;
    private View popFilterView;
    private PopupWindow popupFilterWindow;
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * Sent as clientId only when tvTitle reads 客户; set to "" when switching to goods mode or
     * clearing the box.
     */
    private String clientId;//客户Id
    /**
     * Row order of the search-type dropdown; the clicked position indexes this array directly.
     */
    private String[] conditionList = new String[]{"客户", "商品(胎号)"};
    private String endDate;
    private String startDate;
    /**
     * Values 0 to 4 are set by onCheckedChanged and sent with every request; picking a status only
     * stores it, and a confirm click fetches.
     */
    private int statusSign = 0;//三包鉴定的状态
    /**
     * Holds every record from every page loaded so far; listDatas is rebuilt from it on each
     * successful reply.
     */
    private ArrayList<ThreepacksIdentifyBackBean.ResultEntity> identifyInfoList = new ArrayList<>();

    //分页属性
    private int pageNo = 1;
    /**
     * Taken from the last successful reply; load-more stops once pageNo reaches it.
     */
    private int totalPage = 1;//总页数

    /**
     * Flat adapter rows: one record row followed by one row per goods line of that record.
     */
    private List<MultipleThreePacksIdentifyItemBean> listDatas = new ArrayList<>();
    private MultipleThreePacksIdentifyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_threepacks_identify);
        // Fills the @ViewInject fields; all the following steps use them.
        ViewUtils.inject(ThreePacksIdentifyActivity.this);
        // Order matters: initView creates the filter radio fields that setLinstener wires, and
        // initData creates mCompoundConditionWindow and mAdapter, which setLinstener and
        // getDataFromNet use. The last call loads page 1 with the default filters.
        initView();
        initData();
        setLinstener();
        getDataFromNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the client picker started from the input box; the choice is only
        // stored, and no query runs until a confirm click.
        if (1 == requestCode && 2 == resultCode) {//客户
            etInput.setText(data.getStringExtra("Name"));
            clientId = data.getStringExtra("Id");
        } else if (0 == requestCode && 2 == resultCode) {//添加或详情返回后刷新列表
            pageNo = 1;
            // Both lists are emptied because the reply handler adds to identifyInfoList; without
            // this, old records would show up twice.
            identifyInfoList.clear();
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataFromNet();
        }
    }

    private void initData() {
        // Registered before the first request so the page-1 reply reaches this listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // A user whose stored correlation type is customer gets that customer's name and id filled
        // in, so customer-mode searches start filtered to them.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // getDataFromNet later asks for ids by the name without the bracketed part, for example 类型
        // for 类型(3).
        String[] leftCondition = new String[]{"公司", "类型(3)", "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)"};
        mCompoundConditionWindow.setLeftCondition(leftCondition);
        mCompoundConditionWindow.showSearchTie(true);

        mAdapter = new MultipleThreePacksIdentifyAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // position indexes listDatas, which mixes record and goods rows; both kinds carry the
        // record id, so a record with two goods fills three rows and all three open the same
        // detail.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ThreePacksIdentifyActivity.this, ThreePacksIdentifyDetailActivity.class);
                intent.putExtra("modelId", listDatas.get(position).getId());
                startActivityForResult(intent, 0);
            }
        });

        //上拉加载
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3 and pageNo 3, a toast is shown and the spinner closes after 500
                // ms; with pageNo 2 it becomes 3 before the fetch, and the failure paths lower it
                // again.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataFromNet();
                }
            }
        });
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String info) {
            // The progress dialog and the load-more spinner are stopped before parsing, so they
            // close even if parsing throws.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                ThreepacksIdentifyBackBean backbean = ParseUtils.parseJson(result, ThreepacksIdentifyBackBean.class);
                // State 1 means success; any other state shows the server message.
                if (backbean.getState() == 1) {
                    totalPage = backbean.getTotalPage();
                    // The "no data" notice and the hidden total appear only for an empty first
                    // page; an empty later page leaves the total as it is and adds no rows.
                    if (pageNo == 1 && backbean.getResult().size() == 0) {
                        ZCUtils.showMsg(ThreePacksIdentifyActivity.this, "暂无数据");
                        llComidentifyAmount.setVisibility(View.GONE);
                    } else {
                        llComidentifyAmount.setVisibility(View.VISIBLE);
                        tvAmount.setText(backbean.getSumNum());
                    }
                    // New records are added, then every row is rebuilt from all pages, so
                    // listDatas always follows record order across pages.
                    identifyInfoList.addAll(backbean.getResult());
                    listDatas.clear();
                    //数据预处理
                    for (int i = 0; i < identifyInfoList.size(); i++) {
                        // Rows made with first argument 1 carry the record fields; rows made with
                        // 2 carry a goods line and the record id.
                        MultipleThreePacksIdentifyItemBean item = new MultipleThreePacksIdentifyItemBean(1, 1);
                        item.setId(identifyInfoList.get(i).getId());
                        item.setStatus(identifyInfoList.get(i).getStatus());
                        item.setDates(identifyInfoList.get(i).getDates());
                        item.setComName(identifyInfoList.get(i).getComName());
                        item.setClientName(identifyInfoList.get(i).getClientName());
                        item.setNumber(identifyInfoList.get(i).getNumber());
                        listDatas.add(item);
                        // A record whose details list is empty adds only its record row.
                        List<ThreepacksIdentifyBackBean.ResultEntity.GoodsEntity> details = (identifyInfoList.get(i).getDetails());
                        for (int j = 0; j < details.size(); j++) {
                            MultipleThreePacksIdentifyItemBean itemGoods = new MultipleThreePacksIdentifyItemBean(2, 1);
                            itemGoods.setId(identifyInfoList.get(i).getId());
                            itemGoods.setNum(details.get(j).getNum());
                            itemGoods.setGoodsName(details.get(j).getGoodsName());
                            // Only the final goods row of a record is flagged; with three details,
                            // j = 2 gets the flag.
                            if (j == details.size() - 1) {
                                itemGoods.setLastItem(true);
                            }
                            listDatas.add(itemGoods);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Lowering pageNo after a rejected load-more lets the next load-more ask for
                    // the same page again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(ThreePacksIdentifyActivity.this, backbean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while reading the reply is shown as a login timeout; the dialog is
                // built only while alertDialog is null, and its single button closes all
                // activities.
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
        public void onResponseFailure(String error, String info) {//联网失败的回调
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Same rollback as a rejected reply, so a failed page can be requested again.
            if (pageNo > 1) {
                pageNo--;
            }
            // The message is chosen by searching the error text: timeout wording first, then
            // "refused", otherwise the raw error is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePacksIdentifyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ThreePacksIdentifyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePacksIdentifyActivity.this, error);
            }
        }
    };

    /**
     * 初始化view
     */
    private void initView() {
        // Header widgets from BaseActivity: the radio group is hidden and the operate text becomes
        // the add button.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mTextViewOperate.setText("添加");
        mTextViewOperate.setVisibility(View.VISIBLE);
        initFilterWindow();
        // This runs before setLinstener registers the radio listener, so statusSign keeps its
        // starting value 0, which matches 全部.
        rbAll.setChecked(true);
        // No keyboard in the starting customer mode; tapping the box opens the client picker.
        etInput.setInputType(InputType.TYPE_NULL);
    }

    /**
     * 设置监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setLinstener() {
        tvTitle.setOnClickListener(this);
        etInput.setOnClickListener(this);
        ibSearchAll.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        // Users bound to a customer get no watcher, so the clear icon is never shown for them.
        if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etInput.addTextChangedListener(new MyTextWatcher());
        }
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

        rgFilter.setOnCheckedChangeListener(this);
        btnConfirm1.setOnClickListener(this);
    }

    /**
     * Only onEnter reacts: it closes the window and searches again from page 1, and getDataFromNet
     * reads the window's selected ids.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            pageNo = 1;
            identifyInfoList.clear();
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataFromNet();
        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onSearch(View view) {

        }
    };
    //初始化过滤框（状态）popWindow
    private void initFilterWindow() {
        // The popup and its widgets are built once; the dismiss-on-tap listener below is
        // reattached on every call.
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_comidentifyfilter, null);
            mFilterLayout = (LinearLayout) popFilterView.findViewById(R.id.ll_pop_comidentifyfilter);
            rgFilter = (RadioGroup) popFilterView.findViewById(R.id.rg_filter);
            // The view ids do not match the labels; the text set below and onCheckedChanged give
            // each button its meaning.
            rbNotSubmitted = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire);
            rbSubmitted = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_nohandler);
            rbUnchecked = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_hashandlerAll);
            rbChecked = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_hashandlerCheck);
            rbAll = (RadioButton) popFilterView.findViewById(R.id.rb_identify_nohandler);
            rbHidden = (RadioButton) popFilterView.findViewById(R.id.rb_identify_hashandler);
            btnConfirm1 = (Button) popFilterView.findViewById(R.id.btn_confirm_filter);
            rbNotSubmitted.setText("未提交");
            rbSubmitted.setText("已提交");
            rbUnchecked.setText("未审核");
            rbChecked.setText("已审核");
            rbAll.setText("全部");
            rbHidden.setVisibility(View.INVISIBLE);
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup fills the screen; tapping mFilterLayout dismisses it.
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            // A background drawable is set so that outside touches can dismiss the popup.
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(cd);
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//popwindow消失监听
                @Override
                public void onDismiss() {
                    // Resets the window background alpha to 1 whenever the popup closes.
                    backgroundAlpha(1f);
                }
            });
        }
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupFilterWindow.dismiss();
            }
        });
        backgroundAlpha(1f);//背景透明度
    }

    private ListView mListView;

    /**
     * 弹出搜索条件页面
     */
    private void initListview() {
        // A new ListView is inflated each time the dropdown opens.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching search type empties the box, and 商品(胎号) is shortened to 商品, because
                // getDataFromNet compares tvTitle with exactly 客户 or 商品.
                etInput.setText("");
                String str = conditionList[position];
                if ("商品(胎号)".equals(str)) {
                    tvTitle.setText("商品");
                    str = "商品";
                } else if ("客户".equals(str)) {
                    tvTitle.setText("客户");
                    str = "客户";
                } else {
                    tvTitle.setText(str);
                }
                if ("客户".equals(str)) {
                    etInput.setInputType(InputType.TYPE_NULL);
                    etInput.setHint("请选择客户");
                    // Switching back to customer fills the bound customer in again.
                    if ("客户".equals(SpUtils.getInstance(ThreePacksIdentifyActivity.this).getString("correlation_type", ""))) {
                        etInput.setText(SpUtils.getInstance(ThreePacksIdentifyActivity.this).getString("correlation_person", ""));
                        clientId = SpUtils.getInstance(ThreePacksIdentifyActivity.this).getString("correlation_id", "");
                    }
                } else if ("商品".equals(str)) {
                    etInput.setHint("商品名称/编号/简码/胎号");
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Goods mode sends an empty clientId.
                    clientId = "";
                }
                popwindow.dismiss();
            }
        });
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_tire_textview, conditionList));
    }

    private void showpopwindow() {
        initListview();
        // The dropdown is 96 dp wide, sits under the search-type area and is 1 px to the right.
        popwindow = new PopupWindow(mListView, DensityUtil.dp2dx(this, 96), WindowManager.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 1, 0);
    }

    /**
     * 网络请求
     */
    private void getDataFromNet() {
        // The placeholder texts mean no date was chosen, so an empty date is sent.
        if (tvStartDate.getText().equals("起始时间")) {
            startDate = "";
        } else {
            startDate = tvStartDate.getText().toString();
        }
        if (tvEndDate.getText().equals("结束时间")) {
            endDate = "";
        } else {
            endDate = tvEndDate.getText().toString();
        }
        RequestParams params = new RequestParams();
        // If tvTitle reads neither label, neither name nor clientId is sent.
        if (tvTitle.getText().toString().equals("客户")) {
            params.addBodyParameter("name", "");
            params.addBodyParameter("clientId", clientId);
        } else if (tvTitle.getText().toString().equals("商品")) {
            params.addBodyParameter("clientId", "");
            params.addBodyParameter("name", etInput.getText().toString());
        }
        params.addBodyParameter("date1", startDate);
        params.addBodyParameter("date2", endDate);
        // Each id list is read from the compound window at request time, so its current selections
        // apply even without pressing enter.
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("statusSign", statusSign + "");
        // For load-more, pageNo has already been raised by the time this runs.
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        String url = base_url + "/PhoneComJudgeAction.do?method=phonePagedQuery";
        // The reply arrives through mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            // Buttons of the alert dialog from BaseActivity.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // All confirm buttons share one path: close the status popup if it is open, then
            // search again from page 1 with the current filters, including a changed statusSign.
            case R.id.btn_confirm_sort:
            case R.id.btn_confirm_filter:
            case R.id.tv_confirm:
            case R.id.ib_comidentify_query:

                if (popupFilterWindow.isShowing()) {//如果显示先隐藏
                    popupFilterWindow.dismiss();
                }
                pageNo = 1;
                identifyInfoList.clear();
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataFromNet();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                intent = new Intent(this, ThreePacksIdentifyAddActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_title:
                showpopwindow();
                break;
            case R.id.et_input:
                // Customer mode opens the client picker with request code 1, which
                // onActivityResult matches.
                if ("客户".equals(tvTitle.getText().toString())) {
                    etInput.setInputType(InputType.TYPE_NULL);
                    intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "客户");
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("TITLE", "ClientOfComJudge");
                    startActivityForResult(intent, 1);
                } else {
                    // Goods mode makes the box typeable; nothing else happens.
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    return;
                }
                break;
            case R.id.btn_search:
                mCompoundConditionWindow.show(mView, 0, 5);
                break;
            case R.id.btn_filter:
                // Shown only when hidden; hiding happens by tapping the popup or by a confirm
                // button.
                if (!popupFilterWindow.isShowing()) {// 已隐藏则显示
                    PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0, 0);
                }
                break;
            case R.id.tv_date_start:
                String timeStart = tvStartDate.getText().toString();//获取起始时间
                // The current text is passed as the starting value, and the picker gets the date
                // view and the clear icon.
                DateTimePickDialogUtil dialogTimeStart = new DateTimePickDialogUtil(ThreePacksIdentifyActivity.this, timeStart);
                dialogTimeStart.dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.tv_date_end:
                String timeEnd = tvEndDate.getText().toString();//获取结束时间
                DateTimePickDialogUtil dialogTimeEnd = new DateTimePickDialogUtil(ThreePacksIdentifyActivity.this, timeEnd);
                dialogTimeEnd.dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            // Dates are reset to their placeholders without searching again; the next search sends
            // empty dates.
            case R.id.iv_date_clear:
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("起始时间");
                tvEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mapping is 未提交 1, 已提交 2, 未审核 3, 已审核 4, 全部 0, and only rgFilter is handled.
        if (group.getId() == rgFilter.getId()) {
            if (checkedId == rbNotSubmitted.getId()) {//未提交按钮
                statusSign = 1;
            } else if (checkedId == rbSubmitted.getId()) {//已提交
                statusSign = 2;
            } else if (checkedId == rbUnchecked.getId()) {//未审核
                statusSign = 3;
            } else if (checkedId == rbChecked.getId()) {//已审核
                statusSign = 4;
            } else if (checkedId == rbAll.getId()) {//全部按钮
                statusSign = 0;
            }
        }
    }

    /**
     * Shows the clear icon while the box has text and hides it when the box is empty.
     */
    class MyTextWatcher implements TextWatcher {
        //文本变化后
        @Override
        public void afterTextChanged(Editable s) {
            // Hides the icon once the box is empty, including after the clear click.
            if (etInput.getText().toString().equals("")) {
                ivClear.setVisibility(View.GONE);
            }
        }

        //文本变化前
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //文本变化时
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The click listener is set again on each non-empty change; a clear empties the box
            // and clientId, but does not search again.
            if (!TextUtils.isEmpty(s) && ivClear != null) {                          //当文本框不为空时,让清除按钮可见;否则不可见
                ivClear.setVisibility(View.VISIBLE);
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (etInput != null) {
                            etInput.getText().clear();
                            ivClear.setVisibility(View.GONE);
                            clientId = "";
                        }
                    }
                });
            }
        }
    }
}
