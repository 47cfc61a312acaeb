/*
 * Runs the launch screen. It fades in the layout, shows the installed version name, and loads a
 * custom splash image if one is saved. It then seeds or migrates the saved server address history
 * and, on a worker thread, fetches the service agreement and privacy policy texts from the saved
 * base URL. If both texts are present and not yet accepted, a consent dialog with clickable links
 * is shown; otherwise, or once the user accepts, the app checks for updates. Update results reach
 * the main thread through the handler: a matching version goes to login, and a different one
 * offers a download through a bound DownloadService with a progress dialog. Most paths end in
 * toLogin, which keeps the splash visible for at least three seconds from init.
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
import android.view.View.OnClickListener;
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
 * Implements OnClickListener only for the two buttons of the update dialog built in
 * showAlertDialog.
 */
public class XingLiDeSplashActivity extends Activity implements OnClickListener {


	private static final String TAG = XingLiDeSplashActivity.class.getSimpleName();
	/**
	 * Message codes dispatched by the handler below; TO_LOGIN is the possibly delayed navigation
	 * that toLogin posts and onDestroy clears.
	 */
	protected static final int REQUEST_UPDATE_SUCCESS = 0x01;
	protected static final int REQUEST_UPDATE_ERROR = 0x02;
	protected static final int REQUEST_DOWNLOAD_SUCCESS = 0x03;
	protected static final int REQUEST_DOWNLOAD_ERROR = 0x04;
	private static final int TO_LOGIN = 0x05;

	// 当前版本
	private String currentVersion;
	private ImageView ivSplash;
	private RelativeLayout mLinLayout;
	private TextView mTextViewVersion;
	private UpdateInfo info;
	private MyDialog alertDialog;
	private Button mButtonOK;
	private Button mButtonNO;
	private TextView mTextViewMsg;
	private ProgressBar pd;
	/** 取消下载 */
	public static boolean cancelDownLoad = false;
	private Dialog downLoadDialog;
	private Button btn_cancle;
	/**
	 * Set at the start of init and measured by toLogin to enforce the minimum splash time.
	 */
	private long startTime;
	/**
	 * True only while the download service is bound, so the progress callback and onDestroy unbind
	 * it at most once.
	 */
	private boolean isBindService;
	/**
	 * spInstance and spUtils both come from SpUtils.getInstance(this); getYS reads spUtils, the
	 * other methods mostly spInstance.
	 */
	private SpUtils spInstance;
	private TextView mTextViewComName;
	private SpUtils spUtils;

	/**
	 * Built during construction on the main thread, so worker threads post here to touch views and
	 * start activities.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case REQUEST_UPDATE_SUCCESS:
					Log.i("版本号:", info.getVersion());
					Log.i("当前版本号:", currentVersion);
					// Any string mismatch opens the update dialog, whether the server version is
					// older or newer, and also when getVersion fell back to "未知"; for example
					// "1.2.0" against "1.2.1" shows the dialog.
					if (currentVersion.equals(info.getVersion())) {
						/* 无版本更新，直接跳到主页面 */
						toLogin();
						// Records that the app is current; showUpdateDialog stores false under the
						// same key.
						SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
					} else {
						/* new version to show */
						showUpdateDialog();
					}
					break;
				case REQUEST_UPDATE_ERROR:
					/* 检测更新失败，跳到登录 */
					toLogin();
					break;
				case REQUEST_DOWNLOAD_SUCCESS:
					if (downLoadDialog != null && downLoadDialog.isShowing())
						downLoadDialog.dismiss();
					// cancelDownLoad is static, so it is reset in showDownloadDialog before each
					// download.
					if (cancelDownLoad) {
						/* 取消下载，当前对话框消失，直接跳到主页面 */
						toLogin();
					} else {
						/* 安装应用 */
						finish();
						APIClient.installApk(XingLiDeSplashActivity.this);
					}
					break;
				case REQUEST_DOWNLOAD_ERROR:
					ZCUtils.showMsg(XingLiDeSplashActivity.this, "下载失败");
					toLogin();
					break;

				case TO_LOGIN:
					// The dialog is dismissed before finish so its window is not left attached to
					// a finished activity.
					if (alertDialog != null && alertDialog.isShowing()) {
						alertDialog.dismiss();
					}
					finish();
					startActivity(new Intent(XingLiDeSplashActivity.this, LoginActivity.class));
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
		/* 判断app是否为正常启动，如果是，则直接退出 */
		if (!this.isTaskRoot()) {
			Intent mainIntent = getIntent();
			if (mainIntent != null) {
				String action = mainIntent.getAction();
				if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
					this.finish();
					return;
				}
			}
		}
		setContentView(R.layout.activity_splash);

		// Must be assigned before init, because the thread init starts reads spUtils in getYS.
		spUtils = SpUtils.getInstance(this);
		// 初始化数据
		init();
	}

	private void init() {
		Log.e(TAG, "init: "+Contents.LOGINPARMASCONSTANT );
		Log.e(TAG, "init: "+Contents.APKURL);
		Log.e(TAG, "init: "+Contents.isZhiCheng);
		startTime = System.currentTimeMillis();
		ivSplash = (ImageView) findViewById(R.id.iv_splash);
		mTextViewComName = (TextView) findViewById(R.id.tv_comname);
		mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
		mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);

		startAnimation();

		/* 获取当前版本号 */
		currentVersion = getVersion();
		/* 设置版本号 */
		mTextViewVersion.setText("版本号：" + currentVersion);
		spInstance = SpUtils.getInstance(this);

		String diy_id = spInstance.getString("diy_id", "");
		String diy_name = spInstance.getString("diy_name", "");
		// Custom branding applies only when a diy_id is saved and isZhiCheng holds, and both image
		// files must exist, although only splash.png is loaded; for diy_id "42" the folder is
		// external storage plus "/42a".
		if (!TextUtils.isEmpty(diy_id) && Contents.isZhiCheng) {
			/* 获取指定图片路径名 */
			String folderPath = Environment.getExternalStorageDirectory() + "/" + diy_id + "a";
			File fileLogin = new File(folderPath + "/" + "ivlogin.png");
			File fileSplash = new File(folderPath + "/" + "splash.png");
			if (fileLogin.exists() && fileSplash.exists()) {
				GlideLoader.getInstance().loadImage(ivSplash, folderPath + "/" + "splash.png", R.drawable.loading_big);
				mTextViewComName.setText(diy_name);
			}
		}

		setData();

		// getYS does blocking network I/O, so it runs off the main thread and later continues the
		// flow itself.
		new Thread() {
			@Override
			public void run() {
				super.run();
				getYS();
			}
		}.start();
	}

	private void setData() {
		// Clearing the history here makes the empty-history branch below reseed the defaults on
		// every launch of this variant.
		if (!Contents.isZhiCheng) {
			/**
			 * 到这一步，说明我们是自定义，那么如果是南宁版本，需要将之前的地址信息删除
			 */
			spInstance.remove("ip_histry");
		}

		/**
		 * ip信息需要存历史记录
		 * 只有第一次启动，手动栏输入值，到登录
		 */
		String ip_histry = spInstance.getString("ip_histry", "");
		if (TextUtils.isEmpty(ip_histry)) {


			spInstance.putString("com_name", getResources().getString(com.tencent.bugly.R.string.app_name));
			spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
			spInstance.putString("post", getResources().getString(R.string.ip_port));
			spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));

			spInstance.putBoolean("is_setting", true);

			List<IPOrPortBean> ipLists = new ArrayList<>();
			IPOrPortBean ipOrPortBean = new IPOrPortBean();
			ipOrPortBean.setComName(getResources().getString(com.tencent.bugly.R.string.app_name));
			ipOrPortBean.setIp(getResources().getString(R.string.ip_address));
			ipOrPortBean.setPort(getResources().getString(R.string.ip_port));
			ipLists.add(ipOrPortBean);
			try {
				String base64 = SpUtils.SceneList2String(ipLists);
				spInstance.put("ip_histry", base64);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			/**
			 * 不为空，说明之前已经有过设置端口了
			 * 那么先取出缓存
			 * 如果还是12603端口，那么设为配置的端口
			 */
			try {
				// Only the first entry whose company name equals the app name and whose port is
				// "12603" gets the configured port, and the history is rewritten only when such an
				// entry was changed.
				List<IPOrPortBean> listData = SpUtils.String2SceneList(ip_histry);
				boolean flag = false;
				for (int i = 0; i < listData.size(); i++) {
					IPOrPortBean ip = listData.get(i);
					if (ip.getComName().equals(getResources().getString(com.tencent.bugly.R.string.app_name)) && ip.getPort().equals("12603")) {
						ip.setPort(getResources().getString(R.string.ip_port));
						flag = true;
						break;
					}
				}
				if (flag) {
					String base64 = SpUtils.SceneList2String(listData);
					spInstance.put("ip_histry", base64);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private void startAnimation() {
		/* 加载动画 */
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		// Fades the root layout from fully transparent to opaque over 2000 ms.
		aa.setDuration(2000);
		mLinLayout.startAnimation(aa);
	}

	/**
	 * 获取软件版本号
	 *
	 * @return
	 */
	public String getVersion() {
		// Returns the package versionName, or "未知" if the lookup throws.
		try {
			String pkName = this.getPackageName();
			return this.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
		}
		return "未知";
	}

	private void checkUpdate() {
		/* Check Version */
		if (!NetUtil.isNetConnected(this)) {
			toLogin();
		} else {
			/* 检测是否更新 */
			startCheckUpdate();
		}
	}

	private void startCheckUpdate() {
		new Thread() {
			@Override
			public void run() {
				try {
					// Runs on a worker thread and assigns the info field that the handler reads on
					// the main thread; any exception, including a null result, posts
					// REQUEST_UPDATE_ERROR instead.
					info = APIClient.getUpdateInfo(XingLiDeSplashActivity.this);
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
	 * 创建更新提示对话框
	 */
	private void showAlertDialog() {
		View v = View.inflate(this, R.layout.view_alertdialog, null);
		mTextViewMsg = (TextView) v.findViewById(R.id.tv_alert_msg);
		mButtonOK = (Button) v.findViewById(R.id.btn_alert_ok);
		mButtonNO = (Button) v.findViewById(R.id.btn_alert_no);
		// Not cancelable, so the user has to pick one of the two buttons.
		alertDialog = new MyDialog(this, 0, 0, v, R.style.dialog);
		alertDialog.setCancelable(false);
		alertDialog.show();
		mButtonOK.setOnClickListener(this);
		mButtonNO.setOnClickListener(this);
	}


	protected void showUpdateDialog() {
		// Marks that a newer version exists before the prompt is shown.
		SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
		showAlertDialog();
		mTextViewMsg.setText("发现了新版本，请立即更新");
		mButtonNO.setVisibility(View.VISIBLE);
		mButtonNO.setText("下次再说");
		mButtonOK.setText("立即更新");
	}

	/**
	 * 开启下载程序
	 */
	private void startDownloadApk() {
		// When the server gives no download URL, a fixed path for the current variant is appended
		// to the saved base_url.
		String downloadPath = info.getAppDownloadUrl();
		if (TextUtils.isEmpty(downloadPath)) {
			if (Contents.isZhiCheng) {
				downloadPath = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
			} else {
				downloadPath = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
			}
		}
		showDownloadDialog();

		Intent i = new Intent(this, DownloadService.class);
		i.putExtra("download_url", downloadPath);
		/* 绑定下载服务 */
		isBindService = bindService(i, conn, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast works only for a local binder from the same process.
			DownloadBinder binder = (DownloadBinder) service;
			DownloadService downloadService = binder.getService();
			downloadService.setOnProgressListener(new OnProgressListener() {
				@Override
				public void onProgress(float progress) {
					// Fractions are scaled to percent, so 0.5 becomes 50. The values 2 and 3 are
					// status codes rather than progress: 2 gives 200, which the bar clamps to its
					// max of 100, then unbinds and relabels the button to install; 3 reports
					// failure and goes to login.
					pd.setProgress((int) (progress * 100));
					if (progress == 2) {
						if (isBindService) {
							unbindService(conn);
							isBindService = false;
							btn_cancle.setText("安装");
						}
					} else if (progress == 3) {
						Log.e("hel", "onProgress: 下载失败");
						if (downLoadDialog != null && downLoadDialog.isShowing()) {
							downLoadDialog.dismiss();
						}
						ZCUtils.showMsg(XingLiDeSplashActivity.this, "下载失败");
						toLogin();
					}
				}
			});
		}
	};

	private void showDownloadDialog() {

		// The dialog cannot be dismissed by back or by outside taps, so its single button is the
		// only way out.
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle("下载中....");
		builder1.setCancelable(false);
		View v = View.inflate(this, R.layout.downloaddialog, null);
		pd = (ProgressBar) v.findViewById(R.id.pb_update);
		pd.setMax(100);
		btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
		// The button's action depends on its current label: "取消" removes the DownloadManager entry
		// with Constant.DOWN_ID and goes to login, and "安装" installs the file DownloadManager
		// holds for that id.
		btn_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				downLoadDialog.dismiss();
				if (btn_cancle.getText().toString().equals("取消")) {
					cancelDownLoad = true;
					DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
					manager.remove(Constant.DOWN_ID);
					toLogin();
				} else if (btn_cancle.getText().toString().equals("安装")) {
					DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

					Uri uriForDownloadedFile = manager.getUriForDownloadedFile(Constant.DOWN_ID);
					APIClient.installApk(XingLiDeSplashActivity.this, uriForDownloadedFile);
					finish();

				}
			}
		});
		builder1.setView(v);
		downLoadDialog = builder1.create();
		downLoadDialog.show();
		// Reset each time the dialog opens, because the static flag outlives earlier activity
		// instances.
		cancelDownLoad = false;
	}


	@Override
	protected void onDestroy() {
		// Dropping a pending TO_LOGIN stops a delayed message from starting LoginActivity after
		// this activity is destroyed.
		handler.removeMessages(TO_LOGIN);
		if (isBindService) {
			unbindService(conn);
			isBindService = false;
		}
		super.onDestroy();
	}

	private void toLogin() {
		// Called 1200 ms after startTime it posts TO_LOGIN with an 1800 ms delay; called after
		// 3500 ms it posts at once.
		long endTime = System.currentTimeMillis();
		/* 若闪屏时间不足3s，则延时至3s跳转 */
		if (endTime - startTime < 3000) {
			handler.sendEmptyMessageDelayed(TO_LOGIN, 3000 - (endTime - startTime));
		} else {
			handler.sendEmptyMessage(TO_LOGIN);
		}

	}


	@Override
	public void onClick(View v) {
		// Taps that come too quickly after the previous one are ignored.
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

			default:
				break;
		}

	}

	/**
	 * 同意获取隐私条款，需要后台接口。读取到的话是字符串
	 * 那么先把这个接口读出来
	 */
	private void getYS() {
		try {
			// Connect and read timeouts of 3 s and 2 s keep the splash from stalling. Stored texts
			// are removed once the connection succeeds, so no stale text survives a failed fetch.
			URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(3000);
			con.setReadTimeout(2000);
			con.setDoInput(true);
			con.connect();
			spUtils.remove("privacyPolicy");
			spUtils.remove("serviceAgreement");

			// A non-200 response, a state other than "1", a timeout, bad JSON or a missing key all
			// go straight on to checkUpdate from this worker thread.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = con.getInputStream();
				String string = readToString(inputStream);

				JSONObject jsonObject = new JSONObject(string);
				String state = jsonObject.getString("state");
				if (state.equals("1")){
				 String privacyPolicy = jsonObject.getString("privacyPolicy");
				 String serviceAgreement = jsonObject.getString("serviceAgreement");

				 spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
				 spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
				 // The consent dialog appears only while showYS is still true and both texts are
				 // non-empty, and it is posted to the UI thread because it builds views.
				 if (spUtils.getBoolean("showYS",true) && !TextUtils.isEmpty(privacyPolicy)
						 && !TextUtils.isEmpty(serviceAgreement)){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showDialog(serviceAgreement,privacyPolicy);

						}
					});
				 }else {
					checkUpdate();
				 }
				}else {
					checkUpdate();
				}
			} else {
				con.disconnect();
				checkUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			checkUpdate();
		}
	}

	/**
	 * Reads in 1024-byte chunks until read returns zero or less, closes both streams, and decodes
	 * the bytes with the platform default charset.
	 */
	private String readToString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte [] b = new byte[1024];
		int leng = 0;
		while ((leng = inputStream.read(b)) > 0) {
			byteArrayOutputStream.write(b, 0,leng);
		}
		byteArrayOutputStream.close();
		inputStream.close();
		return byteArrayOutputStream.toString();
	}

	public void showDialog(String fuwuContent, String ysContent) {
		String contentOld = getString(com.tencent.bugly.R.string.app_name) +getString(R.string.xieyi_content);
		final SpannableString sp = new SpannableString(contentOld);
		final UnderlineSpan underlineSpan = new UnderlineSpan();
		final UnderlineSpan underlineSpan1 = new UnderlineSpan();
		// Each span covers 6 characters, the length of the bracketed titles "《服务协议》" and "《隐私政策》".
		int fuwuStart = contentOld.indexOf("《服务协议》");
		int ysStart = contentOld.indexOf("《隐私政策》");

		sp.setSpan(underlineSpan,fuwuStart,fuwuStart+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				// Opens YsWebActivity with the agreement title and the fetched text.
				Intent intent = new Intent(XingLiDeSplashActivity.this, YsWebActivity.class);
				intent.putExtra("title","服务协议");
				intent.putExtra("content",fuwuContent);
				startActivity(intent);
			}
		},fuwuStart,fuwuStart+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		sp.setSpan(underlineSpan1,ysStart,ysStart+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent(XingLiDeSplashActivity.this, YsWebActivity.class);
				intent.putExtra("title","隐私政策");
				intent.putExtra("content",ysContent);
				startActivity(intent);
			}
		},ysStart,ysStart+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
		final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
		dialogSystem.setContentView(inflate);
		dialogSystem.setCancelable(false);
		dialogSystem.setCanceledOnTouchOutside(false);

		TextView tvContent = (TextView) inflate.findViewById(R.id.diy_dialog_msg);
		TextView tvCancel = (TextView) inflate.findViewById(R.id.diy_dialog_cancle);
		TextView tvOK = (TextView) inflate.findViewById(R.id.diy_dialog_ok);

		tvContent.setText(sp);
		// LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
		// hides the tap color.
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvContent.setHighlightColor(Color.TRANSPARENT);

		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declining closes the splash without going to login or checking for updates.
				dialogSystem.dismiss();
				finish();
			}
		});
		tvOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSystem.dismiss();
				// Accepting stores showYS as false so later launches skip the dialog, then
				// continues with the update check.
				spUtils.putBoolean("showYS",false);
				checkUpdate();
			}
		});

		dialogSystem.show();

	}

}
