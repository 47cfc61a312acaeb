/*
 * Shows one inbound-stock record and lets the user confirm how much of each goods line is
 * received. On creation it reads mainId and source from the intent and builds the list adapter. It
 * then requests the detail through the shared netUtil, whose listener fills the header views and a
 * flat row list. In that list each detail becomes a header row followed by an editable row. Row
 * children can add a split row, delete an added row, or open pickers whose results come back in
 * onActivityResult. The operate button posts every row with a positive sending count as JSON.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Rows live in retailStoreList, and currentPosition links a picker launch to its result.
 */
public class InstoreConfirmDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_com_name)
    TextView tv_com_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num_total)
    TextView tv_num_total;
    @BindView(R.id.tv_num_send_total)
    TextView tv_num_send_total;
    @BindView(R.id.tv_num_this_total)
    TextView tv_num_this_total;// 本次收货数合计
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * Built on the same retailStoreList instance, so each list change here must be followed by a
     * notify call to keep the rows on screen in step.
     */
    private MultipleInstoreConfirmAdapter listAdapter;

    /**
     * Flat rows: for each detail id, one type-1 header row, then its type-2 editable rows. A group
     * is always contiguous, because rows are added per detail and new rows are inserted at the end
     * of their group.
     */
    private List<MulInstoreConfirmItemBean> retailStoreList = new ArrayList<>();

    /**
     * Stored into the shared condition field before a netUtil request, so the listener knows which
     * response it got.
     */
    private static final int GET_DATA = 1;
    private static final int CONFIRM = 2;

    private String mainId;
    private String source;
    /**
     * Taken from the detail response and passed to the storage picker; it stays null until that
     * response succeeds.
     */
    private String comWarehouseId;

    /**
     * Set on every row child click, so a picker result is written to the row that opened the
     * picker.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_confirm_detail);
        ButterKnife.bind(this);

        // For the two listed correlation types, the title bar is restyled with dark text, a white
        // background and another button drawable. Every other value keeps the layout's default
        // look.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            tv_operate.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // initData must run first: it reads mainId and source and registers the response listener
        // that getDataList relies on.
        initData();

        getDataList();

    }

    private void initData() {
        // mainId and source come only from the launching intent and are sent with both the detail
        // request and the confirm request.
        mainId = getIntent().getStringExtra("mainId");
        source = getIntent().getStringExtra("source");
        tv_from.setText(source);

        // The adapter also gets tv_num_this_total, the view this screen sets to the received
        // total.
        listAdapter = new MultipleInstoreConfirmAdapter(retailStoreList, tv_num_this_total);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Routes netUtil responses to the listener below, which is where getDataList results are
        // handled.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Recorded before any branch, so a picker result can find the row that opened the
                // picker.
                currentPosition = position;

                // Adds a split row to the tapped row's group. The loop finds num (index of the
                // header with the same id) and num_add (size of the group), and sums the group's
                // sending counts. Example: header at 0 with remain "10" and one row at 1 sending
                // "6" gives num 0 and num_add 2. If the header's sending count reads as 0, the new
                // row goes in at index 2 with remain 4.
                if (view.getId() == R.id.ll_add) {
                    int num = 0;
                    int remainNum = 0;
                    int num_add = 0;
                    for (int i = 0; i < retailStoreList.size(); i++) {
                        if (retailStoreList.get(position).getId().equals(retailStoreList.get(i).getId())) {
                            if (retailStoreList.get(i).getItemType() == 1)
                                num = i;
                            num_add++;
                            remainNum += Mutils.string2int(retailStoreList.get(i).getSendingNum());
                        }
                    }

                    // A type-2 row that starts at sending 0, so it adds nothing to confirm() until
                    // the user enters a count.
                    MulInstoreConfirmItemBean bean = new MulInstoreConfirmItemBean(2, 1);
                    bean.setRemainNum("" + (Mutils.string2int(retailStoreList.get(num).getRemainNum()) - remainNum));
                    bean.setSendingNum("0");
                    // num + num_add - 1 is the last row of the group, so the new row copies that
                    // row's id, goods and batch.
                    bean.setId(retailStoreList.get(num + num_add - 1).getId());
                    bean.setGoodsId(retailStoreList.get(num + num_add - 1).getGoodsId());
                    bean.setGoodsName(retailStoreList.get(num + num_add - 1).getGoodsName());
                    bean.setGoodsBatchId(retailStoreList.get(num + num_add - 1).getGoodsBatchId());
                    bean.setGoodsBatchName(retailStoreList.get(num + num_add - 1).getGoodsBatchName());
                    bean.setCanDelete(true);
                    // num + num_add is the first index after the group, so the group stays
                    // contiguous.
                    retailStoreList.add(num + num_add, bean);
                    listAdapter.notifyItemInserted(num + num_add);
                } else if (view.getId() == R.id.tv_goodsBatchName) {
                    // Request code 2 opens the batch picker; onActivityResult handles it with
                    // result code 2.
                    Intent intent = new Intent(InstoreConfirmDetailActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "批次");
                    startActivityForResult(intent, 2);
                } else if (view.getId() == R.id.tv_comStorageName) {
                    // Request code 3 opens the storage picker, limited to the warehouse from the
                    // detail response.
                    Intent intent = new Intent(InstoreConfirmDetailActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "货位(3)");
                    intent.putExtra("comWarehouseId", comWarehouseId);
                    startActivityForResult(intent, 3);
                } else if (view.getId() == com.yalantis.ucrop.R.id.iv_delete) {
                    // Removes only the tapped row, without changing the counts of other rows in
                    // its group, then redraws the whole list.
                    retailStoreList.remove(position);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取详情
     */
    public void getDataList() {
        // Shows the progress dialog and sets condition so the shared listener parses the reply as
        // detail data.
        myProgressDialog.show();
        condition = GET_DATA;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("mainId", mainId);
        params.addBodyParameter("source", source);

        // Sends tokenId, mainId and source as parameters through netUtil; the reply comes back in
        // mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=toAffirmInStore", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String str, String tag) {
            // Dismissed first, so the dialog closes whether parsing works or not.
            myProgressDialog.dismiss();

            try {
                // Only detail replies are handled here; the confirm request uses its own callback
                // in confirm().
                if (condition == GET_DATA) {// 获取数据
                    InstoreConfirmDetailBean bean = ParseUtils.parseJson(str, InstoreConfirmDetailBean.class);
                    // State "1" means success; any other state shows the server message and leaves
                    // the list as it is.
                    if (bean.getState().equals("1")) {
                        tv_num_total.setText(bean.getSumNum());
                        tv_num_send_total.setText(bean.getSumInStoreNum());
                        tv_com_name.setText(bean.getComName());
                        tv_date.setText(bean.getDates());
                        tv_number.setText(bean.getNumbers());
                        tv_house.setText(bean.getComWarehouseName());
                        // Saved for the storage picker launched from a row.
                        comWarehouseId = bean.getComWarehouseId();

                        List<InstoreConfirmDetailBean.ResultBean> list = bean.getDetails();

                        int thisTotal = 0;

                        // Each detail adds two rows: a header and an editable row prefilled with
                        // the server's batch and storage. Example: two details with remain "5" and
                        // "3" add four rows, and the received total shows 8.
                        for (int i = 0; i < list.size(); i++) {
                            thisTotal += Mutils.string2int(list.get(i).getRemainNum());
                            MulInstoreConfirmItemBean top = new MulInstoreConfirmItemBean(1, 1);
                            top.setId(list.get(i).getId());
                            top.setRemainNum(list.get(i).getRemainNum());
                            top.setGoodsId(list.get(i).getGoodsId());
                            top.setGoodsName(list.get(i).getGoodsName());
                            retailStoreList.add(top);

                            MulInstoreConfirmItemBean bean1 = new MulInstoreConfirmItemBean(2, 1);
                            bean1.setRemainNum(list.get(i).getRemainNum());
                            // The sending count starts at the full remaining amount, so confirming
                            // without edits receives everything.
                            bean1.setSendingNum(list.get(i).getRemainNum());
                            bean1.setId(list.get(i).getId());
                            bean1.setGoodsId(list.get(i).getGoodsId());
                            bean1.setGoodsName(list.get(i).getGoodsName());
                            bean1.setGoodsBatchId(list.get(i).getGoodsBatchId());
                            bean1.setGoodsBatchName(list.get(i).getGoodsBatchName());
                            bean1.setGoodsStorageId(list.get(i).getGoodsStorageId());
                            bean1.setGoodsStorageName(list.get(i).getGoodsStorageName());
                            // Server rows are marked not deletable; rows added with the add button
                            // are marked deletable.
                            bean1.setCanDelete(false);
                            retailStoreList.add(bean1);
                        }

                        // The received total starts as the sum of all remaining amounts, which
                        // matches the prefilled sending counts.
                        tv_num_this_total.setText(thisTotal + "");

                        // An empty detail list shows a toast, and the list is still redrawn.
                        if (list.size() == 0)
                            ToastUtil.showShortToast("没有数据");
                        listAdapter.notifyDataSetChanged();

                    } else {
                        ZCUtils.showMsg(InstoreConfirmDetailActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or filling views opens the re-login dialog, but only
                // when alertDialog is still null. Its OK button finishes all activities through
                // activityManager.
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
        public void onResponseFailure(String str, String tag) {
            // Null-checked before dismissing the dialog.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Timeout and refused-connection messages are matched by substring and replaced with
            // fixed text; any other failure text is shown as it is.
            if (str.contains("timed out") || str.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "连接超时，请稍候重试！");
            } else if (str.contains("refused")) {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, str);
            }
        }
    };

    /**
     * Builds the confirm request from the current rows. Every row with a sending count above 0
     * becomes one detail entry with its id, count, batch id and storage id.
     */
    public void confirm() {
        ConfirmInstoreBean bean = new ConfirmInstoreBean();
        bean.setMainId(mainId);
        bean.setSource(source);
        List<ConfirmInstoreBean.DetailsBean> detailsBeans = new ArrayList<>();
        String preId = "";
        for (int i = 0; i < retailStoreList.size(); i++) {
            // Rows whose count is 0 or less are skipped, so a zero-count split row is never sent.
            if (Mutils.string2int(retailStoreList.get(i).getSendingNum()) > 0) {
                ConfirmInstoreBean.DetailsBean detailsBean = new ConfirmInstoreBean.DetailsBean();
                detailsBean.setId(retailStoreList.get(i).getId());
                detailsBean.setNum(retailStoreList.get(i).getSendingNum());
                detailsBean.setGoodsBatchId(retailStoreList.get(i).getGoodsBatchId());
                // The row's storage id is sent under the request's comStorageId field.
                detailsBean.setComStorageId(retailStoreList.get(i).getGoodsStorageId());
                detailsBeans.add(detailsBean);

                if (preId.equals(retailStoreList.get(i).getId())) {
                    int remain = Mutils.string2int(retailStoreList.get(i).getSendingNum());
                } else {
                    int remain = Mutils.string2int(retailStoreList.get(i).getSendingNum());
                }
                preId = retailStoreList.get(i).getId();
            }
        }

        // Stops before showing the progress dialog when no row has a positive count.
        if (detailsBeans.size() <= 0) {
            ToastUtil.showShortToast("请输入本次收货数");
            return;
        }
        bean.setDetails(detailsBeans);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bean);

        myProgressDialog.show();
        // Posts the bean as a UTF-8 JSON body; tokenId goes in the query string instead of the
        // body.
        OkHttpUtils.postString()
                .url(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=doAffirmInStore" + "&tokenId=" + tokenId)
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        try {
                            // A reply without a "state" or "message" key throws, and the catch
                            // below shows the re-login dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("state");
                            String message = jsonObject.getString("message");

                            ToastUtil.showShortToast(message);
                            // Result code 2 is set whatever the state, so the caller gets it even
                            // if the screen stays open. Only state "1" closes the screen.
                            setResult(2);

                            if (state.equals("1")) {
                                finish();
                            }

                        } catch (Exception e) {
                            // Same re-login dialog as in the detail listener, shown only when
                            // alertDialog is null.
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
                    public void onError(Call call, Exception e, int id) {
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        // Shows nothing when the exception or its message is null; otherwise uses
                        // the same substring mapping as onResponseFailure.
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "连接超时，请稍候重试！");
                            } else if (e.getMessage().contains("refused")) {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "检查服务器是否开启");
                            } else {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Null or empty gives 0; any other text goes through Integer.valueOf, which throws
     * NumberFormatException for text that is not a number.
     */
    public int string2int(String s) {
        if (!TextUtils.isEmpty(s)) {
            return Integer.valueOf(s);
        } else {
            return 0;
        }
    }

    /**
     * Left empty; clicks on the bound back and operate views reach onViewClicked through the
     * generated binder.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Back closes the screen without a result; the operate view submits through confirm().
     */
    @OnClick({R.id.ib_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operate:
                confirm();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is used. The picked batch id and name are written to the row at
        // currentPosition, and the list is redrawn.
        if (requestCode == 2 && resultCode == 2) {
            String goodsBatchId = data.getStringExtra("Id");
            String goodsBatchName = data.getStringExtra("Name");
            listAdapter.getData().get(currentPosition).setGoodsBatchName(goodsBatchName);
            listAdapter.getData().get(currentPosition).setGoodsBatchId(goodsBatchId);
            listAdapter.notifyDataSetChanged();
        } else if (requestCode == 3 && resultCode == 2) {
            String comStorageId = data.getStringExtra("Id");
            // Keeps only the text before the first "(", so a picked name such as "A1(3)" is stored
            // as "A1".
            String comStorageName = data.getStringExtra("Name").split("\\(")[0];
            listAdapter.getData().get(currentPosition).setGoodsStorageName(comStorageName);
            listAdapter.getData().get(currentPosition).setGoodsStorageId(comStorageId);
            listAdapter.notifyDataSetChanged();
        }
    }
}
