/*
 * Runs the app's launch screen. It shows the version and an optional custom splash image, seeds
 * the stored server address, then on a background thread fetches the privacy texts and either asks
 * the user to accept them or goes straight to the update check. The update check fetches version
 * info on another thread and posts the result to the handler. The handler then leads either to the
 * login screen or to an update dialog, a download through a bound DownloadService, and install.
 * Every route to login goes through toLogin, which keeps the splash visible for at least three
 * seconds, and results and settings are kept through SpUtils.
 */
package com.solrinix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.bean.UpdateInfo;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.APIClient;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.DownloadService;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the two buttons of the update dialog built in
 * showAlertDialog.
 */
public class HaiNanDaChiSplashActivity extends Activity implements View.OnClickListener {
    private static final String TAG = HaiNanDaChiSplashActivity.class.getSimpleName();
    /**
     * Message codes for handler: the first four report update-check and download outcomes, and
     * TO_LOGIN triggers the move to the login screen.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final int TO_LOGIN = 5;
    private ImageView ivSplash;
    private TextView mTextViewVersion, mTextViewMsg, mTextViewComName;
    private String currentVersion;
    /**
     * Written by the update-check thread before it posts REQUEST_UPDATE_SUCCESS, then read on the
     * main thread in the handler and in startDownloadApk.
     */
    private UpdateInfo info;
    /**
     * Set in init; toLogin measures elapsed time against it.
     */
    private long startTime;
    private Button mButtonOK, mButtonNO;
    private SpUtils spInstance;
    private RelativeLayout mLinLayout;
    private MyDialog alertDialog;
    private SpUtils spUtils;
    /**
     * Static and public, so its value outlives this instance; set true when the user cancels a
     * download and reset to false each time the download dialog is shown.
     */
    public static boolean cancelDownLoad;
    private Button btn_cancle;
    private Dialog downLoadDialog;
    private ProgressBar pd;
    /**
     * Result of bindService; checked before every unbindService so the connection is released at
     * most once.
     */
    private boolean isBindService;

    /**
     * Runs on the main thread, so worker threads report here instead of touching views; returning
     * false lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Plain string equality, so any difference triggers the update dialog:
                    // installed "1.2.0" against server "1.1.9" still counts as an update.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        //标记是否是最新版本
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    if (downLoadDialog != null && downLoadDialog.isShowing())
                        downLoadDialog.dismiss();
                    // cancelDownLoad is true only after the user pressed cancel in the download
                    // dialog, in which case the app goes on to login instead of installing.
                    if (!cancelDownLoad) {
                        finish();
                        APIClient.installApk(HaiNanDaChiSplashActivity.this);
                    } else {
                        toLogin();
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(HaiNanDaChiSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                // Dismisses a still-open update dialog and finishes the splash before starting
                // login, so it is not left on the back stack.
                case TO_LOGIN:
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();
                    finish();
                    startActivity(new Intent(HaiNanDaChiSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非任务根且由启动器再次启动时直接关闭
        if (!isTaskRoot()) {
            // Finishing here means a repeated launcher tap while the app is already running just
            // reveals the existing task instead of running a second splash.
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        // spUtils and spInstance come from the same SpUtils.getInstance call; getYS uses spUtils,
        // so it must be set before init starts that thread.
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        // Start of the three-second minimum that toLogin enforces.
        startTime = System.currentTimeMillis();
        ivSplash = ((ImageView) findViewById(R.id.iv_splash));
        mTextViewComName = ((TextView) findViewById(R.id.tv_comname));
        mTextViewVersion = ((TextView) findViewById(R.id.tv_splash_version));
        mLinLayout = ((RelativeLayout) findViewById(R.id.rl_splash_root));
        //给启动动画添加渐变效果
        startAnimation();
        //显示当前的版本号
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);

        spInstance = SpUtils.getInstance(this);
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        // A custom splash needs a stored diy_id and Contents.isZhiCheng; the files sit in a folder
        // named diy_id plus "a" under external storage, and both ivlogin.png and splash.png must
        // exist before the image or diy_name is shown.
        if (!TextUtils.isEmpty(diyId) && Contents.isZhiCheng) {
            String ivloginPath = Environment.getExternalStorageDirectory() + "/" + diyId + "a";
            File ivloginF = new File(ivloginPath + "/ivlogin.png");
            File splashF = new File(ivloginPath + "/splash.png");
            if (ivloginF.exists() && splashF.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, ivloginPath + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diyName);
            }
        }
        // Must run before the getYS thread starts, because getYS builds its URL from the base_url
        // this step writes when the history is empty.
        setData();
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    private void setData() {
        //判断是否是智橙
        if (!Contents.isZhiCheng) {
            // Without the flag the history is cleared on every launch, so the defaults below are
            // rewritten each time from the string resources.
            spInstance.remove("ip_histry");
        }
        //只在第一次设置Ip和端口
        String ip_htistry = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(ip_htistry)) {

            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);

            List<IPOrPortBean> mIPOrPortBeen = new ArrayList<>();
            IPOrPortBean mIPOrPortBean = new IPOrPortBean();
            mIPOrPortBean.setComName(getResources().getString(R.string.app_name));
            mIPOrPortBean.setIp(getResources().getString(R.string.ip_address));
            mIPOrPortBean.setPort(getResources().getString(R.string.ip_port));
            mIPOrPortBeen.add(mIPOrPortBean);
            // If serialization fails the history stays empty, so the defaults are written again on
            // the next launch.
            try {
                String ipHistoryText = SpUtils.SceneList2String(mIPOrPortBeen);
                spInstance.put("ip_histry", ipHistoryText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<IPOrPortBean> ipHistoryList = SpUtils.String2SceneList(ip_htistry);
                //记录历史记录中端口号是否替换
                boolean isUpdata = false;
                // Migrates stored history: only the first entry whose company name matches
                // app_name and whose port is "12603" gets the port from R.string.ip_port, and the
                // list is written back only when such an entry changed.
                for (int i = 0; i < ipHistoryList.size(); i++) {
                    IPOrPortBean mIPOrPortBean = ipHistoryList.get(i);
                    if (mIPOrPortBean.getComName().equals(getResources().getString(R.string.app_name))
                            && mIPOrPortBean.getPort().equals("12603")) {
                        isUpdata = true;
                        mIPOrPortBean.setPort(getResources().getString(R.string.ip_port));
                        break;
                    }
                }
                if (isUpdata) {
                    String ipHistoryText = SpUtils.SceneList2String(ipHistoryList);
                    spInstance.put("ip_histry", ipHistoryText);
                }
            } catch (Exception e) {
                // Any failure to parse the stored history is logged and the stored history is left
                // as it was.
                e.printStackTrace();
            }
        }
    }

    private void startAnimation() {
        // Fades the root layout from fully transparent to opaque over two seconds, inside the
        // three-second minimum splash time.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        mLinLayout.startAnimation(alphaAnimation);
    }

    /**
     * 获取版本号<br/>
     */
    public String getVersion() {
        // On any lookup failure "未知" is returned, and that string is what gets displayed and
        // compared with the server version.
        try {
            String packageName = getPackageName();
            PackageManager pm = this.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(packageName, 0);
            return packInfo.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Without a connection the update check is skipped and login follows after the minimum
        // splash time.
        if (!NetUtil.isNetConnected(this)) {
            toLogin();

        } else {
            //有网络
            startCheckUpdate();
        }
    }

    /**
     * 开始检查更新
     */
    private void startCheckUpdate() {
        new Thread() {
            public void run() {
                try {
                    // Stores the version and download URL before posting success; any exception,
                    // including one from calling getVersion on a null info, reports
                    // REQUEST_UPDATE_ERROR, which leads to login.
                    info = APIClient.getUpdateInfo(HaiNanDaChiSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR);
                }
            }
        }.start();
    }

    /**
     * Inflates the two-button dialog; it is not cancelable, so the user must press a button, and
     * both buttons route to onClick in this activity.
     */
    private void showAlertDialog() {
        View mView = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = ((TextView) mView.findViewById(R.id.tv_alert_msg));
        mButtonOK = ((Button) mView.findViewById(R.id.btn_alert_ok));
        mButtonNO = ((Button) mView.findViewById(R.id.btn_alert_no));
        alertDialog = new MyDialog(this, 0, 0, mView, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * 显示更新提示的对话框
     */
    protected void showUpdateDialog() {
        //标记是否是最新版本
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        // showAlertDialog creates mTextViewMsg and both buttons, so the texts below can only be
        // set after it; the true flag is written only in the handler when versions match.
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    /**
     * 开始下载安装包
     */
    private void startDownloadApk() {
        // An empty download URL from the server falls back to the stored base_url plus a fixed
        // path chosen by Contents.isZhiCheng.
        String appDownloadUrl = info.getAppDownloadUrl();
        if (TextUtils.isEmpty(appDownloadUrl)) {
            if (Contents.isZhiCheng) {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        // The dialog is shown before binding, since the progress listener writes to pd and
        // btn_cancle, which the dialog creates.
        showDownloadDialog();
        Intent dservice = new Intent(this, DownloadService.class);
        dservice.putExtra("download_url", appDownloadUrl);
        // BIND_AUTO_CREATE starts the service if needed; the download URL travels as the
        // "download_url" extra.
        isBindService = bindService(dservice, conn, BIND_AUTO_CREATE);

    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the binder to DownloadService.DownloadBinder to reach the service object
            // directly and attach the progress listener.
            DownloadService downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float f) {
                    // Progress arrives as a fraction, so 0.37 becomes 37 of the bar's max of 100;
                    // the marker values 2 and 3 map to 200 and 300, which ProgressBar clamps to
                    // its maximum.
                    pd.setProgress((int) (f * 100));
                    // 2 表示下载完成，3 表示下载失败
                    if (f == 2.0F && isBindService) {
                        // On completion the service is unbound once and the dialog button becomes
                        // an install button; the dialog stays open until the user presses it.
                        unbindService(conn);
                        isBindService = false;
                        btn_cancle.setText("安装");
                    } else if (f == 3.0F) {
                        Log.e("hel", "onProgress: 下载失败");
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                        if (downLoadDialog != null && downLoadDialog.isShowing())
                            downLoadDialog.dismiss();
                        ZCUtils.showMsg(HaiNanDaChiSplashActivity.this, "下载失败");
                        toLogin();
                    }
                }
            });
        }
    };

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) v.findViewById(R.id.pb_update);
        // Max 100 matches the percent values computed in onProgress.
        pd.setMax(100);
        btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The button's current text selects the action: "取消" while downloading, "安装" after
                // onProgress reports completion.
                downLoadDialog.dismiss();
                if (btn_cancle.getText().toString().equals("取消")) {
                    // Cancelling removes the download with id Constant.DOWN_ID from the system
                    // DownloadManager, releases the service binding if still held, and continues
                    // to login.
                    cancelDownLoad = true;
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.remove(Constant.DOWN_ID);
                    if (isBindService) {
                        unbindService(conn);
                        isBindService = false;
                    }
                    toLogin();
                } else if (btn_cancle.getText().toString().equals("安装")) {
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Looks up the finished file by the same Constant.DOWN_ID and hands its URI to
                    // the installer before closing the splash.
                    Uri queryDownloadedApk = downloadManager.getUriForDownloadedFile(Constant.DOWN_ID);
                    APIClient.installApk(HaiNanDaChiSplashActivity.this, queryDownloadedApk);
                    finish();
                }
            }
        });
        builder.setView(v);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Reset after showing, so a cancel from an earlier download does not stop the next
        // install.
        cancelDownLoad = false;
    }

    /**
     * 进入登录页面
     */
    private void toLogin() {
        // Example: if 1200 ms have passed since init, TO_LOGIN is posted with an 1800 ms delay;
        // after 3500 ms it is posted at once. It only posts to the handler, so worker threads such
        // as getYS may call it.
        long endTime = System.currentTimeMillis();
        //使闪屏页显示3秒后跳转
        if (endTime - startTime < 3000) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, 3000 - (endTime - startTime));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed TO_LOGIN so a destroyed splash does not open the login screen
        // later.
        handler.removeMessages(TO_LOGIN);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Returns early when ZCUtils.isFastClick() reports a rapid repeat, so repeated taps are
        // ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // OK dismisses the update prompt and starts the download; the other button skips the
            // update and goes to login.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;
        }
    }

    /**
     * 获取协议
     */
    private void getYS() {
        try {
            // Runs on the worker thread started in init; the 3000 ms connect and 2000 ms read
            // timeouts bound how long the splash waits before falling back to the update check.
            URL u = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(2000);
            connection.setDoInput(true);// 允许输入流，即允许下载
            connection.connect();
            // Old texts are cleared once connect returns, so a non-200 reply or a failed state
            // leaves both keys absent rather than stale.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String h = readToString(connection.getInputStream());
                final JSONObject json = new JSONObject(h);
                // Only state "1" counts as success; json.getString throws if a key is missing, and
                // the catch turns that into a plain update check.
                if (json.getString("state").equals("1")) {
                    final String ys = json.getString("privacyPolicy");//隐私政策
                    final String serviceAgreement = json.getString("serviceAgreement");//服务协议
                    // null2Length0 turns a null into an empty string before storing.
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(ys));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // showYS defaults to true and becomes false only after the user accepts in
                    // showDialog, so the dialog appears on each launch until then, and only when
                    // both texts are non-empty; it is built on the main thread and the update
                    // check waits for acceptance.
                    if (spUtils.getBoolean("showYS", true) && !TextUtils.isEmpty(ys) && !TextUtils.isEmpty(serviceAgreement)) {
                        //尚未同意协议时弹出协议对话框
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(serviceAgreement, ys);
                            }
                        });
                    } else {
                        // Every other outcome here, including errors, falls through to
                        // checkUpdate.
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            } else {
                connection.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    // 读取用户隐私协议
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // Reads in 1024-byte chunks until read returns -1; both streams are closed before
        // decoding, and toString uses the platform default charset.
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toString();
    }

    public void showDialog(final String fuwuContent, final String ysContent) {
        // The combined text from app_name and xieyi_content must contain both 《服务协议》 and 《隐私政策》; a
        // missing marker gives index -1 and setSpan throws.
        String context = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString ss = new SpannableString(context);
        //设置下滑线
        final UnderlineSpan us1 = new UnderlineSpan();
        final UnderlineSpan us2 = new UnderlineSpan();
        final int fuWuIndex1 = context.indexOf("《服务协议》");
        final int yinSiIndex1 = context.indexOf("《隐私政策》");
        // Each marker is six characters long, so the underline and click spans cover the
        // four-character title plus its two brackets.
        ss.setSpan(us1, fuWuIndex1, fuWuIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping a link opens YsWebActivity with a title and the matching text as extras;
                // the agreement dialog stays open underneath.
                Intent intent = new Intent(HaiNanDaChiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, fuWuIndex1, fuWuIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(us2, yinSiIndex1, yinSiIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(HaiNanDaChiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, yinSiIndex1, yinSiIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        //获取子Viwe
        TextView msg = view.findViewById(R.id.diy_dialog_msg);
        TextView cancle = view.findViewById(R.id.diy_dialog_cancle);
        TextView ok = view.findViewById(R.id.diy_dialog_ok);
        msg.setText(ss);
        // The ClickableSpans receive taps only through LinkMovementMethod, and the transparent
        // highlight hides the tap background.
        msg.setMovementMethod(LinkMovementMethod.getInstance());//设置ClickableSpan可点击并监听
        msg.setHighlightColor(Color.TRANSPARENT);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回结束APP
                dialogSystem.dismiss();
                // Declining closes the splash without storing showYS, so the dialog appears again
                // on the next launch.
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Stores consent first so later launches skip the dialog, then runs the update
                // check that was held back.
                spUtils.putBoolean("showYS", false);
                //开启下一个提示框提示更新版本号
                checkUpdate();
            }
        });
        dialogSystem.show();
    }
}
