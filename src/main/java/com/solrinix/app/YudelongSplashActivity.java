/*
 * Runs the launch screen: it fades in the root layout, shows the app version and an optional
 * custom splash image, and seeds the stored server list before a chain of steps that ends in
 * LoginActivity or an APK install. A worker thread fetches the privacy texts. If consent is still
 * needed, a dialog is shown on the UI thread; otherwise, or on any failure, checkUpdate runs,
 * which starts a second worker to fetch the newest version. Workers post the message codes below
 * to handler, which decides on the main thread between login, the update prompt and the download
 * flow. Every route to login goes through toLogin, which keeps the splash visible for at least
 * 3000 ms, and onDestroy clears that pending message and any service binding.
 */
package com.solrinix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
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

public class YudelongSplashActivity extends Activity implements View.OnClickListener {

    private static final String TAG = YudelongSplashActivity.class.getSimpleName();
    /**
     * Message codes handled by handler: the version-check worker sends 1 or 2, download results
     * use 3 or 4, and 5 opens the login screen.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final int TO_LOGIN = 5;
    /**
     * Set in init and read by toLogin to measure how long the splash has been on screen.
     */
    private long startTime;
    private SpUtils spInstance;

    private Button mButtonOK;
    private Button mButtonNO;
    private TextView mTextViewMsg;
    private TextView mTextViewComName;
    private TextView mTextViewVersion;
    private RelativeLayout mLinLayout;
    private MyDialog alertDialog;
    private ImageView ivSplash;
    private String currentVersion;
    /**
     * Written by the update-check worker before it posts REQUEST_UPDATE_SUCCESS, then read on the
     * main thread by handler and startDownloadApk.
     */
    private UpdateInfo info;
    private ProgressBar pd;
    private Button btn_cancle;
    private Dialog downLoadDialog;
    /**
     * Holds the result of bindService so unbindService is only called while a binding exists;
     * cleared both in onDestroy and in the progress listener when it unbinds.
     */
    private boolean isBindService;
    /**
     * Static, so its value outlives this instance; showDownloadDialog resets it to false and the
     * dialog's cancel action sets it to true.
     */
    public static boolean cancelDownLoad;//判断是否取消下载的开关
    private SpUtils spUtils;
    /**
     * Created while the activity is constructed on the main thread, so this callback runs there
     * even when worker threads send the messages; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Plain string equality: any difference opens the update prompt, whether the
                    // server version is older or newer, e.g. "1.2" and "1.2.0" count as different.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        // Records that the installed build matches the server; showUpdateDialog
                        // writes false for the other case.
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        // 两个版本号不同,显示对话框
                        showUpdateDialog();
                    }
                    break;

                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    // The progress dialog closes first, then cancelDownLoad decides whether the
                    // user goes to login or this screen finishes and the installer is started.
                    if (null != downLoadDialog && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        YudelongSplashActivity.this.finish();
                        APIClient.installApk(YudelongSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(YudelongSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                case TO_LOGIN:
                    // Closes the update prompt if it is still up, so no dialog stays attached
                    // while the activity finishes.
                    if (null != alertDialog && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    YudelongSplashActivity.this.finish();
                    startActivity(new Intent(YudelongSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task but was started by the launcher's MAIN
        // intent, the app already has a task beneath it, so this extra copy closes before
        // inflating anything.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();// 结束当前不合法的页面
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        spUtils = SpUtils.getInstance(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Dropping a pending TO_LOGIN keeps LoginActivity from opening after this screen is gone,
        // e.g. when the user backs out during the 3000 ms wait.
        handler.removeMessages(TO_LOGIN);
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        // Start of the minimum splash duration that toLogin enforces.
        startTime = System.currentTimeMillis();
        ivSplash = findViewById(R.id.iv_splash);
        mTextViewComName = findViewById(R.id.tv_comname);
        mTextViewVersion = findViewById(R.id.tv_splash_version);
        mLinLayout = findViewById(R.id.rl_splash_root);
        startAnimation();
        // 得到当前应用包版本号
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        // 判断是否有自定义id
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        if (!TextUtils.isEmpty(diyId)) {
            // 仅在 isZhiCheng 时显示自定义启动图片
            if (Contents.isZhiCheng) {
                // The custom image is used only when both ivlogin.png and splash.png exist in the
                // folder named by the id plus a trailing "a", e.g. id 42 gives <external
                // storage>/42a/splash.png; only splash.png is loaded, with loading_big as
                // placeholder, and diy_name replaces the company name.
                String path = Environment.getExternalStorageDirectory() + "/" + diyId + "a";
                File file = new File(path + "/ivlogin.png");
                File filein = new File(path + "/splash.png");
                if (file.exists() && filein.exists()) {
                    GlideLoader.getInstance().loadImage(ivSplash, path + "/splash.png", R.drawable.loading_big);
                    mTextViewComName.setText(diyName);
                }
            }

        }
        // Runs before the worker starts, so on a first launch base_url is already written when
        // getYS reads it.
        setData();
        // Network work stays off the main thread; getYS continues the chain into the consent
        // dialog or checkUpdate.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    /**
     * 初始化服务器地址记录，并把旧端口 12603 迁移为当前端口
     */
    private void setData() {
        // Builds where isZhiCheng is false drop the history on every launch, so the empty-history
        // branch below always rewrites the defaults from resources.
        if (!Contents.isZhiCheng) {
            spInstance.remove("ip_histry");
        }
        String ip_histry = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(ip_histry)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);
            List<IPOrPortBean> listIps = new ArrayList<>();
            IPOrPortBean ipOrPortBean = new IPOrPortBean();
            ipOrPortBean.setComName(getResources().getString(R.string.app_name));
            ipOrPortBean.setIp(getResources().getString(R.string.ip_address));
            ipOrPortBean.setPort(getResources().getString(R.string.ip_port));
            listIps.add(ipOrPortBean);
            // If serialization fails, ip_histry stays unwritten, so the next launch takes this
            // seeding branch again.
            try {
                String ip = SpUtils.SceneList2String(listIps);
                spInstance.put("ip_histry", ip);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<IPOrPortBean> list = SpUtils.String2SceneList(ip_histry);
                //先判断是否需要修改
                boolean needUpdata = false;
                // Only the first entry whose company name equals app_name and whose port is the
                // literal 12603 is changed to the ip_port resource; the break leaves any later
                // matching entries untouched.
                for (int i = 0; i < list.size(); i++) {
                    IPOrPortBean bean = list.get(i);
                    if (bean.getComName().equals(getResources().getString(R.string.app_name))) {
                        if (bean.getPort().equals("12603")) {
                            bean.setPort(getResources().getString(R.string.ip_port));
                            needUpdata = true;
                            break;
                        }
                    }
                }

                // Storage is rewritten only when an entry changed; a parse failure in
                // String2SceneList is caught below and leaves the stored history as it was.
                if (needUpdata) {
                    String ip = SpUtils.SceneList2String(list);
                    spInstance.put("ip_histry", ip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 闪屏动画
     */
    private void startAnimation() {
        // 渐变的动画
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        // Fades from fully transparent to opaque over 2000 ms, which fits inside the 3000 ms
        // minimum kept by toLogin.
        aa.setDuration(2000);

        mLinLayout.startAnimation(aa);
    }

    /**
     * 获取应用版本号
     */
    public String getVersion() {
        // Returns this package's versionName; any failure gives the fallback label 未知, which
        // differs from the server version unless the server sends the same text, and so leads to
        // the update prompt.
        try {
            String packName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packName, 0);
            return info.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Without a connection the version check is skipped and the user goes to login once the
        // splash delay has passed.
        if (!NetUtil.isNetConnected(this)) {
            toLogin();
        } else {
            startCheckUpdate();
        }

    }

    /**
     * 访问服务器，返回后台最新版本信息
     */
    private void startCheckUpdate() {
        // May be called from the getYS worker or from a dialog button on the main thread; either
        // way the request runs on its own thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    info = APIClient.getUpdateInfo(YudelongSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    // 获取成功
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);

                } catch (Exception e) {
                    // 获取失败，跳转登陆界面
                    e.printStackTrace();
                    // Any failure, in the request or while storing its fields, ends in login
                    // rather than leaving the splash stuck.
                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR);
                }
            }
        }.start();
    }

    /**
     * 自定义AlertDialog
     */
    private void showAlertDialog() {
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = view.findViewById(R.id.tv_alert_msg);
        mButtonOK = view.findViewById(R.id.btn_alert_ok);
        mButtonNO = view.findViewById(R.id.btn_alert_no);
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        // Not cancelable, so the user has to pick one of the two buttons, both of which are routed
        // to onClick.
        alertDialog.setCancelable(false);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    protected void showUpdateDialog() {
        // Clears the flag that the matching-version branch of handler sets to true.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        // The OK button leads to startDownloadApk and this one to toLogin, through onClick.
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");

    }

    /**
     * 下载最新版本apk
     */
    private void startDownloadApk() {
        String appDownloadUrl = null;
        if (TextUtils.isEmpty(info.getAppDownloadUrl())) {
            if (Contents.isZhiCheng) {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        } else {
            appDownloadUrl = info.getAppDownloadUrl();
        }
        // The dialog is shown before binding, so pd and btn_cancle already exist when conn starts
        // reporting progress.
        showDownloadDialog();
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", appDownloadUrl);// 路径
        // 绑定服务
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);

    }

    /**
     * 展示下载对话框
     */
    private void showDownloadDialog() {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setTitle("下载中....");
        downloadDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.downloaddialog, null);
        pd = view.findViewById(R.id.pb_update);
        // Progress is set as a percentage, matching fraction * 100 in conn.
        pd.setMax(100);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadDialog.dismiss();
                // The button label picks the action: 取消 removes DownloadManager entry
                // Constant.DOWN_ID and goes to login, while 安装, which conn sets when the download
                // completes, installs the file stored under that same id.
                if (btn_cancle.getText().toString().equals("取消")) {
                    cancelDownLoad = true;
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    downloadManager.remove(Constant.DOWN_ID);
                    toLogin();
                } else if (btn_cancle.getText().toString().equals("安装")) {
                    DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Uri uri = manager.getUriForDownloadedFile(Constant.DOWN_ID);
                    APIClient.installApk(YudelongSplashActivity.this, uri);
                    YudelongSplashActivity.this.finish();
                }
            }
        });
        downloadDialog.setView(view);
        downLoadDialog = downloadDialog.create();
        downLoadDialog.show();
        // Reset for each new download so that a cancel from an earlier attempt, kept in the static
        // field, does not carry over.
        cancelDownLoad = false;

    }

    /**
     * 进入登陆界面
     */
    private void toLogin() {
        long endTime = System.currentTimeMillis();
        // Keeps the splash up for at least 3000 ms after init: e.g. 1200 ms elapsed posts TO_LOGIN
        // with an 1800 ms delay, while 3500 ms elapsed posts it at once.
        if (endTime - startTime < 3000) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, (3000 - (endTime - startTime)));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }

    }

    /**
     * 点击按钮监听
     */
    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick reports as too quick are dropped, so a double tap does not
        // trigger the action twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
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
     * 下载服务的连接，监听下载进度
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        // 当Service与Activity连接时触发的方法
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 得到下载服务的对象
            DownloadService.DownloadBinder d = (DownloadService.DownloadBinder) service;
            DownloadService s = d.getService();// 获取封装下载服务的对象
            // Each value updates the bar through fraction * 100 before the checks below; 2 marks
            // completion and 3 marks failure.
            s.setOnProgressListener(new DownloadService.OnProgressListener() {

                @Override
                public void onProgress(float fraction) {
                    // 设置进度条进度
                    pd.setProgress((int) (fraction * 100));
                    // On completion the binding is released and the cancel button becomes the
                    // install button; the dialog stays open until the user taps it.
                    if (fraction == 2) {
                        // 下载完成后,解绑服务,防止内存泄漏
                        if (isBindService) {
                            // 等于true证明已经绑定服务了;如果你当前没有绑定服务,解绑服务就会报错
                            unbindService(conn);
                            isBindService = false;
                            btn_cancle.setText("安装");
                        }

                    } else if (fraction == 3) {
                        // 下载失败,提示用户
                        Log.e("hel", "onProgress: 下载失败");
                        // On failure the dialog closes, a message is shown and the flow falls back
                        // to login.
                        if (downLoadDialog != null && downLoadDialog.isShowing()) {
                            downLoadDialog.dismiss();
                        }
                        ZCUtils.showMsg(YudelongSplashActivity.this, "下载失败");
                        toLogin();
                    }
                }
            });
        }
    };

    /**
     * 到服务器获取隐私政策
     */
    private void getYS() {
        try {
            // base_url comes from preferences; if it is missing the concatenation yields
            // "null/...", the URL constructor throws, and the catch falls through to checkUpdate.
            URL url = new URL(spUtils.getString("base_url", null)
                    + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Short timeouts, 3000 ms to connect and 2000 ms to read, keep a slow server from
            // holding up the launch chain for long.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(2000);
            urlConnection.setDoInput(true);
            urlConnection.connect();

            // Old texts are removed before the response is checked, so a failed request leaves no
            // stale policy text stored.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String result = readToString(urlConnection.getInputStream());
                JSONObject jsonObject = new JSONObject(result);
                // Expects a JSON object with state, privacyPolicy and serviceAgreement; getString
                // throws on a missing key, and the catch turns that into checkUpdate.
                if (jsonObject.getString("state").equals("1")) {
                    String privacyPolicy = jsonObject.getString("privacyPolicy");
                    String serviceAgreement = jsonObject.getString("serviceAgreement");

                    // StringUtils.null2Length0 from the utilcode library stores an empty string in
                    // place of null.
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));

                    // The consent dialog appears only while showYS is still true and both texts
                    // are non-empty; it is posted to the UI thread because this method runs on a
                    // worker.
                    if (spUtils.getBoolean("showYS", true)
                            && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(serviceAgreement, privacyPolicy);
                            }
                        });
                    } else {
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            } else {
                // On a non-OK status the connection is closed and the flow continues with the
                // version check.
                urlConnection.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }


    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        // Copies the stream in 1024-byte chunks until read returns -1, then closes both streams
        // and decodes the bytes with the platform default charset.
        while ((count = inputStream.read(data)) > 0) {
            outStream.write(data, 0, count);
        }
        outStream.close();
        inputStream.close();
        return outStream.toString();
    }

    // 自定义的弹出框逻辑
    public void showDialog(String fuwuContent, String ysContent) {
        // The text is the app name followed by the xieyi_content string, which must contain both
        // bracketed titles: indexOf returns -1 otherwise, and setSpan rejects a negative start.
        String h = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString str = new SpannableString(h);

        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();

        int index1 = h.indexOf("《服务协议》");
        int index2 = h.indexOf("《隐私政策》");
        // Each title gets an underline and a ClickableSpan over the same range; a tap opens
        // YsWebActivity with the matching title and the text received from the server.
        str.setSpan(underlineSpan1, index1, index1 + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(YudelongSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, index1, index1 + "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(underlineSpan2, index2, index2 + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(YudelongSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, index2, index2 + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView msg = view.findViewById(R.id.diy_dialog_msg);
        TextView cancle = view.findViewById(R.id.diy_dialog_cancle);
        TextView ok = view.findViewById(R.id.diy_dialog_ok);
        msg.setText(str);
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the selection colour that is left after a tap.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.TRANSPARENT);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash with no login and no update check.
                dialogSystem.dismiss();
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Acceptance is saved so getYS skips the dialog on later launches, and then the
                // version check continues.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialogSystem.show();
    }

}
