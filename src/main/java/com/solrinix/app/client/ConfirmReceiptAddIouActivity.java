/*
 * Shows an IOU page for the record named by source and sourceId. It loads the record on start,
 * lets the user enter an amount and pick a repayment date for a new IOU, saves it, and opens a
 * contract-signing web page when the server returns one. Three GET requests share one listener,
 * and the inherited condition field, set just before each request, tells onResponseSucceed how to
 * read the reply. The load reply picks the mode: a returned id makes the form read-only and, when
 * the signing flag is "1", chains a request for the signing URL. Once a page is loaded, lifecycle
 * and key events are forwarded to it.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.IouAddBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

public class ConfirmReceiptAddIouActivity extends BaseActivity {

	@BindView(value = R.id.ib_back)
	ImageButton ibBack;// 返回按钮
	@BindView(value = R.id.btn_save)
	Button btn_save;
	@BindView(value = R.id.tv_title)
	TextView tv_title;
	@BindView(value = R.id.tv_number)
	TextView tv_number;
	@BindView(value = R.id.et_debtMoney)
	EditText et_debtMoney;
	@BindView(value = R.id.tv_debtExpiringDate)
	TextView tv_debtExpiringDate;
	@BindView(value = R.id.tv_clientName)
	TextView tv_clientName;
	@BindView(value = R.id.tv_identityCard)
	TextView tv_identityCard;
	@BindView(value = R.id.ll_number)
	LinearLayout ll_number;
	@BindView(value = R.id.view_number)
	View view_number;
	@BindView(value = R.id.iv_arrow)
	ImageView iv_arrow;
	@BindView(value = R.id.ll_webview)
	LinearLayout ll_webview;
	@BindView(value = R.id.ll_iou)
	LinearLayout ll_iou;

	/**
	 * These are the values of condition, one per request. The listener switches on them, so each
	 * must stay distinct.
	 */
	private final int GET_DATA = 1;
	private final int SAVE = 2;
	private final int GET_QYSURL = 3;
	/**
	 * These are set once in onCreate from the launching Intent and reused by getData and save.
	 */
	private String source;
	private String clientInStoreOrderId;
	private String sourceId;
	/**
	 * This is the signing flag from the load reply. The value "1" makes an existing IOU show the
	 * signing page in place of the form.
	 */
	private String qysCreateContractSign;
	/**
	 * This stays null until a page is loaded, so the lifecycle and key methods below check it
	 * first.
	 */
	private AgentWeb mAgentWeb;
	private MyOnResponseNetFinish myOnResponseNetFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_receipt_addiou);
		ButterKnife.bind(this);

		// The listener must be registered before getData runs, since its reply arrives only
		// through this listener.
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
		source = getIntent().getStringExtra("source");
		sourceId = getIntent().getStringExtra("sourceId");
		clientInStoreOrderId = getIntent().getStringExtra("clientInStoreOrderId");
		getData();

	}

	@OnClick({R.id.ib_back, R.id.btn_save, R.id.tv_debtExpiringDate})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_save:
			save();
			break;
		case R.id.tv_debtExpiringDate:
			// The picker starts from the current text and writes the chosen date back into
			// tv_debtExpiringDate, where save reads it.
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ConfirmReceiptAddIouActivity.this, tv_debtExpiringDate.getText().toString());
			dateTimePicKDialog.dateTimePicKDialog(tv_debtExpiringDate, null);
			break;
		}
	}

	/**
	 * 获取详情
	 */
	private void getData() {
		// condition is set before sending because the listener reads it when the reply arrives. A
		// request started before this one answers would make this reply be read under the newer
		// case.
		condition = GET_DATA;
		myProgressDialog.show();

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tokenId", tokenId);
		requestParams.addBodyParameter("source", source);
		// source 为 "0" 时以 clientInStoreOrderId 作为 sourceId
		if (source.equals("0")) {
			requestParams.addBodyParameter("sourceId", clientInStoreOrderId);
		} else {
			requestParams.addBodyParameter("sourceId", sourceId);
		}

		netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=toAddClientDebtPage", requestParams);
	}

	/**
	 * 保存欠条
	 */
	private void save() {
		// Validation runs before condition changes, so an empty field only shows a toast, sends
		// nothing and leaves the pending state alone.
		String debtMoney = et_debtMoney.getText().toString();
		if (TextUtils.isEmpty(debtMoney)) {
			ToastUtil.showShortToast("请输入欠条金额");
			return;
		}
		String debtExpiringDate = tv_debtExpiringDate.getText().toString();
		if (TextUtils.isEmpty(debtExpiringDate)) {
			ToastUtil.showShortToast("请选择还款日期");
			return;
		}
		condition = SAVE;
		myProgressDialog.show();

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tokenId", tokenId);
		requestParams.addBodyParameter("source", source);
		// This uses the same sourceId choice as getData, so the save targets the record that was
		// loaded.
		if (source.equals("0")) {
			requestParams.addBodyParameter("sourceId", clientInStoreOrderId);
		} else {
			requestParams.addBodyParameter("sourceId", sourceId);
		}
		requestParams.addBodyParameter("clientInStoreOrderId", clientInStoreOrderId);
		requestParams.addBodyParameter("debtMoney", et_debtMoney.getText().toString());
		requestParams.addBodyParameter("debtExpiringDate", tv_debtExpiringDate.getText().toString());
		// Identity card and client name are sent as displayed, which are the values the load reply
		// filled in.
		requestParams.addBodyParameter("identityCard", tv_identityCard.getText().toString());
		requestParams.addBodyParameter("clientName", tv_clientName.getText().toString());

		netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=toClientDebtQys", requestParams);
	}

	/**
	 * 获取签约合同url
	 */
	private void getqysurl(String id) {
		// This is called only from the load reply for an existing IOU with the signing flag set.
		// The progress dialog from getData is still showing here and is dismissed in the
		// GET_QYSURL branch.
		condition = GET_QYSURL;
		myProgressDialog.show();

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tokenId", tokenId);
		requestParams.addBodyParameter("id", id);

		netUtil.getNetGetRequest(base_url + "/ComClientDebtAction.do?method=getQysUrl", requestParams);
	}

	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String tag) {
			try {
				switch (condition) {
				case GET_DATA:
					IouAddBean iouAddBean = ParseUtils.parseJson(result, IouAddBean.class);
					// A state of 1 means success; any other state shows the server's message
					// instead.
					if (iouAddBean.getState() == 1) {
						qysCreateContractSign = iouAddBean.getQysCreateContractSign();
						tv_number.setText(iouAddBean.getNumber());
						tv_identityCard.setText(iouAddBean.getIdentityCard());
						tv_clientName.setText(iouAddBean.getClientName());
						et_debtMoney.setText(iouAddBean.getClientName());
						et_debtMoney.setText(iouAddBean.getMoney());
						tv_debtExpiringDate.setText(iouAddBean.getExpiringDates());

						// A non-empty id means the IOU already exists. The amount and date become
						// read-only, and the save button and date arrow are hidden.
						if (!TextUtils.isEmpty(iouAddBean.getId())) {
							tv_title.setText("欠条详情");
							et_debtMoney.setText(iouAddBean.getMoney());
							et_debtMoney.setEnabled(false);
							tv_debtExpiringDate.setText(iouAddBean.getExpiringDates());
							tv_debtExpiringDate.setEnabled(false);
							btn_save.setVisibility(View.GONE);
							iv_arrow.setVisibility(View.GONE);
							// Only this branch leaves the progress dialog up, because getqysurl
							// goes on using it.
							if (!TextUtils.isEmpty(qysCreateContractSign) && qysCreateContractSign.equals("1")) {
								ll_iou.setVisibility(View.GONE);
								ll_webview.setVisibility(View.VISIBLE);
								getqysurl(iouAddBean.getId());
							} else {
								myProgressDialog.dismiss();
							}
						} else {
							// A new IOU has its number row and the view_number divider hidden.
							myProgressDialog.dismiss();
							ll_number.setVisibility(View.GONE);
							view_number.setVisibility(View.GONE);
						}
					} else {
						myProgressDialog.dismiss();
						ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, iouAddBean.getMessage());
					}
					break;

				case SAVE:
					myProgressDialog.dismiss();
					JSONObject jsonObject = new JSONObject(result);
					// Here state is compared as a string. getString throws if state or url is
					// missing, and that ends in the catch below.
					if (jsonObject.getString("state").equals("1")) {
						String url = jsonObject.getString("url");
						// When a URL is returned, the form is replaced by the web page. When it is
						// empty, the save is complete and the activity closes.
						if (!TextUtils.isEmpty(url)) {
							ll_iou.setVisibility(View.GONE);
							ll_webview.setVisibility(View.VISIBLE);
							// AgentWeb places a web view filling ll_webview, with its default
							// progress indicator, and loads the URL.
							mAgentWeb = AgentWeb.with(ConfirmReceiptAddIouActivity.this).setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().ready().go(url);
						} else {
							ToastUtil.showShortToast("保存成功");
							finish();
						}
					} else {
						ToastUtil.showShortToast(jsonObject.getString("message"));
					}
					break;
				case GET_QYSURL:
					myProgressDialog.dismiss();
					JSONObject jsonObject2 = new JSONObject(result);
					if (jsonObject2.getString("state").equals("1")) {
						// Unlike the SAVE branch, this one loads qysUrl without an emptiness
						// check.
						String qysUrl = jsonObject2.getString("qysUrl");
						mAgentWeb = AgentWeb.with(ConfirmReceiptAddIouActivity.this).setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().ready().go(qysUrl);
					} else {
						ToastUtil.showShortToast(jsonObject2.getString("message"));
					}
					break;
				}
			} catch (Exception e) {
				myProgressDialog.dismiss();
				// Any exception here, including a JSON parse failure or a missing key, is shown as
				// a login timeout. The check keeps a showing dialog from being built twice. Its OK
				// button closes every activity.
				if (alertDialog == null || !alertDialog.isShowing()) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String error, String tag) {
			myProgressDialog.dismiss();
			// The error text is matched by substring. For example, a message containing "timed
			// out" gets the retry prompt, "refused" gets the server check, and anything else is
			// shown as is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, error);
			}
		}
	}

	@Override
	protected void onPause() {
		// Pausing is forwarded so the loaded page stops its work while the activity is hidden;
		// onResume and onDestroy forward the same way.
		if (mAgentWeb != null) {
			mAgentWeb.getWebLifeCycle().onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mAgentWeb != null) {
			mAgentWeb.getWebLifeCycle().onResume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mAgentWeb != null) {
			mAgentWeb.getWebLifeCycle().onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the web page first, so back moves through the page's history while it can.
		// Otherwise the activity handles the key as usual.
		if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
