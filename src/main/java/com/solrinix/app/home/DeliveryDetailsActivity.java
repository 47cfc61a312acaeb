/*
 * Shows a paged, filterable list of outbound delivery records fetched from the server, lets the
 * user tick rows to total their payable freight, and hands the ticked ids to
 * PiLiangPayYunFeiActivity. getData reads the filters from three places on every request: the
 * string map holds sort order and the freight and attachment flags, popMap holds the company,
 * client and vehicle choices from the query popup, and views or fields hold the dates, driver,
 * logistics company and send-state flag. Each filter change resets page to 1 and calls getData.
 * Its response replaces beanList on page 1 and appends otherwise, and pulling up at the end loads
 * further pages until totalPage is passed. onStart clears the selection and reloads whenever the
 * screen comes back into view.
 */
package com.solrinix.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.aftersale.AnnexActivity;
import com.solrinix.app.aftersale.DeliveryMingXiActivity;
import com.solrinix.app.aftersale.PiLiangPayYunFeiActivity;
import com.solrinix.app.aftersale.PopupListSelect;
import com.solrinix.app.aftersale.QueryDriverActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.SelectDirverBack;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.bean.PopListFatherBean;
import com.solrinix.app.client.bean.StoreHouseBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
发货详情
 */
public class DeliveryDetailsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SelectDirverBack.SelectDirverNotify, RadioGroup.OnCheckedChangeListener {
    /**
     * Each constant holds its own name, so one value serves both as a request parameter name in
     * getData and as a key into map or popMap.
     */
    private static final String clientId = "clientId";
    private static final String freightCom = "freightCom";
    private static final String number = "number";
    private static final String dates1 = "dates1";
    private static final String dates2 = "dates2";
    private static final String endSign = "endSign";
    private static final String orderType = "orderType";
    private static final String fileCountSign = "fileCountSign";
    private static final String pageNo = "pageNo";
    private static final String orderColumn = "orderColumn";
    private static final String sendModeId = "sendModeId";
    private static final String comId = "comId";
    private static final String comDepartmentId = "comDepartmentId";
    private static final String comPersonnelId = "comPersonnelId";

    private TextView mBeginTime;
    private TextView mEndTime;
    private EditText mOrderEt;
    private Context context;
    /**
     * Sort and filter settings keyed by the constants above; addMap seeds defaults, the sort menus
     * change orderColumn and orderType, and the filter popup's first two radio groups change
     * endSign and fileCountSign.
     */
    private Map<String, String> map = new HashMap<>();
    private ImageView mIvClear;
    private String tokenId;
    private PullToRefreshListView mListView;
    /**
     * Next page number to request; 1 means a fresh load that replaces beanList, and each
     * successful response moves it one page on.
     */
    private int page = 1;
    /**
     * Rows currently shown, in server order; the adapter, the selection logic, cNum and
     * onItemClick all index into it.
     */
    private List<StoreHouseBean.DataBean> beanList = new ArrayList<>();
    private MyListAdapter myListAdapter;
    /**
     * Total page count from the last successful response; the refresh listener stops requesting
     * once page exceeds it.
     */
    private int allPager = 1;
    private ProgressBar mProgress;
    CheckBox allSelectCb;
    TextView mQueryBt;
    TextView mQueryFilterBt;
    TextView danjuNum;
    TextView fahuoNum;
    List<String> numList = new ArrayList<>();
    PopupWindow popupSortStart;
    /**
     * Like the constants above, these fields hold their own names; they serve as request parameter
     * names, and comCarId also as a query popup key.
     */
    private String freightComId = "freightComId";
    private String comCarId = "comCarId";
    private String freightMoneySign = "freightMoneySign";
    private String driverName = "driverName";
    /**
     * Two-option date sort menu opened from the sort button; choosing an option reloads from page
     * 1.
     */
    private SingleButtonWindow mSingleButtonWindowDate;
    TextView mQueryStartBt;
    TextView mTvDeliveryState;
    /**
     * Filter popup with three radio groups, built once in initpopupSortWindow1 and dropped down
     * under img_line from the filter button.
     */
    private PopupWindow popupSortWindow1;
    private TextView mWlnameEt;
    private ImageView iv_clear_driver;
    private TextView tv_select_driver;

    /**
     * initpopupSortWindow1 runs first so the radio buttons exist before getSetting's response
     * touches rb_31, and initData runs before getSetting because it loads the tokenId that the
     * settings request sends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        context = this;

        initpopupSortWindow1();
        initView();
        initData();
        getSetting();

    }

    /**
     * addMap must run before any getData, since getData reads endSign, fileCountSign and orderType
     * from map and would otherwise send "null" strings.
     */
    private void initData() {
        addMap();
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        mBeginTime.setText(Mutils.getYm() + "-01");
        mEndTime.setText(Mutils.getDate() + "");
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        // PULL_FROM_END enables only the pull-up gesture, which MyOnRefreshListener turns into a
        // next-page load; the label set next belongs to that end-side loading layout.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mListView.setOnItemClickListener(this);
        mQueryFilterBt.setText("日期降序");

        // The size checks stop this listener from undoing row taps that call setChecked: a tap
        // leaving the selection partial unchecks the box, and since the sizes differ the else
        // branch clears nothing; a tap completing the selection checks it with equal sizes, so the
        // first branch does nothing either.
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (beanList.size() > 0) {
                    if (isChecked) {
                        if (userSelectIDList.size() != beanList.size()) {
                            allSelectCb.setText("全不选");
                            // Clearing before refilling keeps each id once even when some rows
                            // were already ticked.
                            userSelectIDList.clear();
                            for (StoreHouseBean.DataBean dataBean : beanList) {
                                if (!userSelectIDList.contains(dataBean.getId())) {
                                    userSelectIDList.add(dataBean.getId());
                                }

                            }
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectIDList.size() + "");
                            cNum();
                        }
                    } else {
                        if (userSelectIDList.size() == beanList.size()) {
                            allSelectCb.setText("全选");
                            userSelectIDList.clear();
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectIDList.size() + "");
                            // With nothing selected the total is reset straight to 0 without going
                            // through cNum.
                            fahuoNum.setText("0");
                        }
                    }
                } else {
                    // With no rows loaded the box cannot stay checked, so it is reverted at once.
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                }
            }
        });

        mSingleButtonWindowDate = new SingleButtonWindow(this);
        mSingleButtonWindowDate.setCondition(new String[]{"按日期升序", "按日期降序"});
        // Both options sort by date and reload from page 1; the button label mirrors the chosen
        // direction.
        mSingleButtonWindowDate.setOnClickItemListener(new SingleButtonWindow.OnClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                if (mSingleButtonWindowDate.getSelectCondition().equals("按日期升序")) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "asc");
                    page = 1;
                    getData();
                    mQueryFilterBt.setText("日期升序");

                } else if (mSingleButtonWindowDate.getSelectCondition().equals("按日期降序")) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "desc");
                    page = 1;
                    getData();
                    mQueryFilterBt.setText("日期降序");
                }
            }
        });

    }

    /**
     * Runs each time the screen becomes visible, including on return from the payment, detail or
     * annex screens, so ticks and the total are cleared before page 1 is reloaded and never refer
     * to rows from an earlier load.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Registration for driverCall callbacks; the matching removal is in onDestroy.
        SelectDirverBack.get().add(this);
        page = 1;
        if (userSelectIDList.size() > 0) {
            userSelectIDList.clear();
            myListAdapter.notifyDataSetChanged();
            allSelectCb.setText("全选");
            allSelectCb.setChecked(false);
            danjuNum.setText(userSelectIDList.size() + "");
            fahuoNum.setText("0");
        }
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SelectDirverBack.get().del(this);

        // Clears the stored outbound number and logistics number that getData sends, plus two
        // freight company entries, so the next time this screen opens those filters start empty.
        SpUtils.getInstance(context).putString(SpUtils.freightComId, "");
        SpUtils.getInstance(context).putString(SpUtils.ChuKunumber, "");
        SpUtils.getInstance(context).putString(SpUtils.WuLiuwanhao, "");
        SpUtils.getInstance(context).putString(SpUtils.freightComName, "");
    }

    /**
     * Posts the current filters and page to the delivery list endpoint. Company, vehicle and
     * client come from popMap, which stays empty until the query popup first opens, so those
     * lookups hand null to Mutils.qudouhao before then; the outbound and logistics numbers come
     * from shared preferences, not from views here.
     */
    private void getData() {
        // Only a fresh load hides the list behind the progress bar; next-page loads keep current
        // rows visible while the pull indicator spins.
        if (page == 1) {
            mProgress.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        Log.e("hel", "getData: " + SpUtils.getInstance(context).getString(SpUtils.ChuKunumber, ""));
        OkHttpUtils.post()
                .url(Murl.getDeliveryDetails(context))
                .addParams("tokenId", tokenId + "")
                .addParams(comId, Mutils.qudouhao(popMap.get(comId)))
                .addParams(freightComId, TextUtils.isEmpty(mWlId) ? "" : mWlId)
                .addParams(comCarId, Mutils.qudouhao(popMap.get(comCarId)))
                .addParams(clientId, Mutils.qudouhao(popMap.get(clientId)))
                .addParams(number, SpUtils.getInstance(context).getString(SpUtils.ChuKunumber, ""))
                .addParams(dates1,   mBeginTime.getText().toString() + "")
                .addParams(dates2,   mEndTime.getText().toString() + "")
                .addParams(freightMoneySign, map.get(endSign) + "")
                .addParams(driverName, tv_select_driver.getText().toString())
                .addParams("freightComNumber", SpUtils.getInstance(context).getString(SpUtils.WuLiuwanhao,""))
                .addParams(fileCountSign, map.get(fileCountSign) + "")
                .addParams(pageNo, page + "")
                .addParams(orderType, map.get(orderType) + "")
                .addParams("sendAffirmSign", mState)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mProgress.setVisibility(View.GONE);
                // beanList is cleared on arrival rather than before the request, so a network
                // error keeps the old rows on screen.
                if (page == 1) {
                    beanList.clear();
                }
                try {
                    StoreHouseBean storeHouseBean = new Gson().fromJson(response, StoreHouseBean.class);
                    if (TextUtils.equals("1", storeHouseBean.getState())) {
                        // page advances on any successful state, even when the page holds no rows.
                        // Example: totalPage 3 and a fresh load leave page at 2, two pulls fetch
                        // pages 2 and 3, and the next pull finds page 4 above allPager and only
                        // shows the no-more toast.
                        allPager = storeHouseBean.getTotalPage();
                        page++;
                        if (storeHouseBean.getData() != null && storeHouseBean.getData().size() > 0) {
                            beanList.addAll(storeHouseBean.getData());
                            myListAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "" + storeHouseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // Any exception while parsing or reading the response lands here, and the
                    // refresh is still completed below.
                    Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                }
                // Ending the refresh after a delay lets the pull indicator finish whichever branch
                // ran above.
                mListView.postDelayed(new Runnable() {
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The list is made visible again so a failed fresh load doesn't leave a blank
                // screen; page is left unchanged, so the same page is requested on retry.
                mProgress.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView.onRefreshComplete();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds beanList rows to recycled views; getItem and getItemId return placeholders, and
     * onItemClick reads beanList directly instead.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (beanList == null) ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ListHolder holder;
            // A row view is inflated only when the list has none to recycle; the holder cached in
            // its tag saves repeated lookups.
            if (null == view) {
                holder = new ListHolder();
                view = View.inflate(context, R.layout.listitem_deliverydetail, null);
                holder.orderTv = (TextView) view.findViewById(R.id.orderTv);
                holder.dateTv = (TextView) view.findViewById(R.id.dateTv);
                holder.numTv = (TextView) view.findViewById(R.id.numTv);
                holder.clientTv = (TextView) view.findViewById(R.id.clientTv);
                holder.txt_yuguyunfei = (TextView) view.findViewById(R.id.txt_yuguyunfei);
                holder.noNumTv = (TextView) view.findViewById(R.id.noNumTv);
                holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                holder.checkbox = (ImageView) view.findViewById(R.id.checkbox);
                holder.selectLayout = (LinearLayout) view.findViewById(R.id.selectLayout);
                holder.llAnnex = (LinearLayout) view.findViewById(R.id.item_llAnnex);
                holder.tvAnnexNum = (TextView) view.findViewById(R.id.item_tvAnnexNum);
                holder.tvAnnex = (TextView) view.findViewById(R.id.item_tvAnnex);
                holder.tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
                view.setTag(holder);
            } else {
                holder = (ListHolder) view.getTag();

            }
            final StoreHouseBean.DataBean bean = beanList.get(i);
            holder.orderTv.setText("出库单号：" + bean.getOutStoreNumber());
            holder.dateTv.setText("发货日期：" + bean.getDates());
            holder.tv_client_name.setText("客户名称：" + bean.getClientName());
            holder.numTv.setText("发货数量：" + bean.getNum());
            holder.llAnnex.setVisibility(View.VISIBLE);
            // An empty attachment count is shown as 0.
            holder.noNumTv.setText("附件数量：" + (TextUtils.isEmpty(bean.getFileCount()) ? "0" : bean.getFileCount()) + "");
            holder.txt_yuguyunfei.setText("应付运费：" + bean.getSelfFreightMoney());
            // Only the exact value "1" counts as paid; anything else, including null, shows
            // unpaid.
            if ("1".equals(bean.getFreightMoneySign())) {
                holder.tv_status.setText("运费状态：已支付");
            } else {
                holder.tv_status.setText("运费状态：未支付");
            }
            // Both branches set visibility because views are recycled; otherwise a row without a
            // logistics company could keep the label shown by an earlier row.
            if (!TextUtils.isEmpty(bean.getFreightComName())) {
                holder.clientTv.setVisibility(View.VISIBLE);
                holder.clientTv.setText("物流公司：" + bean.getFreightComName());
            } else {
                holder.clientTv.setVisibility(View.GONE);
            }

            // The tick image depends only on userSelectIDList, so notifyDataSetChanged after any
            // selection change redraws every visible row correctly.
            if (userSelectIDList.contains(bean.getId())) {
                holder.checkbox.setImageResource(R.drawable.ic_select);
            } else {
                holder.checkbox.setImageResource(R.drawable.ic_noselect);
            }
            // Listeners are rebound on every bind so a recycled view's handlers capture this row's
            // bean, not the one it showed before.
            holder.tvAnnex.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AnnexActivity.class);
                    intent.putExtra("id",bean.getOutStoreId());
                    intent.putExtra("storeId",bean.getId());
                    startActivity(intent);
                }
            });
            // Toggles this row's id, then keeps the select-all box checked exactly when every
            // loaded row is ticked. Example: 5 rows with 4 ticked, tapping the fifth makes both
            // sizes 5, so the box is checked and relabelled.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSelectIDList.contains(bean.getId())) {
                        userSelectIDList.remove(bean.getId());
                    } else {
                        userSelectIDList.add(bean.getId());
                    }
                    danjuNum.setText(userSelectIDList.size() + "");
                    if (userSelectIDList.size() == beanList.size()) {
                        allSelectCb.setChecked(true);
                        allSelectCb.setText("全不选");
                    } else {
                        allSelectCb.setChecked(false);
                        allSelectCb.setText("全选");
                    }
                    cNum();
                    myListAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    /**
     * Sums the payable freight of ticked rows into fahuoNum by matching each selected id against
     * every loaded row; a value that fails to parse as a double is skipped instead of aborting the
     * total. Example: ticked rows holding "12.5" and "7" give 19.5, and no ticks show 0.0.
     */
    private void cNum() {
        double newPrice = 0.0;
        if (userSelectIDList.size() > 0) {
            for (int i = 0; i < userSelectIDList.size(); i++) {
                for (StoreHouseBean.DataBean bean : beanList) {
                    if (bean.getId().equals(userSelectIDList.get(i))) {
                        try {
                            newPrice = newPrice + (Double.valueOf(bean.getSelfFreightMoney()));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        fahuoNum.setText(newPrice+"");
    }

    /**
     * View cache for one list row, stored in the row view's tag.
     */
    private static class ListHolder {
        TextView orderTv, dateTv, numTv, clientTv, noNumTv, txt_yuguyunfei, tv_status, tvAnnex, tvAnnexNum,tv_client_name;
        ImageView checkbox;
        LinearLayout selectLayout, llAnnex;

    }

    /**
     * endSign "0" and fileCountSign "" are the same values that rb_11 and rb_23 set in
     * onCheckedChanged.
     */
    private void addMap() {
        map.put(number, "");
        map.put(endSign, "0");
        map.put(orderType, "desc");
        map.put(orderColumn, "number");
        map.put(fileCountSign, "");
    }

    /**
     * Central click handler for the views initView wires to this activity; ids without a case do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queryBt:
                showQueryPop();
                break;
            case R.id.queryFilterBt:
                // The date sort menu anchors on img_line.
                mSingleButtonWindowDate.show(img_line, 0, 2);
                break;
            case R.id.queryStartBt:
                // The showing check keeps a second tap from re-showing an already open filter
                // popup.
                if (!popupSortWindow1.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow1, img_line, 0, 5);
                }
                break;
            // Search reloads from page 1 with whatever filters are set, without resetting any of
            // them.
            case R.id.btn_search:
                page = 1;
                getData();
                break;
            case R.id.beginTime:
                new DateTimePickDialogUtil(DeliveryDetailsActivity.this, mBeginTime.getText()
                        .toString()).dateTimePicKDialog(mBeginTime, null);
                break;
            case R.id.endTime:
                new DateTimePickDialogUtil(DeliveryDetailsActivity.this, mEndTime.getText()
                        .toString()).dateTimePicKDialog(mEndTime, null);
                break;
            // Clearing empties both dates, so the next request sends empty date strings.
            case R.id.iv_revocation_orders_clear:
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            // Clears the logistics company name and id together, so the freightComId parameter
            // goes out empty.
            case R.id.iv_revocation_orders_clear1:
                mWlnameEt.setText("");
                mWlId = "";
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Passes the ticked row ids through Mutils.qudouhao under the extra "ID"; on return,
            // onStart clears the ticks.
            case R.id.tv_confirm_deliver:
              Intent intent = new Intent(context, PiLiangPayYunFeiActivity.class);

              intent.putExtra("ID", Mutils.qudouhao(userSelectIDList));
              startActivity(intent);

                break;
            // Clearing the driver name removes the driverName filter from the next request.
            case R.id.iv_clear_driver:
                tv_select_driver.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Receives a chosen driver through the SelectDirverBack registry; only the name is kept, and
     * it takes effect at the next search or filter change.
     */
    @Override
    public void driverCall(String driverId, String driverName, String driverTel) {
        tv_select_driver.setText(driverName);
    }


    /**
     * Ids of ticked rows in tick order; it drives the row images, the select-all box, the count
     * and the total.
     */
    private List<String> userSelectIDList = new ArrayList<>();
    /**
     * Field descriptions for the query popup, rebuilt on each showQueryPop.
     */
    List<PopListFatherBean> popList = new ArrayList<>();
    /**
     * Query popup selections, one list per popList id; getData reads the comId, comCarId and
     * clientId lists.
     */
    Map<String, List<String>> popMap = new HashMap<>();

    /**
     * Three fields come with lookup URLs and display field names, two with none. popMap is seeded
     * with empty lists only when it is empty, so later shows start from the previous choices.
     */
    private void showQueryPop() {
        popList.clear();
        popList.add(new PopListFatherBean("公司", Murl.getCom(context), comId, "comName"));
        popList.add(new PopListFatherBean("客户", Murl.getClient(context), clientId, "clientName"));
        popList.add(new PopListFatherBean("车辆", Murl.getComCar(context), comCarId, "num"));
        popList.add(new PopListFatherBean("出库单号", "", "chukudanhao", "chukudanhao"));
        popList.add(new PopListFatherBean("物流单号", "", "wuliudanhao", "wuliudanhao"));
        if (popMap.size() == 0) {
            for (int i = 0; i < popList.size(); i++) {
                popMap.put(popList.get(i).id, new ArrayList<String>());
            }
        }

        // Each onClose replaces popMap wholesale with the popup's map and reloads page 1, whether
        // or not anything changed.
        new PopupListSelect().get(context, getWindow(), tokenId, popList, popMap, "", new PopupListSelect.OnClose() {
            @Override
            public void onClose(String pop, Map<String, List<String>> popMap, String data) {
                DeliveryDetailsActivity.this.popMap.clear();
                DeliveryDetailsActivity.this.popMap.putAll(popMap);

                page = 1;
                getData();
            }
        }).show(mQueryBt);
    }

    /**
     * Set when the server reports the extra send-state option enabled; it selects which mapping
     * onCheckedChanged uses for rg_3.
     */
    private boolean mSet;
    /**
     * Send-state filter sent as sendAffirmSign; "0" by default, and rb_34 maps it to the empty
     * string.
     */
    private String mState = "0";

    /**
     * popupSortStart stays null until showDatePop first runs, hence the null check.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popupSortStart != null && popupSortStart.isShowing()) {
            popupSortStart.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Builds a new four-option sort popup under the sort button on each call; every option sets
     * orderColumn and orderType, reloads page 1, relabels the sort button and dismisses.
     */
    private void showDatePop() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_warehousesort, null);

        final TextView datesx = (TextView) contentView.findViewById(R.id.datesx);
        final TextView datejx = (TextView) contentView.findViewById(R.id.datejx);
        final TextView ordersx = (TextView) contentView.findViewById(R.id.ordersx);
        final TextView orderjx = (TextView) contentView.findViewById(R.id.orderjx);
        // All options start in the same dark colour, so none is marked as the current sort.
        datesx.setTextColor(Color.parseColor("#212121"));
        datejx.setTextColor(Color.parseColor("#212121"));
        ordersx.setTextColor(Color.parseColor("#212121"));
        orderjx.setTextColor(Color.parseColor("#212121"));


        popupSortStart = new PopupWindow(DeliveryDetailsActivity.this);
        popupSortStart.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupSortStart.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupSortStart.setContentView(contentView);
        popupSortStart.setOutsideTouchable(true);
        popupSortStart.setFocusable(true);
        popupSortStart.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupSortStart.setBackgroundDrawable(dw);
        popupSortStart.showAsDropDown(mQueryFilterBt);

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
     * Builds the filter popup once; the null guard makes repeat calls cheap. Its radio groups
     * report to onCheckedChanged, which only updates map and mState, and the request goes out when
     * the confirm button is pressed.
     */
    private void initpopupSortWindow1() {
        View view;

        if (popupSortWindow1 == null) {
            view = View.inflate(this, R.layout.pop_pay_upload, null);
            LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.ll_pop_bottom);
            rg_1 = (RadioGroup) view.findViewById(R.id.rg_1);
            rb_11 = (RadioButton) view.findViewById(R.id.rb_11);
            rb_12 = (RadioButton) view.findViewById(R.id.rb_12);
            rb_13 = (RadioButton) view.findViewById(R.id.rb_13);
            rg_2 = (RadioGroup) view.findViewById(R.id.rg_2);
            rb_21 = (RadioButton) view.findViewById(R.id.rb_21);
            rb_22 = (RadioButton) view.findViewById(R.id.rb_22);
            rb_23 = (RadioButton) view.findViewById(R.id.rb_23);
            rg_3 = (RadioGroup) view.findViewById(R.id.rg_3);
            rb_31 = (RadioButton) view.findViewById(R.id.rb_31);

            rb_32 = (RadioButton) view.findViewById(R.id.rb_32);
            rb_33 = (RadioButton) view.findViewById(R.id.rb_33);
            rb_34 = (RadioButton) view.findViewById(R.id.rb_34);

            Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm_sort);

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getData();
                    popupSortWindow1.dismiss();
                }
            });

            rg_1.setOnCheckedChangeListener(this);
            rg_2.setOnCheckedChangeListener(this);
            rg_3.setOnCheckedChangeListener(this);

            popupSortWindow1 = new PopupWindow(this);
            popupSortWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow1.setContentView(view);
            popupSortWindow1.setOutsideTouchable(true);
            popupSortWindow1.setFocusable(true);
            popupSortWindow1.update();
            // A background drawable is what lets a PopupWindow close on outside touches on older
            // Android releases; transparent keeps it unseen.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow1.setBackgroundDrawable(dw);
            // Every dismissal path restores full window opacity.
            popupSortWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    backgroundAlpha(1f);
                }
            });

            // Tapping the bottom area closes without reloading, yet choices already made stay in
            // map and mState for the next request.
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupSortWindow1.dismiss();
                }
            });
        }
        // Starts the window fully opaque.
        backgroundAlpha(1f);
    }

    /**
     * rg_1 drives endSign, rg_2 fileCountSign and rg_3 mState.
     */
    RadioGroup rg_1, rg_2, rg_3;

    RadioButton rb_11, rb_12, rb_13;
    RadioButton rb_21, rb_22, rb_23;
    RadioButton rb_31, rb_32, rb_33, rb_34;


    /**
     * rg_1 maps its buttons to endSign "0", "1" or the literal text "其他"; rg_2 maps its buttons to
     * fileCountSign "0", "1" or empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == rg_1.getId()) {
            if (checkedId == rb_11.getId()) {
                map.put(endSign, "0");
            } else if (checkedId == rb_12.getId()) {
                map.put(endSign, "1");
            } else if (checkedId == rb_13.getId()) {
                map.put(endSign, "其他");
            }

        } else if (group.getId() == rg_2.getId()) {
            if (checkedId == rb_21.getId()) {
                map.put(fileCountSign, "0");
            } else if (checkedId == rb_22.getId()) {
                map.put(fileCountSign, "1");
            } else if (checkedId == rb_23.getId()) {
                map.put(fileCountSign, "");
            }
        } else if (group.getId() == rg_3.getId()) {
            // With mSet, the four buttons map to "0", "2", "1" and ""; without it rb_31 is not
            // handled and rb_32, rb_33, rb_34 map to "0", "1", "". Example: rb_32 sends
            // sendAffirmSign "2" when mSet is true but "0" when false.
            if (mSet) {
                if (checkedId == rb_31.getId()) {
                    mState = "0";
                } else if (checkedId == rb_32.getId()) {
                    mState = "2";
                } else if (checkedId == rb_33.getId()) {
                    mState = "1";
                } else if (checkedId == rb_34.getId()) {
                    mState = "";
                }
            } else {
                if (checkedId == rb_32.getId()) {
                    mState = "0";
                } else if (checkedId == rb_33.getId()) {
                    mState = "1";
                } else if (checkedId == rb_34.getId()) {
                    mState = "";
                }
            }
        }

    }

    /**
     * position is shifted down by one before indexing beanList to line the list view's positions
     * up with the loaded rows; that row's id opens the detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, DeliveryMingXiActivity.class);
        intent.putExtra("id", beanList.get(position - 1).getId());
        startActivity(intent);
    }

    /**
     * Anchor view for the date sort menu and the filter popup.
     */
    private ImageView img_line;

    /**
     * Looks up views and attaches click handlers; it must run before initData, which configures
     * several of these views.
     */
    private void initView() {
        ((ImageButton) findViewById(R.id.ib_baseactivity_back)).setOnClickListener(this);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        mBeginTime.setOnClickListener(this);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mIvClear = (ImageView) findViewById(R.id.iv_revocation_orders_clear1);
        img_line = (ImageView) findViewById(R.id.img_line);
        mEndTime.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_revocation_orders_clear)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_search)).setOnClickListener(this);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mQueryBt.setOnClickListener(this);
        mQueryFilterBt = (TextView) findViewById(R.id.queryFilterBt);
        mQueryFilterBt.setOnClickListener(this);
        mTvDeliveryState = (TextView) findViewById(R.id.tvDeliveryState);
        mTvDeliveryState.setOnClickListener(this);
        mQueryStartBt = (TextView) findViewById(R.id.queryStartBt);
        mQueryStartBt.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_confirm_deliver)).setOnClickListener(this);
        mOrderEt = (EditText) findViewById(R.id.wuliu_orderEt);
        mWlnameEt = (TextView) findViewById(R.id.wl_nameEt);
        // The logistics company is picked in QueryWLActivity and answered in onActivityResult,
        // which expects request and result code 100.
        mWlnameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryWLActivity.class);
                intent.putExtra("comid", "");
                startActivityForResult(intent, 100);
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        allSelectCb = (CheckBox) findViewById(R.id.allSelectCb);
        danjuNum = (TextView) findViewById(R.id.danjuNum);
        fahuoNum = (TextView) findViewById(R.id.fahuoNum);
        tv_select_driver = (TextView) findViewById(R.id.tv_select_driver);
        iv_clear_driver = (ImageView) findViewById(R.id.iv_clear_driver);
        // The driver choice comes back through driverCall rather than an activity result.
        tv_select_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QueryDriverActivity.class));
            }
        });
        iv_clear_driver.setOnClickListener(this);
    }

    /**
     * Id of the chosen logistics company, sent as freightComId; while null, getData sends it as
     * empty.
     */
    private String mWlId;

    /**
     * Only result code 100 on request 100 is handled, taking the display name and id from the
     * returned extras; any other result keeps the current choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 100:
                if (requestCode == 100) {
                    mWlnameEt.setText(data.getStringExtra("name"));
                    mWlId = data.getStringExtra("id");
                }

                break;

            default:
                break;
        }
    }

    /**
     * Fetches the next page while page is within allPager; otherwise shows the no-more toast and
     * ends the refresh after a delay so the indicator doesn't stay open.
     */
    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            if (page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mListView.postDelayed(new Runnable() {
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Sets the whole activity window's alpha; 1f is fully opaque.
     */
    protected void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Asks the server whether the extra send-state option is enabled, building the URL from the
     * stored base_url rather than through Murl. Only a response whose state and result are both
     * "1" reveals and checks rb_31 and sets mSet; any other answer, a parse failure or a network
     * error leaves the filter popup as built.
     */
    private void getSetting() {
        String base_url = SpUtils.getInstance(this).getString("base_url", null);
        OkHttpUtils.post()
                .url(base_url + "/PhoneSendGoodsPositionAction.do?method=isStartAffrimOutDoor")
                .addParams("tokenId", tokenId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SuccessBackBean successBackBean = new Gson().fromJson(response, SuccessBackBean.class);
                            if ("1".equals(successBackBean.getState()) && "1".equals(successBackBean.getResult())) {
                                rb_31.setVisibility(View.VISIBLE);
                                rb_31.setChecked(true);
                                rb_32.setChecked(false);
                                mSet = true;
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

}
