/*
 * Drives the scanning screen for one transfer outbound order. It loads the order's detail rows
 * into a list, lets the user pick a row, and saves tyre codes against the selected row; codes come
 * from the embedded camera, the full-screen scanner or manual entry. Every request sets the shared
 * condition field before calling netUtil, and the single response listener branches on that value
 * to parse the reply, so only one request should be in flight at a time. A successful save reloads
 * the list, and codes that arrive while the list is loading are held and replayed once its reply
 * or failure comes back. After each scan result the embedded camera restarts three seconds later,
 * and leaving the screen returns result 2 once anything was saved.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.client.scan.CaptureFragment;
import com.solrinix.app.client.scan.CodeUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 调拨出库扫码界面
 */

public class QzcAllotSaleOutScanningActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.telescopicTv)
    TextView telescopicTv;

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


    @BindView(R.id.saveEt)
    EditText saveEt;

    @BindView(R.id.cleanIv)
    ImageView cleanIv;

    @BindView(R.id.img_scan)
    ImageView img_scan;

    @BindView(R.id.saveTv)
    TextView saveTv;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottomAllNumTv)
    TextView bottomAllNumTv;


    @BindView(R.id.bottomActualNumTv)
    TextView bottomActualNumTv;

    @BindView(R.id.bottomEndTv)
    TextView bottomEndTv;


    @BindView(R.id.tireTv)
    TextView tireTv;

    @BindView(R.id.TssaveTv)
    TextView TssaveTv;
    @BindView(R.id.telescopicLl)
    LinearLayout mTelescopicLl;

    /**
     * Rows shown by listAdapter. The adapter is built on this list, so replies refill it in place
     * with clear and addAll before notifying the adapter.
     */
    private List<QzcAllotOrderDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcAllotSaleScanningAdapter listAdapter;
    //出库单id(通过页面传递)
    private String mId;
    //单号
    private String mNumber;
    //明细id
    private String mOutStockId;
    //请求
    private static final int SCANQRCODELISTOUTSTOREDETAILS = 1;
    /**
     * Each constant is a value of condition that names the outstanding request, and so picks the
     * branch of the response listener that parses the reply.
     */
    private static final int VALIDATETYRENUMANDGOODS = 2;
    private static final int SCANQRCODEONEOUTSTOREDETAIL = 3;
    private static final int COMMIT = 4;

    private Vibrator mVibrator;
    private boolean isRefresh = false;        //标记是否需要刷新返回
    private CaptureFragment captureFragment;
    /**
     * True from getDataList until its reply or failure reaches sendPendingTyre. While it is set,
     * manualSaveTyre stores the code instead of sending it.
     */
    private boolean mListLoading = false;
    /**
     * Only the latest code queued during a list load is kept: two scans during one load leave just
     * the second to be saved.
     */
    private String mPendingTyreNum;

    private MediaPlayer mMediaPlayer;

    @Override
    public void onClick(View v) {

    }

    /**
     * The embedded capture fragment gets its layout through the layout_id argument and is placed
     * in fl_zxing_container, and analyzeCallback receives every embedded scan. initData must run
     * before getDataList, because the request needs mId and the response listener that initData
     * registers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanning_qzc_allot);
        ButterKnife.bind(this);

        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        mMediaPlayer = MediaPlayer.create(QzcAllotSaleOutScanningActivity.this, R.raw.scan_di);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        // For the two customer correlation types, the title bar switches to black text on white
        // and two buttons take the changeColor value.
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            telescopicTv.setBackgroundColor(changeColor);
            saveTv.setBackgroundColor(changeColor);
        }

        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", R.layout.fragment_capture);
        captureFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();


        initData();

        getDataList();
    }

    private void initData() {
        mId = getIntent().getStringExtra("id");
        mNumber = getIntent().getStringExtra("number");

        // When an order number is passed, it replaces any menuTitle set in onCreate as the title.
        tvTitle.setText(TextUtils.isEmpty(mNumber) ? "单号扫描" : mNumber);

        listAdapter = new QzcAllotSaleScanningAdapter(retailStoreList);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old position is read before setSelecePos so that both the old and the new
                // row can be redrawn. Tapping the row that is already selected only updates
                // mOutStockId.
                int selecePos = listAdapter.getSelecePos();
                listAdapter.setSelecePos(position);

                //出库明细id
                mOutStockId = retailStoreList.get(position).getDetailId();

                if (position != selecePos) {
                    listAdapter.notifyItemChanged(position);
                    listAdapter.notifyItemChanged(selecePos);
                }

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Must be registered before any request is sent, since every reply reaches this activity
        // only through this listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        saveEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only shows the clear icon; it is hidden again in onViewClicked when cleanIv
                // is tapped.
                if (!TextUtils.isEmpty(charSequence))
                    cleanIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //扫描出库列表详情
    public void getDataList() {
        // Marks the list load as in flight, so scans that arrive meanwhile are queued rather than
        // overwriting condition.
        condition = SCANQRCODELISTOUTSTOREDETAILS;
        mListLoading = true;

        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("storeMoveId", mId);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoveDetails", params);
    }

    /**
     * 校验轮胎和商品是否一致
     *
     * @param tyreNum 轮胎编号
     */
    public void manualVerificationSaveTyre(String tyreNum) {
        condition = VALIDATETYRENUMANDGOODS;

        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("outStoreDetailId", mOutStockId);//出库单明细id
        params.addBodyParameter("outStoreId", mId);//出库单id

        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(diyId) && diyId.equals("2020080001")) {
            Pattern pattern = Pattern.compile("^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+");
            Matcher matcher = pattern.matcher(tyreNum);

            if (matcher.matches()) {
                params.addBodyParameter("barCode", tyreNum);
            } else {
                params.addBodyParameter("tyreNum", tyreNum);
            }
        } else {

            params.addBodyParameter("tyreNum", tyreNum);
        }

        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeStoreMoveDetail", params);
    }

    /**
     * 保存轮胎
     *
     * @param tyreNum 轮胎编号
     */
    public void manualSaveTyre(String tyreNum) {
        // Deferred during a list load, because sending now would replace condition and the list
        // reply would then be parsed as a save reply. sendPendingTyre sends it later.
        if (mListLoading) {
            mPendingTyreNum = tyreNum;
            return;
        }
        condition = SCANQRCODEONEOUTSTOREDETAIL;

        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // The save targets the detail row held in mOutStockId, which a list load sets to the first
        // row when no row has been chosen yet.
        params.addBodyParameter("id", mOutStockId);
        params.addBodyParameter("storeMoveId", mId);//出库单id
        params.addBodyParameter("tyreNum", tyreNum);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeOneStoreMoveDetail", params);
    }

    /**
     * 提交
     */
    public void commit() {
        condition = COMMIT;

        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("storeMoveId", mId);//出库单id
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeSubmit", params);
    }

    @OnClick({R.id.img_scan, R.id.saveTv, R.id.cleanIv, R.id.ib_back, R.id.telescopicTv, R.id.tireTv, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Result 2 tells the caller that something changed here; without a change the
                // activity closes with no result set.
                if (isRefresh)
                    setResult(2);
                finish();
                break;
            case R.id.saveTv:
                // Empty input is ignored, and the code that is sent is trimmed, so " A1 " is saved
                // as "A1".
                if (!TextUtils.isEmpty(saveEt.getText().toString())) {
                    TssaveTv.setVisibility(View.GONE);
                    manualSaveTyre(saveEt.getText().toString().trim());
                }
                break;
            case R.id.cleanIv:
                saveEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                // Request code 110 brings the full-screen scanner's result back through
                // onActivityResult.
                startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.telescopicTv:
                if (mTelescopicLl.getVisibility() == View.VISIBLE) {
                    mTelescopicLl.setVisibility(View.GONE);
                    telescopicTv.setText("展开");
                } else {
                    mTelescopicLl.setVisibility(View.VISIBLE);
                    telescopicTv.setText("收起");
                }
                break;
            case R.id.tireTv:
                // The tyre detail screen needs a selected detail row, and its return is handled as
                // request code 1.
                if (TextUtils.isEmpty(mOutStockId)) {
                    ToastUtil.showShortToast("请选择明细");
                } else {
                    Intent intent = new Intent(this, QzcAllotSaleOutTyreDetaileActivity.class);
                    intent.putExtra("id", mOutStockId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.submitTv:
                commit();
                break;
        }
    }

    /**
     * Receives decoded codes from the embedded camera. onActivityResult also calls it with the
     * full-screen scanner's result and a null bitmap, which onAnalyzeSuccess never reads.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: " + result);
            // The code is put into saveEt so that the state 2 confirmation dialog can resave it
            // from there.
            saveEt.setText(result);

            TssaveTv.setVisibility(View.GONE);

            Log.e("hel", "onActivityResult: " + result);
            vibrate();

            manualSaveTyre(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            Log.e("hel", "onAnalyzeFailed: " + resultIntent);

            TssaveTv.setText("扫描失败，请重试或手动输入");
            TssaveTv.setVisibility(View.VISIBLE);

            mVibrator.vibrate(new long[]{1, 1000}, -1);//振动

            // After a failed decode the camera restarts after the delay, so scanning continues
            // without leaving the screen.
            delayScan();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            // Captured before the branches run, because a successful save calls getDataList, which
            // sets condition to the list value. Reading condition afterwards would also release
            // the queue after a save reply.
            boolean listLoaded = condition == SCANQRCODELISTOUTSTOREDETAILS;
            try {
                if (condition == SCANQRCODELISTOUTSTOREDETAILS) {

                    QzcAllotOrderDetailBackBean beanBack = ParseUtils.parseJson(result, QzcAllotOrderDetailBackBean.class);

                    if (beanBack.getState().equals("1")) {
                        bottomAllNumTv.setText(beanBack.getNum());
                        bottomActualNumTv.setText(beanBack.getSendNum());
                        bottomEndTv.setText(beanBack.getLeaveNum());

                        List<QzcAllotOrderDetailBackBean.ResultBean> tempList = beanBack.getResult();
                        retailStoreList.clear();
                        retailStoreList.addAll(tempList);

                        // An existing selection is kept across reloads; only an empty mOutStockId
                        // takes the first row's detail id.
                        if (retailStoreList.size() > 0 && TextUtils.isEmpty(mOutStockId))
                            mOutStockId = retailStoreList.get(0).getDetailId();//出库单明细id

                        listAdapter.notifyDataSetChanged();
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);//振动
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, beanBack.getMessage());
                    }
                } else if (condition == VALIDATETYRENUMANDGOODS) {

                    QzcAllotSaveTyreBackBean beanBack = ParseUtils.parseJson(result, QzcAllotSaveTyreBackBean.class);

                    if (beanBack.getState().equals("1")) {
                        goodsNameTv.setText(beanBack.getGoodsName());
                        warehouseTv.setText(beanBack.getComWarehouseName());
                        cargoLocationTv.setText(beanBack.getComStorageName());
                        batchTv.setText(beanBack.getGoodsBatchName());
                        numberTv.setText(beanBack.getDetailNum());
                        scannedNumberTv.setText(beanBack.getDetailSendNum());
                        notScannedNumberTv.setText(beanBack.getDetailLeaveNum());


                        // isRefresh makes both back paths return result 2. The list reload
                        // refreshes the totals and also queues any further scans until it returns.
                        isRefresh = true;
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();

                    } else if (beanBack.getState().equals("2")) {
                        Dialog.show(QzcAllotSaleOutScanningActivity.this, "提示", beanBack.getMessage(), true, new Dialog.onOk() {
                            @Override
                            public void ok() {
                                manualSaveTyre(saveEt.getText().toString().trim());
                            }
                        });
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);//振动

                        TssaveTv.setText(TextUtils.isEmpty(beanBack.getMessage()) ? "保存失败，请稍后再试" : beanBack.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(beanBack.getMessage()) ? "保存失败，请稍后再试" : beanBack.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }

                } else if (condition == SCANQRCODEONEOUTSTOREDETAIL) {

                    QzcAllotSaveTyreBackBean beanBack = ParseUtils.parseJson(result, QzcAllotSaveTyreBackBean.class);

                    if (beanBack.getState().equals("1")) {
                        goodsNameTv.setText(beanBack.getGoodsName());
                        warehouseTv.setText(beanBack.getComWarehouseName());
                        cargoLocationTv.setText(beanBack.getComStorageName());
                        batchTv.setText(beanBack.getGoodsBatchName());
                        numberTv.setText(beanBack.getDetailNum());
                        scannedNumberTv.setText(beanBack.getDetailSendNum());
                        notScannedNumberTv.setText(beanBack.getDetailLeaveNum());

                        isRefresh = true;
                        ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "保存成功！");
                        delayScan();
                        getDataList();
                    } else {
                        mVibrator.vibrate(new long[]{1, 1000}, -1);//振动
                        TssaveTv.setText(TextUtils.isEmpty(beanBack.getMessage()) ? "保存失败，请稍后再试" : beanBack.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(beanBack.getMessage()) ? "保存失败，请稍后再试" : beanBack.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                        delayScan();
                    }
                } else if (condition == COMMIT) {

                    // The commit reply is read as raw JSON. A missing state key throws and lands
                    // in the catch below.
                    JSONObject jsonObject = new JSONObject(result);

                    String message = "";

                    if (jsonObject.has("message"))
                        message = jsonObject.getString("message");

                    if (jsonObject.getString("state").equals("1")) {//提交成功
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "提交成功" : message);

                        // Returns the same result code as the back paths do after a save, then
                        // closes the screen.
                        setResult(2);
                        finish();
                    } else
                        //提交失败
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "提交失败" : message);
                }
            } catch (Exception e) {
                // Any parse failure or null state in the branches above ends up here and is shown
                // as an expired login. The dialog is built only while alertDialog is still null,
                // and its OK button closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
            // Runs after the catch, so a list reply that failed to parse still clears mListLoading
            // and releases any queued code.
            if (listLoaded) sendPendingTyre();
        }

        @Override
        public void onResponseFailure(String errorMsg, String tag) {
            mVibrator.vibrate(new long[]{1, 1000}, -1);//振动

            if (condition == VALIDATETYRENUMANDGOODS || condition == SCANQRCODEONEOUTSTOREDETAIL) {//校验轮胎和商品是否一致 ||保存轮胎
                delayScan();
            }
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as it is.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException"))
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "连接超时，请稍候重试！");
            else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleOutScanningActivity.this, errorMsg);
            }
            // A failed list load must still clear mListLoading; otherwise every later save would
            // stay queued and never be sent.
            if (condition == SCANQRCODELISTOUTSTOREDETAILS) sendPendingTyre();
        }
    };

    /**
     * Behaves like the title bar's back button: result 2 is returned only after a save or a
     * changed tyre detail.
     */
    @Override
    public void onBackPressed() {
        if (isRefresh)
            setResult(2);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the tyre detail screen. The per-row fields are cleared on any return, and
        // result code 2 from that screen triggers a reload and marks this screen as changed.
        if (requestCode == 1) {
            goodsNameTv.setText("");
            warehouseTv.setText("");
            cargoLocationTv.setText("");
            batchTv.setText("");
            numberTv.setText("");
            scannedNumberTv.setText("");
            notScannedNumberTv.setText("");

            TssaveTv.setVisibility(View.GONE);
            if (resultCode == 2) {
                isRefresh = true;
                getDataList();
            }
        } else if (requestCode == 110 && data != null && data.getExtras() != null) {
            // the full-screen camera's code is saved as the embedded camera's is
            if (data.getExtras().getInt("result_type") == 1) {
                analyzeCallback.onAnalyzeSuccess(null, data.getExtras().getString("result_string"));
            } else {
                analyzeCallback.onAnalyzeFailed();
            }
        }

    }

    /**
     * Clears the loading flag before replaying, so manualSaveTyre sends at once. The pending value
     * is cleared before the call, so each queued code is sent only once.
     */
    private void sendPendingTyre() {
        mListLoading = false;
        if (mPendingTyreNum != null) {
            String tyreNum = mPendingTyreNum;
            mPendingTyreNum = null;
            manualSaveTyre(tyreNum);
        }
    }

    /*
    延迟扫描
     */
    public void delayScan() {
        // Restarts the embedded camera three seconds after a result by pausing and resuming the
        // fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Keeps a delayed run from touching the fragment after the screen has started
                // closing.
                if (isFinishing()) {
                    return;
                }

                captureFragment.onPause();
                captureFragment.onResume();
            }
        }, 3000);
    }


    //扫描成功之声和震动
    private void vibrate() {
        // The player is released and recreated on every scan so the beep plays from its start.
        // Each new instance replaces the one that onDestroy will release.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(QzcAllotSaleOutScanningActivity.this, R.raw.scan_di);

        mMediaPlayer.start();
        Vibrator v = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        v.vibrate(200);
    }

    @Override
    protected void onDestroy() {
        // Releases the current player and tears down the capture fragment after the base teardown.
        super.onDestroy();
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }

}
