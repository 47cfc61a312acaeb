/*
 * Hosts the find screen: a ViewPager of four child fragments (recommend, classify, brand and car
 * type) linked to a tab indicator and an underline indicator, plus a query button that opens
 * ClientAddGoodsActivity. The static FLAG, set from outside, decides on show whether the first
 * page opens with the host's tab widget visible or the second page opens with the back button
 * shown and the widget hidden. The fourth page is FindCarTypeFragment2 when Constant.CARTYPENEWS
 * is "1", otherwise FindCarTypeFragment. The back button is handed to the returnToHome callback,
 * and the recommend fragment can switch pages through MNeedPageChanged.
 */
package com.solrinix.app.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端-管理-查找
 *
 */
public class ClientFindFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * This is static, so it is shared by every instance. 0 selects page 0, and 1 selects page 1
	 * with the back button shown; other values are handled differently by onHiddenChanged and
	 * onActivityCreated.
	 */
	public static int FLAG;// 用于主界面点击下面状态栏中的查找设置显示那个界面
	public static final String TAG = "QueryFragment";
	/**
	 * 下标导航按钮
	 */
	private TabPageIndicator tbIndext;

	private MyPagerAdapter adapter;

	private UnderlinePageIndicatorEx mUlPageIndicator;

	private ViewPager viewPager;// 页卡内容

	List<Fragment> fragmentList = new ArrayList<Fragment>();

	private FindRecommendFragment recommendFragment;

	private FindClassifyFragment classifyFragment;

	private FindBrandFragment brandFragment;

	private FindCarTypeFragment carTypeFragment;
	
	private FindCarTypeFragment2 carTypeFragment2;

	private TextView tv_title;// 标题的textview

	private ImageView ivBack;// 返回
	private MyTabWidget mTabWidget;// 主界面状态栏

	private ImageButton ibQuery;// 查询标识

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context contextThemeWrapper = new ContextThemeWrapper(getActivity(),
				R.style.StyledIndicators);
		// 克隆inflater，使用ContextThemeWrapper才会有效果，否则xml文件中的样式无效
		LayoutInflater localInflater = inflater
				.cloneInContext(contextThemeWrapper);
		return localInflater.inflate(R.layout.fragment_clientfind, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recommendFragment =  new FindRecommendFragment();
		MNeedPageChanged needPageChanged = new MNeedPageChanged();
		// Lets the recommend page move the pager through MNeedPageChanged.pageChanged.
		recommendFragment.setmPageChanged(needPageChanged);
		classifyFragment = new FindClassifyFragment();
		brandFragment = new FindBrandFragment();
		carTypeFragment = new FindCarTypeFragment();
		carTypeFragment2 = new FindCarTypeFragment2("");
		// 初始化4个fragment
		fragmentList.removeAll(fragmentList);
		fragmentList.add(recommendFragment);
		fragmentList.add(classifyFragment);
		fragmentList.add(brandFragment);
		// The car-type slot is filled only here; any value other than "1", including null or
		// empty, keeps the older fragment.
		if(!TextUtils.isEmpty(Constant.CARTYPENEWS) && Constant.CARTYPENEWS.equals("1")){
			fragmentList.add(carTypeFragment2);
		}else{
			fragmentList.add(carTypeFragment);
		}
		// Must run after the list is filled, because the adapter created in initView serves pages
		// from fragmentList.
		initView(view);

		ivBack.setOnClickListener(this);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {// 显示
			// On showing, 0 resets the pager to the first page and 1 jumps to the second page; any
			// other value leaves the current page but still restores the tab widget.
			if (FLAG == 0) {
				viewPager.setCurrentItem(0);
				ivBack.setVisibility(View.INVISIBLE);
				mTabWidget.setVisibility(View.VISIBLE);
			} else if (FLAG == 1) {
				ivBack.setVisibility(View.VISIBLE);
				mTabWidget.setVisibility(View.GONE);
				viewPager.setCurrentItem(1);
			}else {
				ivBack.setVisibility(View.INVISIBLE);
				mTabWidget.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Unlike onHiddenChanged, any non-zero FLAG lands here: FLAG 2, for example, opens page 1
		// with the back button shown.
		if (FLAG == 0) {
			viewPager.setCurrentItem(0);
			ivBack.setVisibility(View.INVISIBLE);
			mTabWidget.setVisibility(View.VISIBLE);
		} else {
			ivBack.setVisibility(View.VISIBLE);
			mTabWidget.setVisibility(View.GONE);
			viewPager.setCurrentItem(1);
		}
	}

	/**
	 * 初始化布局
	 * 
	 * @param view
	 */
	private void initView(View view) {
		tbIndext = (TabPageIndicator) view.findViewById(R.id.clientfind_indicator);
		mUlPageIndicator = (UnderlinePageIndicatorEx) view.findViewById(R.id.clientfind_underline_indicator);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("查找");
		viewPager = (ViewPager) view.findViewById(R.id.page_vp);

		ivBack = (ImageView) view.findViewById(R.id.ib_back);

		// Looked up in the host activity rather than in this fragment's view, so the activity's
		// layout must contain tab_widget.
		mTabWidget = (MyTabWidget) getActivity().findViewById(R.id.tab_widget);

		ibQuery = (ImageButton) view.findViewById(R.id.ib_find_query);
		ibQuery.setOnClickListener(this);

		adapter = new MyPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// With four pages, a limit of 4 keeps every page alive, so switching tabs does not rebuild
		// them.
		viewPager.setOffscreenPageLimit(4);

		tbIndext.setViewPager(viewPager);
		mUlPageIndicator.setViewPager(viewPager);
		mUlPageIndicator.setFades(false);// 下面有着重线

		// Page changes seen by the tab indicator are forwarded to the underline indicator, so both
		// stay in step.
		tbIndext.setOnPageChangeListener(mUlPageIndicator);

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			/**
			 * 只有在viewpager中的fragment点击返回的临时状态条才回调返回按钮
			 */
		if(toHome!=null){
			toHome.toHome();
		}
			break;
		case R.id.ib_find_query:
			/**点击跳转到添加客户端手工单界面**/
			
			Intent addGoods = new Intent(mActivity, ClientAddGoodsActivity.class);
			addGoods.putExtra("source", "发现");
			addGoods.putExtra("sourceDetail", "促销");
			
			startActivity(addGoods); 
			
			break;
		}
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		/** 4个页卡标题 **/
		private final List<String> catalogs = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			// The order of these titles must match the order in fragmentList, and getCount comes
			// from this list, so fragmentList needs at least four entries.
			catalogs.add("全部");
			catalogs.add("分类");
			catalogs.add("品牌");
			catalogs.add("车型");
		}

		/** 每个页卡的标题 **/
		@Override
		public CharSequence getPageTitle(int position) {
			return catalogs.get(position);
		}

		/** 页卡个数 **/
		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance built in onViewCreated rather than creating a new one.
			return fragmentList.get(position);
		}
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	returnToHome toHome;

	public interface returnToHome {
		public void toHome();
	}

	public returnToHome getToHome() {
		return toHome;
	}
	/**
	 * 将主界面返回按钮回调写在这里
	 * @param toHome
	 */
	public void setToHome(returnToHome toHome) {
		this.toHome = toHome;
	}
	
	class MNeedPageChanged implements FindRecommendFragment.NeedPageChanged{

		@Override
		public void pageChanged(int index) {
			// The index comes from the recommend fragment and must fall within 0–3 to select a
			// page.
			adapter.notifyDataSetChanged();
			viewPager.setCurrentItem(index);
		}

		
	}

}
