/*
 * Hosts the order list tabs (all, unpaid, unsent, unreceived, to evaluate) in a ViewPager linked
 * to a tab indicator and an underline indicator, and shows a lottery count banner. onCreate
 * finishes ShopOrderActivity.killMe if it is set, builds the five fragments in initView, and
 * attaches the pager in initData on the tab given by the "position" extra. It then requests the
 * lottery count, and the response shows or hides touchLayout. onActivityResult reads a payment
 * result from the returned Intent, posts a sticky MessageEvent when the payment succeeds and
 * passes verify, and shows a message.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.fragment.OrderAllFragment;
import com.solrinix.app.client.fragment.OrderAssessFragment;
import com.solrinix.app.client.fragment.OrderUnPayFragment;
import com.solrinix.app.client.fragment.OrderUnReceiveFragment;
import com.solrinix.app.client.fragment.OrderUnSendFragment;
import com.solrinix.app.client.menu.LuckyDrawActivity;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-->我的订单
 */
public class MyOrderActivity extends FragmentActivity implements View.OnClickListener {
    @ViewInject(R.id.ib_find_query)
    private ImageButton ibQuery;
    @ViewInject(R.id.backIv)
    private ImageView ivBack;
    @ViewInject(R.id.clientfind_indicator)
    private TabPageIndicator tbIndext;
    @ViewInject(R.id.clientfind_underline_indicator)
    private UnderlinePageIndicatorEx mUlPageIndicator;
    @ViewInject(R.id.page_vp)
    private ViewPager viewPager;

    //全部Fragment
    private OrderAllFragment allFragment;
    //待付款Fragment
    private OrderUnPayFragment unPayFragment;
    //待发货Fragment
    private OrderUnSendFragment unSendFragment;
    //待收货Fragment
    private OrderUnReceiveFragment unReceiveFragment;
    //待评价Fragment
    private OrderAssessFragment assessFragment;
    //fragment的集合
    List<Fragment> fragmentList = new ArrayList<>();

    private MyPagerAdapter adapter;

    public static final String TAG = "QueryFragment";
    /**
     * Created in initView and used only for the lottery count request; its listener is
     * mOnResponseNetFinishListener.
     */
    public NetUtil netUtil;//网络请求工具类
    private int position;
    /**
     * The lottery banner and its count label are looked up in onCreate after initView; the
     * response listener writes both.
     */
    LinearLayout touchLayout;
    TextView mTvNumber;
    /**
     * Passed to verify as the mode when checking a payment result.
     */
    private final String mMode = "01";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_clientfind);
        ViewUtils.inject(this);
        try {
            // killMe is a static reference to an open ShopOrderActivity; finishing it takes that
            // screen out of the back stack, and any exception is ignored.
            if (ShopOrderActivity.killMe!=null){
                ShopOrderActivity.killMe.finish();
            }
        }catch (Exception e){

        }
        // initView must run first: it creates netUtil and fills fragmentList, and the pager
        // adapter set up in initData reads that list.
        initView();
        initData();
        ImageView closeRedPackIv = findViewById(R.id.closeRedPackIv);
        touchLayout = findViewById(R.id.touchLayout);
        mTvNumber = findViewById(R.id.tvNumber);
        TextView tvGo = findViewById(R.id.tvGo);
        // The empty listener consumes taps on the banner so they do not reach the views underneath
        // it.
        touchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOrderActivity.this, LuckyDrawActivity.class));
            }
        });
        closeRedPackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touchLayout.setVisibility(View.GONE);
            }
        });
        // Sent last, because the response writes touchLayout and mTvNumber, which are only looked
        // up just above.
        getData();
    }
    private void getData(){
        RequestParams paramsGet = new RequestParams();
        paramsGet.addBodyParameter("tokenId", SpUtils.getInstance(this).getString("token_id", ""));
        // base_url defaults to null here, unlike the token, which defaults to an empty string.
        String url = SpUtils.getInstance(this).getString("base_url", null) + "/PhoneClientOrderQueryAction.do?method=phoneLotteryTimeByClient";
        netUtil.getNetGetRequest(url, paramsGet);
    }
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String jsonString, String url) {
            if (isFinishing()) return;
            try {
                SuccessBackBean bean = ParseUtils.parseJson(jsonString, SuccessBackBean.class);
                // State is compared as the string "1"; any other state, and any exception while
                // parsing, leaves the banner as it is.
                if ("1".equals(bean.getState())) {
                    // An empty lotteryTime changes nothing; a count of 3 shows the banner with
                    // "3次", and a count of zero or less hides it.
                    if (!TextUtils.isEmpty(bean.getLotteryTime())) {
                        if (Mutils.string2int(bean.getLotteryTime()) > 0) {
                            touchLayout.setVisibility(View.VISIBLE);
                            mTvNumber.setText(bean.getLotteryTime() + "次");
                        } else {
                            touchLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            // Failures are ignored, so the banner keeps its layout state.
            if (isFinishing()) return;
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (data == null) {
            // When the finished activity returns no Intent, no message is shown.
            return;
        }
        // pay_result is compared case-insensitively with success, fail and cancel; any other value
        // gives an empty message.
        String result = data.getExtras().getString("pay_result");
        String resultMsg = "支付失败！";
        if (result.equalsIgnoreCase("success")) {
            // A success with no result_data extra keeps the initial failure message.
            if (data.hasExtra("result_data")) {
                //获取支付结果
                String resultData = data.getExtras().getString("result_data");
                try {
                    // result_data must be JSON with "sign" and "data" keys; if a key is missing,
                    // getString throws JSONException and the data error message is shown.
                    JSONObject resultJson = new JSONObject(resultData);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verify(dataOrg, sign, mMode);
                    if (ret) {
                        //验证通过后显示支付结果
                        resultMsg = "支付成功！";
                        // Sticky, so a subscriber that registers later still receives the event;
                        // it carries 0 and SpUtils.orderFragment.
                        EventBus.getDefault().postSticky(new MessageEvent(0,SpUtils.orderFragment));
                    }
                } catch (JSONException e) {
                    resultMsg = "数据错误,请重新再试！";
                }
            }
        } else if (result.equalsIgnoreCase("fail")) {
            resultMsg = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            resultMsg = "用户取消了支付";
        } else {
            resultMsg = "";
        }
        ZCUtils.showMsg(this, resultMsg);
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }
    private void initData() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With five pages and a limit of 4, every fragment stays alive once created, whichever tab
        // is showing.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // 设置给TabPageIndicator和UnderlinePageIndicator设置当前第一个item
        tbIndext.setViewPager(viewPager);
        mUlPageIndicator.setViewPager(viewPager);
        mUlPageIndicator.setFades(false);
        // 将tabPageIndicator、UnderlinePageIndicator、ViewPager三者联系起来
        tbIndext.setOnPageChangeListener(mUlPageIndicator);
        // Defaults to 0, the All tab; the value must be from 0 to 4 to match the five pages.
        position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
    }

    private void initView() {
        netUtil = new NetUtil();
        ibQuery.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        allFragment = new OrderAllFragment();
        unPayFragment = new OrderUnPayFragment();
        unSendFragment = new OrderUnSendFragment();
        unReceiveFragment = new OrderUnReceiveFragment();
        assessFragment = new OrderAssessFragment();
        fragmentList.remove(fragmentList);
        // Add order must match the titles in MyPagerAdapter, because the same position indexes
        // both lists.
        fragmentList.add(allFragment);
        fragmentList.add(unPayFragment);
        fragmentList.add(unSendFragment);
        fragmentList.add(unReceiveFragment);
        fragmentList.add(assessFragment);
        ivBack.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View view) {
        // isFastClick drops rapid repeated taps before any button is handled.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab titles; their count sets the page count, so it must equal the size of fragmentList.
         */
        private final List<String> catalogs = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            catalogs.add(" 全部 ");
            catalogs.add("待付款");
            catalogs.add("待发货");
            catalogs.add("待收货");
            catalogs.add("待评价");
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
            // Returns the fragment already built in initView for that position instead of creating
            // a new one.
            return fragmentList.get(position);
        }
    }

}
