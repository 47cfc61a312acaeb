/*
 * Tyre-scanning screen for a shipping document: it loads the document's detail lines into a list,
 * lets the user pick one, and submits each scanned or typed code against the chosen line. Codes
 * come from an embedded camera fragment, a full-screen capture activity or the text field, and
 * each path ends in manualSaveTyre. All requests share one network listener, so the condition
 * value set just before each request decides how the reply is parsed. While the list is loading, a
 * submitted code is parked in mPendingTyreNum and sent once the list reply or failure has been
 * handled. Successful saves set isRefresh so that leaving the screen returns result code 2.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class QzcSaleOutScanningActivity extends BaseActivity{

	@BindView(R.id.rl_title)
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
	 * Document id from the launching intent; it is sent as id when loading the list and as
	 * outStoreId when validating.
	 */
	private String mId;
	private String mNumber;
	/**
	 * Shared with the adapter and refilled in place, so the adapter always sees the same list
	 * object.
	 */
	private List<QzcOrderDetailBackBean.ResultBean> retailStoreList= new ArrayList<>();
	private QzcSaleScanningAdapter listAdapter;

	/**
	 * Values for condition, set right before each request so the shared response listener knows
	 * which reply it is handling.
	 */
	private static final int SCANQRCODELISTOUTSTOREDETAILS   = 1;
	private static final int VALIDATETYRENUMANDGOODS         = 2;
	private static final int  SCANQRCODEONEOUTSTOREDETAIL    = 3;

	/**
	 * Set after a successful save or a result code 2 from the tyre detail screen; once set,
	 * leaving the screen returns result code 2.
	 */
	private boolean isRefresh       = false;
	/**
	 * Updated on each row tap; after a list load it falls back to the first line only if nothing
	 * was chosen yet.
	 */
	private String mOutStockId; //明细id
	private Vibrator mVibrator;
	private MediaPlayer mMediaPlayer;
	private CaptureFragment captureFragment;
	/**
	 * True from getDataList until its reply or failure is handled; codes submitted meanwhile wait
	 * in mPendingTyreNum, and a later code overwrites an earlier one.
	 */
	private boolean mListLoading = false;
	private String mPendingTyreNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salescanning_qzc);
		// Binding has to follow setContentView, since the views are looked up in the inflated
		// layout and every field use below depends on it.
		ButterKnife.bind(this);

		//实例化Vibrator震动对象
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		//声音对象
		mMediaPlayer = MediaPlayer.create(this,R.raw.scan_di);
		String menuTitle = getIntent().getStringExtra("menuTitle");
		if(!TextUtils.isEmpty(menuTitle)){
			tvTitle.setText(menuTitle);
		}
		String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
		// For these two stored correlation type values the title bar switches to a light style,
		// and two buttons take the alternate colour.
		if(correlationType.equals("客户") || correlationType.equals("多客户")){
			tvTitle.setTextColor(getResources().getColor(R.color.black));
			ibBack.setImageResource(R.drawable.ib_back);
			rl_title.setBackgroundColor(getResources().getColor(R.color.white));
			telescopicTv.setBackgroundColor(changeColor);
			saveTv.setBackgroundColor(changeColor);
		}
		// Embedded scanner whose results arrive through analyzeCallback, the same callback that
		// the full-screen scanner's result is passed to.
		captureFragment = new CaptureFragment();
		captureFragment.setAnalyzeCallback(analyzeCallback);
		// 为二维码扫描界面设置定制化界面
		Bundle fragmentArgs = new Bundle();
		fragmentArgs.putInt("layout_id", R.layout.fragment_capture);
		captureFragment.setArguments(fragmentArgs);

		// initData has to run first, because it attaches the response listener that the list
		// request relies on.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
		initData();
		getDataList();
	}

	private void initData() {
		mId    = getIntent().getStringExtra("id");
		mNumber     = getIntent().getStringExtra("number");
		// The document number from the intent overrides any menu title set in onCreate; without a
		// number a fixed placeholder title is shown.
		tvTitle.setText( TextUtils.isEmpty(mNumber)?"单号扫描":mNumber);
		listAdapter = new QzcSaleScanningAdapter(retailStoreList);
		// Moving the selection from row 0 to row 2 redraws both rows so only row 2 is highlighted;
		// tapping the selected row redraws nothing but still resets mOutStockId.
		listAdapter.setOnItemClickListener((adapter, view, position) -> {
			int selecePos = listAdapter.getSelecePos();
			listAdapter.setSelecePos(position);
			mOutStockId   = retailStoreList.get(position).getDetailId();
			if (position != selecePos){
				listAdapter.notifyItemChanged(position);
				listAdapter.notifyItemChanged(selecePos);
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(listAdapter);
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

		saveEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This only shows the clear icon; it is hidden again by the clear button, not when
				// the text is deleted by hand.
				if(!TextUtils.isEmpty(s)){
					cleanIv.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Reloads the whole detail list and the totals; the loading flag set here holds back scans
	 * until the reply is handled.
	 */
	public void getDataList(){
		condition = SCANQRCODELISTOUTSTOREDETAILS;
		mListLoading = true;
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("id",mId);
		netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsDetail", params);
	}
	/**
	 * 手动输入和扫描
	 * 扫描或者手动输入胎号
	 */
	public void manualVerificationSaveTyre(String mTyreNum){
		// Sends the code with the selected detail id and the document id to the validation
		// endpoint; a state 2 reply asks the user to confirm, and confirming saves through
		// manualSaveTyre.
		condition = VALIDATETYRENUMANDGOODS;
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("outStoreDetailId",mOutStockId);
		params.addBodyParameter("outStoreId",mId);
		String diyid=SpUtils.getInstance(QzcSaleOutScanningActivity.this).getString("diy_id","");
		if (!TextUtils.isEmpty(diyid)) {
			if (diyid.equals("2020080001")) {
				String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(mTyreNum);
				if (m.matches()) {
					//匹配
					params.addBodyParameter("barCode",mTyreNum);
				} else {
					//不匹配
					params.addBodyParameter("tyreNum",mTyreNum);
				}
			}else {
				params.addBodyParameter("tyreNum",mTyreNum);
			}
		}else {
			params.addBodyParameter("tyreNum",mTyreNum);
		}
		netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=validateTyreNumAndGoods", params);
	}
	/**
	 * 手动输入和扫描
	 * 扫描或者手动输入胎号
	 */
	public void manualSaveTyre(String mTyreNum){
		// While the list is loading, the code is parked rather than sent, so it goes against the
		// detail id the reload may set; sendPendingTyre submits it afterwards.
		if (mListLoading) {
			mPendingTyreNum = mTyreNum;
			return;
		}
		// Only sendGoodsDetailId identifies the target, so mOutStockId must already hold the
		// chosen line.
		condition = SCANQRCODEONEOUTSTOREDETAIL;
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("sendGoodsDetailId",mOutStockId);
		String diyid=SpUtils.getInstance(QzcSaleOutScanningActivity.this).getString("diy_id","");
		if (!TextUtils.isEmpty(diyid)) {
			if (diyid.equals("2020080001")){
				String regex="^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
				Pattern p=Pattern.compile(regex);
				Matcher m=p.matcher(mTyreNum);
				if(m.matches()){
					//匹配
					params.addBodyParameter("barCode",mTyreNum);
				}else{
					//不匹配
					params.addBodyParameter("tyreNum",mTyreNum);
				}
			}else{
				params.addBodyParameter("tyreNum",mTyreNum);
			}
		} else {
			params.addBodyParameter("tyreNum",mTyreNum);
		}
		netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=saveSendGoodsTyreNum", params);
	}

	@Override
	public void onBackPressed() {
		// Result code 2 tells the caller that data changed; the title bar's back button does the
		// same.
		if (isRefresh) {
			setResult(2);
		}
		finish();
	}
	@OnClick({R.id.ib_back,R.id.telescopicTv, R.id.img_scan, R.id.saveTv,R.id.tireTv,R.id.cleanIv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				if (isRefresh) setResult(2);
				finish();
				break;
			case R.id.cleanIv:
				saveEt.setText("");
				cleanIv.setVisibility(View.GONE);
				break;

			case R.id.img_scan:
				startActivityForResult(new Intent(this, CaptureActivity.class),110);
				break;
			case R.id.saveTv://手动保存
				// Only non-empty text is submitted, and it is trimmed before sending.
				if (!TextUtils.isEmpty(saveEt.getText().toString())){
					TssaveTv.setVisibility(View.GONE);
					manualSaveTyre(saveEt.getText().toString().trim());
				}
				break;
			case R.id.telescopicTv:
				// Toggles the collapsible panel and switches the button label between expand and
				// collapse.
				if (mTelescopicLl.getVisibility()==View.VISIBLE){
					mTelescopicLl.setVisibility(View.GONE);
					telescopicTv.setText("展开");
				}else {
					mTelescopicLl.setVisibility(View.VISIBLE);
					telescopicTv.setText("收起");
				}
				break;
			case R.id.tireTv:
				// The detail screen needs a chosen line; its fields are read from the adapter's
				// selected row.
				if (!TextUtils.isEmpty(mOutStockId)){
					Intent intent = new Intent(QzcSaleOutScanningActivity.this, QzcSaleOutTyreDetaileActivity.class);
					int selecePos = listAdapter.getSelecePos();
					intent.putExtra("id",mOutStockId);
					intent.putExtra("goodsName",retailStoreList.get(selecePos).getGoodsName());
					intent.putExtra("warehouse",retailStoreList.get(selecePos).getComWarehouseName());
					intent.putExtra("cargoLocation",retailStoreList.get(selecePos).getComStorageName());
					intent.putExtra("batch",retailStoreList.get(selecePos).getGoodsBatchName());
					intent.putExtra("number",retailStoreList.get(selecePos).getDetailNum());
					intent.putExtra("scannedNumber",retailStoreList.get(selecePos).getDetailSendNum());
					// Unscanned = total minus scanned, with unparsable values counted as 0: 10 and
					// 4 give 6, and 10 with a null scanned count gives 10.
					intent.putExtra("notScannedNumber",string2int(retailStoreList.get(selecePos).getDetailNum())-string2int(retailStoreList.get(selecePos).getDetailSendNum())+"");
					startActivityForResult(intent,1);
				}else {
					ToastUtil.showShortToast("请选择明细");
				}
				break;
		}
	}
	/**
	 * 字符串转数字
	 */
	public int string2int(String num){
		// Returns 0 for null, empty or non-numeric text, e.g. "12" gives 12 and "1.5" gives 0.
		try {
			if (TextUtils.isEmpty(num))return 0;
			return Integer.valueOf(num);
		}catch (Exception e){
			return 0;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the detail screen always clears the last-scan panel; result 2 means tyres
		// changed there, so the list is reloaded and the caller will be told.
		if (requestCode == 1){
			goodsNameTv.setText("");
			warehouseTv.setText("");
			cargoLocationTv.setText("");
			batchTv.setText("");
			numberTv.setText("");
			scannedNumberTv.setText("");
			notScannedNumberTv.setText("");
			TssaveTv.setVisibility(View.GONE);
			if (resultCode==2){
				isRefresh=true;
				getDataList();
			}
		} else if (requestCode == 110 && data != null && data.getExtras() != null) {
			// the full-screen camera's code is saved as the embedded camera's is
			if (data.getExtras().getInt("result_type") == 1) {
				// result_type 1 carries the decoded text; no bitmap is available here, so null is
				// passed.
				analyzeCallback.onAnalyzeSuccess(null, data.getExtras().getString("result_string"));
			} else {
				analyzeCallback.onAnalyzeFailed();
			}
		}
	}

	CodeUtils.AnalyzeCallback analyzeCallback =new CodeUtils.AnalyzeCallback() {
		@Override
		public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
			Log.e("hel","onAnalyzeSuccess: "+result);
			// The code is placed in the text field because a state 2 confirmation later re-reads
			// it from there.
			saveEt.setText(result);
			TssaveTv.setVisibility(View.GONE);
			Log.e("hel","onActivityResult: "+result);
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
			Log.e("hel","onAnalyzeFailed: "+resultIntent);
			// On failure the message is shown, the phone vibrates for a second and the embedded
			// camera is re-armed after the delay.
			TssaveTv.setText("扫描失败，请重试或手动输入");
			TssaveTv.setVisibility(View.VISIBLE);
			// Pattern {1, 1000} waits 1 ms and then vibrates for 1000 ms; -1 means it does not
			// repeat.
			mVibrator.vibrate(new long[]{1, 1000}, -1);
			delayScan();
		}
	};
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String value, String tag) {
			myProgressDialog.dismiss();
			// Captured before parsing because a save handler calls getDataList, which changes
			// condition; the save reply therefore does not release a parked code before the new
			// reload returns.
			boolean listLoaded = condition == SCANQRCODELISTOUTSTOREDETAILS;
			try {
				if (condition==SCANQRCODELISTOUTSTOREDETAILS){
					QzcOrderDetailBackBean detailBean = ParseUtils.parseJson(value, QzcOrderDetailBackBean.class);
					// State 1 means success; any other state shows the server message with a long
					// vibration.
					if (detailBean.getState().equals("1")){
						bottomAllNumTv.setText(detailBean.getNum());
						bottomActualNumTv.setText(detailBean.getSendNum());
						bottomEndTv.setText(detailBean.getLeaveNum());
						List<QzcOrderDetailBackBean.ResultBean> retailStoreDetailList = detailBean.getResult();
						retailStoreList.clear();
						retailStoreList.addAll(retailStoreDetailList);
						// An existing selection is kept; only an empty one falls back to the first
						// line.
						if (retailStoreList.size() > 0 && TextUtils.isEmpty(mOutStockId)) {
							mOutStockId = retailStoreList.get(0).getDetailId();
						}
						listAdapter.notifyDataSetChanged();
					}else {
						mVibrator.vibrate(new long[]{1, 1000}, -1);
						ZCUtils.showMsg(QzcSaleOutScanningActivity.this, detailBean.getMessage());
					}
				}else if(condition==SCANQRCODEONEOUTSTOREDETAIL){
					QzcSaveTyreBackBean saveTyreBackBean = ParseUtils.parseJson(value, QzcSaveTyreBackBean.class);
					// On success the panel shows the server's counts for that line, and the list
					// is reloaded so the totals match.
					if (saveTyreBackBean.getState().equals("1")){
						goodsNameTv.setText(saveTyreBackBean.getGoodsName());
						warehouseTv.setText(saveTyreBackBean.getComWarehouseName());
						cargoLocationTv.setText(saveTyreBackBean.getComStorageName());
						batchTv.setText(saveTyreBackBean.getGoodsBatchName());
						numberTv.setText(saveTyreBackBean.getDetailNum());
						scannedNumberTv.setText(saveTyreBackBean.getDetailSendNum());
						notScannedNumberTv.setText(saveTyreBackBean.getDetailLeaveNum());
						isRefresh=true;
						ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "保存成功！");
						// delayScan re-arms the embedded camera after 3 s, on both successful and
						// failed saves.
						delayScan();
						getDataList();
					}else {
						mVibrator.vibrate(new long[]{1, 1000}, -1);
						TssaveTv.setText(TextUtils.isEmpty(saveTyreBackBean.getMessage())?"保存失败，请稍后再试":saveTyreBackBean.getMessage());
						ToastUtil.showShortToast(!TextUtils.isEmpty(saveTyreBackBean.getMessage())?saveTyreBackBean.getMessage():"保存失败，请稍后再试");
						TssaveTv.setVisibility(View.VISIBLE);
						delayScan();
					}
				}else if (condition == VALIDATETYRENUMANDGOODS) {
					QzcSaveTyreBackBean saveTyreBackBean = ParseUtils.parseJson(value, QzcSaveTyreBackBean.class);
					if (saveTyreBackBean.getState().equals("1")) {
						goodsNameTv.setText(saveTyreBackBean.getGoodsName());
						warehouseTv.setText(saveTyreBackBean.getComWarehouseName());
						cargoLocationTv.setText(saveTyreBackBean.getComStorageName());
						batchTv.setText(saveTyreBackBean.getGoodsBatchName());
						numberTv.setText(saveTyreBackBean.getDetailNum());
						scannedNumberTv.setText(saveTyreBackBean.getDetailSendNum());
						notScannedNumberTv.setText(saveTyreBackBean.getDetailLeaveNum());
						isRefresh = true;
						ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "保存成功！");
						delayScan();
						getDataList();
					}else if(saveTyreBackBean.getState().equals("2")){
						Dialog.show(QzcSaleOutScanningActivity.this, "提示", saveTyreBackBean.getMessage(), true, new Dialog.onOk() {
							@Override
							public void ok() {
								manualSaveTyre(saveEt.getText().toString().trim());
							}
						});
					} else {
						mVibrator.vibrate(new long[]{1, 1000}, -1);
						TssaveTv.setText(TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? "保存失败，请稍后再试" : saveTyreBackBean.getMessage());
						ToastUtil.showShortToast(!TextUtils.isEmpty(saveTyreBackBean.getMessage()) ? saveTyreBackBean.getMessage() : "保存失败，请稍后再试");
						TssaveTv.setVisibility(View.VISIBLE);
						delayScan();
					}
				}
			}catch (Exception e){
				if (alertDialog == null){
					QzcSaleOutScanningActivity.this.showAlertDialog();
					QzcSaleOutScanningActivity.this.mButtonNO.setVisibility(View.GONE);
					QzcSaleOutScanningActivity.this.mTextViewMsg.setText("登录超时请重新登录");
					QzcSaleOutScanningActivity.this.mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
			// Runs after the catch so a parked code is still sent when the list reply fails to
			// parse.
			if (listLoaded) sendPendingTyre();
		}

		@Override
		public void onResponseFailure(String error, String tag) {
			mVibrator.vibrate(new long[]{1, 1000}, -1);
			// The camera is re-armed only after failed saves or validations; a failed list load
			// skips that but still releases a parked code below.
			if(condition==SCANQRCODEONEOUTSTOREDETAIL || condition == VALIDATETYRENUMANDGOODS){
				delayScan();
			}
			if (myProgressDialog!=null)myProgressDialog.dismiss();
			// The error text is matched by substring to pick a friendlier message; any other error
			// is shown as it is.
			if (error.contains("timed out") || error.contains("TimeoutException")){
				ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "连接超时，请稍候重试！");
			}else if (error.contains("refused")){
				ZCUtils.showMsg(QzcSaleOutScanningActivity.this, "检查服务器是否开启");
			}else {
				ZCUtils.showMsg(QzcSaleOutScanningActivity.this, error);
			}
			if (condition == SCANQRCODELISTOUTSTOREDETAILS) sendPendingTyre();
		}
	};

	@Override
	public void onClick(View v) {
	}
	/**
	 * 延迟开启相机
	 */
	public void delayScan() {
		// After 3000 ms the fragment's onPause and then onResume are called to re-arm it; nothing
		// happens once the activity is finishing.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (isFinishing()){
					return;
				}
				captureFragment.onPause();
				captureFragment.onResume();
			}
		}, 3000);
	}
	private void sendPendingTyre() {
		// The flag is cleared before resending; otherwise manualSaveTyre would park the code
		// again.
		mListLoading = false;
		if (mPendingTyreNum != null) {
			// The code is taken and cleared before sending so it is submitted only once.
			String tyreNum = mPendingTyreNum;
			mPendingTyreNum = null;
			manualSaveTyre(tyreNum);
		}
	}
	/**
	 * 扫描成功，声音和震动提示
	 */
	private void vibrate() {
		// A new player is created for each beep, after releasing the previous one.
		mMediaPlayer.release();
		mMediaPlayer = MediaPlayer.create(QzcSaleOutScanningActivity.this,R.raw.scan_di);
		mMediaPlayer.start();
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// A short 200 ms buzz marks success, against the 1000 ms pattern used for errors.
		vibrator.vibrate(200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the current player, which vibrate replaces on each beep, and passes the destroy
		// on to the camera fragment.
		mMediaPlayer.release();
		captureFragment.onDestroy();
	}
}
