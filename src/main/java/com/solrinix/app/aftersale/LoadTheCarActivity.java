/*
 * Shows a paged, filterable list of load orders fetched by POST from the server, lets the user
 * tick rows, and submits the ticked ids in one batch POST. onStart, and every search, sort, status
 * or popup-filter action, sets page back to 1 and calls getData, while a pull-up calls it with the
 * page left by the last reply. getData fills beanList, which MyListAdapter draws;
 * userSelectNumberList holds the ids of ticked rows and drives the two counters. Query values come
 * from the edit text and date fields, from map (sort and endSign) and from popMap (multi-select
 * filters from PopupListSelect). A successful batch submit clears the selection and reloads page
 * 1.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.bean.BaseBeanString;
import com.solrinix.app.bean.LoadCarBean;
import com.solrinix.app.client.bean.PopListFatherBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 装车
 */
public class LoadTheCarActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String tokenId;
    /**
     * Holds endSign, orderColumn and orderType for getData; addMap seeds it and the sort and
     * status popups overwrite its entries.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request. It is reset to 1 before each fresh query and advanced only by a reply
     * with state "1", so after a failed or rejected reply the next pull-up asks for the same page
     * again.
     */
    private int page = 1;
    private TextView mBeginTime;
    private TextView mEndTime;
    private PullToRefreshListView mListView;
    private MyListAdapter myListAdapter;
    /**
     * Rows drawn by MyListAdapter. It is cleared only when a page-1 reply arrives, so the old rows
     * stay in it until then.
     */
    private List<LoadCarBean.DataBean> beanList = new ArrayList<>();
    private Context context;
    /**
     * Total page count from the last accepted reply. MyOnRefreshListener stops requesting once
     * page exceeds it. Starting at 1 lets a pull-up before any reply still request page 1.
     */
    private int allPager = 1;
    /**
     * Counts getData calls, so that only the response to the latest request is applied.
     */
    private int requestSeq = 0;
    TextView mQueryBt;
    TextView mQueryStartBt;
    TextView mQueryFilterBt;
    private EditText mOrderEt;
    PopupWindow popupWindowStart;
    PopupWindow popupSortStart;

    private ProgressBar mProgress;
    List<String> numList = new ArrayList<>();
    CheckBox allSelectCb;
    TextView danjuNum;
    TextView fahuoNum;
    /**
     * Passed to PopupListSelect and replaced by the wlId it hands back on close; getData does not
     * send it.
     */
    String mWlID;
    /**
     * Ids of ticked rows. The row toggle and the select-all loop both check contains before
     * adding, so each id is held at most once.
     */
    private List<String> userSelectNumberList = new ArrayList<String>();
    List<PopListFatherBean> popList = new ArrayList<>();
    /**
     * Maps a filter key to its chosen values. It stays empty until showQueryPop first runs, so
     * before then getData passes null lists to Mutils.qudouhao.
     */
    Map<String, List<String>> popMap = new HashMap<>();
    public MyProgressDialog myProgressDialog;
    /**
     * These constants serve as request parameter names and as keys into map and popMap. freightCom
     * is only a popMap key: its list is sent under mainDriverName.
     */
    private static final String freightCom = "freightCom";
    private static final String mainDriverName = "mainDriverName";
    private static final String number = "number";
    private static final String sendModeId = "sendModeId";
    private static final String clientId = "clientId";
    private static final String comCarId = "comCarId";
    private static final String comWarehouseId = "comWarehouseId";
    private static final String orderColumn = "orderColumn";
    private static final String orderType = "orderType";
    private static final String dates1 = "dates1";
    private static final String dates2 = "dates2";
    private static final String pageNo = "pageNo";
    private static final String endSign = "endSign";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_thecar);
        context = this;
        myProgressDialog = MyProgressDialog.createDialog(this);
        initView();
        initData();

    }

    /**
     * Must run after initView, because it attaches listeners and text to views found there. It
     * sets the begin date to Mutils.getYm() plus "-01" and the end date to Mutils.getDate(), and
     * loads more only on a pull from the end.
     */
    private void initData() {
        addMap();
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        mBeginTime.setText(Mutils.getYm() + "-01");
        mEndTime.setText(Mutils.getDate() + "");
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mListView.setOnItemClickListener(this);
        // Matches the number/desc sort that addMap seeds.
        mQueryFilterBt.setText("单号降序");
        // This listener also fires when code calls setChecked, and the size checks stop such calls
        // from undoing a selection. When a row tick makes every row chosen, setChecked(true)
        // arrives with equal sizes and does nothing. When an untick calls setChecked(false), the
        // sizes differ, so that does nothing too. Only a user tap on a partial selection (check)
        // or on a full one (uncheck) changes userSelectNumberList.
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (beanList.size() > 0) {
                    if (isChecked) {
                        // Rebuilds the full set from scratch. Example: with 3 rows and 1 ticked,
                        // the sizes 1 and 3 differ, so all 3 ids are added and danjuNum shows 3.
                        if (userSelectNumberList.size() != beanList.size()) {
                            allSelectCb.setText("全不选");
                            userSelectNumberList.clear();
                            for (LoadCarBean.DataBean dataBean : beanList) {
                                if (!userSelectNumberList.contains(dataBean.getId()))
                                    userSelectNumberList.add(dataBean.getId());
                            }
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            // cNum recomputes the fahuoNum total from the new selection.
                            cNum();
                        }
                    } else {
                        if (userSelectNumberList.size() == beanList.size()) {
                            allSelectCb.setText("全选");
                            userSelectNumberList.clear();
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            // With nothing selected the total is 0, so cNum is skipped.
                            fahuoNum.setText("0");
                        }
                    }
                } else {
                    // With no rows nothing can be chosen, so the box is forced back to unchecked.
                    // The listener re-enters once with isChecked false, reaches this branch again,
                    // and stops because the state no longer changes.
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                }
            }
        });

    }

    /**
     * Runs after onCreate and again on each return to this screen, for example from
     * LoadCarMingXiActivity. It drops any ticks before reloading from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = 1;
        if (userSelectNumberList.size() > 0) {
            clearSelection();
        }
        getData();
    }

    /** Empties the chosen documents and resets 全选 and both counters. */
    private void clearSelection() {
        userSelectNumberList.clear();
        myListAdapter.notifyDataSetChanged();
        allSelectCb.setText("全选");
        allSelectCb.setChecked(false);
        danjuNum.setText(userSelectNumberList.size() + "");
        fahuoNum.setText("0");
    }

    /**
     * 查询数据
     */
    private void getData() {
        // Example: calls 4 and 5 go out in turn, and reply 4 arrives last. Because 4 != 5, reply 4
        // returns before it touches page, allPager or beanList, so page is not advanced twice.
        final int seq = ++requestSeq;
        // A fresh query hides the list behind the spinner. A pull-up load keeps the list on
        // screen.
        if (page == 1) {
            mProgress.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        // Sends the token, the typed number, both date texts as shown, the page, the three popup
        // filters and the driver filter via Mutils.qudouhao, and endSign and the sort pair from
        // map.
        OkHttpUtils.post().url(Murl.getZhuangChe(context))
                .addParams("tokenId", tokenId + "")
                .addParams(number, TextUtils.isEmpty(mOrderEt.getText().toString()) ? "" : mOrderEt.getText().toString())
                .addParams(dates1, mBeginTime.getText().toString() + "")
                .addParams(dates2, mEndTime.getText().toString() + "")
                .addParams(pageNo, page + "")
                .addParams(clientId, Mutils.qudouhao(popMap.get(clientId)))
                .addParams(comCarId, Mutils.qudouhao(popMap.get(comCarId)))
                .addParams(comWarehouseId, Mutils.qudouhao(popMap.get(comWarehouseId)))
                .addParams(mainDriverName, Mutils.qudouhao(popMap.get(freightCom)))
                .addParams(endSign, map.get(endSign))
                .addParams(orderColumn, map.get(orderColumn))
                .addParams(orderType, map.get(orderType))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale failure leaves the spinner and list state to the newer request.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Restores visibility and ends any pull animation. page is not advanced,
                        // so a retry asks for the same page.
                        mProgress.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        mListView.onRefreshComplete();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        Log.e("--------", "onResponse: 111111111" + response);
                        // The list is cleared before parsing, so a page-1 reply that fails to
                        // parse or has a state other than "1" still empties beanList.
                        if (page == 1) beanList.clear();
                        try {
                            LoadCarBean loadCarBean = new Gson().fromJson(response, LoadCarBean.class);
                            // State "1" updates allPager and advances page even when data is
                            // empty. Example: totalPage 3; after page 1 page becomes 2, pulls
                            // fetch pages 2 and 3, then page is 4 > 3 and onRefresh stops asking.
                            if (TextUtils.equals("1", loadCarBean.getState())) {
                                allPager = loadCarBean.getTotalPage();
                                page++;
                                if (loadCarBean.getData() != null && loadCarBean.getData().size() > 0) {
                                    beanList.addAll(loadCarBean.getData());
                                    myListAdapter.notifyDataSetChanged();
                                    // Of the replies, only this one makes the list visible (onError
                                    // shows it too). An empty or rejected first page leaves it hidden
                                    // until a later load brings rows.
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "" + loadCarBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Gson returns null for an empty body, so getState then throws; that
                            // and any other parse or field failure end up here.
                            Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every non-stale reply, success or not. The one-second delay
                        // lets the pull indicator finish before it is reset.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * For each ticked id, scans beanList and adds getSumNum of each matching row, then shows the
     * sum in fahuoNum. Example: ids A and C with "5" and "7" give 12. A count that does not parse
     * as an int adds nothing, and so does an id with no loaded row.
     */
    private void cNum() {
        int result = 0;
        if (userSelectNumberList.size() > 0) {
            for (int i = 0; i < userSelectNumberList.size(); i++) {
                for (LoadCarBean.DataBean dataBean : beanList) {
                    if (dataBean.getId().equals(userSelectNumberList.get(i))) {
                        try {
                            result +=
                                    Integer.parseInt(dataBean.getSumNum());
                        } catch (Exception e) {

                        }

                    }
                }
            }
        }
        fahuoNum.setText(result + "");
    }

    /**
     * 初始化查询条件
     */
    private void addMap() {
        // The number entry is seeded, but getData reads the number from mOrderEt, not from map.
        // endSign "0" matches the noFh highlight in showPop.
        map.put(number, "");
        map.put("endSign", "0");
        map.put("orderType", "desc");
        map.put("orderColumn", "number");
    }

    /**
     * The date, back and clear cases only change the screen. A query runs only from the search,
     * popup and submit paths.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.endTime:
                // No query runs here. A new date takes effect on the next getData, for example
                // from btn_search.
                new DateTimePickDialogUtil(this, mEndTime.getText().toString()).dateTimePicKDialog(mEndTime, null);
                break;
            case R.id.beginTime:
                new DateTimePickDialogUtil(this, mBeginTime.getText().toString()).dateTimePicKDialog(mBeginTime, null);
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.iv_revocation_orders_clear:
                // With both dates empty, getData sends empty date strings.
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            // A search restarts from page 1 and keeps the current ticks.
            case R.id.btn_search:
                page = 1;
                getData();
                break;
            case R.id.queryBt:

                showQueryPop();
                break;
            case R.id.queryFilterBt:

                showDatePop();
                break;

            case R.id.queryStartBt:

                showPop();
                break;

            case R.id.scanTv:
                // Submits only when Mutils.listNotNull accepts the selection; otherwise it shows a
                // prompt.
                if (Mutils.listNotNull(userSelectNumberList)) {
                    toDeliverGoods();
                } else {
                    ToastUtil.showShortToast("请选择装车单号!");
                    Log.e("-----请选择装车单号", "onClick: " + userSelectNumberList.toString());
                }
                break;
        }
    }

    /**
     * 装车
     */
    private void toDeliverGoods() {
        // Posts every ticked id in one request. The progress dialog is dismissed on both the error
        // and response paths. On success the ticks are cleared and page 1 is reloaded. On failure
        // the ticks stay, so the user can submit again.
        myProgressDialog.show();
        OkHttpUtils.post().url(Murl.getPiLaingZhuangChe(context))
                .addParams("tokenId", tokenId + "")
                .addParams("id", Mutils.qudouhao(userSelectNumberList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        myProgressDialog.dismiss();
                        try {
                            BaseBeanString baseBeanString = new Gson().fromJson(response, BaseBeanString.class);
                            if (TextUtils.equals("1", baseBeanString.getState())) {
                                ToastUtil.showShortToast("装车成功!");
                                clearSelection();
                                page = 1;
                                getData();
                            } else {
                                ToastUtil.showShortToast(baseBeanString.getMessage());
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds four filter definitions each time it opens. Each pairs a label, a list URL, a
     * popMap key and a field name, and they go to PopupListSelect with the current popMap and
     * mWlID.
     */
    private void showQueryPop() {
        popList.clear();
        popList.add(new PopListFatherBean("车辆", Murl.getComCar(context), comCarId, "num"));
        popList.add(new PopListFatherBean("仓库", Murl.getCangKu(context), comWarehouseId, "comWarehouseName"));
        popList.add(new PopListFatherBean("客户", Murl.getkehu(context), clientId, "clientName"));
        popList.add(new PopListFatherBean("主驾驶", Murl.getDriver(context), freightCom, "name"));
        // Entries are created only on the first opening, so values chosen earlier are passed back
        // on later openings.
        if (popMap.size() == 0) { // 如果是第一次请求则初始化
            for (int i = 0; i < popList.size(); i++) {
                popMap.put(popList.get(i).id, new ArrayList<String>());
            }
        }
        new PopupListSelect().get(context, getWindow(), tokenId, popList, popMap, mWlID, new PopupListSelect.OnClose() {
            @Override
            public void onClose(String value, Map<String, List<String>> popMap, String wlId) {
                // The field keeps its own map instance; the returned entries are copied into it,
                // and then page 1 is reloaded.
                LoadTheCarActivity.this.popMap.clear();
                LoadTheCarActivity.this.popMap.putAll(popMap);
                page = 1;
                mWlID = wlId;
                getData();
            }
        }).show(mQueryBt);
    }

    /**
     * Builds a new PopupWindow each time it opens. Each of its four sort choices writes
     * orderColumn and orderType into map, resets to page 1, reloads, sets the label and dismisses
     * the popup.
     */
    private void showDatePop() {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_warehousesort, null);//获得popwindow的布局
        TextView datesx = (TextView) popView.findViewById(R.id.datesx);
        TextView datejx = (TextView) popView.findViewById(R.id.datejx);
        TextView ordersx = (TextView) popView.findViewById(R.id.ordersx);
        TextView orderjx = (TextView) popView.findViewById(R.id.orderjx);
         datesx.setTextColor(Color.parseColor("#212121"));
         datejx.setTextColor(Color.parseColor("#212121"));
         ordersx.setTextColor(Color.parseColor("#212121"));
         orderjx.setTextColor(Color.parseColor("#212121"));
        // Full display width and wrapped height; the true argument makes the window focusable.
        popupSortStart = new PopupWindow(popView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so a touch outside the window can dismiss it.
        popupSortStart.setBackgroundDrawable(new PaintDrawable());
        popupSortStart.setFocusable(true);
        popupSortStart.showAsDropDown( mQueryFilterBt);
        datesx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(orderColumn, "date");
                map.put(orderType, "asc");
                page = 1;
                getData();
                mQueryFilterBt.setText("日期升序");
                popupSortStart.dismiss();
            }
        });
        datejx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(orderColumn, "date");
                map.put(orderType, "desc");
                page = 1;
                getData();
                mQueryFilterBt.setText("日期降序");
                popupSortStart.dismiss();
            }
        });
        ordersx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(orderColumn, "number");
                map.put(orderType, "asc");
                page = 1;
                getData();
                mQueryFilterBt.setText("单号升序");
                popupSortStart.dismiss();
            }
        });
        orderjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(orderColumn, "number");
                map.put(orderType, "desc");
                page = 1;
                getData();
                mQueryFilterBt.setText("单号降序");
                popupSortStart.dismiss();
            }
        });
    }

    /**
     * Status filter. It highlights the option matching endSign in map: "1" for yFh, "0" for noFh,
     * anything else for allFh. Each choice writes endSign, reloads from page 1 and sets the label.
     */
    private void showPop() {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_warehouse, null);//获得popwindow的布局
        TextView noFh = (TextView) popView.findViewById(R.id.noFh);
        TextView yFh = (TextView) popView.findViewById(R.id.yFh);
        TextView allFh = (TextView) popView.findViewById(R.id.allFh);
               noFh.setTextColor(Color.parseColor("#212121"));
        yFh.setTextColor(Color.parseColor("#212121"));
        allFh.setTextColor(Color.parseColor("#212121"));
        if ("1".equals(map.get(endSign))) {
            yFh.setTextColor(getResources().getColor(R.color.home_orange));
        } else if ("0".equals(map.get(endSign))) {
            noFh.setTextColor(getResources().getColor(R.color.home_orange));
        } else {
            allFh.setTextColor(getResources().getColor(R.color.home_orange));
        }
        popupWindowStart = new PopupWindow(popView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setBackgroundDrawable(new PaintDrawable());
        popupWindowStart.setFocusable(true);
        popupWindowStart.showAsDropDown(mQueryStartBt);
        allFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string is the all choice; on the next opening it reaches the else
                // branch, so allFh is highlighted.
                map.put(endSign, "");
                page = 1;
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("全部");
            }
        });
        yFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "1");
                page = 1;
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("已发货");
            }
        });
        noFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "0");
                page = 1;
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("未发货");
            }
        });
    }

    /**
     * Positions here count the list's header view, so the adapter row is position - 1. Coming back
     * from the detail screen triggers onStart and a page-1 reload.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, LoadCarMingXiActivity.class);
        intent.putExtra("id", beanList.get(position - 1).getId());
        startActivity(intent);
    }

    /**
     * Draws one row per beanList entry and keeps no data of its own. Ticks and counters live in
     * the activity's fields.
     */
    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.i("zxc", "zxc");
            ListHolder listHolder;
            // Reuses a recycled row's cached views through the ListHolder in its tag.
            if (convertView == null) {
                listHolder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_warehousedata, null);
                listHolder.orderTv = (TextView) convertView.findViewById(R.id.orderTv);
                listHolder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
                listHolder.numTv = (TextView) convertView.findViewById(R.id.numTv);
                listHolder.clientTv = (TextView) convertView.findViewById(R.id.clientTv);
                listHolder.noNumTv = (TextView) convertView.findViewById(R.id.noNumTv);
                // The tick image is looked up by the androidx.appcompat checkbox id, so the item
                // layout has to use that id.
                listHolder.checkbox = (ImageView) convertView.findViewById(androidx.appcompat.R.id.checkbox);
                listHolder.selectLayout = convertView.findViewById(R.id.selectLayout);
                convertView.setTag(listHolder);
            } else {
                listHolder = (ListHolder) convertView.getTag();
            }
            final LoadCarBean.DataBean bean = beanList.get(position);
            listHolder.orderTv.setText("单号：" + bean.getNumber());
            listHolder.dateTv.setText("日期：" + bean.getDates());


            listHolder.numTv.setText("数量：" + bean.getSumNum());
            listHolder.noNumTv.setText("仓库：" + bean.getComWarehouseName());
            listHolder.clientTv.setText("客户：" + bean.getClientName());

            // The tick image is set from userSelectNumberList on every bind, so a recycled view
            // shows its new row's state.
            if (userSelectNumberList.contains(bean.getId())) {
                listHolder.checkbox.setImageResource(R.drawable.ic_select);
            } else {
                listHolder.checkbox.setImageResource(R.drawable.ic_noselect);
            }
            // A new listener is set on each bind. It captures this row's bean and replaces the one
            // left from the view's previous row.
            listHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSelectNumberList.contains(bean.getId())) {
                        userSelectNumberList.remove(bean.getId());
                    } else {
                        userSelectNumberList.add(bean.getId());
                    }
                    danjuNum.setText(userSelectNumberList.size() + "");
                    // Keeps the all-select box in step with the ticks. Because of the size checks
                    // in its listener, these calls change only the box and its label.
                    if (userSelectNumberList.size() == beanList.size()) {
                        allSelectCb.setChecked(true);
                        allSelectCb.setText("全不选");
                    } else {
                        allSelectCb.setChecked(false);
                        allSelectCb.setText("全选");
                    }
                    cNum();
                    // Redraws the rows so the tick image of the toggled row changes.
                    myListAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Caches the row's views so getView does not look them up again when a view is recycled.
     */
    private static class ListHolder {
        TextView orderTv;
        TextView numTv;
        TextView dateTv;
        TextView noNumTv;
        TextView clientTv;
        ImageView checkbox;
        LinearLayout selectLayout;
    }

    /**
     * A pull from the end loads the next page while page is at most allPager. Otherwise it shows a
     * notice and ends the pull animation after one second.
     */
    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);

            }
        }
    }

    /**
     * Finds the views and sends clicks from the back, date, clear, search, three filter and submit
     * views to onClick. initData relies on these fields, so this must run first.
     */
    private void initView() {
        ImageButton ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        ib_baseactivity_back.setOnClickListener(this);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        mBeginTime.setOnClickListener(this);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mEndTime.setOnClickListener(this);
        ImageView iv_revocation_orders_clear = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        iv_revocation_orders_clear.setOnClickListener(this);
        TextView btn_search = (TextView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mQueryBt.setOnClickListener(this);
        mQueryFilterBt = (TextView) findViewById(R.id.queryFilterBt);
        mQueryFilterBt.setOnClickListener(this);
        mQueryStartBt = (TextView) findViewById(R.id.queryStartBt);
        mQueryStartBt.setOnClickListener(this);
        TextView scanTv = findViewById(R.id.scanTv);
        scanTv.setOnClickListener(this);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        allSelectCb = findViewById(R.id.allSelectCb);
        danjuNum = findViewById(R.id.danjuNum);
        fahuoNum = findViewById(R.id.fahuoNum);
    }
}
