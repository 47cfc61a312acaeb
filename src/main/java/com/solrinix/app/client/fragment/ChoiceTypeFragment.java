/*
 * Shows a single-choice list of types for the class id passed in the arguments, sorted A–Z, with a
 * letter side bar for jumping through it. When the user confirms, it passes the checked ids, names
 * and property back through ChoiceTypeCallBack. onViewCreated binds the views, reads the
 * arguments, builds the adapter and registers every listener, including the network listener. Only
 * after that does onActivityCreated show the progress dialog and send the request. The response
 * listener then parses the result, sorts it and fills the adapter.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.adapter.ChoiceBrandAdapter;
import com.solrinix.app.client.utils.PinyinComparator2;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SideBar;
import com.solrinix.zhichengsoft.R;

import java.util.Collections;
import java.util.List;

/**
 * （选择车型或选择品牌）
 * 
 */
public class ChoiceTypeFragment extends BaseFragment{

	public static final String TAG = "ChoiceTypeFragment";
	
	private View mView;
	/**返回**/
	private ImageButton mIbBack;
	/**选择**/
	private TextView mTvEnter;
	/**列表**/
	private ListView mLvType;
	/**页数**/
	private int pageNo = 0;
	/**ID**/
	private String mTypeId = "";
	/**一级ID**/
	private String mClassId = "";
	/**是否还有更多**/
	@SuppressWarnings("unused")
	private boolean isMore = false;
	private ChoiceBrandAdapter mAdapter;
	/**筛选标识**/
	@SuppressWarnings("unused")
	private int mSelectPosition;
	/**A-Z排序**/
	private PinyinComparator2 pinyinComparator2;
	
	/**回调**/
	private ChoiceTypeCallBack mChoiceTypeCallBack;
	/**回调接口**/
	public interface ChoiceTypeCallBack{
		/**
		 * Called from the tvEnter handler with the adapter's current getCheckIds, getCheckNames
		 * and getProperty values, and only when a callback has been set.
		 */
		public void choiceTypeIdCallBack(String typeId, String typeName, String property);
	}
	public ChoiceTypeCallBack getChoiceTypeCallBack() {
		return mChoiceTypeCallBack;
	}
	/**回调接口对象**/
	public void setChoiceTypeCallBack(ChoiceTypeCallBack mChoiceTypeCallBack) {
		this.mChoiceTypeCallBack = mChoiceTypeCallBack;
	}
	/**A-Z**/
	private SideBar sideBar;  
	private TextView dialog;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choice_type, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initView(view);
		// The order matters: initData needs mLvType from initView, and setListener needs mAdapter
		// from initData.
		initData();
		setListener();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onViewCreated, so the network listener is already registered when the
		// request goes out.
		myProgressDialog.show();
		getTypeList();
	}
	
	/**
	 * 初始化布局
	 * @param view
	 */
	private void initView(View view){
		mView = view.findViewById(R.id.vView);
		mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
		mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
		mLvType = (ListView) view.findViewById(R.id.lvType);
		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		if(getArguments() != null){
			// Bundle.getString returns null for a missing key, which would replace the empty
			// default; without arguments both ids stay "".
			mTypeId = getArguments().getString("id");
			mClassId = getArguments().getString("classId");
		}
		// 实例化拼音排序比较器
		pinyinComparator2 = new PinyinComparator2();
		
		mAdapter = new ChoiceBrandAdapter(getActivity());
		mAdapter.setMoreCheck(false);
		mLvType.setAdapter(mAdapter);
		// The id from the arguments reaches the adapter before it has any rows; the rows only
		// arrive later with the network response.
		mAdapter.setCheckIds(mTypeId);
	}
	
	/**
	 * 设置监听
	 */
	private void setListener(){
		mView.setOnClickListener(mOnClickListener);
		mIbBack.setOnClickListener(mOnClickListener);
		mTvEnter.setOnClickListener(mOnClickListener);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is used; -1 means no row matches,
				// so the list does not scroll.
				int position = mAdapter.getPositionForSection(s.charAt(0));  
                if (position != -1) {
                	mLvType.setSelection(position);  
                }  
			}
		});
		mAdapter.setOnItemClickListener(new ChoiceBrandAdapter.OnItemClickListener() {
			
			@Override
			public void onClick(View view, int position) {
				// The adapter keeps the checked item, and the tvEnter handler later reads it back
				// through getCheckIds, getCheckNames and getProperty.
				mAdapter.setCheckItem(position);
				mSelectPosition = position;
			}
		});
		// Must be registered before getTypeList runs, or the response would have no listener to
		// reach.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}
	
	/**
	 * 点击事件
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.ibBack:
				getFragmentManager().popBackStack();
				break;
			// The fragment is popped even when no callback is set, so confirming always leaves
			// this screen.
			case R.id.tvEnter://选择
				if(mChoiceTypeCallBack != null){
					mChoiceTypeCallBack.choiceTypeIdCallBack(mAdapter.getCheckIds(), mAdapter.getCheckNames(), mAdapter.getProperty());
				}
				getFragmentManager().popBackStack();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				activityManager.finishAllActivity();
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			}
		}
	};
	
	/**
	 * 网络请求结果回调
	 */
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onResponseSucceed(String jsonString, String s) {
			myProgressDialog.dismiss();
			try{
				FilterConditionBackBean bl = ParseUtils.parseJson(jsonString, FilterConditionBackBean.class);
				// A state of 1 means success. A totalPage of 0 shows "no data"; when pageNo equals
				// totalPage this is the last page; otherwise more pages exist, e.g. totalPage 3
				// and pageNo 1 sets isMore true.
				if(bl.getState() == 1){//成功
					if(bl.getTotalPage() == 0){
						ZCUtils.showMsg(mActivity, "暂无数据");
						isMore = false;
					}else if(bl.getTotalPage() == bl.getPageNo()){
						isMore = false;
					}else{
						isMore = true;
					}
					List beans = bl.getResult();
					// 根据a-z进行排序源数据 
					Collections.sort(beans, pinyinComparator2);  
					mAdapter.setDataList(beans);
				}else{
					ZCUtils.showMsg(mActivity, bl.getMessage());
				}
			}catch (Exception e){
				// Any exception, including a parse failure or a null bean, is shown as a login
				// timeout. The dialog is built only while alertDialog is null, with its cancel
				// button hidden, and OK finishes every activity.
				if(alertDialog == null){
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
		public void onResponseFailure(String errorMsg, String s) {
			// The response can arrive after the fragment has left its activity; returning early
			// avoids using a null or finishing context.
			if (getActivity() == null || getActivity().isFinishing()) {// activity已经死了，不往下执行
				return;
			}
			// activity还存活着
			if(myProgressDialog != null){
				myProgressDialog.dismiss();
			}
			// The error text is matched by substring: "timed out" or "TimeoutException" gives the
			// timeout message, "refused" asks to check the server, and any other text is shown as
			// it is.
			if(errorMsg.contains("timed out")||errorMsg.contains("TimeoutException")){
				ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
			}else if(errorMsg.contains("refused")){
				ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
			}else{
				ZCUtils.showMsg(getActivity(), errorMsg);
			}
		}
	};
	
	/**
	 * 请求网络获取数据
	 */
	private void getTypeList(){
		// The counter goes up before the request is built, so the first call sends pageNo 1.
		pageNo = pageNo + 1;
		String url = base_url + "/MobilePhoneAction.do?method=getType";
		RequestParams params = new RequestParams();
		params.addBodyParameter("goodsClassId", mClassId);
		params.addBodyParameter("notForbid", "1");
		params.addBodyParameter("typeName", "");
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("tokenId", tokenId);
		// The reply arrives in mOnResponseNetFinishListener, which was registered in setListener.
		netUtil.getNetGetRequest(url, params);
	}
	
    @Override
	public String getFragmentName() {
		return TAG;
	}
	
}
