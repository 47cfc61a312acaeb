/*
 * An Android screen that lists limited-time promotion goods for a chosen time slot, shows a
 * countdown for that slot and lets the user add, subtract or edit each row's cart quantity.
 * onCreate binds views, reads slots from the intent and wires listeners. With no slots in the
 * intent it fetches the slot list first and then the goods. Every request goes through one NetUtil
 * whose single listener routes each reply by URL, or by the condition field for add, subtract and
 * edit. A goods reply chains into the cart count and then the cart list, which copies cart
 * quantities back into the goods rows. A Timer counts mTime down once a second and posts to a
 * main-thread Handler that formats the countdown.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.adapter.PromotionGoodsAdapter;
import com.solrinix.app.client.adapter.TimeSlotAdapter;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.bean.LimitedPromotionBean;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumChangeBackBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.client.fragment.ChoiceFragment;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.app.view.MyScrollView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the scroll callback used to pin the scene header, and the click listener shared by
 * the back, search and cart views and by the alert dialog buttons.
 */
public class LimitedPromotionActivity extends FragmentActivity implements
		MyScrollView.OnScrollListener, View.OnClickListener {
	// 是否是第一次加入购物车
	private boolean isFirst = true;

	/**
	 * Holds whichever cart URL was set last: save4LimitTime for a first add, updateNumOne once the
	 * item is in the cart. addCard and the cart-list sync read or rewrite it; the decrement in
	 * subCat always goes to updateNumOne.
	 */
	private static String ADD_CART_URL = "";

	// 限时促销商品
	private static final int PROMOTION_GOODS = 1;
	// 促销场景
	private static final int PROMOTION_SCENE = 3;
	// 增加购物车数量
	private static final int ADDCARTNUM = 4;
	// 减少购物车数量
	private static final int SUBCARTNUM = 5;
	// 获取购物车数量
	private static final int GETCARTNUM = 6;
	// 获取购物车列表
	private static final int GETSHOPCARLIST = 7;
	// 删除购物车数量
	private static final int DELETERECORD = 8;
	// 编辑购物车里的数量
	private static final int EDIT_NUM = 9;

	private ImageButton mIbBack;
	private TextView mTvSearch;
	private TextView mTvTitle;
	private RelativeLayout mRlLimted;
	private ListView mLvPromotionGoods;
	/**
	 * Bound in initView to one of two strip ids, chosen by Constant.LIMITED_BG_SIGN. Filled with
	 * PromotionBean slots from the intent or from a reply.
	 */
	private HorizontalListView mLvTimeInterval;
	private TextView item_tvState;

	private TimeSlotAdapter mTimeIntervalAdapter;
	private PromotionGoodsAdapter mPromotionGoodsAdapter;
	private ChoiceFragment mChoiceFragment;

	/**
	 * These three hold the selected slot's dates. setDate compares them with String.compareTo, so
	 * the countdown logic relies on the date text sorting in the same order as time.
	 */
	private String mNowDate;
	private String mStartDate;
	private String mStopDate;
	private String tokenId;
	private NetUtil netUtil;
	private String base_url;
	/**
	 * Id of the selected slot. getPromotionGoods sends it as clientSalesPolicyNewId. It stays
	 * empty until a slot is known.
	 */
	private String mId = "";
	/**
	 * The next four fields are the two-digit countdown parts. The handler rebuilds them on every
	 * tick.
	 */
	private String mDay = "00";
	private String mHour = "00";
	private String mMinutes = "00";
	private String mSeconds = "00";
	/**
	 * State text for the current tick. It is copied from the goods adapter and forced to the ended
	 * state once mTime reaches 0.
	 */
	private String mState = "";
	/**
	 * Last parsed goods reply. The cart button reads it to pick the nowData extra, and it is null
	 * until the first goods reply arrives.
	 */
	private LimitedPromotionBean bean;

	private boolean isRefresh = true;
	/**
	 * Records which request was issued last. The reply listener uses it to tell add, subtract and
	 * edit replies apart, and every later request overwrites it.
	 */
	private int condition = 0;
	private ScrollView mSvScroll;
	private LinearLayout mLlSceneModel;
	private LinearLayout mLlScene;
	private LinearLayout mLlSceneMore;
	private LinearLayout mLlSceneSigle;
	/**
	 * True when the intent carried no slots. onCreate then fetches the slot list through
	 * getProionScene.
	 */
	private boolean isScene = false;
	private LinearLayout item_llHead;
	private TextView item_tvDescribe;
	private TextView item_tvDay;
	private TextView item_tvTextDay;
	private TextView item_tvHour;
	private TextView item_tvMinutes;
	private TextView item_tvSeconds;
	/**
	 * Filter state. The id lists are sent with each goods request, and the name lists are handed
	 * back to ChoiceFragment when the filter panel opens again. mClass is sent as classId and has
	 * no setter here.
	 */
	private String mClass = "";
	private String mSaleList = "";
	private String mBrandList = "";
	private String mSpecList = "";
	private String mFigureList = "";
	private String mMouthSizeList = "";
	private String mSpeedLevelIds = "";
	private String mTypeNames = "";
	private String mTagNames = "";
	private String mStandardNames = "";
	private String mPatternNames = "";
	private String mMouthSizeNames = "";
	private String mSpeedLevelNames = "";
	private RelativeLayout rl_shop_car;

	/**
	 * These four are created by showAlertDialog. They stay null until the first reply that throws
	 * inside the success handler.
	 */
	public Button mButtonOK;
	public Button mButtonNO;
	public TextView mTextViewMsg;
	public MyDialog alertDialog;
	// 点击加减的位置
	private int SelectPostion;
	private TextView tv_goodsAmount;
	// 统计购物车总数
	private int sumCarNum;
	private AlertDialog editNumDialog;
	private EditText etAlertNum;
	/**
	 * Cart rows from pageQuery4LimitTime. A goods row is linked to its cart row when
	 * clientSalesPolicyGoodsNewId equals the row's ClientSalesPolicyNewId and comName matches; the
	 * linked row supplies the id for update and delete requests.
	 */
	private List<ShopCarBean.ShopCar> shopCarList = new ArrayList<>();
	List<ShopCarBean.ShopCar> sList = new ArrayList<>();
	private ShopCarBean shopCarBean;
	/**
	 * Goods row whose cart entry is being deleted. The delete reply resets that row's cartNum to
	 * 0.
	 */
	private int currposition = 0;
	MyActivityManager activityManager;

	/**
	 * Order matters here. initView creates the progress dialog and picks the views that initDate
	 * uses. initDate creates the adapters that setListener registers on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limited_promotion);
		activityManager = MyActivityManager.getInstance();
		activityManager.pushOneActivity(this);
		initView();
		initDate();
		setListener();
		// isScene was set by initDate, so the slot list is fetched only when the intent gave none
		// and a network is present.
		if (NetUtil.isNetConnected(this) && isScene) {
			getProionScene();
		}
	}

	/**
	 * Reloads the goods each time the screen returns to the front, so cart counts changed
	 * elsewhere show up. The list is cleared first because the goods reply keeps the old rows when
	 * its details are empty.
	 */
	@Override
	protected void onRestart() {
		myProgressDialog.show();
		mPromotionGoodsAdapter.clear();
		getPromotionGoods();
		super.onRestart();
	}

	/**
	 * Cancelling the Timer stops the countdown task. Clearing the handler's queue drops ticks
	 * already posted, which would otherwise write to views after destroy.
	 */
	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The two layout variants use different view ids. In the else branch the scene layout fields
	 * stay null, so later code touches them only under the same LIMITED_BG_SIGN check.
	 */
	private void initView() {
		rl_shop_car = (RelativeLayout) findViewById(R.id.rl_shop_car);
		mIbBack = (ImageButton) findViewById(R.id.ib_back);
		mTvSearch = (TextView) findViewById(R.id.tvSearch);
		tv_goodsAmount = (TextView) findViewById(R.id.tv_goodsAmount);
		item_llHead = (LinearLayout) findViewById(R.id.item_llHead);
		item_tvState = (TextView) findViewById(R.id.item_tvState);
		item_tvDescribe = (TextView) findViewById(R.id.item_tvDescribe);
		item_tvDay = (TextView) findViewById(R.id.item_tvDay);
		item_tvTextDay = (TextView) findViewById(R.id.item_tvTextDay);
		item_tvHour = (TextView) findViewById(R.id.item_tvHour);
		item_tvMinutes = (TextView) findViewById(R.id.item_tvMinutes);
		item_tvSeconds = (TextView) findViewById(R.id.item_tvSeconds);
		mChoiceFragment = new ChoiceFragment();
		myProgressDialog = MyProgressDialog.createDialog(this);
		// Server base and session token come from SpUtils with empty defaults. Every request URL
		// and tokenId parameter here is built from them.
		base_url = SpUtils.getInstance(LimitedPromotionActivity.this).getString(
				"base_url", "");
		tokenId = SpUtils.getInstance(LimitedPromotionActivity.this).getString(
				"token_id", "");
		netUtil = new NetUtil();
		if ("1".equals(Constant.LIMITED_BG_SIGN)) {
			mTvTitle = (TextView) findViewById(R.id.tvTitle);
			mRlLimted = (RelativeLayout) findViewById(R.id.rlLimted);
			mLvTimeInterval = (HorizontalListView) findViewById(R.id.lvTimeInterval2);
			mLvPromotionGoods = (MyListview) findViewById(R.id.lvPromotionGoods2);
			mSvScroll = (ScrollView) findViewById(R.id.svScroll);
			mLlSceneModel = (LinearLayout) findViewById(R.id.llSceneModel);
			mLlScene = (LinearLayout) findViewById(R.id.llScene);
			mLlSceneMore = (LinearLayout) findViewById(R.id.llSceneMore);
			mLlSceneSigle = (LinearLayout) findViewById(R.id.llSceneSigle);
			mSvScroll.setVisibility(View.VISIBLE);
			mTvTitle.setVisibility(View.GONE);
			mRlLimted.setVisibility(View.GONE);
			mTvSearch.setVisibility(View.GONE);
			// Calling onScroll after every layout pass puts mLlScene back at its pinned position.
			// A new layout would otherwise move the header back to its place in the XML.
			findViewById(R.id.llParent).getViewTreeObserver()
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							onScroll(mSvScroll.getScrollY());
						}
					});
		} else {
			mLvTimeInterval = (HorizontalListView) findViewById(R.id.lvTimeInterval);
			mLvPromotionGoods = (ListView) findViewById(R.id.lvPromotionGoods);
		}
	}

	/**
	 * Scrolls the slot strip to the selected slot once the window has focus, when the strip has
	 * been laid out and can honour setSelection.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			mLvTimeInterval.setSelection(currentPosition);
		}
	}

	/**
	 * Index of the selected slot. It starts from the intent extra and changes on each slot tap.
	 */
	private int currentPosition;

	/**
	 * Slots arrive as a "size" extra plus serialized extras named promotionBean_0, promotionBean_1
	 * and so on. Missing entries are added as null.
	 */
	private void initDate() {
		// A first add goes to save4LimitTime by default, until the cart sync finds the item
		// already in the cart.
		ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
		List<PromotionBean> mPromotionBeans = new ArrayList<>();
		int size = getIntent().getIntExtra("size", 0);
		currentPosition = getIntent().getIntExtra("currentPosition", 0);
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				mPromotionBeans.add((PromotionBean) getIntent()
						.getSerializableExtra("promotionBean_" + i));
			}
		}
		mLvPromotionGoods.setFocusable(false);
		mTimeIntervalAdapter = new TimeSlotAdapter(this);
		mLvTimeInterval.setAdapter(mTimeIntervalAdapter);
		View view = LayoutInflater.from(LimitedPromotionActivity.this).inflate(
				R.layout.empty_foot_view, null);
		mLvPromotionGoods.addFooterView(view);
		// currentPosition must be a valid index into the intent's slots, or the get call throws.
		// With slots present, the goods are requested at once and isScene stays false.
		if (mPromotionBeans.size() != 0) {
			mTimeIntervalAdapter.setDataList(mPromotionBeans);
			isScene = false;
			mTimeIntervalAdapter.setSelectItemIndex(currentPosition);
			mId = mTimeIntervalAdapter.getDataList().get(currentPosition).getId();
			myProgressDialog.show();
			getPromotionGoods();
		} else {
			isScene = true;
		}
		// 商品适配器
		mPromotionGoodsAdapter = new PromotionGoodsAdapter(this);
		mLvPromotionGoods.setAdapter(mPromotionGoodsAdapter);
		
		//倒计时类
		mTimer = new Timer();
		
		// More than one slot shows the slot picker. Zero or one slot hides it and, in the "1"
		// layout, shows the single-scene header instead.
		if ("1".equals(Constant.LIMITED_BG_SIGN)) {
			if (mPromotionBeans.size() > 1) {
				mLlSceneMore.setVisibility(View.VISIBLE);
				mLlSceneSigle.setVisibility(View.GONE);
				mLlSceneModel.setVisibility(View.VISIBLE);
				mLlScene.setVisibility(View.VISIBLE);
				mPromotionGoodsAdapter.setShowShape(false);
			} else {
				mLlSceneMore.setVisibility(View.GONE);
				mLlSceneSigle.setVisibility(View.VISIBLE);
				mLlSceneModel.setVisibility(View.GONE);
				mLlScene.setVisibility(View.GONE);
			}
		} else {
			if (mPromotionBeans.size() > 1) {
				mLvTimeInterval.setVisibility(View.VISIBLE);
			} else {
				mLvTimeInterval.setVisibility(View.GONE);
			}
		}

		// Registered only after mPromotionGoodsAdapter exists, because the listener is set on that
		// adapter.
		addOrSubShopCartListener();
	}

	/**
	 * 获取购物车列表
	 */
	private void getCartList() {
		// The pageQuery4LimitTime reply is matched by URL and dismisses the progress dialog shown
		// here.
		condition = GETSHOPCARLIST;
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		String url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime";
		netUtil.getNetGetRequest(url, params);

	}

	/**
	 * The reply is matched by its getShoppingNum URL. That branch then always calls getCartList,
	 * so a count refresh also refreshes the cart rows.
	 */
	private void getCartNum() {
		condition = GETCARTNUM;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("typeSign", "3");
		String url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
		netUtil.getNetGetRequest(url, params);
	}

	/**
	 * Keys are comId followed directly by goodsId. A goods item is reported to TrackwareUtil only
	 * the first time it is added during this activity's life.
	 */
	private List<String> comIdGoodIdList = new ArrayList<String>();

	/**
	 * 商品列表的增加减少按钮
	 */
	private void addOrSubShopCartListener() {
		// 商品列表的增加减少按钮
		mPromotionGoodsAdapter
				.setAddOrSubCartIterface(new PromotionGoodsAdapter.AddOrSubCartIterface() {
					@Override
					public void addCard(int position) {
						SelectPostion = position;
						// An empty maxNum leaves the limit at 0. The check below then blocks every
						// add for that row.
						int mixNum = 0;
						if (!TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(position).getMaxNum())) {
							mixNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(position).getMaxNum());
						}
						int num = 0;// 购物车已有的数量
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(position).getCartNum())) {
							num = 0;
						} else {
							num = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(position).getCartNum());
						}
						// isFirst is recomputed from the row on each tap, so the value left behind
						// by the cart sync matters only until the next tap.
						if (num == 0) {
							isFirst = true;
						} else {
							isFirst = false;
						}
						// Example: maxNum "5" and cartNum "5" gives 5 < 6, so the toast shows and
						// nothing is sent. With cartNum "4", the add goes ahead.
						if (mixNum < (num + 1)) {
							ToastUtil.showShortToast("抢购不能超过最大限购数量" + mixNum);
							return;
						}
						condition = ADDCARTNUM;
						RequestParams params = new RequestParams();
						params.addBodyParameter("tokenId", tokenId);
						if (isFirst) {
							ADD_CART_URL = base_url
									+ "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
							// 默认最小数量
							params.addBodyParameter("num",
									mPromotionGoodsAdapter.getDataList().get(position)
											.getMinNum());
							params.addBodyParameter("goodsId",
									mPromotionGoodsAdapter.getDataList().get(position)
											.getGoodsId());
							params.addBodyParameter("comId",
									mPromotionGoodsAdapter.getDataList().get(position)
											.getComId());
							params.addBodyParameter(
									"clientSalesPolicyGoodsNewId",
									mPromotionGoodsAdapter.getDataList().get(position)
											.getClientSalesPolicyNewId());
						} else {
							ADD_CART_URL = base_url
									+ "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
							params.addBodyParameter("addSign", "1");
							// 就增加1
							for (int i = 0; i < shopCarList.size(); i++) {
								if (shopCarList
										.get(i)
										.getClientSalesPolicyGoodsNewId()
										.equals(mPromotionGoodsAdapter.getDataList()
												.get(position)
												.getClientSalesPolicyNewId())
										&& shopCarList.get(i).getComName()
												.equals(mPromotionGoodsAdapter.getDataList()
														.get(position)
														.getComName())) {
									String id = shopCarList.get(
											i).getId();
									if (!TextUtils.isEmpty(shopCarList.get(i)
											.getClientSalesPolicyGoodsNewId()))
										params.addBodyParameter(
												"clientSalesPolicyGoodsNewId",
												shopCarList.get(i)
														.getClientSalesPolicyGoodsNewId());
									params.addBodyParameter("id", id);
								}
							}
						}
						myProgressDialog.show();
						// The request is sent before the tracking step. The ADDCARTNUM reply
						// branch reads SelectPostion and isFirst as they are set here.
						netUtil.getNetGetRequest(ADD_CART_URL, params);
						if (!containComIdGoodId(comIdGoodIdList, mPromotionGoodsAdapter.getDataList()
								.get(position).getComId()
								+ mPromotionGoodsAdapter.getDataList().get(position)
										.getGoodsId())) {
							comIdGoodIdList.add(mPromotionGoodsAdapter.getDataList()
									.get(position).getComId()
									+ mPromotionGoodsAdapter.getDataList().get(position)
											.getGoodsId());
							new TrackwareUtil(LimitedPromotionActivity.this).addList(
									1, "首页", "限时促销", ""
											+ mPromotionGoodsAdapter.getDataList()
													.get(position).getGoodsId(),
									mPromotionGoodsAdapter.getDataList().get(position)
											.getComId(), 0, 1, "", "");
						}
					}

					@Override
					public void subCat(int position) {
						// 购物车已有的数量
						int cartNum = 0;
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(position).getCartNum())) {
							cartNum = 0;
						} else {
							cartNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(position).getCartNum());
						}
						if (cartNum == 0) {
							isFirst = true;
						} else {
							isFirst = false;
						}
						SelectPostion = position;
						int psotionCarNum = 0;
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(position).getCartNum())) {
							psotionCarNum = 0;
						} else {
							psotionCarNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(position).getCartNum());
						}
						// 默认最小数量
						int minMum = 0;
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(position).getMinNum())) {
							minMum = 0;
						} else {
							minMum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(position).getMinNum());
						}
						// Example: minNum 2 and cart 2 deletes the row, while cart 3 lowers it to
						// 2. If cart is 0 and minNum is 0, isFirst is true and no request is sent.
						if (psotionCarNum <= minMum) {
							currposition = position;
							if (isFirst == false) {
								// This delete request shows no progress dialog. Its reply is
								// matched by the delete URL, not by condition.
								condition = DELETERECORD;
								RequestParams params = new RequestParams();
								params.addBodyParameter("tokenId", tokenId);
								String id = "";
								for (int i = 0; i < shopCarList.size(); i++) {
									if (shopCarList
											.get(i)
											.getClientSalesPolicyGoodsNewId()
											.equals(mPromotionGoodsAdapter.getDataList()
													.get(position)
													.getClientSalesPolicyNewId())
											&& shopCarList.get(i).getComName()
													.equals(mPromotionGoodsAdapter.getDataList()
															.get(position)
															.getComName())) {
										id = shopCarList.get(i)
												.getId();
									}
								}
								params.addBodyParameter("id", id);
								netUtil.getNetGetRequest(
										base_url
												+ "/MobilePhoneShoppingCartAction.do?method=delete",
										params);
							}
						} else {
							condition = SUBCARTNUM;
							RequestParams params = new RequestParams();
							params.addBodyParameter("tokenId", tokenId);
							// This branch runs only when the cart count is 0 yet above minNum,
							// which needs a negative minNum.
							if (isFirst) {// 默认最小数量
								params.addBodyParameter("num",
										mPromotionGoodsAdapter.getDataList().get(position)
												.getMinNum());
								params.addBodyParameter("goodsId",
										mPromotionGoodsAdapter.getDataList().get(position)
												.getGoodsId());
								params.addBodyParameter("comId",
										mPromotionGoodsAdapter.getDataList().get(position)
												.getComId());
								params.addBodyParameter(
										"clientSalesPolicyGoodsNewId",
										mPromotionGoodsAdapter.getDataList().get(position)
												.getClientSalesPolicyNewId());
							} else {
								params.addBodyParameter("addSign", "-1");
								for (int i = 0; i < shopCarList.size(); i++) {
									if (shopCarList
											.get(i)
											.getClientSalesPolicyGoodsNewId()
											.equals(mPromotionGoodsAdapter.getDataList()
													.get(position)
													.getClientSalesPolicyNewId())
											&& shopCarList.get(i).getComName()
													.equals(mPromotionGoodsAdapter.getDataList()
															.get(position)
															.getComName())) {
										String id = shopCarList.get(
												i).getId();
										if (!TextUtils.isEmpty(shopCarList.get(i)
												.getClientSalesPolicyGoodsNewId()))
											params.addBodyParameter(
													"clientSalesPolicyGoodsNewId",
													shopCarList.get(i)
															.getClientSalesPolicyGoodsNewId());
										params.addBodyParameter("id", id);
									}
								}
							}
							myProgressDialog.show();
							// Sent to the update endpoint, which lowers the matched cart row.
							netUtil.getNetGetRequest(base_url
									+ "/MobilePhoneShoppingCartAction.do?method=updateNumOne", params);
						}

					}

					@Override
					public void editNum(final int position) {
						SelectPostion = position;
						LayoutInflater factory = LayoutInflater.from(LimitedPromotionActivity.this);
						View view = factory.inflate(R.layout.view_alert_editnum, null);
						etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
						Button alert_btnCancle = (Button) view.findViewById(R.id.alert_btnCancle);
						Button alert_btnAffirm = (Button) view
								.findViewById(R.id.alert_btnAffirm);
						ImageButton ib_addCart = (ImageButton) view
								.findViewById(R.id.ib_addAmount);
						final ImageButton ibSub = (ImageButton) view
								.findViewById(R.id.ib_subtractAmount);
						ibSub.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// string2int turns empty or non-numeric text into 0. The minus
								// button turns itself off once the value reaches 1, for example
								// "2" becomes "1" and then the button is disabled.
								if (string2int(etAlertNum.getText().toString()) <= 1) {
									ibSub.setClickable(false);
								} else {
									etAlertNum.setText(""
											+ (string2int(etAlertNum.getText().toString()) - 1));
									etAlertNum.setSelection(etAlertNum.getText()
											.length());
									if (string2int(etAlertNum.getText().toString()) == 1) {
										ibSub.setClickable(false);
									}
								}
							}
						});
						ib_addCart.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								etAlertNum.setText(""
										+ (string2int(etAlertNum.getText().toString()) + 1));
								etAlertNum.setSelection(etAlertNum.getText()
										.length());
								// Any value of 2 or more turns the minus button back on.
								if (string2int(etAlertNum.getText().toString()) >= 2) {
									ibSub.setClickable(true);
								}
							}
						});
						alert_btnAffirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Typed values below 1, including empty text read as 0, are
								// refused before maxNum is checked.
								if (string2int(etAlertNum.getText()
										.toString()) < 1) {
									ZCUtils.showMsg(LimitedPromotionActivity.this,
											"商品数量不能小于1");
									return;
								}
								int mixNum = 0;
								if (!TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
										.get(position).getMaxNum())) {
									mixNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
											.get(position).getMaxNum());
								}
								if (mixNum < string2int(etAlertNum
										.getText().toString())) {
									ToastUtil.showShortToast("抢购不能超过最大限购数量"
											+ mixNum);
									return;
								}
								// The dialog is dismissed but etAlertNum keeps this dialog's
								// EditText. The EDIT_NUM reply reads its text again to compute the
								// count change.
								editNumDialog.dismiss();
								condition = EDIT_NUM;
								RequestParams params = new RequestParams();
								String num = etAlertNum.getText()
										.toString();
								params.addBodyParameter("num", num + "");
								String id = "";
								// The id stays empty when no cart row matches the goods row. The
								// update is then sent with an empty id.
								for (int i = 0; i < shopCarList.size(); i++) {
									if (shopCarList
											.get(i)
											.getClientSalesPolicyGoodsNewId()
											.equals(mPromotionGoodsAdapter.getDataList()
													.get(position)
													.getClientSalesPolicyNewId())
											&& shopCarList.get(i).getComName()
													.equals(mPromotionGoodsAdapter.getDataList()
															.get(position)
															.getComName())) {
										id = shopCarList.get(i)
												.getId();
									}
								}
								params.addBodyParameter("id", id);
								params.addBodyParameter(
										"clientSalesPolicyGoodsNewId",
										mPromotionGoodsAdapter.getDataList().get(position)
												.getClientSalesPolicyNewId());

								params.addBodyParameter("tokenId", tokenId);
								myProgressDialog.show();
								netUtil.getNetGetRequest(base_url
										+ "/MobilePhoneShoppingCartAction.do?method=update",
										params);
							}
						});
						alert_btnCancle
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										editNumDialog.dismiss();
									}
								});
						// The prefill uses SelectPostion, which equals position at this point.
						etAlertNum.setText(mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion).getCartNum());
						AlertDialog.Builder builder = new AlertDialog.Builder(LimitedPromotionActivity.this);
						builder.setCancelable(true);
						builder.setView(view);// 设置弹出框加载的布局
						editNumDialog = builder.show();
					}

				});
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		rl_shop_car.setOnClickListener(this);
		mIbBack.setOnClickListener(this);
		mTvSearch.setOnClickListener(this);
		mChoiceFragment.setChoiceCallBack(mChoiceCallBack);
		mTimeIntervalAdapter.setOnItemClickListener(mOnItemClickListener);
		mPromotionGoodsAdapter.setOnItemClickListener(mCoodsOnItemClickListener);
		// One listener receives the replies to every NetUtil request started on this screen.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * 筛选
	 */
	private ChoiceFragment.ChoiceCallBack mChoiceCallBack = new ChoiceFragment.ChoiceCallBack() {

		// Stores the new filter ids and names, then reloads the goods from an empty list with the
		// new filters.
		public void choiceCallBack(String saleList, String typeNames,
								   String brandList, String tagNames, String specList,
								   String standardNames, String figureList, String patternNames,
								   String mouthSizeList, String mouthSizeNames,
								   String speedLevelIds, String speedLevelNames) {
			LimitedPromotionActivity.this.mSaleList = saleList;
			LimitedPromotionActivity.this.mBrandList = brandList;
			LimitedPromotionActivity.this.mSpecList = specList;
			LimitedPromotionActivity.this.mFigureList = figureList;
			LimitedPromotionActivity.this.mMouthSizeList = mouthSizeList;
			LimitedPromotionActivity.this.mSpeedLevelIds = speedLevelIds;
			LimitedPromotionActivity.this.mTypeNames = typeNames;
			LimitedPromotionActivity.this.mTagNames = tagNames;
			LimitedPromotionActivity.this.mStandardNames = standardNames;
			LimitedPromotionActivity.this.mPatternNames = patternNames;
			LimitedPromotionActivity.this.mMouthSizeNames = mouthSizeNames;
			LimitedPromotionActivity.this.mSpeedLevelNames = speedLevelNames;
			myProgressDialog.show();
			mPromotionGoodsAdapter.clear();
			getPromotionGoods();
		}
	};

	/**
	 * 限时促销商品的item单击
	 */
	private PromotionGoodsAdapter.OnItemClickListener mCoodsOnItemClickListener = new PromotionGoodsAdapter.OnItemClickListener() {

		@Override
		public void onClick(View view, int position) {
			Intent intent = new Intent(LimitedPromotionActivity.this,
					GoodsDetailFragmentActivity.class);
			GoodsBean.GoodBean goodsEntity = new GoodsBean.GoodBean();
			goodsEntity.setComId(mPromotionGoodsAdapter.getDataList()
					.get(position).getComId());
			goodsEntity.setGoodsId(mPromotionGoodsAdapter.getDataList()
					.get(position).getGoodsId());
			goodsEntity.setOldPrice(mPromotionGoodsAdapter.getDataList()
					.get(position).getOldPrice());
			intent.putExtra("goodsEntity", goodsEntity);
			intent.putExtra("source", "首页");
			intent.putExtra("sourceDetail", "限时促销");
			intent.putExtra("promotionId", mPromotionGoodsAdapter.getDataList()
					.get(position).getClientSalesPolicyNewId());
			intent.putExtra("num",mPromotionGoodsAdapter.getDataList().get(position).getGoodsNum());
			// 已抢额度
			int saveGoodsNum = 0;
			if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
					.get(position).getFinishNum())) {
				saveGoodsNum = 0;
			} else {
				saveGoodsNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
						.get(position).getFinishNum());
			}
			int storeNum = 0;// 库存
			if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
					.get(position).getStoreNum())) {
				storeNum = 0;
			} else {
				storeNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
						.get(position).getStoreNum());
			}
			intent.putExtra("buyNum", saveGoodsNum);
			intent.putExtra("storeNum", storeNum);
			int maxNum = 0;// 最大限购
			if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
					.get(position).getMaxNum())) {
				maxNum = 0;
			} else {
				maxNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
						.get(position).getMaxNum());
			}
			int minNum = 0;// 最小限购
			if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
					.get(position).getMinNum())) {
				minNum = 0;
			} else {
				minNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
						.get(position).getMinNum());
			}
			intent.putExtra("maxNum", maxNum);
			intent.putExtra("minNum", minNum);

			// mTime is the countdown's remaining seconds at the moment of the tap, so the detail
			// screen starts from that value.
			intent.putExtra("promotionTime", mTime);
			intent.putExtra("startDate", mStartDate);
			intent.putExtra("stopDate", mStopDate);
			intent.putExtra("falsePrice", false);
			intent.putExtra("showStore", true);
			// mIsShow reflects the isViewNumSign of the latest slot or goods reply, or true if no
			// reply has set it.
			intent.putExtra("isShow", mIsShow);
			intent.putExtra("limit", 1);
			intent.putExtra("from", "limitList");
			intent.putExtra("goodsBatchSort",
					mPromotionGoodsAdapter.getDataList()
							.get(position).getGoodsBatchSort());
			startActivity(intent);
		}

	};

	/**
	 * 时间段的监听
	 */
	private TimeSlotAdapter.OnItemClickListener mOnItemClickListener = new TimeSlotAdapter.OnItemClickListener() {

		@Override
		public void onClick(View view, int position) {
			currentPosition = position;
			mTimeIntervalAdapter.setSelectItemIndex(position);
			mNowDate = mTimeIntervalAdapter.getDataList().get(position)
					.getNowDate();
			mStartDate = mTimeIntervalAdapter.getDataList().get(position)
					.getStartDate();
			mStopDate = mTimeIntervalAdapter.getDataList().get(position)
					.getStopDate();
			setDate();
			mId = mTimeIntervalAdapter.getDataList().get(position).getId();

			myProgressDialog.show();
			mPromotionGoodsAdapter.clear();
			getPromotionGoods();
		}

	};

    public MyProgressDialog myProgressDialog;
	/**
	 * 获取促销商品
	 */
	private void getPromotionGoods() {
		condition = PROMOTION_GOODS;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("property", "限时促销");
		params.addBodyParameter("classId", mClass);
		params.addBodyParameter("typeId", mSaleList);
		params.addBodyParameter("tagId", mBrandList);
		params.addBodyParameter("standardId", mSpecList);
		params.addBodyParameter("patternId", mFigureList);
		params.addBodyParameter("mouthSizeId", mMouthSizeList);
		params.addBodyParameter("speedLevelId", mSpeedLevelIds);
		params.addBodyParameter("clientSalesPolicyNewId", mId);
		netUtil.getNetGetRequest(Murl.getgoodsmore(getApplicationContext()), params);
	}

	/**
	 * 获取促销场景
	 */
	private void getProionScene() {
		myProgressDialog.show();
		condition = PROMOTION_SCENE;
		RequestParams params = new RequestParams();
		params.addBodyParameter("property", "限时促销");
		params.addBodyParameter("pageNo", "1");
		params.addBodyParameter("tokenId", tokenId);
		String url = base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2";
		netUtil.getNetGetRequest(url, params);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		int id = view.getId();
		if (id == R.id.ib_back) {
			finish();
		} else if (id == R.id.tvSearch) {
			// The filter fragment gets the current ids and names so it can show the active
			// selection. It is added over center_layout on the back stack, so Back removes it.
			Bundle bundle = new Bundle();
			bundle.putString("classId", "");
			bundle.putString("typeIds", mSaleList);
			bundle.putString("tagIds", mBrandList);
			bundle.putString("standardIds", mSpecList);
			bundle.putString("patternIds", mFigureList);
			bundle.putString("mouthSizeIds", mMouthSizeList);
			bundle.putString("speedLevelIds", mSpeedLevelIds);
			bundle.putString("typeNames", mTypeNames);
			bundle.putString("tagNames", mTagNames);
			bundle.putString("standardNames", mStandardNames);
			bundle.putString("patternNames", mPatternNames);
			bundle.putString("mouthSizeNames", mMouthSizeNames);
			bundle.putString("speedLevelNames", mSpeedLevelNames);
			mChoiceFragment.setArguments(bundle);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.center_layout, mChoiceFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (id == R.id.btn_alert_ok) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		} else if (id == R.id.btn_alert_no) {
			alertDialog.dismiss();
		} else if (id == R.id.rl_shop_car) {
			intent = new Intent(LimitedPromotionActivity.this,
					ClientHomeActivity.class);
			// Opens the cart tab of ClientHomeActivity. nowData comes from the first current slot
			// of the last goods reply, or from the device clock when that list is empty. It is
			// left out while no goods reply has arrived.
			intent.putExtra("INDEX", 3);
			intent.putExtra("limit", 1);
			intent.putExtra("state", mPromotionGoodsAdapter.getState());
			if (bean != null) {
				if (bean.getData() == null || bean.getData().getLimitTimeAndNumNow() == null
						|| bean.getData().getLimitTimeAndNumNow().size() == 0) {
					intent.putExtra("nowData", DateUtil.getTimeByCalendar());
				} else {
					intent.putExtra("nowData", bean.getData().getLimitTimeAndNumNow().get(0).getNowDate());
				}
			}
			startActivity(intent);
		}
	}

	/*****************************************************
	 * mIsShow 限时促销商品默认是否显示数量,true显示数量,false不显示剩余数量
	 */
	private boolean mIsShow = true;
	/**
	 * Replies are tried in this order: goods URL, slot URL, then condition for add, edit and
	 * subtract, then the cart count, cart list and delete URLs. The later URL branches are reached
	 * only when condition is not one of those three values.
	 */
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String value, String url) {
			if (isFinishing()) {
				return;
			}
			try {
				// A goods reply updates the slots, the countdown, the goods rows and the
				// show-amount flag. It then starts the cart count and cart list chain.
				if (url.equals(Murl.getgoodsmore(getApplicationContext()))) {
					Log.i("商品列表", value);
					if (needScroll) {
						needScroll = false;
						mLvTimeInterval.setSelection(currentPosition);
					}
					bean = ParseUtils.parseJson(value,
							LimitedPromotionBean.class);
					if (bean.getState() == 1) {
						List<PromotionBean> mPromotionBeans = new ArrayList<PromotionBean>();
						if ( bean.getData().getLimitTimeAndNumNow()!=null
								&& bean.getData().getLimitTimeAndNumNow().size() != 0) {
							for (PromotionBean mPromotionBean : bean
									.getData().getLimitTimeAndNumNow()) {
								// Only slots whose nowDate has reached showStartDate are kept,
								// compared as strings. Current slots are added before upcoming
								// ones.
								if (mPromotionBean.getNowDate().compareTo(
										mPromotionBean.getShowStartDate()) >= 0)
									mPromotionBeans.add(mPromotionBean);
							}
						}
						if (bean.getData().getLimitTimeAndNumAfter() != null
								&& bean.getData().getLimitTimeAndNumAfter()
										.size() != 0) {
							for (PromotionBean mPromotionBean : bean.getData()
									.getLimitTimeAndNumAfter()) {
								if (mPromotionBean.getNowDate().compareTo(
										mPromotionBean.getShowStartDate()) >= 0)
									mPromotionBeans.add(mPromotionBean);
							}
						}

						/*******************************************************
						 * 是否显示剩余数量
						 ********************************************************/
						if (!TextUtils.isEmpty(bean.getIsViewNumSign())) {
							mPromotionGoodsAdapter.setIsShowNum("1".equals(bean.getIsViewNumSign()));
							mIsShow = "1".equals(bean.getIsViewNumSign());
						}
						// The slot list is replaced even when nothing passed the filter. The
						// countdown and row state then keep their previous values.
						mTimeIntervalAdapter.setDataList(mPromotionBeans);
						if (mPromotionBeans.size() != 0) {
							// The countdown is driven by the selected slot in the filtered list.
							int sel = currentPosition < mPromotionBeans.size() ? currentPosition : 0;
							mNowDate = mPromotionBeans.get(sel).getNowDate();
							mStartDate = mPromotionBeans.get(sel).getStartDate();
							mStopDate = mPromotionBeans.get(sel).getStopDate();
							setDate();
							// 拿到选定的item的状态
							String selectItemState = mTimeIntervalAdapter.getSelectItemState();
							mPromotionGoodsAdapter.setState(selectItemState);
						}

						// Rows are replaced only for a non-empty details list. An empty list
						// leaves the current rows, so callers clear the adapter first when they
						// need a fresh list.
						if ( bean.getData().getDetails()!=null
								&&bean.getData().getDetails() != null
								&& bean.getData().getDetails().size() != 0) {
							if (mPromotionGoodsAdapter.getDataList().size() != 0) {
								mPromotionGoodsAdapter.getDataList().clear();
							}
							mPromotionGoodsAdapter.setDataList(bean.getData()
									.getDetails());
							mPromotionGoodsAdapter.notifyDataSetChanged();
						}

					} else {
						ZCUtils.showMsg(LimitedPromotionActivity.this,
								bean.getMessage());
					}
					// Runs on both success and failure states. It keeps the cart badge and per-row
					// cart counts in step after each goods load.
					getCartNum();
				} else if (url.equals(base_url
						+ "/PhoneHomePageAction.do?method=getHomePageItemData2")) {
					// Builds the slot list with the same nowDate filter as the goods branch. It
					// selects the first kept slot's id and sets the picker's visibility. With no
					// kept slots, mId keeps its earlier value.
					HomeGoodsListBean bean = ParseUtils.parseJson(value,
							HomeGoodsListBean.class);
					if (bean.getState() == 1) {
						List<PromotionBean> mPromotionBeans = new ArrayList<PromotionBean>();
						if (bean.getLimitTimeAndNumNow() != null
								&& bean.getLimitTimeAndNumNow().size() != 0) {
							for (PromotionBean mPromotionBean : bean
									.getLimitTimeAndNumNow()) {
								if (mPromotionBean.getNowDate().compareTo(
										mPromotionBean.getShowStartDate()) >= 0)
									mPromotionBeans.add(mPromotionBean);
							}
						}
						if (bean.getLimitTimeAndNumAfter() != null
								&& bean.getLimitTimeAndNumAfter().size() != 0) {
							for (PromotionBean mPromotionBean : bean
									.getLimitTimeAndNumAfter()) {
								if (mPromotionBean.getNowDate().compareTo(
										mPromotionBean.getShowStartDate()) >= 0)
									mPromotionBeans.add(mPromotionBean);
							}
						}
						/*******************************************************
						 * 是否显示剩余数量
						 ********************************************************/
						if (!TextUtils.isEmpty(bean.getIsViewNumSign())) {
							mPromotionGoodsAdapter.setIsShowNum("1".equals(bean.getIsViewNumSign()));
							mIsShow = "1".equals(bean.getIsViewNumSign());
						}

						if (mPromotionBeans.size() != 0) {
							mTimeIntervalAdapter.setDataList(mPromotionBeans);
							mId = mPromotionBeans.get(0).getId();
						}
						if ("1".equals(Constant.LIMITED_BG_SIGN)) {
							if (mPromotionBeans.size() > 1) {
								mLlSceneMore.setVisibility(View.VISIBLE);
								mLlSceneSigle.setVisibility(View.GONE);
								mLlSceneModel.setVisibility(View.VISIBLE);
								mLlScene.setVisibility(View.VISIBLE);
								mPromotionGoodsAdapter.setShowShape(false);
							} else {
								mLlSceneMore.setVisibility(View.GONE);
								mLlSceneSigle.setVisibility(View.VISIBLE);
								mLlSceneModel.setVisibility(View.GONE);
								mLlScene.setVisibility(View.GONE);
							}
						} else {
							if (mPromotionBeans.size() > 1) {
								mLvTimeInterval.setVisibility(View.VISIBLE);
							} else {
								mLvTimeInterval.setVisibility(View.GONE);
							}
						}
						getPromotionGoods();
					} else {
						ZCUtils.showMsg(LimitedPromotionActivity.this,
								bean.getMessage());
					}

				} else if (condition == ADDCARTNUM) {// 增加
					// 增加购物车
					AddShopCarBean bean = ParseUtils.parseJson(value,
							AddShopCarBean.class);
					if (bean.getState() == 1) {
						// 加入购物车
						int goodNum = 0;
						int minNum = 0;
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion).getCartNum())) {
							goodNum = 0;
						} else {
							goodNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion).getCartNum());
						}
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion).getMinNum())) {
							minNum = 0;
						} else {
							minNum = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion).getMinNum());
						}
						if (isFirst) {
							// 选定一个商品购物车数量
							mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion)
									.setCartNum((goodNum + minNum) + "");
							// 根据数量在下方变化
							sumCarNum = sumCarNum + minNum;
						} else {
							// 选定一个商品购物车数量
							mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion)
									.setCartNum((goodNum + 1) + "");
							// 根据数量在下方变化
							sumCarNum = sumCarNum + 1;
						}
						// 得到数量传到联动界面
						if (sumCarNum >= 0) {
							tv_goodsAmount.setVisibility(View.VISIBLE);
							tv_goodsAmount.setText(sumCarNum + "");
						} else {
							tv_goodsAmount.setVisibility(View.GONE);
							tv_goodsAmount.setText(sumCarNum + "");
						}
						// 重新获取购物车列表
						if (isFirst) {
							getCartList();
						}
						//判断是否需要预估到手价
						if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE)
								&& Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
							//需要计算预估到手价
							getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
						}else{
							//否则直接刷新
							myProgressDialog.dismiss();
							mPromotionGoodsAdapter.notifyDataSetChanged();
						}
						ToastUtil.showShortToast("添加成功");
					} else {
						myProgressDialog.dismiss();
						ZCUtils.showMsg(LimitedPromotionActivity.this,
								bean.getMessage());
					}
				} else if (condition == EDIT_NUM) {
					// 修改购物车数量
					myProgressDialog.dismiss();
					ShopCarNumChangeBackBean bean = ParseUtils.parseJson(value,
							ShopCarNumChangeBackBean.class);
					// The change is new minus old, taken before cartNum is overwritten. Example:
					// old "3" and new "5" add 2 to sumCarNum.
					if (bean.getState() == 1) {
						// 根据数量在下方变化
						sumCarNum = sumCarNum
								+ (string2int(etAlertNum.getText()
								.toString()) - string2int(mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion).getCartNum()));
						// 得到数量传到联动界面
						tv_goodsAmount.setText(sumCarNum + "");
						// 选定一个商品购物车数量
						mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion)
								.setCartNum(etAlertNum.getText().toString());
						//判断是否需要预估到手价
						if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE)
								&& Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
							//需要计算预估到手价
							getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
						}else{
							//否则直接刷新
							myProgressDialog.dismiss();
							mPromotionGoodsAdapter.notifyDataSetChanged();
						}
						ToastUtil.showShortToast("添加成功");
					} else {
						myProgressDialog.dismiss();
						ZCUtils.showMsg(LimitedPromotionActivity.this,
								bean.getMessage());
					}

				} else if (condition == SUBCARTNUM) {
					// 减少购物车
					AddShopCarBean bean = ParseUtils.parseJson(value,
							AddShopCarBean.class);
					if (bean.getState() == 1) {
						// The row's count never drops below 0, but sumCarNum always drops by 1 on
						// success.
						int num = 0;
						if (TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList()
								.get(SelectPostion).getCartNum())) {
							num = 0;
						} else {
							num = Integer.valueOf(mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion).getCartNum());
						}
						// 选定一个商品购物车数量
						if (num > 0) {
							mPromotionGoodsAdapter.getDataList()
									.get(SelectPostion)
									.setCartNum((num - 1) + "");
						}
						// 根据数量在下方变化
						sumCarNum = sumCarNum - 1;
						// 得到数量传到联动界面
						if (sumCarNum >= 0) {
							tv_goodsAmount.setVisibility(View.VISIBLE);
							tv_goodsAmount.setText(sumCarNum + "");
						} else {
							tv_goodsAmount.setVisibility(View.GONE);
							tv_goodsAmount.setText(sumCarNum + "");
						}
						
						ToastUtil.showShortToast("删除成功");
						//判断是否需要预估到手价
						if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE)
								&& Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
							//需要计算预估到手价
							getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
						}else{
							//否则直接刷新
							myProgressDialog.dismiss();
							mPromotionGoodsAdapter.notifyDataSetChanged();
						}
					} else {
						myProgressDialog.dismiss();
						ZCUtils.showMsg(LimitedPromotionActivity.this,
								bean.getMessage());

					}
				} else if (url.equals(base_url
						+ "/MobilePhoneShoppingCartAction.do?method=getShoppingNum")) {
					ShopCarNumberBean bean = ParseUtils.parseJson(value,
							ShopCarNumberBean.class);
					if (bean.getState() == 1) {
						// string2int turns an empty or non-numeric sumNum into 0, which still
						// shows the badge.
						sumCarNum = string2int(bean.getSumNum());
						// 得到数量传到联动界面
						if (sumCarNum >= 0) {
							tv_goodsAmount.setVisibility(View.VISIBLE);
							tv_goodsAmount.setText(bean.getSumNum() + "");
						} else {
							tv_goodsAmount.setVisibility(View.GONE);
							tv_goodsAmount.setText(bean.getSumNum() + "");
						}
					}
					// Called whatever the state, so the cart list reloads after every count reply.
					getCartList();
				}else if (url.equals(base_url+"/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime")) {// 查询购物车
					// Copies cart quantities into goods rows for cart entries whose policyStatus
					// is "0". Goods rows with no such entry keep their current cartNum.
					Log.i("购物车列表", value);
						myProgressDialog.dismiss();
						shopCarBean = ParseUtils.parseJson(value,
								ShopCarBean.class);
						if (shopCarBean.getState() == 1) {
							shopCarList.clear();
							shopCarList.addAll(shopCarBean.getResult());
							if (shopCarList.size() != 0) {
								for (int i = 0; i < shopCarList.size(); i++) {
									if (!TextUtils.isEmpty(shopCarList
											.get(i).getPolicyStatus())
											&& shopCarList.get(i)
													.getPolicyStatus()
													.equals("0")) {// 进行中
										for (int k = 0; k < mPromotionGoodsAdapter.getDataList().size(); k++) {
											if (shopCarList
													.get(i)
													.getClientSalesPolicyGoodsNewId()
													.equals(mPromotionGoodsAdapter.getDataList()
															.get(k)
															.getClientSalesPolicyNewId())
													&& shopCarList.get(i)
															.getComName()
															.equals(mPromotionGoodsAdapter.getDataList()
																	.get(k)
																	.getComName())) {
												// isFirst and ADD_CART_URL are shared. The last
												// matched cart row decides their values, and addCard
												// and subCat recompute isFirst from the tapped row
												// anyway.
												if (shopCarList.get(i)
														.getNum() > 0) {
													isFirst = false;
													ADD_CART_URL = base_url
															+ "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
													mPromotionGoodsAdapter
															.getDataList()
															.get(k)
															.setCartNum(
																	shopCarList
																			.get(i)
																			.getNum()
																			+ "");
												} else {
													isFirst = true;
													ADD_CART_URL = base_url
															+ "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
												}
											}
										}
										@SuppressWarnings("unused")
										int num = shopCarList.get(i)
												.getNum();
										if (!TextUtils.isEmpty(shopCarList
												.get(i).getPolicyStatus())
												&& shopCarList.get(i)
														.getPolicyStatus()
														.equals("0")) {
											string2float(shopCarList.get(i)
													.getPrice());
											shopCarList.get(i).getNum();
										}
									}
								}
								mPromotionGoodsAdapter.notifyDataSetChanged();
							}
						}
				}else if (url.equals(base_url + "/MobilePhoneShoppingCartAction.do?method=delete")) {
					//删除购物车
					BaseBean bean = ParseUtils.parseJson(value, BaseBean.class);
					// On success the deleted row shows 0 and getCartNum refreshes the badge. That
					// reply then reloads the cart list.
					if (bean.getState() == 1) {
						isFirst = true;//恢复为第一次添加状态
						ToastUtil.showShortToast(bean.getMessage());
						mPromotionGoodsAdapter.getDataList().get(currposition)
								.setCartNum(0 + "");
						mPromotionGoodsAdapter.notifyDataSetChanged();
						getCartNum();
					}
				}
			} catch (Exception e) {
				// Any exception while handling a reply, including a reply that is not JSON, shows
				// the re-login dialog. Its OK button finishes every activity held by
				// MyActivityManager. Because alertDialog stays set afterwards, later errors show
				// the same dialog again.
				if (myProgressDialog != null) {
					myProgressDialog.dismiss();
				}
				if (alertDialog != null && !alertDialog.isShowing()) {
					alertDialog.show();
				}
				if(alertDialog==null){
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					// showAlertDialog pointed OK at onClick. This listener replaces it, so OK
					// closes every activity held by MyActivityManager instead of only the dialog.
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
		public void onResponseFailure(String msg, String url) {
			if (isFinishing()) {
				return;
			}
			if (myProgressDialog!=null) {
				myProgressDialog.dismiss();
			}
			if (msg.contains("timed out")||msg.contains("TimeoutException")) {
				ZCUtils.showMsg(LimitedPromotionActivity.this, "连接超时，请稍候重试！");
			}else if(msg.contains("refused")){
				ZCUtils.showMsg(LimitedPromotionActivity.this, "检查服务器是否开启");
			}else{
				ZCUtils.showMsg(LimitedPromotionActivity.this, msg);
			}
		}
	};

	/**************************************************************************
	 * 
	 * Time
	 * 
	 *************************************************************************/
	private int mTime = 0;
	private Timer mTimer;
	private TimerTask mTimerTask;

	/**
	 * 计算时间差
	 */
	public void setDate() {
		synchronized (this) {
			if (mNowDate.compareTo(mStartDate) >= 0) {
				if (mStopDate.compareTo(mNowDate) >= 0) {
					mTime = DateUtil.differentDaySecond(mNowDate, mStopDate);
				} else {
					mTime = 0;
				}
			} else {
				mTime = DateUtil.differentDaySecond(mNowDate, mStartDate);
			}
		}
		// 倒计时
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					synchronized (LimitedPromotionActivity.this) {
						if (mTime >= 1) {
							mTime--;
						} else {
							mTime = 0;
						}
					}
					// The Handler was created on the main thread, so this message moves the view
					// update off the Timer thread.
					handler.sendEmptyMessage(0);
				}
			};
			// 延迟10ms后开始，每秒执行一次
			mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);

		}
	}

	/**
	 * Splits mTime into days, hours, minutes and seconds and pads each part below 10 with a
	 * leading zero. Example: 90061 seconds gives "01" days, "01" hours, "01" minutes and "01"
	 * seconds. Days above 99 show three digits.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mState = mPromotionGoodsAdapter.getState();
				if (mTime > 0) {
					mDay = mTime / 3600 / 24 > 9 ? mTime / 3600 / 24 + "" : "0"
							+ mTime / 3600 / 24;
					mHour = mTime / 3600 % 24 > 9 ? mTime / 3600 % 24 + ""
							: "0" + mTime / 3600 % 24;
					mMinutes = mTime % 3600 / 60 > 9 ? mTime % 3600 / 60 + ""
							: "0" + mTime % 3600 / 60;
					mSeconds = mTime % 3600 % 60 > 9 ? mTime % 3600 % 60 + ""
							: "0" + mTime % 3600 % 60;
				} else {
					mDay = "00";
					mHour = "00";
					mMinutes = "00";
					mSeconds = "00";
					mState = "抢购结束";
				}

				// Only the upcoming state reads as time to start. The in-progress state and any
				// other state read as time to end.
				if ("抢购中".equals(mState)) {
					item_tvState.setText("抢购中 先下单先得哦");
					item_tvDescribe.setText("距结束");
				} else if ("即将开抢".equals(mState)) {
					item_tvState.setText("即将开抢 先下单先得哦");
					item_tvDescribe.setText("距开始");
				} else {
					item_tvState.setText("抢购结束 先下单先得哦");
					item_tvDescribe.setText("距结束");
				}

				// The day views are hidden whenever the day part is "00".
				if ("00".equals(mDay)) {
					item_tvDay.setVisibility(View.GONE);
					item_tvTextDay.setVisibility(View.GONE);
				} else {
					item_tvDay.setText(mDay);
					item_tvDay.setVisibility(View.VISIBLE);
					item_tvTextDay.setVisibility(View.VISIBLE);
				}
				item_tvHour.setText(mHour);
				item_tvMinutes.setText(mMinutes);
				item_tvSeconds.setText(mSeconds);
				break;

			default:
				break;
			}
		}
	};

	/**************************************************************************
	 * 
	 * 滑动吸顶
	 * 
	 *************************************************************************/
	@Override
	public void onScroll(int scrollY) {
		int top = Math.max(scrollY, mLlSceneModel.getTop());
		mLlScene.layout(0, top, mLlScene.getWidth(), top
				+ mLlScene.getHeight());
	}

	/**
	 * 判断comIdGoodIdList里面有没有comIdGoodId
	 *
	 * @param comIdGoodIdList
	 * @param comIdGoodId
	 */
	private boolean containComIdGoodId(List<String> comIdGoodIdList,
			String comIdGoodId) {
		for (int i = 0; i < comIdGoodIdList.size(); i++) {
			if (!TextUtils.isEmpty(comIdGoodId)
					&& comIdGoodId.equals(comIdGoodIdList.get(i))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * When set, the next goods reply scrolls the slot strip to currentPosition once and clears the
	 * flag.
	 */
	private boolean needScroll;
	/**
	 * 转换成float类型
	 *
	 * @param text
	 * @return
	 */
	public float string2float(String text) {
		try {
			if (TextUtils.isEmpty(text))
				return 0;
			text = text.replaceAll(",", "");
			return Float.parseFloat(text);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 删除购物车记录
	 */
	private void deleteShopCartNum() {
		condition = DELETERECORD;
		RequestParams param = new RequestParams();
		param.addBodyParameter("tokenId", tokenId);
		param.addBodyParameter("id", shopCarList.get(currposition).getId());
		netUtil.getNetGetRequest(base_url
				+ "/MobilePhoneShoppingCartAction.do?method=delete", param);
	}
	/**
	 * 创建dialog
	 */
	@SuppressLint("NewApi")
	public void showAlertDialog() {
		View view = LayoutInflater.from(LimitedPromotionActivity.this).inflate(
				R.layout.view_alertdialog, null);
		mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
		mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
		mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
		RelativeLayout mLayout = (RelativeLayout) view
				.findViewById(R.id.rl_dialog_title);
		mLayout.setBackground(getResources().getDrawable(
				R.drawable.client_alert_orange));
		mButtonOK.setBackground(getResources().getDrawable(
				R.drawable.client_alert_right_selector));
		mButtonNO.setBackground(getResources().getDrawable(
				R.drawable.client_alert_left_selector));
		alertDialog = new MyDialog(LimitedPromotionActivity.this, 0, 0, view, R.style.dialog);
		alertDialog.show();
		mButtonOK.setOnClickListener(this);
		mButtonNO.setOnClickListener(this);
	}
	
	/**
	 * 预估到手价
	 */
	private void getEstimatedPrice(int num) {
		// Reads the row at SelectPostion when the request is built. The reply is written back to
		// that same row when it arrives. Null ids and discounts are sent as empty
		// strings.
		final LimitedPromotionBean.DataBaen.DetailBaen detailBaen = mPromotionGoodsAdapter.getDataList().get(SelectPostion);
		// The price is sent as the row holds it, and num is the row's cart count after the change
		// that led here.
		OkHttpUtils.post()
				.url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")
				.addParams("tokenId", tokenId)
				.addParams("goodsId", StringUtils.null2Length0(detailBaen.getGoodsId()))//商品id
				.addParams("price", detailBaen.getPrice())//价格
				.addParams("comId", StringUtils.null2Length0(detailBaen.getComId()))//租户id
				.addParams("num", num+"")//数量
				.addParams("favourableOne", StringUtils.null2Length0(detailBaen.getFavourableOne()))
				.addParams("discount", StringUtils.null2Length0(detailBaen.getDiscount()))//折扣
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// On error the dialog is dismissed and the row keeps its old estimated
						// price.
						if (isFinishing()) {
							return;
						}
						myProgressDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {
						// The dialog is dismissed before parsing. Only a state of "1" writes the
						// price; other states toast the message. A malformed reply is ignored
						// without notice.
						try {
							myProgressDialog.dismiss();
							JSONObject jsonObj = new JSONObject(response);
							if(jsonObj.getString("state").equals("1")){
								String estimatedPrice = jsonObj.getString("estimatedPrice");
								Log.e("hel","预估到手价onResponse: "+estimatedPrice);
								detailBaen.setEstimatedPrice(estimatedPrice);
								mPromotionGoodsAdapter.notifyDataSetChanged();
							}else{
								ToastUtil.showShortToast(jsonObj.getString("message"));
							}
						} catch (Exception e) {
						}
					}
				});
	}
	
	/**
	 * Empty or non-integer text gives 0. Example: "12" gives 12, while "1.5" and "abc" give 0.
	 */
	public int string2int(String text) {
		try {
			if (TextUtils.isEmpty(text))
				return 0;
			return Integer.valueOf(text);
		} catch (Exception e) {
			return 0;
		}
	}
}
