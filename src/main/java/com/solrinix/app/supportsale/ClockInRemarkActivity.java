/*
 * Collects a remark and up to two camera photos for a new clock-in, or shows a stored clock-in
 * read-only, depending on whether the intent carries a ClockinInfoBean. In capture mode, tapping
 * an empty image view launches the camera, which writes to a timestamped file under external
 * storage. onActivityResult then decodes that file into the first empty view, and a long press
 * offers to delete a photo. filePath1 and filePath2 are shared by onClick, onActivityResult and
 * the saved instance state. Confirming returns both paths and the remark to the caller with result
 * code 1.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClockinInfoBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/** 
* @ClassName: ClockInRemarkActivity 
* @Description: 打卡备注
*/
public class ClockInRemarkActivity extends BaseActivity implements View.OnLongClickListener {

	@ViewInject(R.id.iv1)
	private ImageView imageView1;

	@ViewInject(R.id.iv2)
	private ImageView imageView2;

	@ViewInject(R.id.btn_clockin)
	private Button btnClockIn;

	@ViewInject(R.id.btn_cancle)
	private Button btnCancle;

	@ViewInject(R.id.etremark)
	private EditText etremark;

	@ViewInject(R.id.tv_place)
	private TextView tvPlace;

	@ViewInject(R.id.tv_time)
	private TextView tvTime;

	@ViewInject(R.id.ll_operator)
	private LinearLayout mLayout;

	// 通过拍照获取的图片存放的路径
	private String filePath1;

	/**
	 * Path of the second photo; imageView1 can also display this path when filePath1 is empty, so
	 * code below moves it between the two fields.
	 */
	private String filePath2;

	// 图片的url
	private String url1, url2;

	// 图片所在的位置
	private int image;

	// 打卡的类型 0是新打卡 1是查看上班打卡 其他是查看下班打卡
	private int clockType = 0;

	/**
	 * On message what 1 it dismisses the inherited progress dialog and closes the activity; other
	 * codes are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				myProgressDialog.dismiss();
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_clockinremark);
		// Injection must follow initContentView because it fills the @ViewInject fields from the
		// inflated layout, and initView uses those fields.
		ViewUtils.inject(this);
		initView();
		// 点击事件
		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		// The activity is the click listener for these views, and onClick also handles back and
		// alert-dialog ids inherited from BaseActivity.
		btnClockIn.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
	}

	/** 
	* @Title: initView 
	* @Description: 设置界面
	*/
	private void initView() {
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("打卡备注");
		ClockinInfoBean item = getIntent().getParcelableExtra("CLOCKININFOBEAN");
		clockType = getIntent().getIntExtra("CLOCKTYPE", 0);
		// A bean means read-only viewing: the remark is locked and the confirm/cancel row is
		// hidden.
		if (item != null) {
			etremark.setFocusable(false);
			etremark.setEnabled(false);
			etremark.setTextColor(getResources().getColor(R.color.wordcolor));
			mLayout.setVisibility(View.GONE);
			// Type 1 shows the clock-in time, address, remark and images; any other value shows
			// the clock-out fields.
			if (clockType == 1) {
				tvTime.setText(item.getInTime());
				tvTime.setTextColor(getResources().getColor(R.color.wordcolor));
				tvPlace.setText(item.getInAddress());
				tvPlace.setTextColor(getResources().getColor(R.color.wordcolor));
				etremark.setText(item.getInRemark());
				// Only counts 1 or 2 load images; any other count leaves both views empty and
				// url1/url2 null. The stored relative path is prefixed with base_url for loading,
				// but url1/url2 keep it unprefixed for the viewer.
				if (item.getInImgLength() == 1) {
					PicassoUtils.loadImage(this, base_url + item.getInImg_1(), 240, 260, imageView1, R.drawable.iv_defult);
					url1 = item.getInImg_1();
				}
				else if (item.getInImgLength() == 2) {
					PicassoUtils.loadImage(this, base_url + item.getInImg_1(), 240, 260, imageView1, R.drawable.iv_defult);
					PicassoUtils.loadImage(this, base_url + item.getInImg_2(), 240, 260, imageView2, R.drawable.iv_defult);
					url1 = item.getInImg_1();
					url2 = item.getInImg_2();
				}
			}
			else {// 下班打卡
				tvTime.setText(item.getOutTime());
				tvTime.setTextColor(getResources().getColor(R.color.wordcolor));
				tvPlace.setText(item.getOutAddress());
				tvPlace.setTextColor(getResources().getColor(R.color.wordcolor));
				etremark.setText(item.getOutRemark());
				if (item.getOutImgLength() == 1) {
					PicassoUtils.loadImage(this, base_url + item.getOutImg_1(), 240, 260, imageView1, R.drawable.iv_defult);
					url1 = item.getOutImg_1();
				}
				else if (item.getOutImgLength() == 2) {
					PicassoUtils.loadImage(this, base_url + item.getOutImg_1(), 240, 260, imageView1, R.drawable.iv_defult);
					PicassoUtils.loadImage(this, base_url + item.getOutImg_2(), 240, 260, imageView2, R.drawable.iv_defult);
					url1 = item.getOutImg_1();
					url2 = item.getOutImg_2();
				}
			}
		}
		else {
			// "in"是上班打卡，其他是下班打卡
			if ("in".equals(getIntent().getStringExtra("clockType"))) {
				mTextViewTitle.setText("上班打卡");
			}
			else {
				mTextViewTitle.setText("下班打卡");
			}
			// Long-press deletion is only wired up in capture mode.
			imageView1.setOnLongClickListener(this);
			imageView2.setOnLongClickListener(this);
			etremark.setEnabled(true);
			mLayout.setVisibility(View.VISIBLE);
			// Time and address are only displayed here and are not part of the returned result.
			String time = getIntent().getStringExtra("time");
			String address = getIntent().getStringExtra("address");
			tvTime.setText(time);
			tvPlace.setText(address);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		// 防止快速点击
		if (ZCUtils.isFastClick())
			return;
		String fileName = null;
		String dirPath = null;
		switch (v.getId()) {
			case R.id.iv1:
				// A non-null drawable means the view shows a picture, which opens the viewer. A
				// null drawable starts the camera, in capture mode only. The cast assumes the view
				// holds a BitmapDrawable.
				BitmapDrawable iv1Bd = (BitmapDrawable) imageView1.getDrawable();
				if (iv1Bd != null) {
					Intent intent = new Intent(this, PhotoActivity.class);
					if (clockType == 0) {
						intent.putExtra("TAG", 1);
						// 跳转到查看图片的界面
						if (!TextUtils.isEmpty(filePath1)) {
							intent.putExtra("IMAGEPATH", filePath1);
						}
						else if (!TextUtils.isEmpty(filePath2)) {
							intent.putExtra("IMAGEPATH", filePath2);
						}
					}
					else {
						// Viewing mode passes the stored relative URL with TAG 3 instead of a
						// local file path.
						intent.putExtra("TAG", 3);
						intent.putExtra("IMAGEPATH", url1);
					}
					startActivity(intent);
				}
				else if (clockType == 0) {
					// 添加图片
					fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					// The file name has one-second resolution, so two shots in the same second get
					// the same name; the older file is deleted below.
					dirPath = Environment.getExternalStorageDirectory() + "/ZCDCIM/";
					// The path is recorded before the camera starts; if the capture is cancelled,
					// onActivityResult clears it again because the view stays empty.
					filePath1 = Environment.getExternalStorageDirectory() + "/ZCDCIM/" + fileName;
					File directory = new File(dirPath);
					if (!directory.exists()) {
						// mkdir creates only the last directory level and its result is not
						// checked.
						directory.mkdir();
					}
					File fileTemp = new File(directory, fileName);
					if (fileTemp.exists()) {
						fileTemp.delete();
					}
					// 启动拍照程序
					takePhoto(filePath1);
				}
				break;
			case R.id.iv2:
				BitmapDrawable iv2Bd = (BitmapDrawable) imageView2.getDrawable();
				if (iv2Bd != null) {
					Intent intent = new Intent(this, PhotoActivity.class);
					if (clockType == 0) {
						intent.putExtra("TAG", 1);
						// 跳转到查看图片的界面
						intent.putExtra("IMAGEPATH", filePath2);
					}
					else {
						intent.putExtra("TAG", 3);
						intent.putExtra("IMAGEPATH", url2);
					}
					startActivity(intent);
				}
				else if (clockType == 0) {
					// 添加图片
					fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					dirPath = Environment.getExternalStorageDirectory() + "/ZCDCIM/";
					// If view1 shows a picture while filePath1 is empty, that picture's path is in
					// filePath2. It is moved to filePath1 here so it is not lost when filePath2 is
					// overwritten.
					if (TextUtils.isEmpty(filePath1) && imageView1.getDrawable() != null) {
						filePath1 = filePath2;
					}
					filePath2 = Environment.getExternalStorageDirectory() + "/ZCDCIM/" + fileName;
					File directory = new File(dirPath);
					if (!directory.exists()) {
						directory.mkdir();
					}
					File fileTemp = new File(directory, fileName);
					if (fileTemp.exists()) {
						fileTemp.delete();
					}
					// 启动拍照程序
					takePhoto(filePath2);
				}
				break;
			case R.id.btn_clockin:
				// At least one photo path is required only when Constant.ATTENDANCE_PHOTO is "1";
				// otherwise a remark alone is accepted.
				if ((filePath1 == null || "".equals(filePath1)) && (filePath2 == null || "".equals(filePath2)) && "1".equals(Constant.ATTENDANCE_PHOTO)) {
					ZCUtils.showMsg(ClockInRemarkActivity.this, "请添加图片");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("imageView1Str", filePath1);
				intent.putExtra("imageView2Str", filePath2);
				intent.putExtra("remark", etremark.getText().toString());
				// Result code 1 with extras imageView1Str, imageView2Str and remark; either path
				// may be null or empty.
				setResult(1, intent);
				finish();
				break;
			case R.id.btn_cancle:
			case R.id.ib_baseactivity_back:
				finish();
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				// The OK button may belong to other dialogs, so it only deletes when the message
				// is the prompt set in onLongClick.
				if ("是否删除？".equals(mTextViewMsg.getText())) {// 删除
					// Deleting view1 clears filePath1 if set, otherwise filePath2, since view1 may
					// be displaying the filePath2 photo. The bitmap is recycled and the
					// placeholder background shown.
					if (image == 1) {
						if (!TextUtils.isEmpty(filePath1)) {
							filePath1 = "";
						}
						else {
							filePath2 = "";
						}
						((BitmapDrawable) imageView1.getDrawable()).getBitmap().recycle();
						imageView1.setImageURI(Uri.parse(""));
						imageView1.setBackgroundResource(R.drawable.signin_no_pic);
					}
					else {
						filePath2 = "";
						((BitmapDrawable) imageView2.getDrawable()).getBitmap().recycle();
						imageView2.setImageURI(Uri.parse(""));
						imageView2.setBackgroundResource(R.drawable.signin_no_pic);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 恢复图片路径
		filePath1 = savedInstanceState.getString("filePath1");
		filePath2 = savedInstanceState.getString("filePath2");
	}

	/**
	 * 存储
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("filePath1", filePath1);
		outState.putString("filePath2", filePath2);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * @Title: takePhoto
	 * @Description: 拍照
	 * @param filepath
	 */
	private void takePhoto(String filepath)// 打开摄像
	{
		// EXTRA_OUTPUT makes the camera write the full image to the given file, so the returned
		// data intent is never read and the picture is decoded from the path.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));
		startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_IMAGE_RESULT_CODE && resultCode == RESULT_OK) {
			BitmapDrawable imageView1Drawable = (BitmapDrawable) imageView1.getDrawable();
			BitmapDrawable imageView2Drawable = (BitmapDrawable) imageView2.getDrawable();
			// The photo goes into the first empty view, view1 before view2. For example, with
			// view1 empty, filePath1 empty and filePath2 set, the filePath2 image is shown in
			// view1.
			if (imageView1Drawable == null) {
				// 拍照的图片路径不为空的时候
				if (!TextUtils.isEmpty(filePath1)) {
					Bitmap bitmap = ImageUtils.getSmallBitmap(filePath1);
					if (bitmap != null) {
						imageView1.setImageBitmap(bitmap);
					}
					else {
						ZCUtils.showMsg(ClockInRemarkActivity.this, "获取图片失败");
					}
				}
				else if (!TextUtils.isEmpty(filePath2)) {
					Bitmap bitmap = ImageUtils.getSmallBitmap(filePath2);
					if (bitmap != null) {
						imageView1.setImageBitmap(bitmap);
					}
					else {
						ZCUtils.showMsg(ClockInRemarkActivity.this, "获取图片失败");
					}
				}
				else {
					ZCUtils.showMsg(ClockInRemarkActivity.this, "图片路径为空");
				}
			}
			else if (imageView2Drawable == null) {
				if (!TextUtils.isEmpty(filePath2)) {
					Bitmap bitmap = ImageUtils.getSmallBitmap(filePath2);
					if (bitmap != null) {
						imageView2.setImageBitmap(bitmap);
					}
					else {
						ZCUtils.showMsg(ClockInRemarkActivity.this, "获取图片失败");
					}
				}
				else {
					ZCUtils.showMsg(ClockInRemarkActivity.this, "图片路径为空");
				}
			}
		}
		else {
			// 未拍照成功时清空没有图片的路径
			if (imageView1.getDrawable() == null) {
				filePath1 = "";
			}
			if (imageView2.getDrawable() == null) {
				filePath2 = "";
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on an empty view is consumed without showing the dialog.
		switch (v.getId()) {
			case R.id.iv1:
				if (imageView1.getDrawable() != null) {
					image = 1;
				}
				else {
					return true;
				}
				break;
			case R.id.iv2:
				if (imageView2.getDrawable() != null) {
					image = 2;
				}
				else {
					return true;
				}
				break;
			default:
				break;
		}
		// The prompt text set here after showing the dialog is what the OK handler in onClick
		// compares against.
		showAlertDialog();
		mTextViewMsg.setText("是否删除？");
		return true;
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(null);
		super.onDestroy();
	}

}
