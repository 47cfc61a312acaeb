/*
 * Shows a fading splash screen and then runs the startup sequence that ends in the login screen or
 * an APK install. onCreate seeds server settings in shared preferences. A background thread then
 * fetches privacy texts from base_url, and either the consent dialog or a failed fetch leads to
 * checkUpdate, which fetches update info on another thread. Worker threads report through the
 * main-thread handler, which opens the update dialog or routes through toLogin, and toLogin keeps
 * the splash visible for at least three seconds. Accepting the update binds DownloadService, whose
 * progress callbacks drive a progress dialog with a cancel-or-install button.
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
import android.text.Spannable;
import android.text.SpannableString;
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
 * 开屏页面
 */
public class KaiRenSplashActivity extends Activity implements View.OnClickListener {
    private static final String TAG = KaiRenSplashActivity.class.getSimpleName();
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final int TO_LOGIN = 5;
    /**
     * Reset to false each time the download dialog opens and set true when the user cancels;
     * REQUEST_DOWNLOAD_SUCCESS reads it to choose between login and install.
     */
    public static boolean cancelDownLoad;
    private Button mButtonOK;
    private Button mButtonNO;
    private TextView mTextViewMsg;
    private String currentVersion;
    private UpdateInfo info;
    /**
     * Holds the result of bindService; each unbind path checks and clears it so conn is unbound at
     * most once.
     */
    private boolean isBindService;
    /**
     * Timestamp taken in init; toLogin measures elapsed time against it to hold the splash for
     * three seconds.
     */
    private long startTime;
    private RelativeLayout mLinLayout;
    private Dialog downLoadDialog;
    private Button btn_cancle;
    private ProgressBar pd;
    private ImageView ivSplash;
    private TextView mTextViewComName;
    private TextView mTextViewVersion;
    private MyDialog alertDialog;
    private SpUtils spInstance;
    /**
     * Comes from SpUtils.getInstance(this) like spInstance; this one is used by the privacy-policy
     * fetch and its dialog.
     */
    private SpUtils spUtils;

    /**
     * Created during construction on the main thread, so this handler runs its callback there;
     * background threads post here to reach views and dialogs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS://获取更新信息成功
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Equal version strings mean no update, so the user goes to login and
                    // new_version_sign is stored as true. Any difference, older or newer, opens
                    // the update dialog, which stores false.
                    if (currentVersion.equals(info.getVersion())) {
                        //记录当前的更新状态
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
                    // A cancel from the download dialog sends the user to login instead of
                    // installing.
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(KaiRenSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(KaiRenSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                // Exit to the login screen; the alert dialog is dismissed first so it is not left
                // attached to the finishing activity.
                case TO_LOGIN:
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    finish();
                    startActivity(new Intent(KaiRenSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });
    /**
     * Connects to DownloadService after startDownloadApk binds it, and registers a progress
     * listener that updates the download dialog.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float progress) {//接收到进度变化信息的回调
                    // Fractional progress is scaled to the bar's 0 to 100 range, e.g. 0.45 becomes
                    // 45; the values 2 and 3 are handled below as completion and failure.
                    pd.setProgress((int) (progress * 100));
                    // On completion the service is unbound and the dialog button becomes the
                    // install button, which the click handler in showDownloadDialog recognises by
                    // its text.
                    if (progress == 2) {
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                            btn_cancle.setText("安装");
                        }
                    } else if (progress == 3) {
                        // On failure the service is unbound, the dialog closed and the user routed
                        // to login.
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                        if (downLoadDialog != null && downLoadDialog.isShowing()) {
                            downLoadDialog.dismiss();
                        }
                        Log.e("hel", "onProgress: 下载失败");
                        ZCUtils.showMsg(KaiRenSplashActivity.this, "下载失败");
                        toLogin();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断当前activity是不是所在任务栈的根
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // When the launcher starts the activity again on top of an existing task, it
                // finishes at once so the running task comes forward instead of a second splash.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The layout must be set before init looks up its views.
        setContentView(R.layout.activity_splash);
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        // Recorded before any network work so the three-second minimum in toLogin counts from the
        // moment the splash appears.
        startTime = System.currentTimeMillis();
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);
        startAnimation();
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        // Custom branding applies only when a diy_id is stored and isZhiCheng is set; the image
        // folder is the external storage root plus diy_id with "a" appended.
        if (!TextUtils.isEmpty(diyId) && Contents.isZhiCheng) {
            File file = Environment.getExternalStorageDirectory();
            String dirPath = file + "/" + diyId + "a";
            //两个图片文件都存在时，加载本地的开屏图片
            File ivLoginFile = new File(dirPath + "/ivlogin.png");
            File splashFile = new File(dirPath + "/splash.png");
            // Both files must exist, but only splash.png is shown here, with the stored diy_name
            // as the company label.
            if (ivLoginFile.exists() && splashFile.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, dirPath + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diyName);
            }
        }
        //软件第一次启动或者数据被清空后，给SP存上默认的ip和port
        setData();
        // The privacy-policy request does network I/O, so it runs off the main thread, and the
        // rest of the startup continues from that thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    /**
     * Seeds or migrates the stored server list before any request reads base_url.
     */
    private void setData() {
        // Without isZhiCheng the history is dropped on every launch, so the defaults below are
        // written again each time.
        if (!Contents.isZhiCheng) {
            spInstance.remove("ip_histry");
        }
        String string = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(string)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            //主动拼出一个默认的base_url
            StringBuilder sb = new StringBuilder();
            sb.append("http://").append(getResources().getString(R.string.ip_address)).append(":").append(getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", sb.toString());
            spInstance.putBoolean("is_setting", true);
            List<IPOrPortBean> list = new ArrayList<>();
            IPOrPortBean bean = new IPOrPortBean();
            bean.setComName(getResources().getString(R.string.app_name));
            bean.setIp(getResources().getString(R.string.ip_address));
            bean.setPort(getResources().getString(R.string.ip_port));
            list.add(bean);
            // A serialization failure is only printed, which leaves the other defaults stored but
            // ip_histry empty, so the next launch seeds again.
            try {
                String ipHistory = SpUtils.SceneList2String(list);
                spInstance.put("ip_histry", ipHistory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<IPOrPortBean> list = SpUtils.String2SceneList(string);
                //将历史记录中旧的12603端口替换为当前默认端口
                boolean flag = false;
                // Only the first entry with the app's own name and port "12603" is changed; the
                // loop stops there, and the list is written back only when a change was made.
                for (int i = 0; i < list.size(); i++) {
                    IPOrPortBean bean = list.get(i);
                    if (bean.getComName().equals(getResources().getString(R.string.app_name)) && bean.getPort().equals("12603")) {
                        bean.setPort(getResources().getString(R.string.ip_port));
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    String ipHistory = SpUtils.SceneList2String(list);
                    spInstance.put("ip_histry", ipHistory);
                }
            } catch (Exception e) {
                // Any failure to read or rewrite the history is printed and the stored list is
                // left as it was.
                e.printStackTrace();
            }
        }
    }

    private void startAnimation() {
        //使用AlphaAnimation，参数：从多少透明度到多少透明度
        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
        aa.setDuration(2000);
        mLinLayout.startAnimation(aa);
    }

    /**
     * Returns the installed versionName, or a fixed placeholder when the package lookup throws;
     * the update check compares this string with the server's.
     */
    public String getVersion() {
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            int flags = 0;
            PackageInfo pi = pm.getPackageInfo(packageName, flags);
            return pi.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    /**
     * Without a network connection the update check is skipped and the user goes straight to
     * login.
     */
    private void checkUpdate() {
        if (!NetUtil.isNetConnected(this)) {
            toLogin();
        } else {
            // 获取服务端版本信息
            startCheckUpdate();
        }
    }

    /**
     * Fetches update info on a worker thread and reports to the handler; any exception, including
     * a null result, becomes REQUEST_UPDATE_ERROR, which leads to login.
     */
    private void startCheckUpdate() {
        new Thread() {
            public void run() {
                try {
                    info = APIClient.getUpdateInfo(KaiRenSplashActivity.this);// 获取升级信息
                    Log.e(TAG, "info=" + info.getVersion());
                    //将apk下载链接和版本号存起来
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    // Sent only after the version and download URL are saved, so later screens can
                    // read them.
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR);
                }
            }

            ;
        }.start();
    }

    /**
     * Builds a non-cancelable dialog whose two buttons are handled by this activity's onClick;
     * showUpdateDialog sets their texts afterwards.
     */
    private void showAlertDialog() {
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    protected void showUpdateDialog() {
        // Marks that a different version exists; the no-update branch in the handler writes true
        // instead.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        showAlertDialog();
        //更新提示
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    private void startDownloadApk() {
        // When the server gives no download URL, one is built from the stored base_url, with the
        // path chosen by isZhiCheng.
        String appDownloadUrl = info.getAppDownloadUrl();
        if (TextUtils.isEmpty(appDownloadUrl)) {
            if (Contents.isZhiCheng) {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        // 显示下载进度
        showDownloadDialog();
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", appDownloadUrl);
        // BIND_AUTO_CREATE creates the service if needed; the bind result is kept so later unbinds
        // happen only when binding succeeded.
        isBindService = bindService(intent, conn, Context.BIND_AUTO_CREATE);// 启动服务
        // 表明调用者和服务绑定起来了,服务需要知道谁再调用我
    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        View downloadView = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) downloadView.findViewById(R.id.pb_update);
        pd.setMax(100);
        btn_cancle = (Button) downloadView.findViewById(R.id.btn_cancle);
        // The same button cancels or installs, chosen by its current text, which the progress
        // listener changes on completion.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadDialog.dismiss();
                if (btn_cancle.getText().toString().equals("取消")) {
                    // Cancel removes the DownloadManager task and its file by Constant.DOWN_ID,
                    // unbinds the service and goes to login.
                    cancelDownLoad = true;
                    //根据ID，删除下载任务,以及下载好的文件
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.remove(Constant.DOWN_ID);
                    if (isBindService) {
                        unbindService(conn);
                        isBindService = false;
                    }
                    toLogin();
                } else if (btn_cancle.getText().toString().equals("安装")) {
                    //根据ID,获取下载好的文件路径,利用路径，获取该文件，安装
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Install asks DownloadManager for the finished file by the same id and hands
                    // its Uri to the installer.
                    Uri downloadFileUri = dm.getUriForDownloadedFile(Constant.DOWN_ID);
                    //安装
                    APIClient.installApk(KaiRenSplashActivity.this, downloadFileUri);
                    finish();
                }
            }
        });
        builder.setView(downloadView);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Reset for each new download so a cancel from an earlier one does not carry over.
        cancelDownLoad = false;
    }

    /**
     * Holds the splash for at least three seconds from startTime: if 1200 ms have passed, TO_LOGIN
     * is posted with a 1800 ms delay; at 3000 ms or more it is sent at once.
     */
    private void toLogin() {
        // 显示3秒开屏动画再跳转登录
        long now = System.currentTimeMillis();
        if ((now - startTime) < 3 * 1000) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, 3 * 1000 - (now - startTime));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed TO_LOGIN so it cannot open login after this activity is
        // destroyed.
        handler.removeMessages(TO_LOGIN);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored so the download cannot start
        // twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the worker thread started by init. Any exception, a non-OK response or a state other
     * than "1" skips the consent dialog and goes on to the update check.
     */
    private void getYS() {
        //如果联网获取不到隐私政策和服务协议，就采用原基础流程
        try {
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);//请求超时
            connection.setReadTimeout(2000);//响应超时
            connection.setDoInput(true);
            connection.connect();
            // Stored texts are cleared before the response is read, so a failed fetch leaves
            // neither text stored.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                String str = readToString(is);
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getString("state").equals("1")) {
                    String privacyPolicy = jsonObject.getString("privacyPolicy");
                    String serviceAgreement = jsonObject.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    //是否显示协议
                    boolean isShowYS = spUtils.getBoolean("showYS", true);
                    // showYS stays true until the user accepts the dialog, so consent is asked
                    // only once per stored preferences.
                    if (isShowYS && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        // Dialog creation must happen on the main thread, while checkUpdate is
                        // called from this worker thread.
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
                connection.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    /**
     * Reads 1024-byte chunks until read reports end of stream, then decodes with the platform
     * default charset and closes both streams.
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream boas = new ByteArrayOutputStream();//内存中转的IO流
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buff)) > 0) {
            boas.write(buff, 0, len);
        }
        boas.close();
        inputStream.close();
        return boas.toString();
    }


    /**
     * Builds the consent text from the app name and a string resource and makes the two bracketed
     * titles tappable. The first argument is the service agreement, the second the privacy policy.
     */
    public void showDialog(String fuwuContent, String ysContent) {
        String content = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString msp = new SpannableString(content);
        UnderlineSpan u_fuwu = new UnderlineSpan();//下划线
        UnderlineSpan u_ys = new UnderlineSpan();//下划线
        //服务协议
        int start_fuwu = content.indexOf("《服务协议》");
        int start_yinsi = content.indexOf("《隐私政策》");
        // Each bracketed title is six characters long, so every span runs from its start to start
        // + 6.
        msp.setSpan(u_fuwu, start_fuwu, start_fuwu + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(KaiRenSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, start_fuwu, start_fuwu + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件

        //隐私政策
        msp.setSpan(u_ys, start_yinsi, start_yinsi + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(KaiRenSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, start_yinsi, start_yinsi + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(dialogView);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView diy_dialog_msg = (TextView) dialogView.findViewById(R.id.diy_dialog_msg);
        TextView diy_dialog_cancle = (TextView) dialogView.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = (TextView) dialogView.findViewById(R.id.diy_dialog_ok);

        // Without the LinkMovementMethod set below, the ClickableSpans would not receive taps.
        diy_dialog_msg.setText(msp);
        //TextView上面设置movementMethod
        diy_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击后的阴影
        diy_dialog_msg.setHighlightColor(Color.TRANSPARENT);

        diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash without starting login or the update check.
                dialogSystem.dismiss();
                finish();
            }
        });
        diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Accepting records consent so later launches skip the dialog, then continues with
                // the update check.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialogSystem.show();
    }
}
