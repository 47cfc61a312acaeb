/*
 * Builds and drives a shop home screen. The first request fills the banner pager, the news ticker,
 * the feature tiles and the category grid. Its success path then starts two more requests: the
 * paged recommended-goods list and the limited-time promotions. Paging state is shared by
 * getGoodsList, onScroll and the swipe-refresh listener through mPageNo, isMore and mIsLoad. A
 * Timer thread counts mTime down once per second, and a main-thread Handler redraws the countdown.
 * A second Handler advances the banner every three seconds. Clicks on tiles, banners, goods and
 * categories open other activities, passing comId and a source label as extras.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.CategoryAdapter3;
import com.solrinix.app.client.adapter.HomeRecommendGoodsAdapter;
import com.solrinix.app.client.adapter.HomeViewPagerAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.client.view.BaseAutoScrollUpTextView;
import com.solrinix.app.client.view.MainScrollUpAdvertisementView;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.MyScrollView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Registered as the scroll listener of the MyScrollView so that reaching the bottom loads the next
 * goods page. Its onClick override serves every view wired with setOnClickListener(this).
 */
public class ClientNewHomeActivity3 extends BaseActivity implements MyScrollView.OnScrollListener {
    public static final String TAG = "ClientNewHomeActivity3";
    /**
     * Indicator dots for the banner, rebuilt by initDot. onPageSelected highlights the dot at
     * index position % dots.size().
     */
    List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * Read from the launching intent in initData before the first request. It is sent with every
     * request and forwarded to every goods screen opened from here.
     */
    private String comId;
    private ViewPager viewPagerBanner;
    private LinearLayout llDot;
    private MainScrollUpAdvertisementView adTextview;
    private ImageButton ibback;
    private TextView mTvDescribe;    //距开始， 距结束
    private LinearLayout mLlPromotion;
    private LinearLayout ll_xianshi;
    private TextView mTvDay;
    private TextView mTvTextDay;
    private TextView mTvHour;
    private TextView mTvMinutes;
    private TextView mTvSeconds;
    private TextView mTvSearch;
    private ImageView mIvSystemInfo;
    private ImageView mIvSystemInfoDor;
    private RecyclerView mGvCategory;
    private HeaderGridView mGvRecommendGoods;
    private MyScrollView mSvScroll;
    private ImageView mIvNoGoods;
    private TextView mTvMsg;
    private RelativeLayout rl_middle1;
    private ImageView img_middle_1;
    private TextView tv_middle_top1;
    private TextView tv_middle_bottom1;
    private TextView tv_middle_bottom2;
    private TextView tv_middle_top2;
    private ImageView img_middle_2;
    private RelativeLayout rl_middle2;
    private TextView tv_middle_bottom3;
    private TextView tv_middle_top3;
    private ImageView img_middle_3;
    private RelativeLayout rl_middle3;
    private TextView tv_middle_bottom4;
    private TextView tv_middle_top4;
    private ImageView img_middle_4;
    private RelativeLayout rl_middle4;
    private ImageView img_jifen;
    private HomeRecommendGoodsAdapter mAdapter;
    private CategoryAdapter3 mCategoryAdapter3;
    /**
     * Sent as the property parameter of getGoodsList. Nothing in this class reassigns it, so the
     * goods click listener always takes the branch where falsePrice is true.
     */
    private String mProperty = "推荐商品";
    /**
     * Number of the last goods page requested. getGoodsList increments it before sending, so a
     * value of 0 makes the next request ask for page 1.
     */
    private int mPageNo = 0;
    /**
     * True only while the last goods response reported pageNo below totalPage. onScroll will not
     * load another page unless it is set.
     */
    private boolean isMore = false;
    /**
     * Set by the promotion response, true only when IsViewNumSign equals "1".
     */
    private boolean mIsShow = false;
    /**
     * Gate against overlapping page loads. It stays false until the first goods response arrives.
     * onScroll sets it false when it starts a load, and every getGoodsList callback path sets it
     * back to true.
     */
    private boolean mIsLoad = false;
    /**
     * Seconds left on the promotion countdown. setDate and the Timer thread write it, and the
     * countdown handler reads it on the main thread.
     */
    private int mTime = 0;
    /**
     * Promotions whose show start date has passed, current ones first. The first entry drives the
     * countdown, and the whole list is handed to LimitedPromotionActivity.
     */
    List<PromotionBean> mPromotionBeanList = new ArrayList<PromotionBean>();
    /**
     * At most eight tags shown in the category grid. The adapter is built over this same list, so
     * clear, addAll and notifyDataSetChanged refresh it in place.
     */
    private List<FindBean.FindDetailBean> mData = new ArrayList<>();
    /**
     * Properties of the visible feature tiles, in the order setMiddleData was called. onClick
     * reads it by tile index, so that order must match the tile positions.
     */
    private List<String> propertys = new ArrayList<>();
    /**
     * Created once by the first setDate call and never replaced; later calls only reset mTime and
     * the label.
     */
    private TimerTask mTimerTask;
    /**
     * Created in initData and cancelled in onDestroy, which stops the countdown task.
     */
    private Timer mTimer;
    private SwipeRefreshLayout swipe_container;
    private TextView tv_more;
    /**
     * Besides showing text, its content acts as a flag: the coming-soon text makes the promotion
     * header show a toast instead of opening the promotion list.
     */
    private TextView tv_xianshi_tip;
    private View view_hot;
    private LinearLayout ll_hot;
    private LinearLayout ll_middle_12;
    private LinearLayout ll_middle_34;
    /**
     * Separate three-tile row, used only when exactly three tiles remain. Counts of one, two and
     * four use the rows ll_middle_12 and ll_middle_34 instead.
     */
    private LinearLayout ll_middle_123;
    private RelativeLayout rl_middle1231;
    private ImageView img_middle_1231;
    private TextView tv_middle_top1231;
    private TextView tv_middle_bottom1231;
    private RelativeLayout rl_middle1232;
    private ImageView img_middle_1232;
    private TextView tv_middle_top1232;
    private TextView tv_middle_bottom1232;
    private RelativeLayout rl_middle1233;
    private ImageView img_middle_1233;
    private TextView tv_middle_top1233;
    private TextView tv_middle_bottom1233;
    private TextView tv_brand_more;

    /**
     * 是否有限时销售单据
     */
    public static boolean ishavepromit = false;
    // 倒计时
    Handler handler = new Handler() {
        // Redraws the countdown from mTime as two-digit fields. For example mTime 90061 gives days
        // 90061/3600/24 = 1 as "01". Hours are (90061/3600)%24 = 1, and the remaining 61 seconds
        // give minutes 1 and seconds 1, all zero-padded. Values above 9 are used as they stand, so
        // 100 days prints "100".
        @Override
        public void handleMessage(Message msg) {
            if (mTime > 0) {
                String d = mTime / 3600 / 24 > 9 ? (mTime / 3600 / 24) + "" : "0" + (mTime / 3600 / 24);
                String h = (mTime / 3600) % 24 > 9 ? (mTime / 3600) % 24 + "" : "0" + (mTime / 3600) % 24;
                String m = (mTime % 3600) / 60 > 9 ? (mTime % 3600) / 60 + "" : "0" + (mTime % 3600) / 60;
                String s = (mTime % 3600) % 60 > 9 ? (mTime % 3600) % 60 + "" : "0" + (mTime % 3600) % 60;
                // A day count of zero hides the day number and its label, leaving only hours,
                // minutes and seconds.
                if ("00".equals(d)) {
                    mTvDay.setVisibility(View.GONE);
                    mTvTextDay.setVisibility(View.GONE);

                } else {
                    mTvDay.setText(d);
                    mTvDay.setVisibility(View.VISIBLE);
                    mTvTextDay.setVisibility(View.VISIBLE);
                }
                mTvHour.setText(h);
                mTvMinutes.setText(m);
                mTvSeconds.setText(s);
            } else {
                mTvDay.setVisibility(View.GONE);
                mTvTextDay.setVisibility(View.GONE);
                mTvHour.setText("00");
                mTvMinutes.setText("00");
                mTvSeconds.setText("00");
            }
        }

    };

    /**
     * Order matters here. initData creates mAdapter and mCategoryAdapter3, which setListener then
     * registers listeners on, and initData also fires the first request, which needs the views
     * bound by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_new_home3);
        initView();
        initData();
        setListener();
    }

    /**
     * Cancelling the Timer stops countdown ticks from posting after the activity is gone. Removing
     * message 1 ends the banner auto-advance loop, which would otherwise keep rescheduling itself
     * every 3000 ms.
     */
    @Override
    protected void onDestroy() {
        mTimer.cancel();
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Binds every view and registers this activity as click listener for the tiles, the points
     * entry, back and the two "more" links. It also installs the layout hook that checks the
     * scroll position and the pull-to-refresh handler.
     */
    private void initView() {
        viewPagerBanner = (ViewPager) findViewById(R.id.viewpager_banner);
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
        adTextview = (MainScrollUpAdvertisementView) findViewById(R.id.home_ad_advertisement_view);
        ibback = (ImageButton) findViewById(R.id.ibback);
        mTvDescribe = (TextView) findViewById(R.id.tvDescribe);
        mLlPromotion = (LinearLayout) findViewById(R.id.llPromotion);
        ll_xianshi = (LinearLayout) findViewById(R.id.ll_xianshi);
        mTvDay = (TextView) findViewById(R.id.tvDay);
        mTvTextDay = (TextView) findViewById(R.id.tvTextDay);
        mTvHour = (TextView) findViewById(R.id.tvHour);
        mTvMinutes = (TextView) findViewById(R.id.tvMinutes);
        mTvSeconds = (TextView) findViewById(R.id.tvSeconds);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mIvSystemInfo = (ImageView) findViewById(R.id.ivSystemInfo);
        mIvSystemInfoDor = (ImageView) findViewById(R.id.ivSystemInfoDor);
        mGvCategory = (RecyclerView) findViewById(R.id.gvCategory);
        mGvRecommendGoods = (HeaderGridView) findViewById(R.id.gvRecommendGoods);
        mSvScroll = (MyScrollView) findViewById(R.id.svScroll);
        mIvNoGoods = (ImageView) findViewById(R.id.ivNoGoods);
        mTvMsg = (TextView) findViewById(R.id.tvMsg);
        rl_middle1 = (RelativeLayout) findViewById(R.id.rl_middle1);
        img_middle_1 = (ImageView) findViewById(R.id.img_middle_1);
        tv_middle_top1 = (TextView) findViewById(R.id.tv_middle_top1);
        tv_middle_bottom1 = (TextView) findViewById(R.id.tv_middle_bottom1);
        rl_middle2 = (RelativeLayout) findViewById(R.id.rl_middle2);
        img_middle_2 = (ImageView) findViewById(R.id.img_middle_2);
        tv_middle_top2 = (TextView) findViewById(R.id.tv_middle_top2);
        tv_middle_bottom2 = (TextView) findViewById(R.id.tv_middle_bottom2);
        rl_middle3 = (RelativeLayout) findViewById(R.id.rl_middle3);
        img_middle_3 = (ImageView) findViewById(R.id.img_middle_3);
        tv_middle_top3 = (TextView) findViewById(R.id.tv_middle_top3);
        tv_middle_bottom3 = (TextView) findViewById(R.id.tv_middle_bottom3);
        rl_middle4 = (RelativeLayout) findViewById(R.id.rl_middle4);
        img_middle_4 = (ImageView) findViewById(R.id.img_middle_4);
        tv_middle_top4 = (TextView) findViewById(R.id.tv_middle_top4);
        tv_middle_bottom4 = (TextView) findViewById(R.id.tv_middle_bottom4);

        img_jifen = (ImageView) findViewById(R.id.img_jifen);
        tv_xianshi_tip = (TextView) findViewById(R.id.tv_xianshi_tip);
        tv_more = (TextView) findViewById(R.id.tv_more);
        swipe_container = (SwipeRefreshLayout) findViewById(R.id.swipe_container);//下拉刷新

        view_hot = findViewById(R.id.view_hot);
        ll_hot = (LinearLayout) findViewById(R.id.ll_hot);

        ll_middle_12 = (LinearLayout) findViewById(R.id.ll_middle_12);
        ll_middle_34 = (LinearLayout) findViewById(R.id.ll_middle_34);

        ll_middle_123 = (LinearLayout) findViewById(R.id.ll_middle_123);
        rl_middle1231 = (RelativeLayout) findViewById(R.id.rl_middle1231);
        img_middle_1231 = (ImageView) findViewById(R.id.img_middle_1231);
        tv_middle_top1231 = (TextView) findViewById(R.id.tv_middle_top1231);
        tv_middle_bottom1231 = (TextView) findViewById(R.id.tv_middle_bottom1231);
        rl_middle1232 = (RelativeLayout) findViewById(R.id.rl_middle1232);
        img_middle_1232 = (ImageView) findViewById(R.id.img_middle_1232);
        tv_middle_top1232 = (TextView) findViewById(R.id.tv_middle_top1232);
        tv_middle_bottom1232 = (TextView) findViewById(R.id.tv_middle_bottom1232);
        rl_middle1233 = (RelativeLayout) findViewById(R.id.rl_middle1233);
        img_middle_1233 = (ImageView) findViewById(R.id.img_middle_1233);
        tv_middle_top1233 = (TextView) findViewById(R.id.tv_middle_top1233);
        tv_middle_bottom1233 = (TextView) findViewById(R.id.tv_middle_bottom1233);
        tv_brand_more = (TextView) findViewById(R.id.tv_brand_more);

        // Both tile sets are wired. Only one set is visible at a time, depending on how many tiles
        // the first request returns.
        rl_middle1231.setOnClickListener(this);
        rl_middle1232.setOnClickListener(this);
        rl_middle1233.setOnClickListener(this);

        rl_middle1.setOnClickListener(this);
        rl_middle2.setOnClickListener(this);
        rl_middle3.setOnClickListener(this);
        rl_middle4.setOnClickListener(this);
        img_jifen.setOnClickListener(this);
        ibback.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_brand_more.setOnClickListener(this);

        // Runs onScroll on every global layout pass, not only after a real scroll. If the loaded
        // goods are shorter than the screen, the view already counts as at the bottom, so the next
        // page loads without the user scrolling. The mIsLoad and isMore checks in onScroll keep
        // repeated layouts from starting parallel loads.
        findViewById(R.id.llParent).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mSvScroll.getScrollY());// 初始化
            }
        });


        // Pull-to-refresh clears the goods list and page counter and reruns the whole first
        // request. That request resets mPageNo again and fetches goods page 1 once the home data
        // has loaded.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myProgressDialog.show();
                mPageNo = 0;
                mAdapter.clear();
                getFirstRequest();
            }
        });

    }

    /**
     * comId must be read before getFirstRequest, which sends it. The category grid uses four
     * columns, and nested scrolling is turned off so it scrolls with the outer scroll view instead
     * of on its own.
     */
    private void initData() {
        comId = getIntent().getStringExtra("comId");
        mTimer = new Timer();
        mCategoryAdapter3 = new CategoryAdapter3(this, mData);
        mGvCategory.setHasFixedSize(true);
        mGvCategory.setNestedScrollingEnabled(false);
        mGvCategory.setLayoutManager(new GridLayoutManager(this, 4));
        mGvCategory.setAdapter(mCategoryAdapter3);

        // Keeps the goods grid from taking focus.
        mGvRecommendGoods.setFocusable(false);
        mAdapter = new HomeRecommendGoodsAdapter(ClientNewHomeActivity3.this);
        mGvRecommendGoods.setAdapter(mAdapter);
        // Runs last, after both adapters exist, because its callbacks fill them.
        getFirstRequest();


    }

    /**
     * Wires scroll paging, the search box, the promotion header and the system-message icon, then
     * the item clicks of both adapters.
     */
    private void setListener() {
        mSvScroll.setOnScrollListener(this);
        mTvSearch.setOnClickListener(this);
        ll_xianshi.setOnClickListener(this);
        mIvSystemInfo.setOnClickListener(this);
        //点击分类栏
        mCategoryAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                Intent intent = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
                intent.putExtra("tagId", mData.get(postion).getId());
                intent.putExtra("comId", comId);

                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "推荐");
                startActivity(intent);
            }
        });

//点击商品栏
        mAdapter.setOnItemClickListener(new HomeRecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mAdapter.getItem(position) != null) {
                    Intent intent = new Intent(ClientNewHomeActivity3.this, GoodsDetailFragmentActivity.class);
                    String promotionId = "";
                    if (TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyNewId())) {
                        if (!TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyGoodsNewId())) {
                            promotionId = mAdapter.getItem(position).getClientSalesPolicyGoodsNewId();
                        }

                    } else {
                        promotionId = mAdapter.getItem(position).getClientSalesPolicyNewId();
                    }
                    // falsePrice is false only for the promotion property; any other property
                    // sends true.
                    if (mProperty.equals("促销商品")) {
                        intent.putExtra("falsePrice", false);
                    } else {
                        intent.putExtra("falsePrice", true);
                    }
                    GoodsBean.GoodBean bean = new GoodsBean.GoodBean();
                    bean.setComId(mAdapter.getItem(position).getComId());
                    bean.setGoodsId(mAdapter.getItem(position).getGoodsId());
                    intent.putExtra("goodsEntity", bean);
                    intent.putExtra("promotionId", promotionId);
                    intent.putExtra("source", "首页");
                    intent.putExtra("sourceDetail", "推荐");
                    startActivity(intent);
                }
            }
        });
        // Removes itself on the first layout, so the body runs once.
        viewPagerBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewPagerBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewPagerBanner.getWidth();
            }
        });

    }

    /**
     * Compares the three timestamps as strings, so they must share one fixed-width format in which
     * text order equals time order. If now is at or past the start, the countdown runs to the stop
     * time, or is 0 when that has already passed. Otherwise it runs to the start time. The handler
     * shows the result of DateUtil.differentDaySecond as seconds.
     */
    public void setDate(String nowString, String playString, String finishString) {
        if (nowString.compareTo(playString) >= 0) {
            if (finishString.compareTo(nowString) >= 0) {
                mTime = DateUtil.differentDaySecond(nowString, finishString);
            } else {
                mTime = 0;
            }
            mTvDescribe.setText("距结束:");
        } else {
            mTime = DateUtil.differentDaySecond(nowString, playString);
            mTvDescribe.setText("距开始:");
        }

        // Only the first call schedules a task. A later refresh calls this again, resets mTime and
        // the label, and the existing task simply keeps ticking against the new value.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread. It decrements mTime and clamps it at zero,
                    // then posts message 0 so the handler updates the views on the main thread,
                    // since views must not be touched from this thread.
                    if (mTime >= 1) {
                        mTime--;
                    } else {
                        mTime = 0;
                    }
                    handler.sendEmptyMessage(0);
                }
            };

            // First tick after 10 ms, then one every 1000 ms. Fixed-rate scheduling lets late
            // ticks catch up rather than drift.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }
    }

    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibback:
                finish();
                break;
            case R.id.tvSearch:
                Intent intent = new Intent(this, ClinetGoodsHistoryActivity.class);
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            // Tile index n reads propertys.get(n), filled in the same order setMiddleData assigned
            // the tiles. The bottom label is passed so clickMiddleData can show the coming-soon
            // toast instead of navigating.
            case R.id.rl_middle1:

                clickMiddleData(propertys.get(0), tv_middle_bottom1.getText().toString());

                break;
            case R.id.rl_middle2:

                clickMiddleData(propertys.get(1), tv_middle_bottom2.getText().toString());
                break;
            case R.id.rl_middle3:

                clickMiddleData(propertys.get(2), tv_middle_bottom3.getText().toString());
                break;
            case R.id.rl_middle4:

                clickMiddleData(propertys.get(3), tv_middle_bottom4.getText().toString());
                break;
            // Tiles in the three-tile row pass an empty label, so they always navigate.
            case R.id.rl_middle1231:

                clickMiddleData(propertys.get(0), "");

                break;
            case R.id.rl_middle1232:

                clickMiddleData(propertys.get(1), "");
                break;
            case R.id.rl_middle1233:

                clickMiddleData(propertys.get(2), "");
                break;
            case R.id.ivSystemInfo:
                startActivity(new Intent(ClientNewHomeActivity3.this, ClientSystemMsgActivity.class));
                break;
            // The tip text decides the branch; getXianshiGoodsList sets it to the coming-soon text
            // when no promotion qualifies. Otherwise every promotion goes into the bundle as
            // promotionBean_0 to promotionBean_(size-1), with the count under "size". For example,
            // two promotions give size 2 with keys promotionBean_0 and promotionBean_1.
            case R.id.ll_xianshi:

                if (tv_xianshi_tip.getText().toString().equals("敬请期待")) {

                    ToastUtil.showShortToast("敬请期待");

                } else {
                    Intent intent1 = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("size", mPromotionBeanList.size());
                    for (int i = 0; i < mPromotionBeanList.size(); i++) {
                        bundle.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                    }
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }


                break;
            // Opens the goods list in points-payment mode, marked by isUseIntegralPaySign "1".
            case R.id.img_jifen:
                Intent intent2 = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
                intent2.putExtra("isUseIntegralPaySign", "1");
                intent2.putExtra("comId", comId);
                intent2.putExtra("source", "首页");
                intent2.putExtra("sourceDetail", "积分");
                startActivity(intent2);
                break;
            // Opens the full recommended-goods list. The brand link below opens the same screen
            // with no property filter.
            case R.id.tv_more:
                Intent intent3 = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
                intent3.putExtra("property", "推荐商品");
                intent3.putExtra("comId", comId);
                intent3.putExtra("source", "首页");
                intent3.putExtra("sourceDetail", "更多");
                startActivity(intent3);
                break;
            case R.id.tv_brand_more:
                Intent intent4 = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
                intent4.putExtra("comId", comId);
                intent4.putExtra("source", "首页");
                intent4.putExtra("sourceDetail", "更多");
                startActivity(intent4);
                break;
        }
    }

    /**
     * Appends the property even when it matches none of the four known values. In that case the
     * tile's image and texts stay as they were, but propertys keeps one entry per tile so click
     * indices stay aligned. Callers must clear propertys first and call this in tile order.
     */
    public void setMiddleData(String name, String property, ImageView img,
                              TextView tvTop, TextView tvBottom) {
        propertys.add(property);
        if (property.equals("促销商品")) {
            img.setImageResource(R.drawable.home_cuxiao_icon);

            tvTop.setText(name);
            tvBottom.setText("去看看");

        } else if (property.equals("特价区")) {
            img.setImageResource(R.drawable.home_tejia_icon);

            tvTop.setText(name);
            tvBottom.setText("去看看");

        } else if (property.equals("新品上市")) {
            img.setImageResource(R.drawable.home_xinpin_icon);
            tvTop.setText(name);
            tvBottom.setText("去看看");

        } else if (property.equals("畅销商品")) {
            img.setImageResource(R.drawable.home_changxiao_icon);
            tvTop.setText(name);
            tvBottom.setText("去逛逛");

        }
    }

    /**
     * A bottom label equal to the coming-soon text only shows a toast. Anything else, including
     * the empty string from the three-tile row, opens the goods list filtered by property.
     */
    public void clickMiddleData(String property, String dibu) {
        if (dibu.equals("敬请期待")) {

            ToastUtil.showShortToast("敬请期待");

        } else {
            Intent intent3 = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
            intent3.putExtra("property", property);
            intent3.putExtra("source", "首页");
            intent3.putExtra("sourceDetail", property);
            intent3.putExtra("comId", comId);
            startActivity(intent3);
        }
    }

    /**
     * Bottom is reached when scrollY is at least the child's height minus the viewport height. For
     * example a child of 2400 px in an 1800 px view is at the bottom from scrollY 600. Content
     * shorter than the view gives a negative threshold, so it always counts as bottom, and so does
     * a view with no child.
     */
    public boolean isGetBottom2(ScrollView scrollView) {
        if (scrollView.getChildCount() == 0) {
            return true;
        }
        return scrollView.getScrollY() >= (scrollView.getChildAt(0).getHeight() - scrollView.getMeasuredHeight());
    }

    /**
     * Called by MyScrollView on scroll and by the layout hook. It starts the next goods page only
     * when a previous load has finished and more pages exist. mIsLoad is cleared before the
     * request so further scroll events are ignored until a response arrives.
     */
    @Override
    public void onScroll(int scrollY) {
        if (mIsLoad && isGetBottom2(mSvScroll)) {
            if (isMore) {
                mIsLoad = false;
                myProgressDialog.show();
                getGoodsList();
            }
        }
    }

    /**
     * Builds one dot per entry in infos, the first focused. The argument is only tested against
     * zero; when it is zero, five placeholder dots are built instead.
     */
    private void initDot(int lenth) {
        llDot.removeAllViews();
        dots.clear();
        if (lenth > 0) {
            for (int i = 0; i < infos.size(); i++) {
                ImageView iv = new ImageView(this);
                if (i == 0) {//默认选中第一个点
                    iv.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    iv.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(iv, params);
                dots.add(iv);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                ImageView iv = new ImageView(this);
                if (i == 0) {//默认选中第一个点
                    iv.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    iv.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(iv, params);
                dots.add(iv);
            }
        }

    }

    /**
     * Message 1 moves the banner one page forward and reposts itself with a 3000 ms delay, forming
     * a loop that runs until removeMessages(1). The handler is also handed to
     * HomeViewPagerAdapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                int currentItem = viewPagerBanner.getCurrentItem();
                viewPagerBanner.setCurrentItem(currentItem + 1);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };
    /**
     * Banner entries from the latest first request, looked up by position when a banner is tapped.
     */
    ArrayList<HomeFirstRequestBackBean.ClientViewPager> infos = new ArrayList<>();

    /**
     * Banners without an order id do nothing. Otherwise the type chooses the screen: promotion
     * detail, or the discover detail screen titled as an announcement or as news. Any other type
     * does nothing.
     */
    private HomeViewPagerAdapter.ViewPagerBannerClickListener mViewPagerBannerClickListener = new HomeViewPagerAdapter.ViewPagerBannerClickListener() {

        @Override
        public void viewPagerBannerClick(int position) {
            if (infos.size() > 0) {
                HomeFirstRequestBackBean.ClientViewPager viewPager = infos.get(position);
                if (!TextUtils.isEmpty(viewPager.getOrderId())) {   //图像绑定单据 Id
                    if ("促销".equals(viewPager.getType())) {

                        Intent intent = new Intent(ClientNewHomeActivity3.this, SaleDetailActivity.class);
                        intent.putExtra("id", viewPager.getOrderId());
                        intent.putExtra("source", "首页");
                        intent.putExtra("sourceDetail", "促销");
                        startActivity(intent);
                    } else if ("公告".equals(viewPager.getType())) {

                        Intent intent = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                        intent.putExtra("title", "公告详情");
                        intent.putExtra("id", viewPager.getOrderId());
                        startActivity(intent);

                    } else if ("资讯".equals(viewPager.getType())) {
                        Intent intent = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                        intent.putExtra("title", "资讯详情");
                        intent.putExtra("id", viewPager.getOrderId());
                        startActivity(intent);
                    }
                }
            }
        }
    };

    /**
     * Ticker titles, rebuilt on every showNews call.
     */
    private ArrayList<String> ads = new ArrayList<>();

    /**
     * Replaces the banner data, rebuilds the dots and sets a new adapter on each call.
     */
    private void showViewPager(HomeFirstRequestBackBean result) {
        List<HomeFirstRequestBackBean.ClientViewPager> imgs = result.getImgResult();

        infos.clear();
        infos.addAll(imgs);
        initDot(infos.size());

        HomeViewPagerAdapter pagerAdapter = new HomeViewPagerAdapter(ClientNewHomeActivity3.this,
                infos, mHandler);
        pagerAdapter.setViewPagerBannerClickListener(mViewPagerBannerClickListener);
        viewPagerBanner.setAdapter(pagerAdapter);

        // Auto-advance runs only with more than one image. The pending message is removed first so
        // that each refresh restarts a single loop instead of adding another; two loops would
        // advance the banner twice per interval.
        if (infos.size() > 1) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }

        viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page position back to a dot by modulo. With 3 dots, position 7 lights
                // dot 7 % 3 = 1, the second one.
                for (int i = 0; i < dots.size(); i++) {
                    ImageView dot = dots.get(i);
                    if (i == position % dots.size()) {//选中当前页对应的点
                        dot.setBackgroundResource(R.drawable.page_indicator_focused);
                    } else {
                        dot.setBackgroundResource(R.drawable.page_indicator_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * One title is shown without scrolling. Several titles scroll every 3500 ms. With none, a
     * placeholder line is shown and no click listener is set in this call.
     */
    private void showNews(HomeFirstRequestBackBean result) {
        List<HomeFirstRequestBackBean.NewsBean> news = result.getNewsResult();
        ads.clear();
        if (news.size() > 0) {
            if (news.size() == 1) {   // 一个不滚动
                ads.add(news.get(0).getTitle());
                adTextview.setData(ads);
                adTextview.setTextSize(14f);

            } else {

                for (int i = 0; i < news.size(); i++) {
                    ads.add(news.get(i).getTitle());
                }
                adTextview.setData(ads);
                adTextview.setTextSize(14f);
                adTextview.setTimer(3500);
                adTextview.start();
            }
            // The position indexes the same news list the titles came from. The screen title is
            // the item's property followed by the detail suffix.
            adTextview.setMyOnItemClickListener(new BaseAutoScrollUpTextView.OnMyItemClickListener() {
                @Override
                public void onMyItemClick(int position) {
                    Intent intent = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                    intent.putExtra("title", news.get(position).getProperty() + "详情");
                    intent.putExtra("id", news.get(position).getId());
                    startActivity(intent);

                }
            });
        } else {
            ads.add("暂无公告和资讯");
            adTextview.setData(ads);
            adTextview.setTextSize(14f);
        }

    }

    /**
     * Asks for home-page data with pageNo 1 and pageSize 1. State 1 fills each section, then
     * starts the goods and promotion requests, whose callbacks close the progress dialog and the
     * refresh spinner. Any other state, a thrown exception or a network error closes them here and
     * shows a message.
     */
    protected void getFirstRequest() {
        OkHttpUtils.post().url(base_url + "/MobilePhoneAction.do?method=pagedQueryHomePage4App")
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("comId", comId)
                .addParams("tokenId", tokenId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    HomeFirstRequestBackBean result = ParseUtils.parseJson(response,
                            HomeFirstRequestBackBean.class);
                    if (result.getState() == 1) {
                        showViewPager(result);
                        // 是否展示热点快报和积分兑换
                        List<HomeFirstRequestBackBean.PageSeEntity> showSetResult = result.getShowSetResult();
                        // Each flag is set if any entry carries that property. With no entries at
                        // all, both the news block and the points entry are hidden.
                        if (showSetResult != null && showSetResult.size() != 0) {
                            boolean assutiontrue = false;
                            boolean jifentrue = false;
                            for (int i = 0; i < showSetResult.size(); i++) {
                                String property = showSetResult.get(i).getProperty();
                                if (property.equals("热点快报")) {
                                    assutiontrue = true;
                                }
                                if (property.equals("积分兑换")) {
                                    jifentrue = true;
                                }
                            }
                            if (assutiontrue) {
                                view_hot.setVisibility(View.VISIBLE);
                                ll_hot.setVisibility(View.VISIBLE);
                                showNews(result);
                            } else {
                                view_hot.setVisibility(View.GONE);
                                ll_hot.setVisibility(View.GONE);
                            }
                            if (jifentrue) {

                                img_jifen.setVisibility(View.VISIBLE);
                            } else {
                                img_jifen.setVisibility(View.GONE);
                            }
                        } else {
                            view_hot.setVisibility(View.GONE);
                            ll_hot.setVisibility(View.GONE);
                            img_jifen.setVisibility(View.GONE);
                        }
                        // The unread dot shows only when the flag equals "1".
                        if (result.getHasUnReadSysMessage().equals("1")) {
                            mIvSystemInfoDor.setVisibility(View.VISIBLE);
                        } else {
                            mIvSystemInfoDor.setVisibility(View.GONE);
                        }

                        // 4个中间滚排
                        if (result.getPageSetResult() != null && result.getPageSetResult().size() != 0) {
                            List<HomeFirstRequestBackBean.PageSeEntity> pageSetResult = result.getPageSetResult();
                            // Cleared before any setMiddleData call so tile indices start again at
                            // 0 on every refresh.
                            propertys.clear();
                            // Removes only the first limited-time entry, since that section is
                            // shown separately. Breaking right after the removal keeps the loop
                            // from continuing over shifted indices.
                            for (int i = 0; i < pageSetResult.size(); i++) {
                                if (pageSetResult.get(i).getProperty().equals("限时促销")) {
                                    pageSetResult.remove(i);
                                    break;
                                }
                            }
                            // The remaining count chooses the layout: 0 hides every row, 1 and 2
                            // use the top row, 3 uses the three-tile row, and 4 uses both two-tile
                            // rows. Counts above four match no branch, so the rows keep their
                            // previous visibility and propertys stays empty.
                            if (pageSetResult.size() == 0) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.GONE);
                                ll_middle_34.setVisibility(View.GONE);

                            } else if (pageSetResult.size() == 1) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.GONE);

                                rl_middle2.setVisibility(View.GONE);
                                setMiddleData(pageSetResult.get(0).getName(),
                                        pageSetResult.get(0).getProperty(),
                                        img_middle_1, tv_middle_top1,
                                        tv_middle_bottom1);
                            } else if (pageSetResult.size() == 2) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.GONE);

                                setMiddleData(pageSetResult.get(0).getName(),
                                        pageSetResult.get(0).getProperty(), img_middle_1,
                                        tv_middle_top1, tv_middle_bottom1);

                                setMiddleData(pageSetResult.get(1).getName(),
                                        pageSetResult.get(1).getProperty(), img_middle_2,
                                        tv_middle_top2, tv_middle_bottom2);
                                rl_middle2.setVisibility(View.VISIBLE);


                            } else if (pageSetResult.size() == 3) {
                                ll_middle_123.setVisibility(View.VISIBLE);
                                ll_middle_12.setVisibility(View.GONE);
                                ll_middle_34.setVisibility(View.GONE);

                                setMiddleData(pageSetResult.get(0).getName(),
                                        pageSetResult.get(0).getProperty(), img_middle_1231,
                                        tv_middle_top1231, tv_middle_bottom1231);

                                setMiddleData(pageSetResult.get(1).getName(),
                                        pageSetResult.get(1).getProperty(), img_middle_1232,
                                        tv_middle_top1232, tv_middle_bottom1232);
                                setMiddleData(pageSetResult.get(2).getName(),
                                        pageSetResult.get(2).getProperty(), img_middle_1233,
                                        tv_middle_top1233, tv_middle_bottom1233);
                            } else if (pageSetResult.size() == 4) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.VISIBLE);
                                rl_middle2.setVisibility(View.VISIBLE);

                                setMiddleData(pageSetResult.get(0).getName(),
                                        pageSetResult.get(0).getProperty(), img_middle_1,
                                        tv_middle_top1, tv_middle_bottom1);

                                setMiddleData(pageSetResult.get(1).getName(),
                                        pageSetResult.get(1).getProperty(), img_middle_2,
                                        tv_middle_top2, tv_middle_bottom2);

                                setMiddleData(pageSetResult.get(2).getName(),
                                        pageSetResult.get(2).getProperty(), img_middle_3,
                                        tv_middle_top3, tv_middle_bottom3);

                                setMiddleData(pageSetResult.get(3).getName(),
                                        pageSetResult.get(3).getProperty(), img_middle_4,
                                        tv_middle_top4, tv_middle_bottom4);

                            }
                        }

                        // 商品品牌列表
                        if (result.getTagResult() != null && result.getTagResult().size() != 0) {

                            // Shows at most the first eight tags, two full rows of the four-column
                            // grid.
                            mGvCategory.setVisibility(View.VISIBLE);
                            mData.clear();
                            List<FindBean.FindDetailBean> tagResult = result.getTagResult();
                            if (tagResult.size() > 8) {
                                mData.addAll(tagResult.subList(0, 8));
                            } else {
                                mData.addAll(result.getTagResult());
                            }
                            mCategoryAdapter3.notifyDataSetChanged();
                        } else {
                            mGvCategory.setVisibility(View.GONE);
                        }
                        // Resetting mPageNo to 0 makes getGoodsList ask for page 1. getGoodsList
                        // then raises it to 1, which is also the pageNo the promotion request
                        // sends.
                        myProgressDialog.show();
                        mPageNo = 0;

                        getGoodsList(); //推荐商品
                        getXianshiGoodsList();
                    } else {
                        myProgressDialog.dismiss();
                        swipe_container.setRefreshing(false);
                        ZCUtils.showMsg(ClientNewHomeActivity3.this, result.getMessage());
                    }
                } catch (Exception e) {
                    myProgressDialog.dismiss();
                    swipe_container.setRefreshing(false);
                    ZCUtils.showMsg(ClientNewHomeActivity3.this, e.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                ZCUtils.showMsg(ClientNewHomeActivity3.this, "arg1:" + e.toString());
            }
        });
    }

    /**
     * Uses the same endpoint as the goods list with a fixed limited-time property. The pageNo it
     * sends is whatever mPageNo holds, which is 1 when called from getFirstRequest.
     */
    protected void getXianshiGoodsList() {
        OkHttpUtils.post().url(base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2")
                .addParams("property", "限时促销")
                .addParams("pageNo", "" + mPageNo)
                .addParams("comId", comId)
                .addParams("tokenId", tokenId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog and the refresh spinner are closed before parsing, so they stop even
                // if parsing fails.
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                try {
                    HomeGoodsListBean result = ParseUtils.parseJson(response, HomeGoodsListBean.class);
                    if (result.getState() == 1) {
                        mPromotionBeanList.clear();
                        mIsShow = !TextUtils.isEmpty(result.getIsViewNumSign()) && "1".equals(result.getIsViewNumSign());
                        // 说明这里有数据
                        if (result.getLimitTimeAndNumNow() != null && result.getLimitTimeAndNumNow().size() != 0) {
                            List<PromotionBean> limitTimeAndNumNow = result.getLimitTimeAndNumNow();

                            for (PromotionBean promotionBean : limitTimeAndNumNow) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {

                                    mPromotionBeanList.add(promotionBean);
                                }
                            }
                        }
                        if (result.getLimitTimeAndNumAfter() != null && result.getLimitTimeAndNumAfter().size() != 0) {
                            List<PromotionBean> limitTimeAndNumAfter = result.getLimitTimeAndNumAfter();
                            for (PromotionBean promotionBean : limitTimeAndNumAfter) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {

                                    mPromotionBeanList.add(promotionBean);
                                }
                            }
                        }

                        // Shows the countdown for the first qualifying promotion. The public
                        // static ishavepromit records whether any promotion qualified, so other
                        // classes can read it.
                        if (mPromotionBeanList.size() != 0) {
                            mLlPromotion.setVisibility(View.VISIBLE);
                            tv_xianshi_tip.setText("优惠活动倒计时");
                            tv_xianshi_tip.setTextSize(12.0f);

                            ishavepromit = true;
                            setDate(mPromotionBeanList.get(0).getNowDate(), mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());


                        } else {
                            ishavepromit = false;
                            mLlPromotion.setVisibility(View.GONE);

                            // This text doubles as the signal the promotion header click checks
                            // before showing its toast.
                            tv_xianshi_tip.setText("敬请期待");
                            tv_xianshi_tip.setTextSize(16.0f);
                        }

                    } else {
                        ZCUtils.showMsg(ClientNewHomeActivity3.this, result.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientNewHomeActivity3.this, "数据异常，请稍候重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                Toast.makeText(ClientNewHomeActivity3.this, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when mProperty is empty. Otherwise it raises mPageNo before sending, so pages
     * are requested as 1, 2, 3 and so on.
     */
    protected void getGoodsList() {
        if (TextUtils.isEmpty(mProperty)) {
            return;
        }
        mPageNo++;
        OkHttpUtils.post().url(base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2")
                .addParams("property", mProperty)
                .addParams("pageNo", "" + mPageNo)
                .addParams("tokenId", tokenId)
                .addParams("comId", comId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                try {
                    HomeGoodsListBean result = ParseUtils.parseJson(response, HomeGoodsListBean.class);
                    // Re-enables scroll loading once any response arrives, whatever its content.
                    mIsLoad = true;
                    if (result.getState() == 1) {
                        // An empty page, at any page number, clears the adapter, shows the
                        // empty-state image and stops further paging.
                        if (result.getData() == null || result.getData().size() == 0) {
                            isMore = false;
                            mAdapter.clear();
                            mIvNoGoods.setVisibility(View.VISIBLE);
                            mGvRecommendGoods.setVisibility(View.GONE);
                            mTvMsg.setVisibility(View.GONE);
                            return;
                        }
                        mGvRecommendGoods.setVisibility(View.VISIBLE);
                        mTvMsg.setVisibility(View.VISIBLE);
                        mIvNoGoods.setVisibility(View.GONE);
                        // Example: pageNo 2 with totalPage 3 keeps paging and shows the load-more
                        // text; pageNo 3 with totalPage 3 shows the end-of-list text.
                        if (result.getPageNo() < result.getTotalPage()) {
                            isMore = true;
                            mTvMsg.setText("加载更多...");
                        } else {
                            isMore = false;
                            mTvMsg.setText("-- 无更多数据 --");
                        }
                        // Appends, so pages accumulate. Only a refresh or an empty page clears the
                        // adapter.
                        mAdapter.addDataList(result.getData());
                    } else {
                        isMore = false;
                        mIvNoGoods.setVisibility(View.VISIBLE);
                        mGvRecommendGoods.setVisibility(View.GONE);
                        mTvMsg.setVisibility(View.GONE);
                        ZCUtils.showMsg(ClientNewHomeActivity3.this, result.getMessage());
                    }
                } catch (Exception e) {
                    mIsLoad = true;
                    ZCUtils.showMsg(ClientNewHomeActivity3.this, "数据异常，请稍候重试！");
                }
            }

            // A network error shows the empty state and sets isMore false, so scrolling loads
            // nothing more until a refresh.
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                mIsLoad = true;
                isMore = false;
                mIvNoGoods.setVisibility(View.VISIBLE);
                mGvRecommendGoods.setVisibility(View.GONE);
                mTvMsg.setVisibility(View.GONE);
                Toast.makeText(ClientNewHomeActivity3.this, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
