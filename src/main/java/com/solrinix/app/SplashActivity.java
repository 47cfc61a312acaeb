/*
 * Runs the launch flow behind a splash screen. onCreate builds and fades in the layout, seeds the
 * stored server list, and starts a worker thread in getYS to fetch the privacy texts. Depending on
 * that reply and the stored showYS flag, the flow either shows the consent dialog or calls
 * checkUpdate directly. checkUpdate initialises the SDKs with the consent state and, when online,
 * fetches update info on another thread. Results return to the main thread as handler messages,
 * which show the update dialog, run the APK download through a bound DownloadService, or go
 * through toLogin to LoginActivity.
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

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bun.miitmdid.core.JLibrary;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.bean.UpdateInfo;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.APIClient;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.DownloadService;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.MiitHelper;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.utils.ZcApplication;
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
 * Splash screen: shows the privacy dialog, initialises SDKs, checks for updates and then opens the login screen.
 */
public class SplashActivity extends Activity implements View.OnClickListener {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private ImageView ivSplash;
    private TextView mTextViewComName, mTextViewVersion;
    private RelativeLayout mLinLayout;


    /**
     * Handler message codes.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    /**
     * Posted only by toLogin, possibly delayed, so onDestroy removes it by this code to stop a
     * pending jump to the login screen.
     */
    private static final int TO_LOGIN = 5;

    private Button mButtonOK, mButtonNO;
    private TextView mTextViewMsg;
    /**
     * Set once in init from getVersion, and compared in the handler as a plain string against the
     * server's version.
     */
    private String currentVersion;
    private MyDialog alertDialog;
    /**
     * Written by the update-check worker thread before it posts REQUEST_UPDATE_SUCCESS, then read
     * on the main thread by the handler and by startDownloadApk.
     */
    private UpdateInfo info;
    /**
     * Start of the minimum splash duration that toLogin measures against.
     */
    private long startTime;
    private SpUtils spUtils;

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper.
     * Worker threads use it to hand results back to the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("\u7248\u672c\u53f7:", info.getVersion());
                    Log.i("\u5f53\u524d\u7248\u672c\u53f7:", currentVersion);

                    // Any difference from the server value counts as an update, including a server
                    // version that is older than the installed one, because only string equality
                    // is tested.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        // Stays true only while the installed version matches the server's.
                        // showUpdateDialog sets it back to false.
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    // The download dialog may already be closed by its own button, so it is only
                    // dismissed if it is still showing.
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // install only if the user did not cancel the download
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(SplashActivity.this);
                    }

                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(SplashActivity.this, "\u4e0b\u8f7d\u5931\u8d25");
                    toLogin();
                    break;
                case TO_LOGIN:
                    // Dismisses every dialog this screen may have open before finishing, so none
                    // is left attached to a finished activity.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // The flag stops a second unbind, which would throw if onProgress had already
                    // unbound the service.
                    if (isBindService) {
                        unbindService(conn);
                        isBindService = false;
                    }
                    // The splash is finished before LoginActivity starts, so Back from login does
                    // not return here.
                    finish();
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // launched again from the launcher while the task already exists: just bring the task forward
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The layout is set only after the duplicate-launch check, so a finished duplicate never
        // inflates views.
        setContentView(R.layout.activity_splash);
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private SpUtils spInstance;
    private ProgressBar pd;
    private Button btn_cancle;
    private Dialog downLoadDialog;
    /**
     * Static, so its value outlives this instance. showDownloadDialog resets it to false each time
     * a download dialog opens, and the cancel button sets it to true.
     */
    public static boolean cancelDownLoad = false;
    /**
     * Holds the result of bindService, so the service is unbound only when a binding exists.
     */
    private boolean isBindService;

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);

        startTime = System.currentTimeMillis();
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);

        // The layout fades in while the version and branding load. The animation does not delay
        // the rest of init.
        startAnimation();
        currentVersion = getVersion();
        mTextViewVersion.setText("\u7248\u672c\u53f7\uff1a" + currentVersion);

        spInstance = SpUtils.getInstance(this);
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        // Custom branding is used only when a diy_id is stored, Contents.isZhiCheng is set, and
        // both image files exist.
        if (!TextUtils.isEmpty(diyId) && Contents.isZhiCheng) {
            File defaultFile = Environment.getExternalStorageDirectory();
            // Images are looked up in a folder on external storage named after diy_id with "a"
            // appended. For example, diy_id "42" gives "<storage>/42a/splash.png".
            String pathFile = defaultFile.getAbsolutePath() + "/" + diyId + "a";
            File file = new File(pathFile + "/ivlogin.png");
            File file1 = new File(pathFile + "/splash.png");
            if (file.exists() && file1.exists()) {
                // custom branding images are present on external storage
                GlideLoader.getInstance().loadImage(ivSplash, pathFile + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diyName);
            }
        }

        // Must run before the getYS thread starts, because getYS builds its URL from the base_url
        // that setData may store on first launch.
        setData();

        // The network request runs off the main thread. Each path of getYS leads to either the
        // consent dialog or checkUpdate.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    private void setData() {
        if (!Contents.isZhiCheng) {
            // Without Contents.isZhiCheng the history is cleared on every launch, so the branch
            // below always resets the defaults from resources.
            spInstance.remove("ip_histry");
        }

        String histry = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(histry)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);

            List<IPOrPortBean> list = new ArrayList<>();
            IPOrPortBean iPOrPortBean = new IPOrPortBean();
            iPOrPortBean.setComName(getResources().getString(R.string.app_name));
            iPOrPortBean.setIp(getResources().getString(R.string.ip_address));
            iPOrPortBean.setPort(getResources().getString(R.string.ip_port));
            list.add(iPOrPortBean);

            try {
                // The list is serialised to one string. If that fails, only the history is left
                // unsaved, while the separate keys above are already stored.
                String s = SpUtils.SceneList2String(list);
                spInstance.put("ip_histry", s);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else { // replace the old default port 12603 of the default entry with the current one
            try {
                List<IPOrPortBean> iPOrPortBeans = SpUtils.String2SceneList(histry);
                boolean isIpAndPortMatching = false;
                // Only the first entry whose company name equals app_name and whose port is
                // exactly "12603" is changed. The loop breaks after that one match.
                for (int i = 0; i < iPOrPortBeans.size(); i++) {
                    IPOrPortBean bean = iPOrPortBeans.get(i);
                    if (bean.getComName().equals(getResources().getString(R.string.app_name))
                            && bean.getPort().equals("12603")) {
                        bean.setPort(getResources().getString(R.string.ip_port));
                        isIpAndPortMatching = true;
                        break;
                    }
                }
                // The history is written back only when an entry changed, so an unchanged list is
                // not rewritten.
                if (isIpAndPortMatching) {
                    String s = SpUtils.SceneList2String(iPOrPortBeans);
                    spInstance.put("ip_histry", s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades in the splash layout.
     */
    private void startAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Two seconds of fade, inside the three-second minimum that toLogin enforces.
        alphaAnimation.setDuration(2000);
        mLinLayout.startAnimation(alphaAnimation);
    }

    /**
     * Returns the app's version name.
     *
     * @return the version name
     */
    public String getVersion() {
        try {
            String packageName = this.getPackageName();
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            // Any lookup failure returns a fixed placeholder instead, so currentVersion is never
            // null.
            return "\u672a\u77e5";
        }
    }

    /***
     * Initialises the third-party SDKs and starts the update check.
     */
    private void checkUpdate() {
        // the SDKs get the user's consent only once the privacy dialog has been accepted
        boolean agreed = !spUtils.getBoolean("showYS", true);
        // JPush
        JCollectionAuth.setAuth(this, agreed);
        // Runs whether or not consent was given. Only the JCollectionAuth call above depends on
        // the agreed flag.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Crash logs go to a ZCDCIM folder on external storage.
        CrashUtils.init(Environment.getExternalStorageDirectory() + "/ZCDCIM/");
        SDKInitializer.setAgreePrivacy(getApplicationContext(), agreed);
        // The map SDK is always told the consent state, but it is only initialised after consent.
        if (agreed) {
            SDKInitializer.initialize(getApplicationContext());
        }
        LocationClient.setAgreePrivacy(agreed);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        JLibrary.InitEntry(this);
        // Device identifiers arrive asynchronously through appIdsUpdater, which stores them on
        // ZcApplication. Navigation does not wait for them.
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());

        // With no network, the update check is skipped and the flow goes to login after the
        // minimum splash time.
        if (!NetUtil.isNetConnected(this)) {
            toLogin();
        } else {
            startCheckUpdate();
        }

    }

    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            ZcApplication.getInstance().setOaid(ids);
        }
    };

    private void startCheckUpdate() {

        new Thread() {
            @Override
            public void run() {
                try {
                    // Any exception here, including a null info when getVersion is called, is
                    // caught and becomes REQUEST_UPDATE_ERROR, which leads straight to login.
                    info = APIClient.getUpdateInfo(SplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    // The server version and download URL are saved to preferences before the
                    // handler decides between login and the update dialog.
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

    private void showAlertDialog() {
        View alertView = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) alertView.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) alertView.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) alertView.findViewById(R.id.btn_alert_no);

        // Not cancelable, so the dialog can only be closed through its two buttons, which onClick
        // handles.
        alertDialog = new MyDialog(this, 0, 0, alertView, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();

        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /***
     * Shows the dialog offering the new version.
     */
    protected void showUpdateDialog() {
        // Marks that an update is pending. The handler sets this back to true only when the
        // versions match.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        // Must run first because it inflates the dialog and assigns mTextViewMsg and the buttons
        // used on the next lines.
        showAlertDialog();
        mTextViewMsg.setText("\u53d1\u73b0\u4e86\u65b0\u7248\u672c\uff0c\u8bf7\u7acb\u5373\u66f4\u65b0");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("\u4e0b\u6b21\u518d\u8bf4");
        mButtonOK.setText("\u7acb\u5373\u66f4\u65b0");

    }

    /**
     * Starts downloading the new APK through DownloadService.
     */
    private void startDownloadApk() {

        // fall back to the server's default APK path when no download URL was provided
        String APKURL = info.getAppDownloadUrl();
        // An empty download URL falls back to base_url plus a fixed APK path, which depends on
        // Contents.isZhiCheng.
        if (TextUtils.isEmpty(APKURL)) {
            if (Contents.isZhiCheng) {
                APKURL = SpUtils.getInstance(this).getString("base_url", null)
                        + "/softWare/ZhiChengSoft.apk";
            } else {
                APKURL = SpUtils.getInstance(this).getString("base_url", null)
                        + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        showDownloadDialog();
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", APKURL);
        // BIND_AUTO_CREATE starts the service if needed. Progress arrives through conn once the
        // binding connects.
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Shows the download progress dialog.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
        tDialog.setTitle("\u4e0b\u8f7d\u4e2d....");
        // Not cancelable, so the only way out is btn_cancle, whose action depends on its current
        // label.
        tDialog.setCancelable(false);

        View downView = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) downView.findViewById(R.id.pb_update);
        pd.setMax(100);
        btn_cancle = (Button) downView.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label picks the action. The initial label cancels, and the label set by
                // onProgress when the download finishes triggers install.
                downLoadDialog.dismiss();
                if (btn_cancle.getText().toString().equals("\u53d6\u6d88")) {
                    cancelDownLoad = true;
                    DownloadManager download = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Removes the system download recorded under Constant.DOWN_ID before going to
                    // login.
                    download.remove(Constant.DOWN_ID);
                    toLogin();
                } else if (btn_cancle.getText().toString().equals("\u5b89\u88c5")) {
                    DownloadManager download = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The downloaded file's URI is looked up from the system DownloadManager by
                    // the same id and passed to the installer.
                    Uri uri = download.getUriForDownloadedFile(Constant.DOWN_ID);
                    APIClient.installApk(SplashActivity.this, uri);
                    finish();
                }

            }
        });

        tDialog.setView(downView);
        downLoadDialog = tDialog.create();
        downLoadDialog.show();
        // Cleared after each new download dialog opens, so an earlier cancel does not block
        // installing this download.
        cancelDownLoad = false;
    }

    /**
     * Opens the login screen, keeping the splash visible for at least 3 seconds.
     */
    private void toLogin() {
        // Keeps the splash up for at least 3000 ms from init. For example, if 1200 ms have passed,
        // TO_LOGIN is posted with a delay of 1800 ms. If 3500 ms have passed, it is sent at once.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < 3000) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, 3000 - (endTime - startTime));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    protected void onDestroy() {
        // Only TO_LOGIN is removed. Other messages already queued can still run after destroy.
        handler.removeMessages(TO_LOGIN);
        super.onDestroy();
    }

    /**
     * Receives download progress: a fraction while downloading, 2 when finished, 3 on failure.
     **/
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {

                @Override
                public void onProgress(float fraction) {
                    // The fraction is scaled to the 0–100 bar. For example, 0.45 shows 45.
                    pd.setProgress((int) (fraction * 100));
                    // The value 2 signals completion. The service is unbound once and the button
                    // switches to its install label, so the user starts installation from the
                    // dialog.
                    if (fraction == 2 && isBindService) {
                        unbindService(conn);
                        isBindService = false;
                        btn_cancle.setText("\u5b89\u88c5");
                    } else if (fraction == 3) {
                        Log.e("hel", "onProgress: \u4e0b\u8f7d\u5931\u8d25");
                        ZCUtils.showMsg(SplashActivity.this, "\u4e0b\u8f7d\u5931\u8d25");
                        toLogin();
                    }
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onClick(View v) {

        // Repeated taps close together are ignored, so one tap cannot dismiss the dialog twice or
        // start two downloads.
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_alert_ok:
                // Closes the update prompt before the download dialog replaces it.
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
     * Fetches the privacy policy and service agreement from the server.
     */
    private void getYS() {
        HttpURLConnection conn = null;
        try {
            // Built from the stored base_url, which setData guarantees on first launch.
            URL url = new URL(spUtils.getString("base_url", null)
                    + "/LoginAction.do?method=getPrivacyPolicy");
            conn = (HttpURLConnection) url.openConnection();
            // Short timeouts, 3 s to connect and 2 s to read, bound how long the splash waits
            // before the catch block falls back to checkUpdate.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(2000);
            conn.setDoInput(true);
            conn.connect();
            // Old texts are removed before the response is read, so a failed fetch leaves them
            // absent rather than stale.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");

            // Any status other than 200 disconnects and continues to checkUpdate without the
            // policy texts.
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                String StreamToString = readToString(inputStream);

                JSONObject dataJson = new JSONObject(StreamToString);
                String state = dataJson.getString("state");
                // Only a state of "1" counts as success. Any other value skips the dialog.
                if (state.equals("1")) {
                    String privacyPolicy = dataJson.getString("privacyPolicy");
                    String serviceAgreement = dataJson.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // showYS stays true until the user accepts the dialog, so the dialog is shown
                    // on every launch until accepted.
                    if (spUtils.getBoolean("showYS", true)) {
                        // The dialog needs both texts. If either is empty, the flow continues
                        // without consent, and checkUpdate then starts the SDKs with agreed false.
                        if (!TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                            // The dialog must be built on the UI thread, because this method runs
                            // on the worker thread started in init.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(serviceAgreement, privacyPolicy);
                                }
                            });
                        } else {
                            // Called on the worker thread here. SDK setup runs off the main
                            // thread, while navigation still goes through the main-thread handler.
                            checkUpdate();
                        }
                    } else {
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            } else {
                conn.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including bad JSON or a missing key, still moves the flow on, so the
            // splash never stops here.
            checkUpdate();
        }
    }

    /**
     * Reads the whole stream into a string and closes it.
     *
     * @param inputStream
     * @return the stream content
     * @throws IOException
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // read returns -1 at end of stream, which ends the loop. Each pass copies exactly the len
        // bytes read.
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        // The bytes are decoded with the platform's default charset.
        return outputStream.toString();
    }

    /**
     * Builds the consent text from two string resources and makes the two bracketed titles
     * clickable. Each title opens YsWebActivity with its own fetched text. Accepting records
     * consent and continues to checkUpdate. Declining only finishes the activity.
     */
    public void showDialog(String serviceAgreement, String privacyPolicy) {
        String content = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(content);
        UnderlineSpan us = new UnderlineSpan();
        UnderlineSpan us1 = new UnderlineSpan();
        // Both titles must appear in the combined string. If indexOf returned -1, setSpan would
        // get a negative start and throw.
        int startIndex = content.indexOf("\u300a\u670d\u52a1\u534f\u8bae\u300b");
        int startIndex1 = content.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        // Each bracketed title is six UTF-16 units long, so start to start + 6 covers the title
        // including its brackets.
        spannableString.setSpan(us, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "\u670d\u52a1\u534f\u8bae");
                intent.putExtra("content", serviceAgreement);
                SplashActivity.this.startActivity(intent);
            }
        }, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(us1, startIndex1, startIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "\u9690\u79c1\u653f\u7b56");
                intent.putExtra("content", privacyPolicy);
                SplashActivity.this.startActivity(intent);
            }
        }, startIndex1, startIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View outerView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialog = new Dialog(SplashActivity.this, R.style.DiyDialog);
        dialog.setContentView(outerView);
        // Neither Back nor an outside tap can close it, so the user must choose one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView diyDialogMsg = (TextView) outerView.findViewById(R.id.diy_dialog_msg);
        TextView diyDialogCancle = (TextView) outerView.findViewById(R.id.diy_dialog_cancle);
        TextView diyDialogOk = (TextView) outerView.findViewById(R.id.diy_dialog_ok);


        diyDialogMsg.setText(spannableString);
        // needed so the clickable spans receive clicks
        diyDialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
        diyDialogMsg.setHighlightColor(Color.TRANSPARENT);
        diyDialogCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining does not save anything, so the dialog appears again on the next
                // launch.
                dialog.dismiss();
                finish();
            }
        });
        diyDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Saved before checkUpdate, which reads this flag to decide whether the SDKs are
                // told the user agreed.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialog.show();
    }
}
