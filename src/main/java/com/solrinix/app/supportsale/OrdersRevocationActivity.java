/*
 * Shows a paged list of orders for revocation. The server query is filtered by check state, client
 * and a date range. Each new query clears the list and sets pageNo to 0, and getOrdersList then
 * asks for the next page. MyOnResponseListener appends each page, sets the total amount and
 * decides whether more pages remain; onTouch reads that decision to block swiping. Screens opened
 * from here all use request code 1. On return, onActivityResult uses the result code to reload the
 * list, to subtract a checked order from the total, or to fill in the chosen client.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 订单撤销
 */

@SuppressLint("ClickableViewAccessibility")
public class OrdersRevocationActivity extends BaseActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener {
	@ViewInject(R.id.lv_revocation_orders)
	private PullToRefreshListView mRefreshListView;
	@ViewInject(R.id.tv_revocation_amount)
	private TextView tvAmount;
	@ViewInject(R.id.tv_no_check)
	private TextView mTextViewNoCheck;// 未审核
	@ViewInject(R.id.tv_has_checked)
	private TextView mTextViewHasChecked;// 已审核
	@ViewInject(R.id.tv_all)
	private TextView mTextViewAll;// 全部
	@ViewInject(R.id.iv_revocation_orders_clear)
	private ImageView mImageViewClear;
	@ViewInject(R.id.view_revocation)
	private View mView;
	@ViewInject(R.id.ll_amount)
	private LinearLayout llAmount;
	/**
	 * Built once in initData and never reassigned. Afterwards it is only cleared, appended to and
	 * trimmed, each time followed by notifyDataSetChanged on the adapter that was constructed with
	 * it.
	 */
	private ArrayList<RevocationOrdersBackBean.ResultEntity> revocationOrdersBackList;
	private OrdersRevocationAdapter revocationOrdersAdapter;
	@ViewInject(R.id.btn_addorders)
	private Button mButtonAddOrders;
	@ViewInject(R.id.tv_date_start)
	private TextView mTextViewStartDate;// 开始时间
	@ViewInject(R.id.tv_date_end)
	private TextView mTextViewEndDate;// 结束时间

	private String orderslist_url;// 订单列表url

	/**
	 * Stored in the inherited condition field so the refresh and response callbacks only act on
	 * list queries from this screen.
	 */
	private final int FINDORDERS = 1;
	/**
	 * Last page requested, where 0 means none yet. getOrdersList increments it before sending, so
	 * the first request sends page 1. Failed or rejected responses decrement it again, so the next
	 * pull retries the same page.
	 */
	private int pageNo = 0;
	@ViewInject(R.id.iv_search_clear)
	private ImageView ivOrderRevocationClear;// 清空客户
	@ViewInject(R.id.et_input)
	private EditText etOrderRevocationInput;// 输入客户

	@ViewInject(R.id.btn_search)
	private Button btnOrderRevocationSearch;// 开始查询
	/**
	 * Filters are sent as empty strings when unset. checkSign is "0" for unchecked, "1" for
	 * checked and "" for all.
	 */
	private String startDate = "";// 开始时间
	private String endDate = "";// 结束时间
	private String checkSign = "";// 审核状态
	private String clientId = "";// 客户ID
	/**
	 * 是否有跟多的数据
	 */
	private boolean SaleHasMoreData = false;
	
	/**
	 * ViewUtils.inject must run before initData, which uses the injected views. initData must also
	 * create the list and register the response listener before the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_revocation_orders);
		ViewUtils.inject(this);
		initData();
		// The first load only runs when connected. Otherwise the list stays empty until a search
		// or tab tap.
		if (isConnected) {
			condition = FINDORDERS;
			myProgressDialog.show();
			revocationOrdersBackList.clear();
			pageNo = 0;
			getOrdersList();
		}
		setListener();
	} 

	// 初始化
	private void initData() {
		etOrderRevocationInput.setHint("请选择客户");
		// With no input type, taps reach the click handler that opens the client picker instead of
		// the soft keyboard.
		etOrderRevocationInput.setInputType(InputType.TYPE_NULL);// 不显示软键盘

		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("下单撤销");
		// When the stored correlation type is 客户, that client is preset and its id filters every
		// query. The clear icon is not shown, so the filter stays.
		if ("客户".equals(SpUtils.getInstance(this).getString(
				"correlation_type", ""))) {
			etOrderRevocationInput
					.setText(SpUtils.getInstance(this).getString(
							"correlation_person", ""));
			clientId = SpUtils.getInstance(this).getString("correlation_id", "");
		}
		orderslist_url = base_url
				+ "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Invalidate";
		// The start date defaults to today, so the first load is limited to orders from today on,
		// with no end date.
		startDate = DateUtil.getCurrentDate();
		mTextViewStartDate.setText(startDate);
		mImageViewClear.setVisibility(View.VISIBLE);
		mTextViewAll.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.blue));
		// Only a pull up at the bottom triggers onRefresh, which loads the next page. There is no
		// pull-down reload.
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
		revocationOrdersBackList = new ArrayList<RevocationOrdersBackBean.ResultEntity>();
		revocationOrdersAdapter = new OrdersRevocationAdapter(this, revocationOrdersBackList);
		removeListener = new MyRemoveFinishListener();
		revocationOrdersAdapter.setRemoveListener(removeListener);
		mRefreshListView.setAdapter(revocationOrdersAdapter);
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}
	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}
	// 设置监听
	private void setListener() {
		ivOrderRevocationClear.setOnClickListener(this);
		etOrderRevocationInput.setOnClickListener(this);
		mButtonAddOrders.setOnClickListener(this);// 新增
		mTextViewStartDate.setOnClickListener(this);
		mTextViewEndDate.setOnClickListener(this);
		mImageViewClear.setOnClickListener(this);
		btnOrderRevocationSearch.setOnClickListener(this);
		mTextViewHasChecked.setOnClickListener(this);// 已审核
		mTextViewNoCheck.setOnClickListener(this);// 未审核
		mTextViewAll.setOnClickListener(this);// 全部
		mRefreshListView.setOnTouchListener(this);
		mRefreshListView.setOnItemClickListener(this);
	}
	
	/**
	 * Reads the dates from their labels, as the search and the tabs send them. A label still
	 * showing its placeholder means no date was picked, and an empty value is sent.
	 */
	private void readPickedDates() {
		if ("起始时间".equals(mTextViewStartDate.getText())) {
			startDate = "";
		} else {
			startDate = mTextViewStartDate.getText().toString();
		}
		if ("结束时间".equals(mTextViewEndDate.getText())) {
			endDate = "";
		} else {
			endDate = mTextViewEndDate.getText().toString();
		}
	}

	/**
	 * 加载订单列表
	 */
	private void getOrdersList() {
		RequestParams params = new RequestParams();
		// Pre-increment: if pageNo is 2, page 3 is requested and pageNo becomes 3 before the reply
		// arrives.
		params.addBodyParameter("pageNo", (++pageNo) + "");
		params.addBodyParameter("checkSign", checkSign);
		params.addBodyParameter("clientIds", clientId);
		params.addBodyParameter("startDate", startDate);
		params.addBodyParameter("endDate", endDate);
		params.addBodyParameter("tokenId", tokenId);
		// The reply comes back through the listener registered in initData.
		netUtil.getNetGetRequest(orderslist_url, params);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any branch runs.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			this.finish();
			break;
		case R.id.btn_addorders:
			Intent intent = new Intent(this, AddOrdersActivity.class);
			startActivityForResult(intent, 1);
			break;
		// Resets both labels to their placeholders but does not reload. The next search or tab tap
		// reads the placeholders back as empty dates.
		case R.id.iv_revocation_orders_clear:
			mImageViewClear.setVisibility(View.GONE);
			mTextViewEndDate.setText("结束时间");
			mTextViewStartDate.setText("起始时间");
			startDate = "";
			endDate = "";
			break;
		case R.id.tv_date_start:
			DateTimePickDialogUtil dialog1 = new DateTimePickDialogUtil(this,
					mTextViewStartDate.getText().toString());
			// The picker gets the label and the clear icon. The chosen date is only read back from
			// the label by readPickedDates.
			dialog1.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
			break;
		case R.id.tv_date_end:
			DateTimePickDialogUtil dialog2 = new DateTimePickDialogUtil(this,
					mTextViewEndDate.getText().toString());
			dialog2.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
			break;
		// Removes the client filter for the next query only. The current list is left as is.
		case R.id.iv_search_clear:
			etOrderRevocationInput.setText("");
			ivOrderRevocationClear.setVisibility(View.GONE);
			clientId = "";
			break;
		case R.id.et_input:
			Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
			intent1.putExtra("QUERYTITLE", "客户");
			intent1.putExtra("QUERYACTIVITY", true);
			// Shares request code 1 with the other screens. A picked client returns with result
			// code 2.
			startActivityForResult(intent1, 1);

			break;
		case R.id.btn_search:// 查询事件
			// Dates are read before the connectivity check. checkSign keeps the value of the
			// currently highlighted tab.
			readPickedDates();
			judgeNetWork();

			if (isConnected) {
				condition = FINDORDERS;
				revocationOrdersBackList.clear();
				revocationOrdersAdapter.notifyDataSetChanged();
				pageNo = 0;
				myProgressDialog.show();
				getOrdersList();
			}

			break;
		// The three tabs differ only in checkSign and in which label turns blue. Each restarts
		// from page 1 with the dates shown now, even if search was never pressed.
		case R.id.tv_no_check:// 未审核
			judgeNetWork();
			if (isConnected) {
				condition = FINDORDERS;
				revocationOrdersBackList.clear();
				revocationOrdersAdapter.notifyDataSetChanged();
				pageNo = 0;
				myProgressDialog.show();
				readPickedDates();
				checkSign = "0";
				mTextViewNoCheck.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.blue));
				mTextViewHasChecked.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				mTextViewAll.setTextColor(getResources()
						.getColor(com.luck.picture.lib.R.color.black));
				getOrdersList();
			}
			break;
		case R.id.tv_has_checked:// 已审核
			judgeNetWork();
			if (isConnected) {
				condition = FINDORDERS;
				revocationOrdersBackList.clear();
				revocationOrdersAdapter.notifyDataSetChanged();
				pageNo = 0;
				myProgressDialog.show();
				readPickedDates();
				checkSign = "1";
				mTextViewHasChecked.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.blue));
				mTextViewNoCheck.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				mTextViewAll.setTextColor(getResources()
						.getColor(com.luck.picture.lib.R.color.black));
				getOrdersList();
			}
			break;
		case R.id.tv_all:// 全部
			judgeNetWork();
			if (isConnected) {
				condition = FINDORDERS;
				revocationOrdersBackList.clear();
				revocationOrdersAdapter.notifyDataSetChanged();
				pageNo = 0;
				myProgressDialog.show();
				readPickedDates();
				checkSign = "";
				mTextViewAll.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.blue));
				mTextViewNoCheck.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				mTextViewHasChecked.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				getOrdersList();
			}
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			// Reached from the alert shown when a reply cannot be parsed. Confirming closes every
			// activity.
			activityManager.finishAllActivity();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for a move consumes it, so when no more pages exist the list cannot be
		// dragged into a pull-to-load. All other events return false and are handled as usual.
		switch (v.getId()) {
		case R.id.lv_revocation_orders:
			int action = event.getAction();
			if (action == MotionEvent.ACTION_MOVE) {
				// 没有更多数据时拦截滑动
				if (!SaleHasMoreData) {
					return true;
				}
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Continues from the current pageNo, so the filters of the last reset query stay in
			// force.
			if (condition == FINDORDERS) {
				// 加载下一页
				getOrdersList();
			}
		}
	}

	/**
	 * 点击单据的位置
	 */
	private int clickPosition = -1;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (ZCUtils.isFastClick()) {
			return;
		}
		// List positions are one ahead of data indexes: position 1 maps to index 0.
		RevocationOrdersBackBean.ResultEntity resultEntity = revocationOrdersBackList
				.get(position - 1);
		// A non-null finishState other than "0" opens the detail screen. Otherwise the setting
		// inStoreSaveType decides: "1" opens the order form by id, anything else opens the detail
		// screen.
		if (resultEntity.getFinishState() != null
				&& !resultEntity.getFinishState().equals("0")) {
			Intent intent1 = new Intent(this,
					OrdersRevocationAndCheckActivity.class);
			intent1.putExtra("fromWhere", "invalidate");
			intent1.putExtra("resultEntity", resultEntity);
			startActivityForResult(intent1, 1);
		} else {
			if (SpUtils.getInstance(this).getString("inStoreSaveType", "0").equals("1")) {
				Intent intent = new Intent(this, AddOrdersActivity.class);
				intent.putExtra("id", resultEntity.getId());
				startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(this,
						OrdersRevocationAndCheckActivity.class);
				intent.putExtra("fromWhere", "invalidate");
				intent.putExtra("resultEntity", resultEntity);
				startActivityForResult(intent, 1);
			}
		}
		// Kept so a result code 3 can find the same entry when the opened screen returns.
		clickPosition = position-1;

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从下单界面返回刷新
		if (requestCode == 1 && resultCode == 1) {
			if (isConnected) {
				condition = FINDORDERS;
				myProgressDialog.show();
				revocationOrdersBackList.clear();
				revocationOrdersAdapter.notifyDataSetChanged();
				pageNo = 0;
				checkSign = "";
				mTextViewAll.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.blue));
				mTextViewNoCheck.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				mTextViewHasChecked.setTextColor(getResources().getColor(
						com.luck.picture.lib.R.color.black));
				getOrdersList();
			}
			// 审核之后更改金额
		} else if (requestCode == 1 && resultCode == 3) {

			// Example: a total of 50 and a clicked order with num 8 give 42, and the row is
			// removed. Both values must parse as integers.
			int amount = Integer.parseInt(
                    revocationOrdersBackList.get(clickPosition).getNum());
			int sumAmount = Integer.parseInt(tvAmount.getText().toString());
			tvAmount.setText(sumAmount - amount + "");
			revocationOrdersBackList.remove(clickPosition);
			revocationOrdersAdapter.notifyDataSetChanged();
		} else if (requestCode == 1 && resultCode == 2) {
			// The clear icon appears only when the client is not fixed by the stored correlation
			// type. An empty name hides it and leaves clientId unchanged.
			String clientName = data.getStringExtra("Name");
			if (!TextUtils.isEmpty(clientName)) {// 选择的不为空
				if (!"客户".equals(SpUtils.getInstance(this).getString(
						"correlation_type", ""))) {
					ivOrderRevocationClear.setVisibility(View.VISIBLE);
				}
				clientId = data.getStringExtra("Id");
				etOrderRevocationInput.setText(clientName);
			} else {
				ivOrderRevocationClear.setVisibility(View.GONE);
			}
		} 
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String json, String result) {
			myProgressDialog.dismiss();
			// Replies to requests with another condition are ignored, apart from closing the
			// progress dialog.
			if (condition == FINDORDERS) {
				try {
					RevocationOrdersBackBean revocationOrdersBackBean = ParseUtils.parseJson(
							json, RevocationOrdersBackBean.class);
					if (revocationOrdersBackBean.getState() == 1) {
						// Copied into a static field of the adapter on every successful reply.
						OrdersRevocationAdapter.isDiyId0018 = revocationOrdersBackBean.getIsDiyId0018();
						// A totalPage of 0 hides the total and marks no more data. The result is
						// still appended below.
						if (revocationOrdersBackBean.getTotalPage() == 0) {

							ZCUtils.showMsg(OrdersRevocationActivity.this,
									"暂无数据");
							llAmount.setVisibility(View.GONE);// 隐藏合计
							SaleHasMoreData = false;// 没有更多数据
						} else {
							llAmount.setVisibility(View.VISIBLE);// 显示合计
							tvAmount.setText(revocationOrdersBackBean
									.getSumNum());
							// Example: with totalPage 3, after page 3 swiping is blocked; after
							// page 2 another pull is allowed.
							if (revocationOrdersBackBean.getTotalPage() == pageNo) {
								SaleHasMoreData = false;// 没有更多数据
							} else {
								SaleHasMoreData = true;
							}
						}
						revocationOrdersBackList
								.addAll(revocationOrdersBackBean.getResult());
						revocationOrdersAdapter.notifyDataSetChanged();
						mRefreshListView.onRefreshComplete();
					} else {
						llAmount.setVisibility(View.GONE);// 隐藏合计
						// Undoes the increment from getOrdersList, so the page that was rejected
						// is requested again next time.
						pageNo--;
						mRefreshListView.onRefreshComplete();
						ZCUtils.showMsg(OrdersRevocationActivity.this,
								revocationOrdersBackBean.getMessage());
					}
				} catch (Exception e) {
					pageNo--;
					mRefreshListView.onRefreshComplete();
					if (alertDialog == null) {
						showAlertDialog();
					}
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}
		}

		@Override
		public void onResponseFailure(String msg, String result) {
			myProgressDialog.dismiss();
			pageNo--;
			mRefreshListView.onRefreshComplete();

			// Timeouts and refused connections get fixed messages. Any other failure text is shown
			// as received.
			if (msg.contains("timed out") || msg.contains("TimeoutException")) {
				ZCUtils.showMsg(OrdersRevocationActivity.this, "连接超时，请稍候重试！");
			} else if (msg.contains("refused")) {
				ZCUtils.showMsg(OrdersRevocationActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(OrdersRevocationActivity.this, msg);
			}
		}

	}
	

	OrdersRevocationAdapter.RemoveListener removeListener;
	class MyRemoveFinishListener implements OrdersRevocationAdapter.RemoveListener {

		@Override
		public void removeFinish(int position) {
			RevocationOrdersBackBean.ResultEntity resultEntity = revocationOrdersBackList.get(position);
			int amount = Integer.parseInt(tvAmount.getText().toString());
			int num = Integer.parseInt(resultEntity.getNum());
			tvAmount.setText((amount - num) + "");
		}
		
	}

	/**
	 * Assigned in initData and set back to null in onDestroy.
	 */
	MyOnResponseListener myOnResponseListener = null;
}
