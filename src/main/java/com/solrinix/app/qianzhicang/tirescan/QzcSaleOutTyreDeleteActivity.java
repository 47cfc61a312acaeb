/*
 * Deletes tyre numbers from sales out-store records, using a camera scan, typed entry, or a choice
 * from a list of matching records. A scanned or confirmed number goes to
 * scanOutStoreTyreNumDelete, and deleteTyre removes one chosen record by its id. The shared
 * condition field records which request was sent last, so the single network listener knows how to
 * parse the reply. After each reply the embedded camera fragment is cycled three seconds later,
 * and isRefresh tells the caller on exit whether anything was deleted.
 */
package com.solrinix.app.qianzhicang.tirescan;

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
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class QzcSaleOutTyreDeleteActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.rl_title)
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

    /**
     * Used for the 1000 ms error pulse, while vibrate() uses its own 200 ms pulse for a good scan.
     */
    private Vibrator mVibrator;

    /**
     * The adapter holds this same list, so replies clear and refill it in place instead of
     * replacing it.
     */
    private List<QzcSaleOutDeleteTyreBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcSaleOutDeleteAdapter listAdapter;
    /**
     * Row index confirmed in the delete dialog. The delete reply handler reads it later to show
     * that row's details.
     */
    private int selecePos = 0;

    private MediaPlayer mMediaPlayer;
    /**
     * Values for condition, which select how the next reply is parsed.
     */
    private static final int SCANOUTSTORETYRENUMDELETE = 1;
    /**
     * Also used as the activity result code returned when something was deleted.
     */
    private static final int DELETE_TYRE = 2;

    private CaptureFragment captureFragment;
    /**
     * Set true by any successful delete, so leaving the screen reports DELETE_TYRE to the caller.
     */
    private boolean isRefresh = false;
    /**
     * Success fills the input, hides the hint, beeps and sends the delete request at once, with no
     * confirmation dialog, unlike the delete button.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("hel", "onAnalyzeSuccess: "+result );
            tireEt.setText(result);
            tsTv.setVisibility(View.GONE);
            vibrate();
            scanOutStoreTyreNumDelete(result);
        }

        @Override
        public void onAnalyzeFailed() {
            Log.e("hel", "onAnalyzeFailed: " );
            // Pattern {1, 1000} waits 1 ms and then vibrates for 1000 ms. A repeat index of -1
            // plays it once.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            tsTv.setText("扫描失败，请重试或手动输入");
            tsTv.setVisibility(View.VISIBLE);
            // Restarts scanning after three seconds so the user can try again.
            delayScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_delete_qzc);
        ButterKnife.bind(this);

        // For the two correlation types "客户" and "多客户" read from preferences, the title bar is
        // restyled with black text on a white background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户")||correlationType.equals("多客户")){
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            deleteTv.setBackgroundColor(changeColor);
        }
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // This player is released and replaced on each beep in vibrate(), and the current one is
        // released in onDestroy.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);

        //加载实时相机图像的显示界面
        captureFragment = new CaptureFragment();
        // The callback is set before the fragment is committed so that decode results from the
        // camera reach this activity.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //注入Fragment
        Bundle bundle = new Bundle();
        //设置布局
        bundle.putInt("layout_id", com.uuzuche.lib_zxing.R.layout.fragment_capture);
        captureFragment.setArguments(bundle);
        // Puts the camera fragment into the container that fl_zxing_container names.
        getSupportFragmentManager().beginTransaction().replace(com.uuzuche.lib_zxing.R.id.fl_zxing_container, captureFragment).commit();

        initData();

    }

    private void initData() {

        // The adapter shares retailStoreList, so notifyDataSetChanged is enough after the list is
        // refilled.
        listAdapter = new QzcSaleOutDeleteAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A child click in a row asks for confirmation. position is final so the dialog's
                // callback can capture it.
                Dialog.show(QzcSaleOutTyreDeleteActivity.this, "提示", "是否删除胎号:" + retailStoreList.get(position).getTyreNum(),
                        true, new Dialog.onOk() {
                            @Override
                            public void ok() {
                                // The position is stored before the request so the reply handler
                                // can read the same row's number, client and goods.
                                selecePos = position;
                                deleteTyre(retailStoreList.get(position).getTyreNumId());
                            }
                        });


            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // The one listener handles replies to both request types, relying on condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        tireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon appears once there is text. It is hidden again only by tapping
                // cleanIv, not when the text is emptied another way.
                if (!TextUtils.isEmpty(charSequence)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 销售胎号删除
     */
    public void deleteTyre(String tyreNumId) {
        // The reply is parsed according to whatever condition holds when it arrives, so it must be
        // set before the request is sent.
        condition = DELETE_TYRE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", tyreNumId);
        netUtil.getNetGetRequest(
                base_url + "/OutStoreLinkTN4SourceDetailAction.do?" + "method=delete", params);
    }

    /**
     * 通过胎号扫码删除
     * URL：/SellOutStoreDetailAction.do?method=scanOutStoreTyreNumDelete
     * Params：tokenId、tyreNum
     */
    public void scanOutStoreTyreNumDelete(String barcode) {
        // A reply to this request is parsed as QzcSaleOutDeleteTyreBean, whose state decides
        // between a direct delete, a list of candidates, or an error.
        condition = SCANOUTSTORETYRENUMDELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("tyreNum", barcode);
        netUtil.getNetGetRequest(
                base_url + "/SellOutStoreDetailAction.do?" + "method=scanOutStoreTyreNumDelete", params);
    }


    @Override
    public void onBackPressed() {
        // The back key returns DELETE_TYRE only after a delete. Otherwise no result is set, so the
        // caller receives RESULT_CANCELED.
        if (isRefresh){
            setResult(DELETE_TYRE);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (isRefresh) {
                    setResult(DELETE_TYRE);
                } else {
                    // The on-screen back button returns 1 when nothing was deleted, which differs
                    // from the back key.
                    setResult(1);
                }
                finish();
                break;
            case R.id.cleanIv:
                tireEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                // Opens the separate capture screen with request code 110.
                startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.deleteTv:
                // An empty input gets a message and the long error vibration instead of a request.
                if (TextUtils.isEmpty(tireEt.getText().toString())) {
                    ZCUtils.showMsg(this, "胎号不能为空！");
                    mVibrator.vibrate(new long[]{1, 1000}, -1);
                    return;
                }
                Dialog.show(this, null, "确定删除?", true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // The field is read when the user confirms, so edits made while the dialog
                        // is open are what get sent.
                        scanOutStoreTyreNumDelete(tireEt.getText().toString());
                    }
                });

                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String url) {
            // The progress dialog is dismissed before parsing, so it closes even if parsing
            // throws.
            myProgressDialog.dismiss();
            try {
                if (condition == SCANOUTSTORETYRENUMDELETE) {
                    QzcSaleOutDeleteTyreBean baseBean = ParseUtils.parseJson(response, QzcSaleOutDeleteTyreBean.class);
                    // Here the state is compared as a string, while the delete reply's BaseBean
                    // state is compared as an int.
                    if (baseBean.getState().equals("1")) {
                        isRefresh = true;

                        tsTv.setText("删除成功");
                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // Shows the first result record together with the number currently in the
                        // input field.
                        dataTv.setText("单号：" + baseBean.getResult().get(0).getNumber() + "\n客户：" + baseBean.getResult().get(0).getClientName() + "\n商品：" + baseBean.getResult().get(0).getGoodsName()
                                + "\n胎号：" + tireEt.getText().toString());

                    } else if (baseBean.getState().equals("2")) {
                        // State "2" means several records matched. The list is replaced so the
                        // user can choose which one to delete.
                        retailStoreList.clear();
                        if (baseBean.getResult() != null && baseBean.getResult().size() != 0) {
                            retailStoreList.addAll(baseBean.getResult());
                        }
                        listAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.GONE);
                    } else {
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        // When the server message is empty, the fixed text "此胎号不存在" is shown
                        // instead.
                        tsTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                    }

                    // Scanning is restarted after every parsed reply, whatever its state.
                    delayScan();
                } else if (condition == DELETE_TYRE) {
                    BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                    if (baseBean.getState() == 1) {

                        tsTv.setText("删除成功");
                        isRefresh = true;

                        tsTv.setVisibility(View.VISIBLE);
                        dataTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // The details come from the row chosen through selecePos, while the tyre
                        // number shown is read from the input field.
                        dataTv.setText("单号：" + retailStoreList.get(selecePos).getNumber() + "\n客户：" + retailStoreList.get(selecePos).getClientName() + "\n商品：" + retailStoreList.get(selecePos).getGoodsName()
                                + "\n胎号：" + tireEt.getText().toString());

                    } else {
                        dataTv.setVisibility(View.GONE);
                        tsTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mVibrator.vibrate(new long[]{1, 1000}, -1);
                        tsTv.setText(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                        ToastUtil.showShortToast(TextUtils.isEmpty(baseBean.getMessage()) ? "此胎号不存在" : baseBean.getMessage());
                    }
                    delayScan();
                }
            } catch (Exception e) {
                //解析失败时提示重新登录
                if (alertDialog == null) {
                    // Any exception while parsing or handling a reply shows a one-button dialog,
                    // unless one already exists. Its OK button closes every activity.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭所有Aty
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            // On failure the device gives the long vibration, scanning is restarted and the dialog
            // is dismissed. The message is then chosen by substring, so an error containing "timed
            // out" gets the timeout text.
            mVibrator.vibrate(new long[]{1, 1000}, -1);
            delayScan();
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleOutTyreDeleteActivity.this, error);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a task that runs after 3000 ms on the looper of the calling thread, which is the main
     * thread for these callers.
     */
    public void delayScan() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Skips the fragment calls if the activity is already closing by the time the
                // delay ends.
                if (isFinishing()) {
                    return;
                }
                // Calling both hooks directly runs the fragment's pause logic and then its resume
                // logic, with no real lifecycle change.
                captureFragment.onPause();
                captureFragment.onResume();

            }
        };
        handler.postDelayed(r, 3000L);
    }

    //播放提示音并振动
    private void vibrate() {
        // The previous player is released before a new one is created, so each beep starts from a
        // fresh player.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, R.raw.scan_di);
        mMediaPlayer.start();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A short 200 ms pulse for a good scan, in contrast to the 1000 ms pulse used for errors.
        vibrator.vibrate(200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current player and runs the camera fragment's destroy logic directly.
        mMediaPlayer.release();
        captureFragment.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
