/*
 * Deletes tyre-number entries from store-move records by scan or by typed number. A decoded code
 * from the embedded camera fragment, or a confirmed manual entry, is sent to the server. The reply
 * either confirms a single deletion, lists several matching records so one can be picked and
 * deleted by id, or reports an error. Both request kinds share one response listener, which uses
 * the inherited condition field to tell which reply arrived. isDeletePending blocks camera results
 * while a row delete is in flight, and isRefresh decides the result code returned when the screen
 * closes.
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
import com.solrinix.app.client.scan.CaptureFragment;
import com.solrinix.app.client.scan.CodeUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcAllotSaleOutTyreDeleteActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tireEt)
    EditText tireEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.dataTv)
    TextView dataTv;
    @BindView(R.id.tsTv)
    TextView tsTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    private CaptureFragment captureFragment;
    /**
     * The adapter is built over retailStoreList itself, so the list is changed in place (clear,
     * addAll) and then the adapter is notified.
     */
    private QzcAllotSaleOutDeleteAdapter listAdapter;
    private List<QzcAllotSaleOutDeleteTyreBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * Holds the index of the row whose deletion was confirmed. The DELETE_TYRE reply reads it back
     * to fill the summary, which assumes the list is unchanged until then.
     */
    private int selecePos = 0;
    /**
     * Set after any successful deletion. The back paths then return result code 2 to the caller.
     */
    private boolean isRefresh = false;
    /**
     * True while a row delete request is waiting for its reply. Scan results are ignored then.
     */
    private boolean isDeletePending = false;
    /**
     * These values are stored in the inherited condition field before each request. Only the most
     * recent one is remembered, so a later request overwrites an earlier one.
     */
    private static final int SCANOUTSTORETYRENUMDELETE = 1;
    private static final int DELETE_TYRE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_delete_qzc_allot);
        ButterKnife.bind(this);
        // The mall theme gives a white title bar with black text and a back icon, and colours the
        // delete button with the inherited changeColor.
        if (isMall()) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            deleteTv.setBackgroundColor(changeColor);
        }
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        // The analyze callback is set and the layout_id argument is supplied before the fragment
        // is placed into fl_zxing_container.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", R.layout.fragment_capture);
        captureFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        initData();
    }

    private void initData() {
        listAdapter = new QzcAllotSaleOutDeleteAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A click on a row child only opens a confirmation. The position is saved and the
                // request sent only when OK is pressed.
                Dialog.show(QzcAllotSaleOutTyreDeleteActivity.this, "提示", "是否删除胎号:" + retailStoreList.get(position).getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        selecePos = position;
                        deleteTyre(retailStoreList.get(position).getTyreNumId());
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // This single listener handles the replies to both deleteTyre and
        // scanOutStoreTyreNumDelete.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        tireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears once the text is non-empty. Only the clear tap hides it
                // again; emptying the text any other way leaves it visible.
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
     * Deletes one record by its id from the listed matches. It marks a delete as pending so camera
     * results are ignored until the reply arrives.
     */
    public void deleteTyre(String id) {
        condition = DELETE_TYRE;
        isDeletePending = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailTyreNumAction.do?method=delete", params);
    }

    /**
     * Deletes by tyre number. It does not set isDeletePending, so later scans are still accepted
     * while this request runs.
     */
    public void scanOutStoreTyreNumDelete(String tyreNum) {
        condition = SCANOUTSTORETYRENUMDELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("tyreNum", tyreNum);
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanStoreMoveTyreNumDelete", params);
    }

    @Override
    public void onBackPressed() {
        // The system back key sets result 2 only after a deletion; otherwise it sets no result.
        // The ib_back button sets 1 in that case.
        if (isRefresh) {
            setResult(2);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.deleteTv})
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
                tireEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                // Opens the full-screen scanner with request code 110.
                startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.deleteTv:
                if (TextUtils.isEmpty(tireEt.getText().toString())) {
                    ZCUtils.showMsg(this, "胎号不能为空！");
                    // The pattern {1, 1000} waits 1 ms and then vibrates for 1000 ms. Repeat index
                    // -1 means it plays once.
                    mVibrator.vibrate(new long[]{1, 1000}, -1);
                } else {
                    Dialog.show(this, null, "确定删除?", true, new Dialog.onOk() {
                        @Override
                        public void ok() {
                            // The text is read when OK is pressed, not when the delete label was
                            // tapped.
                            scanOutStoreTyreNumDelete(tireEt.getText().toString());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: " + result);
            // While a row delete awaits its reply, decoded codes are dropped without filling the
            // field or sending a request.
            if (isDeletePending) {
                return;
            }
            // A successful decode fills the field, hides the prompt, beeps and submits at once.
            // Unlike manual entry, no confirmation is asked.
            tireEt.setText(result);
            tsTv.setVisibility(View.GONE);
            vibrate();
            scanOutStoreTyreNumDelete(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e("hel", "onAnalyzeFailed: ");
            // A failed decode gives the long vibration and a retry prompt, then restarts the
            // preview after the delay.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            tsTv.setText("扫描失败，请重试或手动输入");
            tsTv.setVisibility(View.VISIBLE);
            delayScan();
        }
    };

    // Restarts the camera preview after a short pause so scanning resumes
    public void delayScan() {
        Handler handler = new Handler();
        // The delay is 3000 ms. The isFinishing check skips the restart once the activity is
        // closing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    captureFragment.onPause();
                    captureFragment.onResume();
                }
            }
        }, 3000);
    }


    private void vibrate() {
        // The previous player is released and a fresh one is created for each scan. This keeps
        // mMediaPlayer holding a live player that onDestroy can release.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        mMediaPlayer.start();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // The progress dialog is dismissed and the pending flag cleared for every reply,
            // including ones that fail to parse below.
            myProgressDialog.dismiss();
            isDeletePending = false;
            try {
                // condition is read when the reply arrives. If a newer request changed it
                // meanwhile, this reply is parsed as the newer kind.
                switch (condition) {
                    case SCANOUTSTORETYRENUMDELETE:
                        QzcAllotSaleOutDeleteTyreBean infoData = ParseUtils.parseJson(result, QzcAllotSaleOutDeleteTyreBean.class);
                        // State "1" means one match was deleted. The summary takes number, client
                        // and goods from the first result element and the tyre number from the
                        // text field.
                        if (infoData.getState().equals("1")) {
                            isRefresh = true;
                            tsTv.setText("删除成功");
                            tsTv.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            dataTv.setText("单号：" + infoData.getResult().get(0).getNumber() + "\n"
                                    + "客户：" + infoData.getResult().get(0).getClientName() + "\n"
                                    + "商品：" + infoData.getResult().get(0).getGoodsName() + "\n"
                                    + "胎号：" + tireEt.getText().toString());
                        } else if (infoData.getState().equals("2")) {
                            // Several records match: list them so one can be picked for deletion
                            retailStoreList.clear();
                            // A null or empty result leaves the list cleared, so an empty list is
                            // shown.
                            if (infoData.getResult() != null && infoData.getResult().size() != 0) {
                                retailStoreList.addAll(infoData.getResult());
                            }
                            listAdapter.notifyDataSetChanged();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.GONE);
                        } else {
                            // For any other state, the server message is shown in both the prompt
                            // and the toast. When that message is empty, a fixed not-found text is
                            // used instead.
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mVibrator.vibrate(new long[]{1, 1000}, -1);
                            tsTv.setText(TextUtils.isEmpty(infoData.getMessage()) ? "此胎号不存在" : infoData.getMessage());
                            ToastUtil.showShortToast(!TextUtils.isEmpty(infoData.getMessage()) ? infoData.getMessage() : "此胎号不存在");
                        }
                        // Every outcome of the scan request restarts the camera after the delay.
                        delayScan();
                        break;
                    case DELETE_TYRE:
                        BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                        // Here the state is compared as the integer 1, while the scan reply
                        // compares it as the string "1".
                        if (baseBean.getState() == 1) {
                            tsTv.setText("删除成功");
                            isRefresh = true;
                            tsTv.setVisibility(View.VISIBLE);
                            dataTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            // The summary comes from the row saved in selecePos. Its tyre line
                            // shows the text field's contents, not that row's getTyreNum.
                            dataTv.setText("单号：" + retailStoreList.get(selecePos).getNumber() + "\n"
                                    + "客户：" + retailStoreList.get(selecePos).getClientName() + "\n"
                                    + "商品：" + retailStoreList.get(selecePos).getGoodsName() + "\n"
                                    + "胎号：" + tireEt.getText().toString());

                        } else {
                            dataTv.setVisibility(View.GONE);
                            tsTv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mVibrator.vibrate(new long[]{1, 1000}, -1);
                            tsTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                            ToastUtil.showShortToast(!TextUtils.isEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "此胎号不存在");
                        }
                        delayScan();
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or updating the views is reported as an expired
                // login. The alertDialog check shows that dialog only once, and its OK button
                // closes every activity through activityManager.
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
        public void onResponseFailure(String result, String tag) {
            // A failed request also clears the pending flag, vibrates and restarts scanning, so
            // the screen does not stay blocked.
            isDeletePending = false;
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is classified by substring: "timed out" or "TimeoutException" gives
            // a timeout message, "refused" asks to check the server, and any other text is shown
            // as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleOutTyreDeleteActivity.this, result);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the beep player is released and the capture fragment's onDestroy
        // is called directly.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }
}
