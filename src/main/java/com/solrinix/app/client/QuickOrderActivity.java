/*
 * Shows a paged, filterable list of goods for quick ordering, lets the user check items and set
 * quantities, and passes the checked items to ShopOrderActivity. onCreate injects the views,
 * builds the windows and adapter in initData, registers listeners in setListener, and then calls
 * searchGoods to load the first page. searchGoods clears the list and resets pagerNo.
 * getDataFromNet increments pagerNo and sends the current filters. The shared response listener
 * appends each page to goodsList and decrements pagerNo on any failure. Every selection change
 * ends by recomputing the count and money labels from the adapter. Checkout checks warehouse stock
 * for each checked item and may ask for confirmation before starting the order screen.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.client.adapter.QuickOrederAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.SortWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.merchbill.MerchBillWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快速下单
 */
public class QuickOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;
	@ViewInject(R.id.llMenu)
	private LinearLayout mLlMenu;
	@ViewInject(R.id.lvGoodsList)
	private PullToRefreshListView mPullToRefreshListView;

	@ViewInject(R.id.ctCheckAll)
	private CheckedTextView mCtCheckAll;

	@ViewInject(R.id.tvMoney)
	private TextView mTvMoney;
	@ViewInject(R.id.tvGoodsNumber)
	private TextView mTvGoodsNumber;
	@ViewInject(R.id.tvMerchBill)
	private TextView mTvMerchBill;
	@ViewInject(R.id.tvStartDate)
	private TextView mTvStartDate;
	@ViewInject(R.id.tvEndDate)
	private TextView mTvEndDate;
	@ViewInject(R.id.iv_revocation_orders_clear)
	private ImageView mImageViewClear;
	@ViewInject(R.id.tvSort)
	private TextView mTvSort;
	@ViewInject(R.id.tvSearch)
	private TextView mTextViewFilter;
	@ViewInject(R.id.tvDays)
	private TextView mTvDays;
	@ViewInject(R.id.tvMonth)
	private TextView mTvMonth;
	@ViewInject(R.id.llSearch)
	private LinearLayout mLlSearch;
	@ViewInject(R.id.btnSearch)
	private Button btnAddGoodsSearch;
	@ViewInject(R.id.etInput)
	private EditText etAddGoodsInput;
	@ViewInject(R.id.view)
	private View mView;
	@ViewInject(R.id.ll_payment)
	private LinearLayout mLlPayment;

	/**
	 * These views are reassigned each time showEditNumber inflates a dialog, so they always refer
	 * to the most recently opened dialog.
	 */
	private TextView mButtonCancle;

	private TextView mButtonAffirm;
	private EditText etAlertNum;
	private ImageButton ibAdd;
	private ImageButton ibSub;

	// 是否还有更多商品数据可加载
	private boolean goodsHasMoreData = false;
	private String goodsListUrl;
	/**
	 * Holds the last page requested. getDataFromNet increments it before sending, so the first
	 * request after a reset asks for page 1. The failure paths decrement it so the next pull asks
	 * for the same page again.
	 */
	private int pagerNo = 0;
	/**
	 * These values are sent as-is as sort parameters. The last three are replaced by the
	 * SortWindow selection; sortByPrice keeps its initial value throughout this class.
	 */
	private int sortByPrice = 2;
	private String sortBySellNum = "2";
	private String sortByHistorySellNum = "2";
	private String sortByTag = "2";
	/**
	 * Given to the adapter in initData. The response handler appends each page here and then
	 * notifies the adapter. onHouseClick, onActivityResult and onItemClick index into it directly.
	 */
	private List<GoodsBean.GoodBean> goodsList;
	private QuickOrederAdapter goodsAdapter;
	private SortWindow mSortWindow;
	private CompoundConditionWindow mCompoundConditionWindow;
	private MerchBillWindow mMerchBillWindow;
	private int alertGoodNum;
	/**
	 * Holds the dialog most recently shown by showEditNumber; its confirm and cancel handlers
	 * dismiss whatever this field holds.
	 */
	private AlertDialog editNumDialog;
	/**
	 * The row whose warehouse is being chosen. onHouseClick sets it before starting the picker
	 * with request code 2, and onActivityResult writes the picked warehouse back into that row.
	 */
	private int currentPosition = -1;
	/**
	 * Recomputed on every checkout. It becomes true once any checked item has an empty or "0"
	 * cannot-use-coupons sign.
	 */
	private boolean canUseItegralAndCouponShowSign;
	/**
	 * Collects checked items that take the "_0" warehouse path and need stock moved to the local
	 * warehouse. It is refilled on each checkout to build the confirmation message.
	 */
	private List<GoodsBean.GoodBean> goodsListDb = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_order);
		// Injection must run before initData, which reads the injected views. setListener must
		// follow initData, because it registers on the windows and adapter created there.
		ViewUtils.inject(this);
		initData();
		setListener();
		searchGoods();
	}

	private void initData() {
		mSortWindow = new SortWindow(this);
		mMerchBillWindow = new MerchBillWindow(this);

		// The default range uses the same arguments the month tab uses, so the first query matches
		// that tab.
		mTvStartDate.setText(DateUtil.getDate(new Date(), 0, -1));
		mTvEndDate.setText(DateUtil.getDate(new Date()));

		rlTitle.setVisibility(View.GONE);
		etAddGoodsInput.setHint("请输入商品名称");
		mRadioGroup.setVisibility(View.GONE);
		// The title depends on the stored correlation_type. Both 客户 and 多客户 get the same title.
		if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
				|| "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
			mTextViewTitle.setText("商品列表");
		} else {
			mTextViewTitle.setText("添加商品");
		}
		goodsListUrl = base_url + "/MobilePhoneOrderAction.do?method=makeQueryPage4Goods";

		// 初始化上拉加载刷新
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		goodsList = new ArrayList<>();
		goodsAdapter = new QuickOrederAdapter(this);
		goodsAdapter.setDataList(goodsList);
		// 设置清单数据适配器
		mPullToRefreshListView.setAdapter(goodsAdapter);

		mCompoundConditionWindow = new CompoundConditionWindow(this);
		// getDataFromNet later asks this window for ids by the bare category names, such as 类型 and
		// 品牌, without the parenthesised counts.
		mCompoundConditionWindow.setLeftCondition(new String[] { "类型(5)", "品牌(6)", "规格(7)", "花纹(6)", "口寸(5)" });
		mCompoundConditionWindow.showButtonBackground(true);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setListener() {
		mSortWindow.setOnClickSearchListener(mOnClickSearchListener);
		goodsAdapter.setOnItemClickListener(mOnItemClickListener);

		ibBack.setOnClickListener(this);
		mLlPayment.setOnClickListener(this);
		mTvMerchBill.setOnClickListener(this);
		mTvStartDate.setOnClickListener(this);
		mTvEndDate.setOnClickListener(this);
		mImageViewClear.setOnClickListener(this);
		mTvSort.setOnClickListener(this);
		mTvDays.setOnClickListener(this);
		mCtCheckAll.setOnClickListener(this);
		mTvMonth.setOnClickListener(this);
		mLlSearch.setOnClickListener(this);
		btnAddGoodsSearch.setOnClickListener(this);
		// Whole-row clicks go to onItemClick. Clicks on the buttons inside a row arrive through
		// mOnItemClickListener instead.
		mPullToRefreshListView.setOnItemClickListener(this);
		mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mMerchBillWindow.setOnDismissListener(mOnDismissListener);
		mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
		// This one handler processes the response to every goods request this screen sends.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * Turns the three tab labels black; each caller then highlights the tab it handles in orange.
	 */
	private void clearSelect() {
		mTvDays.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
		mTvMonth.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
		mTvSort.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
	}

	/**
	 * Only onEnter acts: it closes the window and searches again from page 1 with the window's
	 * current conditions.
	 */
	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onSearch(View view) {
		}

		@Override
		public void onEnter(View view) {
			mCompoundConditionWindow.dismiss();
			searchGoods();
		}

		@Override
		public void onClick(View view) {
		}

		@Override
		public void onClear(View view) {

		}
	};

	/**
	 * 请求商品信息
	 */
	private void searchGoods() {
		// When isConnected is false, nothing is reset or requested and the current list stays on
		// screen.
		judgeNetWork();
		if (isConnected) {
			// The page counter goes back to zero, so getDataFromNet asks for page 1. The backing
			// list and the adapter are both cleared before the request, so new results are not
			// appended after old rows.
			pagerNo = 0;
			goodsList.clear();
			goodsAdapter.clear();
			myProgressDialog.show();
			getDataFromNet();
		}
	}

	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Because the list pulls from the end, a refresh means loading the next page. When no
			// page is left, no request will complete the refresh, so it is completed here after
			// 1000 ms together with a toast.
			if (goodsHasMoreData) {
				getDataFromNet();
			} else {
				mPullToRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortToast("无更多数据");
						mPullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	private MerchBillWindow.OnDismissListener mOnDismissListener = new MerchBillWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			// Copies each bill item's quantity onto every adapter row with an equal goodsId. Bill
			// items with no matching row are ignored. The totals are recomputed afterwards.
			for (GoodsBean.GoodBean goodBean : mMerchBillWindow.getDataList()) {
				for (int j = 0; j < goodsAdapter.getDataList().size(); j++) {
					if (goodBean.getGoodsId().equals(goodsAdapter.getDataList().get(j).getGoodsId())) {
						goodsAdapter.updateItem(j, goodBean.getBuyNumber());
					}
				}
			}
			mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
			mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
		}
	};

	/**
	 * Inflates a new dialog on each call, prefilled with the row's current quantity. The plus and
	 * minus buttons change only the text field; the row is updated only on confirm.
	 */
	private void showEditNumber(final int position, GoodsBean.GoodBean bean) {
		View dialog = LayoutInflater.from(this).inflate(R.layout.view_alert_editnum, null);
		etAlertNum = (EditText) dialog.findViewById(R.id.alert_etgoodsNum);
		mButtonCancle = (Button) dialog.findViewById(R.id.alert_btnCancle);
		mButtonAffirm = (Button) dialog.findViewById(R.id.alert_btnAffirm);
		ibAdd = (ImageButton) dialog.findViewById(R.id.ib_addAmount);
		ibSub = (ImageButton) dialog.findViewById(R.id.ib_subtractAmount);
		ibSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty or non-numeric text counts as 0 through string2int, so at 1 or below the
				// minus button does nothing. For example, 5 becomes 4, but 1 stays 1.
				if (string2int(etAlertNum.getText().toString()) <= 1) {
					return;
				}
				alertGoodNum = string2int(etAlertNum.getText().toString()) - 1;
				etAlertNum.setText(alertGoodNum + "");
			}
		});
		ibAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// There is no upper limit. Empty text counts as 0, so pressing plus gives 1.
				alertGoodNum = string2int(etAlertNum.getText().toString()) + 1;
				etAlertNum.setText(alertGoodNum + "");
			}
		});

		mButtonAffirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rejects an empty value or one below 1 with a message and leaves the dialog open.
				if (TextUtils.isEmpty(etAlertNum.getText().toString())
						|| Integer.parseInt(etAlertNum.getText().toString()) < 1) {
					ZCUtils.showMsg(QuickOrderActivity.this, "商品数量不能小于1");
					return;
				}
				alertGoodNum = Integer.parseInt(etAlertNum.getText().toString());
				// position indexes the adapter's data list. After writing the quantity, both
				// totals are recomputed and the list is redrawn before the dialog closes.
				goodsAdapter.getDataList().get(position).setBuyNumber(alertGoodNum);
				mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
				mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
				goodsAdapter.notifyDataSetChanged();
				editNumDialog.dismiss();
			}
		});

		mButtonCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editNumDialog.dismiss();
			}
		});

		etAlertNum.setText(bean.getBuyNumber() + "");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(dialog);
		editNumDialog = builder.show();
	}

	private QuickOrederAdapter.OnItemClickListener mOnItemClickListener = new QuickOrederAdapter.OnItemClickListener() {
		@Override
		public void onClickNumber(View view, int position) {
			showEditNumber(position, goodsAdapter.getDataList().get(position));
		}

		@Override
		public void onClick(View view, int position) {
			Intent intent = new Intent(QuickOrderActivity.this, GoodsDetailFragmentActivity.class);
			GoodsBean.GoodBean goods = (GoodsBean.GoodBean) goodsAdapter.getItem(position);
			if (goods != null) {
				intent.putExtra("promotionId", goods.getClientSalesPolicyGoodsNewId());
				intent.putExtra("goodsEntity", goods);
				intent.putExtra("source", "我的");
				intent.putExtra("sourceDetail", "快速下单");
				startActivity(intent);
			}
		}

		@Override
		public void onReduce(View view, int position) {
			// Changes the quantity by one through the adapter, then refreshes the count and money
			// labels from getCheckNumber and getCheckPrice.
			goodsAdapter.setBuyNumber(position, goodsAdapter.getBuyNumber(position) - 1);
			mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
			mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
		}

		@Override
		public void onAdd(View view, int position) {
			goodsAdapter.setBuyNumber(position, goodsAdapter.getBuyNumber(position) + 1);
			mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
			mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
		}

		@Override
		public void onCheck(View view, int position) {
			String price = ((GoodsBean.GoodBean) goodsAdapter.getItem(position)).getPrice();
			// An item whose price is the marker 未设置 cannot be checked, so its state and the totals
			// stay unchanged.
			if ("未设置".equals(price)) {
				ZCUtils.showMsg(QuickOrderActivity.this, "商品未设置价格");
				return;
			}
			goodsAdapter.setCheck(position, !goodsAdapter.getCheck(position));
			// The check-all box is updated after each toggle to match the adapter's isCheckAll.
			if (goodsAdapter.isCheckAll()) {
				mCtCheckAll.setChecked(true);
			} else {
				mCtCheckAll.setChecked(false);
			}
			mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
			mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
		}

		@Override
		public void onHouseClick(View view, int position) {

			// The position is stored so onActivityResult knows which row to update when request
			// code 2 returns. goodsId and comId are read from goodsList at the same position.
			currentPosition = position;
			Intent intent = new Intent(QuickOrderActivity.this, ClientInfoQueryActivity.class);
			intent.putExtra("QUERYTITLE", "商品仓库");
			intent.putExtra("payType", "1");
			intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
			intent.putExtra("comId", goodsList.get(position).getComId());
			intent.putExtra("QUERYACTIVITY", true);

			startActivityForResult(intent, 2);
		}
	};

	private SortWindow.OnClickSearchListener mOnClickSearchListener = new SortWindow.OnClickSearchListener() {
		@Override
		public void onClick(View v) {
			// Reads the sort window's states by index: 0 is the sell-count sort, 1 the history
			// sell-count sort and 2 the tag sort. The search then restarts from page 1.
			sortBySellNum = mSortWindow.getSelectState().get(0);
			sortByHistorySellNum = mSortWindow.getSelectState().get(1);
			sortByTag = mSortWindow.getSelectState().get(2);
			searchGoods();
			mSortWindow.dismiss();
		}
	};

	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String response, String tag) {
			// A state of 1 means success. In that case the adapter gets the diy id, the more-data
			// flag is set, and the page is appended. Any other state shows the server message and
			// rolls the page back.
			myProgressDialog.dismiss();
			try {
				GoodsListInfo info = ParseUtils.parseJson(response, GoodsListInfo.class);
				if (info.getState() == 1) {
					goodsAdapter.setDiyId(info.getDiyId0115());

					// 无商品数据
					if (info.getResult().size() == 0) {
						ZCUtils.showMsg(QuickOrderActivity.this, "暂无数据");
						goodsHasMoreData = false;
					}
					// 有商品数据，判断是否还有更多页
					else {
						// The last page is reached when totalPage equals pageNo. For example, 3
						// and 3 stops further pulls, while 3 and 2 allows one more.
						if (info.getTotalPage() == info.getPageNo()) {
							goodsHasMoreData = false;
						} else {
							goodsHasMoreData = true;
						}
					}
					// Appends when totalPage is greater than pagerNo - 1. With pagerNo 2, a
					// totalPage of 2 passes (2 > 1), but a totalPage of 1 only shows the toast.
					if (info.getTotalPage() > pagerNo - 1) {
						goodsList.addAll(info.getResult());
						goodsAdapter.notifyDataSetChanged();
					} else {
						ToastUtil.showShortToast("无更多数据");
					}

					mPullToRefreshListView.onRefreshComplete();

				} else {
					ZCUtils.showMsg(QuickOrderActivity.this, info.getMessage());
					// Rolling back the counter means the next pull requests the same page again.
					pagerNo--;
					mPullToRefreshListView.onRefreshComplete();
				}

			} catch (Exception e) {
				// Any exception while parsing or reading the response is handled as a login
				// timeout. The page is rolled back, and the alert is built only while alertDialog
				// is null. Its OK button closes all activities.
				pagerNo--;
				mPullToRefreshListView.onRefreshComplete();
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String error, String tag) {
			// Dismisses the progress dialog if there is one and rolls the page back. The message
			// is chosen by matching the error text: timeouts, refused connections, or otherwise
			// the raw error.
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}
			pagerNo--;
			mPullToRefreshListView.onRefreshComplete();
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(QuickOrderActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(QuickOrderActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(QuickOrderActivity.this, error);
			}
		}
	};

	private void getDataFromNet() {
		// The counter is incremented before the request is built, so the call right after
		// searchGoods sends pageNo 1.
		pagerNo = pagerNo + 1;

		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNo", pagerNo + "");
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("goodsName", etAddGoodsInput.getText().toString());
		params.addBodyParameter("sortByPrice", sortByPrice + "");
		params.addBodyParameter("sortBySellNum", sortBySellNum);
		params.addBodyParameter("sortByHistorySellNum", sortByHistorySellNum);
		params.addBodyParameter("sortByTag", sortByTag);
		// The dates come straight from the labels, so after the clear icon is used both are sent
		// as empty strings.
		params.addBodyParameter("date1", mTvStartDate.getText().toString());
		params.addBodyParameter("date2", mTvEndDate.getText().toString());
		params.addBodyParameter("historyFindSign", "1");
		params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
		params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
		params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
		params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
		params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));

		// All filters go out as parameters of one GET request through netUtil, and the result
		// reaches mOnResponseNetFinishListener.
		netUtil.getNetGetRequest(goodsListUrl, params);
	}

	@Override
	public void onClick(View v) {
		// A click that comes too soon after the previous one is dropped before any case runs.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.ib_back:
			finish();
			break;

		case R.id.iv_revocation_orders_clear:
			// Clears the range without searching again; the next request sends empty dates.
			mTvStartDate.setText("");
			mTvEndDate.setText("");
			mImageViewClear.setVisibility(View.GONE);
			break;
		case R.id.tv_confirm:
			searchGoods();
			break;
		case R.id.tvStartDate:
			// The picker opens at the label's current text, and the label and the clear icon are
			// passed to it.
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this,
					mTvStartDate.getText().toString());
			dateTimePicKDialog.dateTimePicKDialog(mTvStartDate, mImageViewClear);
			break;
		case R.id.tvEndDate:
			DateTimePickDialogUtil dateTimePicEndKDialog = new DateTimePickDialogUtil(this,
					mTvEndDate.getText().toString());
			dateTimePicEndKDialog.dateTimePicKDialog(mTvEndDate, mImageViewClear);
			break;
		case R.id.tvSort:
			clearSelect();
			mTvSort.setTextColor(getResources().getColor(R.color.home_orange));
			mSortWindow.show(mLlMenu, 0, 2);
			break;
		case R.id.tvMonth:
			clearSelect();
			mTvMonth.setTextColor(getResources().getColor(R.color.home_orange));
			// Resets the range with the same arguments used in initData and reloads from page 1.
			// The days tab does the same with the arguments -10 and 0.
			mTvStartDate.setText(DateUtil.getDate(new Date(), 0, -1));
			mTvEndDate.setText(DateUtil.getDate(new Date()));
			searchGoods();
			break;
		case R.id.tvDays:
			clearSelect();
			mTvDays.setTextColor(getResources().getColor(R.color.home_orange));
			mTvStartDate.setText(DateUtil.getDate(new Date(), -10, 0));
			mTvEndDate.setText(DateUtil.getDate(new Date()));
			searchGoods();
			break;
		case R.id.llSearch:
			mCompoundConditionWindow.show(mLlMenu, 0, 2);
			break;
		case R.id.tvMerchBill:
			// Gives the bill window the adapter's checked items. Closing the window copies the
			// edited quantities back through mOnDismissListener.
			mMerchBillWindow.show(mView, 0, 2);
			mMerchBillWindow.setDataList(goodsAdapter.getCheckDataList());
			break;
		case R.id.ctCheckAll:
			// Refused if any row is priced 未设置. Otherwise the new state is the opposite of
			// isCheckAll: if everything is checked, all rows are unchecked; otherwise all rows are
			// checked.
			for (GoodsBean.GoodBean bean : goodsAdapter.getDataList()) {
				if ("未设置".equals(bean.getPrice())) {
					ZCUtils.showMsg(this, "含有未设置价格商品不能全部选中");
					return;
				}
			}
			boolean state = !goodsAdapter.isCheckAll();
			// 设置全选
			goodsAdapter.setCheckAll(state);
			mCtCheckAll.setChecked(state);
			mTvGoodsNumber.setText(goodsAdapter.getCheckNumber() + "");
			mTvMoney.setText(goodsAdapter.getCheckPrice() + "");
			break;
		case R.id.btnSearch:
			searchGoods();
			// The keyword is recorded only when its trimmed text is non-blank, but the recorded
			// value is the untrimmed text.
			if (!TextUtils.isEmpty(etAddGoodsInput.getText().toString().trim())) {
				new TrackwareUtil(getBaseContext()).addList(0, "我的", "快速下单", "", "", 0, 0,
						etAddGoodsInput.getText().toString(), "");
			}
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;

		case R.id.ll_payment:
			// Checkout needs at least one checked item. The intent is built first; any failing
			// item ends the click with a toast, and nothing is started.
			if (goodsAdapter.getCheckDataList().size() == 0) {
				ZCUtils.showMsg(this, "未选中任何商品");
				return;
			}
			final Intent intent = new Intent(QuickOrderActivity.this, ShopOrderActivity.class);
			goodsListDb.clear();
			canUseItegralAndCouponShowSign = false;
			for (int i = 0; i < goodsAdapter.getCheckDataList().size(); i++) {
				// 判断是否开仓库
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
					String moveoutComeWarehouseId = goodsAdapter.getCheckDataList().get(i).getMoveoutComeWarehouseId();
					if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
						ZCUtils.showMsg(this, goodsAdapter.getCheckDataList().get(i).getGoodsName() + "请选择仓库");
						return;
					}
					int localNum = goodsAdapter.getCheckDataList().get(i).getLocalNum();
					int outNum = goodsAdapter.getCheckDataList().get(i).getOutNum();
					int buyNumber = goodsAdapter.getCheckDataList().get(i).getBuyNumber();
					String goodsNum = goodsAdapter.getCheckDataList().get(i).getGoodsNum();
					// Takes the text after the last underscore, so "x_0" gives "0". If the id has
					// no underscore, lastIndexOf returns -1 and the whole id is used.
					String substring = moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1);
					// Suffix "0" is accepted only when local stock is short and local plus out
					// stock covers the order. With localNum 3 and outNum 5: buyNumber 3 is
					// rejected because local stock is enough, 9 is rejected because 8 < 9, and 6
					// is accepted and queued in goodsListDb.
					if (substring.equals("0")) {
						if (localNum >= buyNumber) {
							ToastUtil.showLongToast(
									goodsAdapter.getCheckDataList().get(i).getGoodsName() + "本地仓数量足够，不允许选择外地仓！");
							return;
						}
						if (localNum + outNum < buyNumber) {
							ToastUtil.showLongToast(goodsAdapter.getCheckDataList().get(i).getGoodsName() + "库存不足，不允许下单！");
							return;
						}
						goodsListDb.add(goodsAdapter.getCheckDataList().get(i));
					} else if (substring.equals("1")) {
						// Suffix "1" compares goodsNum, parsed to an int, with buyNumber; "4"
						// against a buyNumber of 5 is rejected. Any other suffix passes with no
						// stock check and is not queued.
						int localStockNum = Mutils.string2int(goodsNum);
						if (localStockNum < buyNumber) {
							ToastUtil.showLongToast(
									goodsAdapter.getCheckDataList().get(i).getGoodsName() + "本地库存不足！，不允许下单！");
							return;
						}
					}
				}
				// Once set to true, the flag is not reset inside the loop, so a single eligible
				// item makes it true for the whole order.
				if (TextUtils.isEmpty(goodsAdapter.getCheckDataList().get(i).getCannotUseCouponsSign())) {
					canUseItegralAndCouponShowSign = true;
				} else {
					if (goodsAdapter.getCheckDataList().get(i).getCannotUseCouponsSign().equals("0")) {
						canUseItegralAndCouponShowSign = true;
					}
				}
				// Each pass adds goodBean_i and rewrites size and the two flags on the same
				// intent. The values from the last pass are the ones kept, and by then the flag
				// has seen every item.
				Bundle bundle = new Bundle();
				bundle.putInt("size", goodsAdapter.getCheckDataList().size());
				bundle.putBoolean("QuickOrder", true);
				bundle.putBoolean("canUseItegralAndCouponShowSign", canUseItegralAndCouponShowSign);
				bundle.putSerializable("goodBean_" + i, goodsAdapter.getCheckDataList().get(i));
				intent.putExtras(bundle);
			}
			// Queued transfers need confirmation first. Each item is listed with buyNumber -
			// localNum; for example, buying 6 with a local stock of 3 lists 3. OK starts the
			// prepared intent, and NO only closes the alert.
			if (goodsListDb.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < goodsListDb.size(); i++) {
					GoodsBean.GoodBean goodBean = goodsListDb.get(i);
					int localNum = goodBean.getLocalNum();
					int buyNumber = goodBean.getBuyNumber();
					sb.append(goodBean.getGoodsName() + "从外地仓调拨" + (buyNumber - localNum) + "条到本地仓,");
				}
				sb.append("外地仓可能无法及时送达，确定下单吗？");
				showAlertDialog();
				mTextViewMsg.setText(sb.toString());
				mButtonOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						startActivity(intent);
					}
				});

				mButtonNO.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				// The return keeps the order screen from starting before the user confirms.
				return;
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Confirms a transfer for one item. OK removes the head of goodsListDb and, if more items
	 * remain, calls toastDb again, so the alerts follow one after another.
	 */
	public void toastDb(String goodsName, int cha) {
		showAlertDialog();
		mTextViewMsg.setText(goodsName + "从外地仓调拨" + cha + "条到本地仓，外地仓可能无法及时送达，确定下单吗？");
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goodsListDb.remove(0);
				alertDialog.dismiss();
				if (goodsListDb.size() > 0) {
					int localNum = goodsAdapter.getCheckDataList().get(0).getLocalNum();
					int buyNumber = goodsAdapter.getCheckDataList().get(0).getBuyNumber();
					toastDb(goodsListDb.get(0).getGoodsName(), buyNumber - localNum);
				}
			}
		});
		mButtonNO.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the warehouse picker result, with request and result code 2, is applied. Its id,
		// name, stock text, store state and counts go into the row at currentPosition, where
		// checkout later reads them.
		if (requestCode == 2 && resultCode == 2) {
			String id = data.getStringExtra("Id");
			String Name = data.getStringExtra("Name");
			String goodsNum = data.getStringExtra("goodsNum");
			String storeState = data.getStringExtra("storeState");
			int localNum = data.getIntExtra("localNum", 0);
			int outNum = data.getIntExtra("outNum", 0);
			goodsList.get(currentPosition).setMoveoutComeWarehouseId(id);
			goodsList.get(currentPosition).setMoveoutComeWarehouseName(Name);
			goodsList.get(currentPosition).setGoodsNum(goodsNum);
			goodsList.get(currentPosition).setStoreState(storeState);
			goodsList.get(currentPosition).setStoreState(storeState);
			goodsList.get(currentPosition).setLocalNum(localNum);
			goodsList.get(currentPosition).setOutNum(outNum);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, GoodsDetailFragmentActivity.class);
		// List positions here are one higher than goodsList indexes, so the row at position 1 is
		// goodsList.get(0).
		GoodsBean.GoodBean bean = goodsList.get(position-1);
		if (bean != null) {
			intent.putExtra("falsePrice", false);
			intent.putExtra("showStore", true);
			intent.putExtra("promotionId", bean.getClientSalesPolicyGoodsNewId());
			intent.putExtra("goodsEntity", bean);
			intent.putExtra("source", "我的");
			intent.putExtra("sourceDetail", "快速下单");
			startActivity(intent);
		}
	}

	/**
	 * Returns 0 for empty or unparsable text. For example, "12" gives 12, while "" and "abc" both
	 * give 0; this keeps the plus and minus buttons from throwing.
	 */
	public int string2int(String str) {
		try {
			if (TextUtils.isEmpty(str)) {
				return 0;
			} else {
				return Integer.valueOf(str);
			}
		} catch (Exception e) {
			return 0;
		}
	}
}
