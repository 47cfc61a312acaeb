/*
 * Runs the launch screen and decides whether to go to login, show a consent dialog, or offer an
 * app update. init fades in the layout, shows the version, and may swap in custom splash branding.
 * It then seeds or migrates the saved server list and starts getYS on a worker thread. getYS
 * stores the agreement texts and either shows the consent dialog or calls checkUpdate, which may
 * fetch update info and offer a download through a bound DownloadService. Results reach the main
 * thread as handler messages. Every path to login goes through toLogin, which uses startTime to
 * keep the splash visible for at least three seconds.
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
import com.solrinix.app.utils.DownloadService.DownloadBinder;
import com.solrinix.app.utils.DownloadService.OnProgressListener;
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
 * 启动界面
 */
public class NanningzhiyiSplashActivity extends Activity implements View.OnClickListener {

    private static final String TAG = NanningzhiyiSplashActivity.class.getSimpleName();
    private ImageView ivSplash;
    private TextView mTextViewComName;
    private RelativeLayout mLinLayout;
    private TextView mTextViewVersion;
    private String currentVersion;

    /**
     * Message codes that the handler's switch dispatches on; worker threads and callbacks send
     * these instead of touching the UI directly.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final int TO_LOGIN = 5;


    /**
     * Written by the startCheckUpdate worker before it sends REQUEST_UPDATE_SUCCESS. The handler
     * and startDownloadApk read it afterwards.
     */
    private UpdateInfo info;
    /**
     * Set once in init and read by toLogin to work out how long the splash has already been shown.
     */
    private long startTime;
    private Button mButtonNO;
    private Button mButtonOK;
    private TextView mTextViewMsg;
    private MyDialog alertDialog;
    private Dialog downLoadDialog;
    /**
     * Static flag reset to false each time the download dialog is shown and set true by its cancel
     * button. The REQUEST_DOWNLOAD_SUCCESS branch checks it to choose between login and install.
     */
    public static boolean cancelDownLoad = false; //是否取消下载
    private SpUtils spInstance;
    private Button btn_cancle;
    private ProgressBar pd;
    /**
     * Records whether conn is currently bound, so unbindService runs at most once per bindService
     * even if cancel and progress callbacks both fire.
     */
    private boolean isBindService;
    private SpUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher intent for an activity that is not its task's root means the app is already
        // running. Finishing here returns the user to the existing screen instead of restarting
        // the flow.
        if (!isTaskRoot()) {
            /**
             * 已有任务栈时从桌面再次启动，直接关闭，避免重复启动
             */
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
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        // Taken before any network work, so the three-second minimum in toLogin counts from the
        // start of the splash.
        startTime = System.currentTimeMillis();
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);
        startAnimation();
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        String diy_id = spInstance.getString("diy_id", "");
        String diy_name = spInstance.getString("diy_name", "");
        // Custom branding is used only in the isZhiCheng build, with a saved diy_id, and when both
        // image files exist; otherwise the layout's default image and name stay.
        if (!TextUtils.isEmpty(diy_id) && Contents.isZhiCheng) {
            String path = Environment.getExternalStorageDirectory() + "/" + diy_id + "a";
            File file1 = new File(path + "/ivlogin.png");
            File file2 = new File(path + "/splash.png");
            if (file1.exists() && file2.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, path + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diy_name);
            }
        }
        // setData has to run before getYS starts, because getYS builds its request from base_url,
        // which setData writes when the history is empty.
        setData();

        /*获取隐私协议，需要时弹框提示*/
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }


    private void setData() {
        // Builds that are not isZhiCheng drop the saved history every launch, so the defaults
        // below are rewritten from resources each time.
        if (!Contents.isZhiCheng) {
            spInstance.remove("ip_histry");
        }
        String ip_histry = spInstance.getString("ip_histry", "");
        // An empty history means first run or a cleared list: the resource defaults become the
        // current server and the only history entry.
        if (TextUtils.isEmpty(ip_histry)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);
            List<IPOrPortBean> list = new ArrayList<>();
            IPOrPortBean bean = new IPOrPortBean();
            bean.setComName(getResources().getString(R.string.app_name));
            bean.setIp(getResources().getString(R.string.ip_address));
            bean.setPort(getResources().getString(R.string.ip_port));
            list.add(bean);
            try {
                // If serialising fails, the IOException is only logged and ip_histry stays unset,
                // so this branch runs again next launch.
                String resule = SpUtils.SceneList2String(list);
                spInstance.put("ip_histry", resule);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Migrates the history entry whose company name equals app_name and whose port is
                // "12603" to the resource port. Only the first match is changed, and only the
                // history list is rewritten; base_url and the other keys keep their values.
                List<IPOrPortBean> list = SpUtils.String2SceneList(ip_histry);
                boolean is_update = false;
                for (int i = 0; i < list.size(); i++) {
                    IPOrPortBean ipOrPortBean = list.get(i);
                    if (ipOrPortBean.getComName().equals(getResources().getString(R.string.app_name))) {
                        if (ipOrPortBean.getPort().equals("12603")) {
                            ipOrPortBean.setPort(getResources().getString(R.string.ip_port));
                            is_update = true;
                            break;
                        }
                    }
                }
                if (is_update) {
                    String resule = SpUtils.SceneList2String(list);
                    spInstance.put("ip_histry", resule);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 给根布局设置一个渐显动画
     */
    private void startAnimation() {
        // Opacity goes from 0 to 1 over 2000 ms, which is shorter than the three-second minimum in
        // toLogin, so the fade finishes before navigation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        mLinLayout.startAnimation(alphaAnimation);
    }

    /**
     * Returns the installed versionName, or "未知" if the lookup throws. The handler compares this
     * string directly with the server version.
     */
    public String getVersion() {
        try {

            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    private void checkUpdate() {
        // With no network the update check is skipped and the flow goes to login, still subject to
        // the three-second minimum.
        if (!NetUtil.isNetConnected(this)) {
            toLogin();
        } else {
            startCheckUpdate();
        }

    }

    private void startCheckUpdate() {
        new Thread() {

            public void run() {
                try {
                    // Any exception here, including a null info making getVersion throw, sends
                    // REQUEST_UPDATE_ERROR, which goes to login.
                    info = APIClient.getUpdateInfo(NanningzhiyiSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    // Saves the server's version and download URL to preferences before the
                    // handler decides whether to prompt.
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

    //初始化AlertDialog
    private void showAlertDialog() {
        // The dialog cannot be cancelled, so the user must press one of its two buttons; both are
        // routed to this activity's onClick.
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();

        //设置监听事件
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    protected void showUpdateDialog() {
        // Marks that a newer version exists. The handler sets the flag back to true when the
        // versions match.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    private void startDownloadApk() {
        String appDownloadUrl = info.getAppDownloadUrl();
        // When the server gives no download URL, one is built from base_url plus a build-specific
        // path.
        if (TextUtils.isEmpty(appDownloadUrl)) {
            if (Contents.isZhiCheng) {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        showDownloadDialog();

        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", appDownloadUrl);
        // BIND_AUTO_CREATE creates the service if needed. Progress then arrives through conn,
        // which updates the dialog created just above.
        isBindService = bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void showDownloadDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("下载中....");
        dialog.setCancelable(false);

        View roots = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) roots.findViewById(R.id.pb_update);
        pd.setMax(100);
        btn_cancle = (Button) roots.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button text also serves as state: it reads "取消" while downloading and
                // becomes "安装" once onProgress reports completion.
                downLoadDialog.dismiss();
                if (btn_cancle.getText().toString().equals("取消")) {
                    cancelDownLoad = true;
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Cancelling removes the system download with id Constant.DOWN_ID and unbinds
                    // before moving on to login.
                    dm.remove(Constant.DOWN_ID);
                    if (isBindService) {
                        unbindService(conn);
                        isBindService = false;
                    }
                    toLogin();
                } else if (btn_cancle.getText().toString().equals("安装")) {
                    DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The finished download's URI is looked up by the same id and handed to the
                    // installer, and the splash then closes.
                    Uri uri = manager.getUriForDownloadedFile(Constant.DOWN_ID);
                    APIClient.installApk(NanningzhiyiSplashActivity.this, uri);
                    finish();
                }

            }
        });
        dialog.setView(roots);
        downLoadDialog = dialog.create();

        downLoadDialog.show();
        // Resets the flag, so a cancel from an earlier download does not carry over.
        cancelDownLoad = false;


    }


    /**
     * Created during field initialisation on the main thread, so every message, even one sent from
     * a worker thread, is handled on the main thread. Returning false lets the Handler run its own
     * handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:",currentVersion);
                    // Exact string equality: any difference prompts the update, even an older
                    // server version; for example, "1.2.0" installed against "1.1.9" still shows
                    // the dialog.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        // The activity finishes before the installer starts, so returning from the
                        // installer does not show the splash again.
                        finish();
                        APIClient.installApk(NanningzhiyiSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(NanningzhiyiSplashActivity.this,"下载失败");
                    toLogin();
                    break;
                case TO_LOGIN:
                    // Any update prompt still open is closed before the activity finishes and
                    // opens login.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    finish();
                    startActivity(new Intent(NanningzhiyiSplashActivity.this,LoginActivity.class));
                    break;
            }
            return false;
        }
    });
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // The listener's value is a fraction scaled by 100 for the bar. The values 2 and 3 act as
        // signals: 2 means finished and turns the cancel button into the install button, 3 means
        // failed and goes to login.
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadBinder binder = (DownloadBinder) service;
            DownloadService dservice = binder.getService();
            dservice.setOnProgressListener(new OnProgressListener() {

                @Override
                public void onProgress(float progress) {
                    // For the signal values this passes 200 or 300, which the bar clamps to its
                    // maximum of 100.
                    pd.setProgress((int) (progress * 100));
                    if (progress == 2) {
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                            // The button text changes only when the connection was still bound, so
                            // a cancel that already unbound keeps its flow.
                            btn_cancle.setText("安装");
                        }

                    } else if (progress == 3) {
                        Log.e("hel", "onProgress: 下载失败");
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                        if (downLoadDialog != null && downLoadDialog.isShowing()) {
                            downLoadDialog.dismiss();
                        }
                        ZCUtils.showMsg(NanningzhiyiSplashActivity.this,"下载失败");
                        toLogin();
                    }
                }
            });
        }
    };

    /**
     * 启动页至少显示3秒后再跳转登录
     */

    private void toLogin() {
        // For example, startTime 1000 and now 2200 give a delay of 3000 + 1000 − 2200 = 1800 ms,
        // so TO_LOGIN fires at 4200. Safe to call from any thread because it only posts to the
        // handler.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < 3000) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, 3000 + startTime - endTime);
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed TO_LOGIN, so a destroyed splash does not open login later; other
        // pending codes are not removed.
        handler.removeMessages(TO_LOGIN);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Taps that ZCUtils.isFastClick rejects are ignored, so a double tap cannot start two
        // downloads or two login transitions.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
        }

    }

    /**
     * Runs on a worker thread with a 3 s connect timeout and a 2 s read timeout. Once connect
     * succeeds the stored agreement texts are cleared, so failures leave them empty rather than
     * stale.
     */
    private void getYS() {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy").openConnection();
            httpURLConnection.setConnectTimeout(3000);     //设置超时时间
            httpURLConnection.setReadTimeout(2000);
            httpURLConnection.setDoInput(true);               //从网络中读取数据
            httpURLConnection.connect();
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                String readToString = readToString(inputStream);
                JSONObject json = new JSONObject(readToString);
                String state = json.getString("state");
                if (state.equals("1")) {
                    String privacyPolicy = json.getString("privacyPolicy");
                    String serviceAgreement = json.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // showYS defaults to true and is set false only when the user accepts. The
                    // consent dialog appears only when both texts are non-empty; every other
                    // outcome calls checkUpdate directly from this worker thread.
                    if (spUtils.getBoolean("showYS", true)) {
                        if (TextUtils.isEmpty(privacyPolicy) || TextUtils.isEmpty(serviceAgreement)) {
                            checkUpdate();
                        } else {
                            // The dialog has to be built and shown on the UI thread, so it is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(serviceAgreement, privacyPolicy);
                                }
                            });
                        }
                    } else {
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            } else {
                httpURLConnection.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns 0 or −1, then decodes the bytes
     * with the platform default charset and closes both streams.
     */
    private String readToString(InputStream inputStream) throws IOException {
        byte[] arr = new byte[1024];
        int temp = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((temp = inputStream.read(arr)) > 0) {
            baos.write(arr, 0, temp);
        }
        baos.close();
        inputStream.close();
        return baos.toString();
    }

    /**
     * content is the service agreement and content2 the privacy policy, as passed by getYS. The
     * combined app_name and xieyi_content text must contain both bracketed titles, because indexOf
     * returns −1 otherwise and setSpan rejects that range.
     */
    public void showDialog(String content, String content2) {
        String str = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(str);
        UnderlineSpan span = new UnderlineSpan();
        UnderlineSpan span2 = new UnderlineSpan();
        int idx_start = str.indexOf("《服务协议》");
        int idx_start2 = str.indexOf("《隐私政策》");
        int idx_end = idx_start + "《服务协议》".length();
        spannableString.setSpan(span, idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(NanningzhiyiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", content);
                startActivity(intent);
            }
        }, idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int idx_end2 = idx_start2 + "《隐私政策》".length();
        spannableString.setSpan(span2, idx_start2, idx_end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(NanningzhiyiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", content2);
                startActivity(intent);
            }
        }, idx_start2, idx_end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View view = LayoutInflater.from(NanningzhiyiSplashActivity.this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialog = new Dialog(NanningzhiyiSplashActivity.this, R.style.DiyDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView msg = (TextView) view.findViewById(R.id.diy_dialog_msg);
        TextView cancel = (TextView) view.findViewById(R.id.diy_dialog_cancle);
        TextView ok = (TextView) view.findViewById(R.id.diy_dialog_ok);
        msg.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the tap colour.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.TRANSPARENT);
        // Declining closes the app screen without saving anything, so showYS stays true and the
        // dialog appears again next launch.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Acceptance is saved before the update check, so later launches skip the dialog
                // and go straight to checkUpdate.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialog.show();
    }
}
