/*
 * Shows one stock-move detail line and the tyre numbers scanned against it, and lets the user
 * search, scan and delete those tyre numbers. Loading and deleting both go through the shared
 * netUtil, and because the one response listener cannot tell the requests apart, each request sets
 * the inherited condition field first and the listener parses the reply according to the most
 * recent value. The list is held in retailStoreList, which the adapter shares, so a reload clears
 * and refills that same list and then notifies the adapter. A successful delete sets isRefresh,
 * which later decides whether the screen returns result code 2 or 1 to its caller.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcAllotSaleOutTyreDetaileActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.warehouseTv)
    TextView warehouseTv;
    @BindView(R.id.cargoLocationTv)
    TextView cargoLocationTv;
    @BindView(R.id.batchTv)
    TextView batchTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.scannedNumberTv)
    TextView scannedNumberTv;
    @BindView(R.id.notScannedNumberTv)
    TextView notScannedNumberTv;
    @BindView(R.id.queryEt)
    EditText queryEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.queryTv)
    TextView queryTv;
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * The adapter holds this exact instance, so it must be changed in place rather than reassigned
     * or the list on screen would stop updating.
     */
    private List<QzcAllotTyreDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();

    private QzcAllotSaleOutDetailAdapter listAdapter;
    /**
     * Set once any delete succeeds and never reset, so a single deletion makes the screen finish
     * with result code 2.
     */
    private boolean isRefresh = false;
    /**
     * The detail id from the "id" intent extra, sent with every list request; it is set in
     * initData, so getDataList must run after it.
     */
    private String mId;
    private Vibrator mVibrator;
    /**
     * Values for the inherited condition field that tell the shared response listener which kind
     * of reply to parse.
     */
    private final static int SCANONEOUTSTOREDETAILANDTYRENUMLIST = 1;
    private final static int DELETE_TYRE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_detaile_qzc_allot);
        ButterKnife.bind(this);
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        // For these two stored correlation types the title bar is recoloured to black text on
        // white and the query button gets the inherited changeColor.
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            queryTv.setBackgroundColor(changeColor);
        }
        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // initData must come first because it reads mId and registers the response listener that
        // getDataList relies on.
        initData();
        getDataList();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        // Only this one stored diy_id value changes the column heading; any other value, including
        // an empty one, uses the plain heading.
        if (!TextUtils.isEmpty(diyId) && diyId.equals("2020080001")) {
            tv_list_title.setText("胎号/消费码");
        } else {
            tv_list_title.setText("胎号");
        }
        listAdapter = new QzcAllotSaleOutDetailAdapter(retailStoreList);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The position is captured at click time and used again to read the list when OK
                // is pressed, so a reload in between could change which row it refers to.
                Dialog.show(QzcAllotSaleOutTyreDetaileActivity.this, "提示", "是否删除胎号:" + retailStoreList.get(position).getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        deleteTyre(retailStoreList.get(position).getTyreNumId());
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Registered once here; every later request from this screen reports to this listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the clear button; it is hidden again only by tapping it, not by
                // deleting the text by hand.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The current text of the search field is sent as tyreNum, so the same call serves both the
     * initial load and a filtered search.
     */
    public void getDataList() {
        condition = SCANONEOUTSTOREDETAILANDTYRENUMLIST;
        myProgressDialog.show();
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tyreNum", queryEt.getText().toString());
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanOneStoreMoveDetailAndTyreNumList", params);
    }

    /**
     * Unlike getDataList this does not show the progress dialog, although the response handler
     * still dismisses it.
     */
    public void deleteTyre(String tyreNumId) {
        condition = DELETE_TYRE;
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", tyreNumId);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailTyreNumAction.do?method=delete", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            try {
                // The branch is chosen from condition at the time the reply arrives, so it matches
                // whichever request was started last.
                if (condition == SCANONEOUTSTOREDETAILANDTYRENUMLIST) {
                    QzcAllotTyreDetailBackBean baseBean = ParseUtils.parseJson(result, QzcAllotTyreDetailBackBean.class);
                    // The list bean's state is compared as a string here, whereas the delete
                    // branch's BaseBean compares it as an int.
                    if (baseBean.getState().equals("1")) {
                        goodsNameTv.setText(baseBean.getGoodsName());
                        warehouseTv.setText(baseBean.getComWarehouseName());
                        cargoLocationTv.setText(baseBean.getComStorageName());
                        batchTv.setText(baseBean.getGoodsBatchName());
                        numberTv.setText(baseBean.getDetailNum());
                        scannedNumberTv.setText(baseBean.getDetailSendNum());
                        notScannedNumberTv.setText(baseBean.getDetailLeaveNum());
                        List<QzcAllotTyreDetailBackBean.ResultBean> list = baseBean.getResult();

                        // Cleared and refilled rather than replaced so the adapter, which shares
                        // this list, sees the new rows.
                        retailStoreList.clear();
                        retailStoreList.addAll(list);
                        if (retailStoreList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Errors from either request are shown in the inline TssaveTv message
                        // area, using the server message when it is not empty.
                        TssaveTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "查询失败，请稍后再试" : baseBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                } else if (condition == DELETE_TYRE) {
                    BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                    if (baseBean.getState() == 1) {
                        isRefresh = true;
                        ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "删除成功");
                        // After a successful delete the list is reloaded with the current search
                        // text, which resets condition to the list request.
                        getDataList();
                    } else {
                        TssaveTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "删除失败，请稍后再试" : baseBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the reply shows a single OK-only dialog
                // whose button closes all activities; the alertDialog null check keeps a second
                // one from being created.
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
            // Failures are sorted by substrings of the error text: timeouts and refused
            // connections get their own messages, and anything else is shown as is.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDetaileActivity.this, error);
            }
        }
    };

    /**
     * Back and the title-bar back button both finish with code 2 if a delete succeeded during this
     * visit, otherwise 1.
     */
    @Override
    public void onBackPressed() {
        if (isRefresh) {
            setResult(2);
        } else {
            setResult(1);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.queryTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(2);
                } else {
                    setResult(1);
                }
                finish();
                break;
            case R.id.cleanIv:
                // Clearing the text does not reload the list; the next query or scan uses the
                // empty search text.
                queryEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 110 is matched in onActivityResult to pick up the scanner's result.
                startActivityForResult(intent, 110);
                break;
            case R.id.queryTv:
                // The previous error message is hidden before the new query so a stale failure is
                // not left on screen.
                TssaveTv.setVisibility(View.GONE);
                getDataList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan with no data intent is ignored silently.
        if (requestCode == 110 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                TssaveTv.setVisibility(View.VISIBLE);
                // The pattern waits 1 ms and then vibrates for 1000 ms, and the repeat index of -1
                // plays it only once.
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                return;
            } else if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                queryEt.setText(result);
                TssaveTv.setVisibility(View.GONE);
                Log.e("hel", "onActivityResult: " + result);
                getDataList();

            } else if (bundle.getInt("result_type") == 2) {

                TssaveTv.setText("扫描失败，请重试或手动输入");
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                TssaveTv.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    public void onClick(View v) {

    }
}
