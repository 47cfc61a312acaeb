/*
 * Shows one product in a pager of three or four tabs and handles the bottom-bar actions: add to
 * cart, buy or exchange now, toggle favorite, and open the store or the cart. onCreate reads the
 * product and its options from the launching intent in initData, then builds the pager and
 * registers one response listener in setListener, and then asks for the cart count if the network
 * is up. GoodsParamsFragment pushes price, stock, warehouse, promotion and quantity into this
 * activity through the FragmentInteraction setters. Those fields later feed the cart request, the
 * batch-selection window and the order screen. Every request goes through the one shared netUtils,
 * and its handler chooses a parser from the request url, falling back to CONDITION.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.CollectBackBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.client.fragment.FindCarTypeFragment2;
import com.solrinix.app.client.fragment.GoodsAfterSaleFragment;
import com.solrinix.app.client.fragment.GoodsCarTypeFragment;
import com.solrinix.app.client.fragment.GoodsDetailFragment;
import com.solrinix.app.client.fragment.GoodsEvaluateFragment;
import com.solrinix.app.client.fragment.GoodsParamsFragment;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements FragmentInteraction so the params tab can write its current price, stock, warehouse,
 * promotion and quantity into this activity's fields; the click handlers read those fields only
 * when the user acts.
 */
public class GoodsDetailFragmentActivity extends FragmentActivity implements View.OnClickListener, GoodsParamsFragment.FragmentInteraction {

	private MyProgressDialog myProgressDialog;
	@ViewInject(R.id.ib_back)
	ImageButton ibBack;
	@ViewInject(R.id.pager_goodsdetail)
	ViewPager viewPager;
	@ViewInject(R.id.tv_goods_buy)
	private TextView tvGoodsBuy;
	@ViewInject(R.id.tv_join_shopp)
	private TextView tvJoinShopp;
	@ViewInject(R.id.ll_client_stroe)
	private LinearLayout llStore;
	@ViewInject(R.id.rl_shopCar)
	private RelativeLayout rlshopCar;
	@ViewInject(R.id.tv_goodsAmount)
	private TextView tvGoodsAmount;
	@ViewInject(R.id.iv_collect)
	private ImageView ivCollect;
	@ViewInject(R.id.ll_collect)
	private LinearLayout llCollect;
	@ViewInject(R.id.tv_collect)
	private TextView tvCollect;
	@ViewInject(R.id.goodsdetail_indicator)
	TabPageIndicator tabPageIndicator;
	@ViewInject(R.id.underline_indicator)
	UnderlinePageIndicatorEx mUnderlinePageIndicator;
	@ViewInject(R.id.tv_userIntegral)
	private TextView tv_userIntegral;
	GoodsParamsFragment goodsParamsFragment;
	GoodsDetailFragment goodsDetailFragment;
	GoodsAfterSaleFragment goodsAfterSaleFragment;
	FindCarTypeFragment2 goodsCarTypeFragment2;
	GoodsCarTypeFragment goodsCarTypeFragment;
	Fragment goodsEvaluateFragment;
	/**
	 * Holds one of the four request codes below; because one listener serves every request, it
	 * reflects only the most recently sent request.
	 */
	private int CONDITION = 0;
	private final int GETSHOPCARLIST = 1, SHOP_CAR_NUMBER = 4, ADDSHOPCAR = 2, COLLECTORNOGOODS = 3;
	private String getShopCarList_url, base_url, tokenId;
	private String comIdGoodId;
	private NetUtil netUtils;
	private boolean isConnected;
	private MyActivityManager activityManager;
	/**
	 * Filled by process() from the params fragment; jumpActivity and showWindow copy them into the
	 * order and the batch window.
	 */
	String goodsId = "", goodsName = "", imgSrc = "";
	boolean canUseItegralAndCouponShowSign = false;
	/**
	 * These start as empty strings, so the price.equals checks in onClick do not meet null before
	 * process() or setPrice runs.
	 */
	String comId = "", mPoints = "", isViewNumSign = "", price = "", oldPrice = "", priceType = "", priceTypeInfo = "";
	/**
	 * True when the stored server version sorts at or after the fixed version string under
	 * String.compareTo, which compares character by character, not numerically; it selects the
	 * getShoppingNum cart-count request over pageQuery.
	 */
	private boolean versionFlag;
	// 定义回调接口的引用
	private MyOnResponseListener myOnResponseListener = null;
	private String mStartDate, mStopDate, mSource = "", from, mSourceDetail = "";
	/**
	 * limit is the promotion mode as this class uses it: 1 hides add-to-cart and skips the stock
	 * check in buyNow, and any nonzero value makes getData send typeSign 1. catalogsSize is the
	 * tab count that showPingjia uses, and mSize is the number of detailsDetail_N extras in the
	 * intent.
	 */
	private int limit, catalogsSize, mSize;
	private boolean mFalsePriceFlag, mIsShow, mShowAddCar;
	private int mBuyNum, mMaxNum, mMinNum, mPromotionTime;
	private String mPromotionId;
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	HashMap<String, Integer> payCarMap = new HashMap<String, Integer>();
	/**
	 * The warehouse id from the entity, the fragment or the batch window; when it is non-empty and
	 * the warehouse feature is on, it is sent with the cart request and the order.
	 */
	private String moveoutComeWarehouseId = "", storeStatus;
	private String limitClientSalesPolicyPriceSign;
	private String limitClientSalesPolicyPriceType;
	private String limitClientSalesPolicyPriceTypeInfo;
	private String favourableOne;
	private String goodsBatchSorts;
	private List<GoodsBean.GoodsBatchSortsBean> goodsBatchSortsList;
	private GoodsBean.GoodBean goodsEntity;
	private String discount;
	/**
	 * goodsNum is the stock that process() reports, compared against orderNum in buyNow; inputNum
	 * is the quantity handed to the batch window.
	 */
	int goodsNum = 0, inputNum = 0;
	/**
	 * When false, the warehouse id is sent with "_1" appended, in both addShopCar and
	 * jumpActivity.
	 */
	boolean localSelect = true;
	/**
	 * 可忽略的对话框
	 */
	public MyDialog alertDialog;
	public TextView mTextViewMsg;
	public Button mButtonOK, mButtonNO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity_goodsdetail);
		// Fields marked @ViewInject are bound here, so nothing may touch a view field before this
		// call.
		ViewUtils.inject(this);
		from = getIntent().getStringExtra("from");
		// Normalised to "" so the later from.equals calls here and in onClick cannot throw on a
		// missing extra.
		if (TextUtils.isEmpty(from)) {
			from = "";
		}
		// Only shopping-cart and limit-list launches carry a preselected batch sort; other
		// launches leave goodsBatchSorts unset until the fragment or batch window supplies one.
		if (from.equals("shopCar") || from.equals("limitList")) {
			goodsBatchSorts = getIntent().getStringExtra("goodsBatchSort");
		}
		activityManager = MyActivityManager.getInstance();
		activityManager.pushOneActivity(this);
		// initData must run before setListener, because it creates netUtils and fills
		// fragmentList, which the listener registration and the pager adapter use.
		initData();
		setListener();
		judgeNetWork();
		if (isConnected) {
			getData();
		}
	}

	/**
	 * Request code 1 comes from showWindow. Result 1 means the batch window chose add to cart;
	 * results 2 and 4 mean buy now or exchange. Because && binds tighter than ||, the second test
	 * reads (1 and 2) or (1 and 4).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("hel", "onActivityResult: activity");
		if (requestCode == 1 && resultCode == 1) {
			// Batch sort, warehouse and localSelect are always replaced by the window's values,
			// while the price-related extras below overwrite the current values only when they are
			// non-empty.
			goodsBatchSorts = data.getStringExtra("goodsBatchSort");
			moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
			localSelect = data.getBooleanExtra("localSelect", true);

			if (!TextUtils.isEmpty(data.getStringExtra("favourableOne"))) {
				favourableOne = data.getStringExtra("favourableOne");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("discount"))) {
				discount = data.getStringExtra("discount");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceType"))) {
				priceType = data.getStringExtra("priceType");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceTypeInfo"))) {
				priceTypeInfo = data.getStringExtra("priceTypeInfo");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("limitTimeAndNumFlag"))) {
				limit = Mutils.string2int(data.getStringExtra("limitTimeAndNumFlag"));
			}
			if (!TextUtils.isEmpty(data.getStringExtra("price"))) {
				price = data.getStringExtra("price");
			}
			// orderNum must be set before addShopCar, which validates and sends orderNum rather
			// than the num argument.
			orderNum = data.getStringExtra("num");
			addShopCar(data.getStringExtra("promotionId"), data.getStringExtra("num"));

			return;

		} else if (requestCode == 1 && resultCode == 2 || requestCode == 1 && resultCode == 4) {
			goodsBatchSorts = data.getStringExtra("goodsBatchSort");
			moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
			localSelect = data.getBooleanExtra("localSelect", true);
			if (!TextUtils.isEmpty(data.getStringExtra("favourableOne"))) {
				favourableOne = data.getStringExtra("favourableOne");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("discount"))) {
				discount = data.getStringExtra("discount");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceType"))) {
				priceType = data.getStringExtra("priceType");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceTypeInfo"))) {
				priceTypeInfo = data.getStringExtra("priceTypeInfo");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("limitTimeAndNumFlag"))) {
				limit = string2int(data.getStringExtra("limitTimeAndNumFlag"));
			}
			if (!TextUtils.isEmpty(data.getStringExtra("price"))) {
				price = data.getStringExtra("price");
			}
			// The buy path also takes the promotion id and the limit-policy fields, because
			// jumpActivity uses them to choose limit, priceType and the promotion details for the
			// order.
			mPromotionId = data.getStringExtra("promotionId");
			limitClientSalesPolicyPriceSign = data.getStringExtra("limitClientSalesPolicyPriceSign");
			limitClientSalesPolicyPriceType = data.getStringExtra("limitClientSalesPolicyPriceType");
			limitClientSalesPolicyPriceTypeInfo = data.getStringExtra("limitClientSalesPolicyPriceTypeInfo");
			// buyNow checks orderNum, so it has to be assigned first.
			orderNum = data.getStringExtra("num");
			buyNow(data.getStringExtra("num"));

		}
	}

	/**
	 * @Description: 请求购物车数据
	 */
	private void getData() {
		// Sets CONDITION to match the url chosen in initData: the count request when versionFlag
		// is true, otherwise the cart-list request.
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		if (versionFlag) {
			params.addBodyParameter("typeSign", "3");
			CONDITION = SHOP_CAR_NUMBER;
		} else {
			CONDITION = GETSHOPCARLIST;
		}
		// For limited-time browsing a typeSign of 1 is added as well, even after the typeSign 3
		// that the version branch added.
		if (limit != 0) {
			params.addBodyParameter("typeSign", "1");
		}
		netUtils.getNetGetRequest(getShopCarList_url,params);

	}

	/**
	 * @Description: 给控件添加监听
	 */
	private void setListener() {
		// The adapter reads fragmentList and counts its own titles, so both must hold the same
		// tabs in the same order.
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabPageIndicator.setViewPager(viewPager);
		mUnderlinePageIndicator.setViewPager(viewPager);
		mUnderlinePageIndicator.setFades(false);
		// The tab indicator forwards page changes to the underline indicator, so the underline
		// follows the tabs instead of registering its own listener on the pager.
		tabPageIndicator.setOnPageChangeListener(mUnderlinePageIndicator);

		llStore.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		tvJoinShopp.setOnClickListener(this);
		tvGoodsBuy.setOnClickListener(this);
		rlshopCar.setOnClickListener(this);
		llCollect.setOnClickListener(this);
		myOnResponseListener = new MyOnResponseListener();
		// One listener handles every response from netUtils, including cart, add, and favorite
		// results.
		netUtils.setmOnResponseNetFinishListener(myOnResponseListener);// 注册为监听回调接口引用赋值
	}

	/**
	 * Returns the product entity deserialised from the launching intent, the same object that
	 * showWindow passes on.
	 */
	public GoodsBean.GoodBean getGoodEntity() {
		return goodsEntity;
	}

	/**
	 * @Description:初始化数据和控件
	 */
	private void initData() {
		// The intent must carry a goodsEntity extra; its getters are called directly below without
		// a check.
		myProgressDialog = MyProgressDialog.createDialog(this);
		base_url = SpUtils.getInstance(this).getString("base_url", null);
		tokenId = SpUtils.getInstance(this).getString("token_id", "");
		netUtils = new NetUtil();
		goodsEntity = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodsEntity");
		goodsId = goodsEntity.getGoodsId();
		comId = goodsEntity.getComId();
		goodsBatchSortsList = goodsEntity.getGoodsBatchSorts();
		mFalsePriceFlag = getIntent().getBooleanExtra("falsePrice", true);
		mBuyNum = getIntent().getIntExtra("buyNum", 0);
		mMaxNum = getIntent().getIntExtra("maxNum", 0);
		mMinNum = getIntent().getIntExtra("minNum", 0);
		mPromotionTime = getIntent().getIntExtra("promotionTime", 0);
		mStartDate = getIntent().getStringExtra("startDate");
		mStopDate = getIntent().getStringExtra("stopDate");
		mIsShow = getIntent().getBooleanExtra("isShow", true);
		mPromotionId = getIntent().getStringExtra("promotionId");
		mShowAddCar = getIntent().getBooleanExtra("showAddCar", true);
		limit = getIntent().getIntExtra("limit", 0);
		isViewNumSign = getIntent().getStringExtra("isViewNumSign");
		mSource = getIntent().getStringExtra("source");
		mSourceDetail = getIntent().getStringExtra("sourceDetail");
		// Example: a stored version that sorts before the fixed string makes compareTo positive,
		// so versionFlag is false and the older pageQuery urls are used.
		if ("MT3-4.0.0-4.0".compareTo(SpUtils.getInstance(this).getString("version", "")) > 0) {
			versionFlag = false;
		} else {
			versionFlag = true;
		}
		if (versionFlag) {
			getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
		} else {
			//非限时购
			if (limit == 0) {
				getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery";
			} else {
				getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime";
			}
		}
		// Add-to-cart is hidden when the caller disallows it or for limited-time purchase (limit
		// 1).
		if (!mShowAddCar) {
			tvJoinShopp.setVisibility(View.GONE);
		} else {
			if (limit == 1) {
				tvJoinShopp.setVisibility(View.GONE);
			}
		}
		moveoutComeWarehouseId = goodsEntity.getMoveoutComeWarehouseId();
		String moveoutComeWarehouseName = goodsEntity.getMoveoutComeWarehouseName();
		goodsParamsFragment = new GoodsParamsFragment(goodsId, comId, mBuyNum, mMaxNum, mMinNum, mFalsePriceFlag, limit, mPromotionId, mStartDate, mStopDate, mIsShow);
		Bundle bundle = new Bundle();
		mSize = getIntent().getIntExtra("size", 0);
		bundle.putInt("size", mSize);
		// The fragment gets the raw intent values for batch sort and from, not the normalised from
		// field, so it can still see null.
		bundle.putString("goodsBatchSort", getIntent().getStringExtra("goodsBatchSort"));
		bundle.putString("from", getIntent().getStringExtra("from"));
		bundle.putString("moveoutComeWarehouseId", moveoutComeWarehouseId);
		bundle.putString("moveoutComeWarehouseName", moveoutComeWarehouseName);
		bundle.putString("source", mSource);
		bundle.putString("sourceDetail", mSourceDetail);
		// Copies each detailsDetail_N extra for N from 0 to size - 1; with size 0 no entries are
		// copied.
		if (mSize != 0) {
			for (int i = 0; i < mSize; i++) {
				bundle.putSerializable("detailsDetail_" + i, (DetailsDetailBean) getIntent().getSerializableExtra("detailsDetail_" + i));
			}
		}
		goodsParamsFragment.setArguments(bundle);
		goodsDetailFragment = new GoodsDetailFragment(goodsId);
		goodsCarTypeFragment = new GoodsCarTypeFragment(goodsId);
		goodsCarTypeFragment2 = new FindCarTypeFragment2(goodsId);
		goodsAfterSaleFragment = new GoodsAfterSaleFragment(goodsId);
		goodsEvaluateFragment = GoodsEvaluateFragment.getInstance(goodsId, comId);
		// ViewPager keeps this many pages on each side of the current one, so with at most four
		// tabs every fragment stays alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		fragmentList.add(goodsParamsFragment);
        // The details tab is dropped together with its title in MyPagerAdapter; both places must
        // test the same flag or getItem would return the wrong fragment for a title.
        if (!Constant.UP_APPSTORE) {
            fragmentList.add(goodsDetailFragment);
        }
		// A CARTYPENEWS value of "1" selects FindCarTypeFragment2 for the car-type tab; any other
		// value uses GoodsCarTypeFragment.
		if (!TextUtils.isEmpty(Constant.CARTYPENEWS) && Constant.CARTYPENEWS.equals("1")) {
			fragmentList.add(goodsCarTypeFragment2);
		} else {
			fragmentList.add(goodsCarTypeFragment);
		}
		fragmentList.add(goodsEvaluateFragment);
	}

	/**
	 * @Description:判断是否有网络
	 */
	private void judgeNetWork() {
		// Updates isConnected, which every request path checks before sending; when offline it
		// only shows a toast, and the caller skips the request.
		isConnected = NetUtil.isNetConnected(this);
		if (!isConnected) {
			ZCUtils.showMsg(this, "请检查网络设置");
		}
	}

	/**
	 * Builds the order screen's input from the fields gathered so far and starts it for result
	 * with request code 2.
	 */
	private void jumpActivity() {
		Intent intent = new Intent(GoodsDetailFragmentActivity.this, ShopOrderActivity.class);
		// With no limit-policy sign, the current limit passes through; otherwise a sign that
		// parses to 1 forces limit 1, and any other value, including text that does not parse,
		// forces 0.
		if (TextUtils.isEmpty(limitClientSalesPolicyPriceSign)) {
			intent.putExtra("limit", limit);
		} else {
			if (string2int(limitClientSalesPolicyPriceSign) == 1) {
				intent.putExtra("limit", 1);
			} else {
				intent.putExtra("limit", 0);
			}
		}
		intent.putExtra("types", "2");
		if(Constant.ISSHOWGOODSBATCHSORT.equals("1")){
			intent.putExtra("goodsBatchSort", goodsBatchSorts);
		}
		intent.putExtra("from", from);
		//填写订单
        GoodsBean.GoodBean goodBean = new GoodsBean.GoodBean();
		// Example: an orderNum of "1,200" becomes 1200 through string2int, and a null orderNum
		// becomes 0.
		goodBean.setNum(string2int(orderNum));
		goodBean.setGoodsId(goodsId);
		goodBean.setPrice(price);
		goodBean.setOldPrice(oldPrice);
		goodBean.setImgSrc(imgSrc);
		goodBean.setGoodsName(goodsName);
		goodBean.setComId(comId);
		goodBean.setPoints(mPoints);
		goodBean.setClientSalesPolicyGoodsNewId(mPromotionId);

		if(!TextUtils.isEmpty(moveoutComeWarehouseId)){
			if(localSelect){
				goodBean.setMoveoutComeWarehouseId(moveoutComeWarehouseId);

			}else {
				goodBean.setMoveoutComeWarehouseId(moveoutComeWarehouseId+"_1");

			}
		}
		goodBean.setFavourableOne(favourableOne);
		goodBean.setDiscount(discount);
		// Normalised to "" so the equals call below works when no promotion was chosen; only
		// details whose promotion id equals it are attached.
		if (TextUtils.isEmpty(mPromotionId)) {
			mPromotionId = "";
		}
			if (mSize != 0) {
				List<DetailsDetailBean> list = new ArrayList<>();
				for (int i = 0; i < mSize; i++) {
					if (mPromotionId.equals(((DetailsDetailBean) (getIntent().getSerializableExtra("detailsDetail_" + i))).getClientSalesPolicyGoodsNewId())) {
						list.add(((DetailsDetailBean) (getIntent().getSerializableExtra("detailsDetail_" + i))));
					}
				}
				goodBean.setDetailsDetail(list);
			}
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodBean", goodBean);
		bundle.putBoolean("canUseItegralAndCouponShowSign", canUseItegralAndCouponShowSign);
		bundle.putString("limitClientSalesPolicyPriceType", limitClientSalesPolicyPriceType);
		bundle.putString("limitClientSalesPolicyPriceTypeInfo", limitClientSalesPolicyPriceTypeInfo);
		bundle.putBoolean("showPrice", mShowAddCar);
		// For limited-time orders the limit-policy price type wins when it is non-empty; both
		// choices are keyed on limitClientSalesPolicyPriceType being empty.
		if (limit == 1) {
			if (TextUtils.isEmpty(limitClientSalesPolicyPriceType)) {
				bundle.putString("priceType", priceType);
			} else {
				bundle.putString("priceType", limitClientSalesPolicyPriceType);
			}
			if (TextUtils.isEmpty(limitClientSalesPolicyPriceType)) {
				bundle.putString("priceTypeInfo", priceTypeInfo);
			} else {
				bundle.putString("priceTypeInfo", limitClientSalesPolicyPriceTypeInfo);
			}
			bundle.putString("promotionId", mPromotionId);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	/**
	 * Decides whether the order can proceed, using orderNum against the stock in goodsNum;
	 * limited-time purchases (limit 1) and quantities within stock go straight to jumpActivity.
	 */
	private void buyNow(String num) {
		if (string2int(orderNum) < 1) {
			ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "商品数量不能小于1");
			return;
		}
			if (limit != 1 && string2int(orderNum) > goodsNum) {
				// With the warehouse feature on, the stock check is skipped and the order opens
				// directly.
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
					jumpActivity();
				} else {
					// The stored over-stock setting chooses the case: "0" blocks with a message,
					// "1" asks to continue as a pre-order, "2" orders directly, and any other
					// value shows nothing.
					if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this).equals("0")) {
						// 库存不足时不允许下单
						showAlertDialog();
						mTextViewMsg.setText(goodsName + "库存不足,不允许下单!");
						mButtonOK.setOnClickListener(GoodsDetailFragmentActivity.this);
						mButtonNO.setOnClickListener(GoodsDetailFragmentActivity.this);
					} else if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this).equals("1")) {
						// 库存不足时询问是否作为预定商品继续
						showAlertDialog();
						// Example: orderNum 5 with goodsNum 3 reports a shortage of 2; a negative
						// goodsNum instead reports the whole ordered quantity as reserved.
						if(!TextUtils.isEmpty(isViewNumSign) && "1".equals(isViewNumSign)){
							if(goodsNum<0){
								mTextViewMsg.setText(goodsName + "库存不足,有" + orderNum + "为预定商品,是否继续?");
							}else{
								int shortNum = string2int(orderNum) -  goodsNum;
								mTextViewMsg.setText(goodsName + "库存不足,缺少" + shortNum + "为预定商品,是否继续?");
							}
						}else{
							mTextViewMsg.setText(goodsName + "库存不足,为预定商品,是否继续?");
						}
						// The OK handler in onClick matches this message text, so changing the
						// wording changes what OK does.
						mButtonOK.setOnClickListener(GoodsDetailFragmentActivity.this);
						mButtonNO.setOnClickListener(GoodsDetailFragmentActivity.this);
					} else if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this).equals("2")) {
						// 库存不足时直接下单
						jumpActivity();
					}
				}
			} else {
				jumpActivity();
			}
	}

	private String orderNum;

	/**
	 * Sends a save request for orderNum with the current goods, company and token, and shows the
	 * progress dialog until the listener answers.
	 */
	private void addShopCar(String promotionId, String num) {
		if (string2int(orderNum) < 1) {
			ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "商品数量不能小于1");
			return;
		}
		judgeNetWork();
		if (isConnected) {
			// Set before sending so the response falls back to the add-to-cart parser if its url
			// names no method.
			CONDITION = ADDSHOPCAR;
			String url = base_url + "/MobilePhoneShoppingCartAction.do?method=save";
			RequestParams params = new RequestParams();
			params.addBodyParameter("num", orderNum);
			params.addBodyParameter("goodsId", goodsId);
			params.addBodyParameter("comId", comId);
			if(Constant.ISSHOWGOODSBATCHSORT.equals("1")){
				params.addBodyParameter("goodsBatchSort", goodsBatchSorts);
			}
			params.addBodyParameter("clientSalesPolicyGoodsNewId", promotionId);
			params.addBodyParameter("tokenId", tokenId);
			// The warehouse id is sent only when the feature flag is "1" and an id is known; a
			// non-local choice adds the "_1" suffix.
			if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && !TextUtils.isEmpty(moveoutComeWarehouseId)) {
				if(localSelect){
					params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId);

				}else {
					params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId+"_1");

				}
			}
			myProgressDialog.show();
			netUtils.getNetGetRequest(url,params);
			// comIdGoodId is set on the first send only, so the tracking event fires at most once
			// per activity instance, however many times the user adds to the cart.
			if (TextUtils.isEmpty(comIdGoodId)) {
				comIdGoodId = comId + goodsId;
				//统计加入购物车
				TrackwareUtil trackwareUtil = new TrackwareUtil(this);
				trackwareUtil.addList(1, mSource, mSourceDetail, goodsId + "", comId, 0, 1, "", storeStatus);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive too soon after a previous one are dropped, which keeps double taps
		// from sending duplicate requests.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {

			case R.id.ib_back:// 返回
				finish();
				break;

			case R.id.ll_client_stroe:// 客户店铺
				Intent intent = new Intent(this, ClientStoreActivity.class);
				intent.putExtra("comId", comId);
				startActivity(intent);

				break;

			case R.id.rl_shopCar:// 购物车
				//跳到购物车页面

				intent = new Intent(this, ClientHomeActivity.class);
				intent.putExtra("INDEX", 3);
				// Passes the original intent's limit, not the limit field that setLimit or a batch
				// result may have changed.
				intent.putExtra("limit", getIntent().getIntExtra("limit", 0));
				startActivity(intent);
				break;

			case R.id.ll_collect:// 收藏，取消收藏该商品
				judgeNetWork();
				if (isConnected) {
					// The response toggles the icon based on its current tag, so this request both
					// saves and cancels.
					CONDITION = COLLECTORNOGOODS;
					String url = base_url + "/MobilePhoneGoodsCollectionAction.do?method=saveOrCancel";
					RequestParams params = new RequestParams();
					params.addBodyParameter("goodsId", goodsId);
					params.addBodyParameter("comId", comId);
					params.addBodyParameter("tokenId", tokenId);
					myProgressDialog.show();
					netUtils.getNetGetRequest(url,params);
				}

				break;

			case R.id.tv_goods_buy:// 立即购买
				// Exchange mode, set by setExchange, skips the price and warehouse checks; a
				// product with batch sorts opens the batch window as type 4 unless it came from
				// the cart.
				if (tvGoodsBuy.getText().toString().equals("立即兑换")) {
					if (goodsBatchSortsList != null && goodsBatchSortsList.size() > 0 && !from.equals("shopCar")) {
						showWindow(4);
					} else {
						buyNow("");
					}
					break;
				} else {
					// An unset price blocks buying only while add-to-cart is shown; when the
					// caller hid it, an unset price is allowed through.
					if (price.equals("未设置") && mShowAddCar) {
						ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "商品未设置价格不允许购买");
						break;
					} else {
						if (tvGoodsBuy.getText().toString().equals("立即购买")) {
							// A warehouse is required only for ordinary (limit 0) purchases with
							// the label still set to buy now and the warehouse feature on.
							if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && limit == 0 && TextUtils.isEmpty(moveoutComeWarehouseId)) {
								ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "请选择仓库");
								break;
							}
						}
						if (goodsBatchSortsList != null && goodsBatchSortsList.size() > 0 && !from.equals("shopCar")) {
							// Type 2 is the batch window's buy mode; its result comes back in
							// onActivityResult with result code 2 or 4.
							showWindow(2);
						} else {
							buyNow("");
						}
					}
				}


				break;
			case R.id.tv_join_shopp:// 加入购物车
				// Add to cart always requires a price and, with the warehouse feature on, a chosen
				// warehouse; type 1 opens the batch window in add mode.
				if (price.equals("未设置")) {
					ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "商品未设置价格不允许加入购物车");
					break;
				} else {
					if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && TextUtils.isEmpty(moveoutComeWarehouseId)) {
						ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "请选择仓库");
						break;
					} else {

						if (goodsBatchSortsList != null && goodsBatchSortsList.size() > 0 && !from.equals("shopCar")) {
							showWindow(1);
						} else {
							Log.e("hel", "onClick: " + mPromotionId);
							addShopCar(mPromotionId, "");
						}
					}
				}
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				// OK behaves according to the message shown: blocking messages only close the
				// dialog, the pre-order question continues to the order screen, and any other
				// message closes every activity tracked by MyActivityManager.
				if (mTextViewMsg.getText().toString().contains("不允许下单") || mTextViewMsg.getText().toString().contains("不允许加入购物车")  || mTextViewMsg.getText().toString().contains("不允许选择外地仓")) {

				} else if(mTextViewMsg.getText().toString().contains("为预定商品,是否继续?")){
					jumpActivity();
				}else {
					activityManager.finishAllActivity();
				}
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Parses a whole number after removing thousands commas, e.g. "1,200" gives 1200; null, empty
	 * or unparsable text gives 0 instead of throwing.
	 */
	public int string2int(String string) {
		int result = 0;
		try {
			if (TextUtils.isEmpty(string)) {
				return result;
			} else {
				result = Integer.valueOf(string.replaceAll(",", ""));
				return result;
			}
		} catch (Exception e) {
			return result;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears only this activity's reference to the listener; netUtils keeps the one it was
		// given in setListener.
		myOnResponseListener = null;
	}

	/**
	 * 定义Fragment的Adapter
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Titles in pager order; the count must equal fragmentList's size, because getItem indexes
		 * fragmentList with the same position.
		 */
		private final List<String> catalogs = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			catalogs.add("商品");
            if (!Constant.UP_APPSTORE) {
                catalogs.add("详情");
            }
			catalogs.add("车型");
			catalogs.add("评价");
			// Stored for showPingjia, which uses it to find the last (evaluation) tab.
			catalogsSize = catalogs.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return catalogs.get(position);
		}

		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

	}

	/**
	 * @Description: 创建对话框
	 */
	@SuppressLint("NewApi")
	public void showAlertDialog() {
		// 填充对话框的布局
		View view = LayoutInflater.from(this).inflate(R.layout.view_alertdialog, null);
		// 初始化控件
		mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
		// Each call builds a new dialog and replaces these view fields, so callers set the message
		// and listeners after calling, as buyNow does.
		mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
		mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
		RelativeLayout rlDiaLogTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
		rlDiaLogTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
		mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
		mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
		alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
		alertDialog.show();
		mButtonOK.setOnClickListener(this);
		mButtonNO.setOnClickListener(this);
	}

	/**
	 * Tests the url in a fixed order because the names overlap: saveOrCancel also contains
	 * method=save, and pageQuery4LimitTime contains method=pageQuery, so the longer or more
	 * specific names must be checked first. A null url falls back to CONDITION.
	 */
	private int conditionForUrl(String url) {
		if (url == null) {
			return CONDITION;
		}
		if (url.contains("method=saveOrCancel")) {
			return COLLECTORNOGOODS;
		}
		if (url.contains("method=getShoppingNum")) {
			return SHOP_CAR_NUMBER;
		}
		if (url.contains("method=pageQuery")) {
			return GETSHOPCARLIST;
		}
		if (url.contains("method=save")) {
			return ADDSHOPCAR;
		}
		return CONDITION;
	}

	/**
	 * 定义回调接口
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		/**
		 * 网络请求成功时处理
		 */
		@Override
		public void onResponseSucceed(String responseMessage, String url) {
			// A reply that arrives after finish() is dropped, so views of a closing activity are
			// not updated; otherwise the progress dialog is closed first.
			if (isFinishing()) {
				return;
			} else {
				myProgressDialog.dismiss();
			}
			try {
				// The response is parsed by the method named in its url. CONDITION, which every
				// request sets just before it is sent, is used only when the url names none.
				switch (conditionForUrl(url)) {
					case GETSHOPCARLIST:// 查询购物车的数据
						ShopCarBean shopCarBean = ParseUtils.parseJson(responseMessage, ShopCarBean.class);
						// Runs only when the list is non-empty and the state is 1; an empty or
						// missing coupon sign on the first item, or a sign of "0", enables
						// integral and coupon display.
						if (shopCarBean.getResult().size() != 0 && shopCarBean.getState() == 1) {
							if (TextUtils.isEmpty(shopCarBean.getResult().get(0).getCannotUseCouponsSign())) {
								canUseItegralAndCouponShowSign = true;
							} else if (shopCarBean.getResult().get(0).getCannotUseCouponsSign().equals("0")) {
								canUseItegralAndCouponShowSign = true;
							}
							List<ShopCarBean.ShopCar> shopCarList = shopCarBean.getResult();
							// Example: items with quantities 2 and 3 show a badge of 5; a total of
							// 0 hides the badge.
							int total = 0;
							for (int i = 0; i < shopCarList.size(); i++) {
								total += shopCarList.get(i).getNum();
							}
							if (total != 0) {
								tvGoodsAmount.setVisibility(View.VISIBLE);
								tvGoodsAmount.setText(total + "");
							} else {
								tvGoodsAmount.setVisibility(View.GONE);
								tvGoodsAmount.setText(total + "");
							}

						}
						break;
					case ADDSHOPCAR:// 添加购物车里面数据
						AddShopCarBean addShopCarBean = ParseUtils.parseJson(responseMessage, AddShopCarBean.class);
						if (addShopCarBean.getState() == 1) {
							if (tvGoodsAmount.getVisibility() != View.VISIBLE) {
								tvGoodsAmount.setVisibility(View.VISIBLE);
							}
							// The server returns the new cart total, which replaces the badge;
							// result 2 tells the launching screen that the cart changed.
							tvGoodsAmount.setText(addShopCarBean.getNum());
							setResult(2);
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "添加成功");

						} else {// 添加失败时的处理
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this, addShopCarBean.getMessage());
						}
						break;
					case COLLECTORNOGOODS:// 收藏、取消收藏
						int flag = 0;
						CollectBackBean collectBackBean = ParseUtils.parseJson(responseMessage, CollectBackBean.class);
						if (collectBackBean.getState() == 1) {
							// The icon's tag must hold an Integer 0 or 1; any other value makes
							// this cast throw, and that lands in the catch below.
							if ((int) ivCollect.getTag() == 0) {
								ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_selected));
								ivCollect.setTag(1);
								tvCollect.setText("已收藏");
								tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
								// flag records the new state for the tracking event: 1 after
								// saving, 0 after cancelling; only cancelling sets result 2.
								flag = 1;
							} else {
								ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_normal));
								ivCollect.setTag(0);
								tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));
								tvCollect.setText("收藏");
								setResult(2);
								flag = 0;
							}
							TrackwareUtil trackwareUtil = new TrackwareUtil(GoodsDetailFragmentActivity.this);
							trackwareUtil.addList(1, mSource, mSourceDetail, goodsId + "", comId, flag, 0, "", storeStatus);
						} else {
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this, collectBackBean.getMessage());
						}
						break;
					case SHOP_CAR_NUMBER:
						ShopCarNumberBean shopCarNumberBean = ParseUtils.parseJson(responseMessage, ShopCarNumberBean.class);
						if (shopCarNumberBean.getState() == 1) {// 数据可以，显示
							// The count arrives as text, so only the exact string "0" hides the
							// badge.
							if (!"0".equals(shopCarNumberBean.getSumNum())) {
								tvGoodsAmount.setVisibility(View.VISIBLE);
								tvGoodsAmount.setText(shopCarNumberBean.getSumNum() + "");
							} else {
								tvGoodsAmount.setVisibility(View.GONE);
								tvGoodsAmount.setText(shopCarNumberBean.getSumNum() + "");
							}
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {// 可能会解析出现异常
				// Any parsing failure is shown as an expired login; the check keeps a second
				// dialog from stacking on one already showing, and OK then closes every tracked
				// activity.
				if (alertDialog == null || !alertDialog.isShowing()) {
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

		/**
		 * 网络请求不成功时处理
		 */
		@Override
		public void onResponseFailure(String message, String url) {
			myProgressDialog.dismiss();
			// Timeouts and refused connections are matched by substring in the failure text; any
			// other message is shown as it is.
			if (message.contains("timed out") || message.contains("TimeoutException")) {
				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "连接超时，请稍候重试！");
			} else if (message.contains("refused")) {
				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, message);
			}
		}
	}

	/**
	 * Called by the params fragment with the displayed product data; stock replaces goodsNum only
	 * while no warehouse is chosen, and empty stock counts as 0.
	 */
	@Override
	public void process(String oldPrice, String price, String priceType, String priceTypeInfo, String goodsId, String goodsName, String imgSrc, boolean canUseItegralAndCouponShowSign, String mPoints, String stock) {
		this.oldPrice = oldPrice;
		this.price = price;
		this.priceType = priceType;
		this.priceTypeInfo = priceTypeInfo;
		this.goodsName = goodsName;
		this.imgSrc = imgSrc;
		this.canUseItegralAndCouponShowSign = canUseItegralAndCouponShowSign;
		this.mPoints = mPoints;
		if(TextUtils.isEmpty(moveoutComeWarehouseId)){
			goodsNum = TextUtils.isEmpty(stock) ? 0 : Mutils.string2int(stock);
		}
	}

	@Override
	public void showAddWindow() {
		// The fragment's request to open the batch window keeps exchange mode (type 4); otherwise
		// it opens as type 3.
		if (tvGoodsBuy.getText().toString().equals("立即兑换")) {
			showWindow(4);
		} else {
			showWindow(3);
		}
	}

	@Override
	public void setMoveoutComeWarehouseId(String id, int num,boolean localSelect) {
		moveoutComeWarehouseId = id;
		inputNum = num;
		this.localSelect = localSelect;
	}

	@Override
	public void setFavoutableOne(String favourableOne, String discount) {
		this.favourableOne = favourableOne;
		this.discount = discount;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public void setlimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign, String limitClientSalesPolicyPriceType,
												   String limitClientSalesPolicyPriceTypeInfo) {
		this.limitClientSalesPolicyPriceSign = limitClientSalesPolicyPriceSign;
		this.limitClientSalesPolicyPriceType = limitClientSalesPolicyPriceType;
		this.limitClientSalesPolicyPriceTypeInfo = limitClientSalesPolicyPriceTypeInfo;
	}

	@Override
	public void setPromotionId(String promotionId) {
		mPromotionId = promotionId;
	}

	@Override
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	@Override
	public void setStoreStatus(String storeStatus) {
		this.storeStatus = storeStatus;
	}

	@Override
	public void setGoodsBatchSort(String goodsBatchSort) {
		this.goodsBatchSorts = goodsBatchSort;
	}

	@Override
	public void setInputNum(int num) {
		this.inputNum = num;
	}

	/**
	 * 弹出选择批次、数量的自定义Window（加入购物车、购买、兑换）
	 */
	private void showWindow(int type) {

		// Request code 1 ties the result to onActivityResult; the window receives the current
		// selection so it opens with the user's earlier choices.
		Intent intent = new Intent(GoodsDetailFragmentActivity.this, AddBatchGoodsWindow3.class);
		intent.putExtra("goodsBatchSorts", goodsBatchSorts);
		intent.putExtra("goodsEntity", goodsEntity);
		intent.putExtra("promotionId", mPromotionId);
		intent.putExtra("priceType", priceType);
		intent.putExtra("priceTypeInfo", priceTypeInfo);
		intent.putExtra("type", type);
		intent.putExtra("url", imgSrc);
		intent.putExtra("price", price);
		intent.putExtra("oldPrice", oldPrice);
		intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
		intent.putExtra("inputNum", inputNum);
		intent.putExtra("localSelect", localSelect);
		intent.putExtra("from", from);
		intent.putExtra("showNumSign", goodsEntity.getShowNumSign());
		// A quantity that parses to 0 or less, including null, is sent as "1", so the window never
		// opens with a zero count.
		intent.putExtra("num", string2int(orderNum) > 0 ? orderNum : "1");
		startActivityForResult(intent, 1);
	}

	public void showPingjia() {
		// Jumps to the last tab, e.g. index 3 with four tabs, or index 2 when the details tab is
		// dropped.
		viewPager.setCurrentItem(catalogsSize - 1);
	}

	public void setExchange() {
		// Switches the bar to exchange mode; onClick and showAddWindow detect this mode by the
		// button's label text.
		tvJoinShopp.setVisibility(View.GONE);
		tvGoodsBuy.setText("立即兑换");
	}

	public void setUserIntegral(String integral) {
		// The balance is shown only in exchange mode, so setExchange must run before this call.
		if (tvGoodsBuy.getText().toString().equals("立即兑换")) {
			tv_userIntegral.setVisibility(View.VISIBLE);
			tv_userIntegral.setText("剩余积分：" + integral);
		}
	}
}
