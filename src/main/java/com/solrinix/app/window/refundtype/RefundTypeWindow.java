/*
 * Shows a full-width popup with a three-column grid of options and remembers the name last tapped.
 * The constructor builds the popup, reads the server address and token from SpUtils, and wires the
 * listeners. It then fills the grid by request type: types 1 and 2 request data through NetUtil,
 * and type 3 uses three fixed entries. A server reply reaches mOnResponseNetFinishListener, which
 * splits the comma-separated result into beans and applies mDefaultValue. Tapping an option checks
 * it in RefundTypeAdapter, stores its name and notifies the OnClickWindowListener, while a click
 * on the llWindow container dismisses the popup.
 */
package com.solrinix.app.window.refundtype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款类型
 *
 */
public class RefundTypeWindow {
	/**
	 * These values are passed to the constructor and choose which source fills the grid.
	 */
	public static int TYPE_REFUND = 1;//还款申请
	public static int TYPE_SALES_CATIDITION = 2;
	public static int TYPE_ARREARS=3;//申请类型

	/**
	 * Stays null until the user taps an option; setDefault only marks a cell and does not set
	 * this.
	 */
	private String mSelectType;

	private Context mContext;
	private PopupWindow mWindow;
	private View mView;
	private LinearLayout mLlWindow;
	private GridView mGvRefundTypeList;
	
	private RefundTypeAdapter mAdapter;
	private NetUtil netUtil;
	private String base_url;
	private String tokenId;
	private String mGetRefundTypeUrl;
	private String mGetSalesConditionUrl;
	private int mRequestType = TYPE_REFUND;
	/**
	 * An empty value means no default. It is compared with item names only after a successful
	 * server reply.
	 */
	private String mDefaultValue = "";
	//外部点击事件接口
	private OnClickWindowListener mOnClickWindowListener = null;
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// A click on the llWindow container closes the popup, while taps on grid cells go
				// through the adapter's listener instead.
				case R.id.llWindow:
					mWindow.dismiss();
					break;

				default:
					break;
			}
		}
	};
	private RefundTypeAdapter.OnItemClickListener mOnItemClickListener = new RefundTypeAdapter.OnItemClickListener() {

		@Override
        public void onClick(View v, int position) {
			// The name is stored before the outer listener runs, so getSelectType is already
			// current inside that callback.
			mSelectType = mAdapter.getDataList().get(position).getName();
			mAdapter.setCheck(position);

			if (mOnClickWindowListener != null) {
				mOnClickWindowListener.onClick(v);
			}
		}
    };

	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

		@Override
		public void onResponseSucceed(String response, String tag) {
			try{
				RefundTypeBean refundTypeBean = ParseUtils.parseJson(response, RefundTypeBean.class);
				// State 1 means success; any other state shows the server message and leaves the
				// grid as it was.
				if (refundTypeBean.getState() == 1) {
					List<RefundTypeBean> dataList = new ArrayList<>();
					// The pattern splits on runs of commas, so "a,,b" gives a and b, while ",a"
					// still yields an empty first entry. A result made only of commas, such as
					// ",,", gives length 0, so the list stays empty and no "全部" is added.
					String[] refundTypes = refundTypeBean.getResult().split("(,)+");
					if(refundTypes.length != 0){
						for (int i = 0; i < refundTypes.length; i++) {
							RefundTypeBean bean = new RefundTypeBean();
							bean.setName(refundTypes[i]);
							dataList.add(bean);
						}
						// Only the refund type appends "全部", and it goes after all of the server's
						// entries.
						if(mRequestType == TYPE_REFUND){
							RefundTypeBean refundTypeBean1 = new RefundTypeBean();
							refundTypeBean1.setName("全部");//添加“全部”
							dataList.add(refundTypeBean1);
						}
					}

					mAdapter.setDataList(dataList);
					//定默认值
					if (!TextUtils.isEmpty(mDefaultValue)) {
						// If several items share the default name, the last match stays checked,
						// because each setCheck clears the others.
						for (int i = 0; i < mAdapter.getCount(); i++) {
							if (mDefaultValue.equals(mAdapter.getItem(i).getName())) {
								mAdapter.setCheck(i);
							}
						}
					}
				} else {
					ZCUtils.showMsg(mContext, refundTypeBean.getMessage());
				}
			} catch (Exception e) {
				ZCUtils.showMsg(mContext, "数据异常请稍后重试");
				mWindow.dismiss();
			}
		}

		@Override
		public void onResponseFailure(String error, String tag) {
			// The error text is matched by substring: timeouts and refused connections get their
			// own messages, and anything else is shown as it is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(mContext, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(mContext, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mContext, error);
			}
		}
	};
    public RefundTypeWindow(Context context,int requestType) {
		mContext = context;
		mRequestType = requestType;
		// The order matters: initData needs the grid from initWindow, and initListener needs
		// mAdapter and netUtil from initData, all before a request is sent.
		initWindow();
		initData();
		initListener();
		// A type other than 1, 2 or 3 leaves the grid empty.
		if(mRequestType == TYPE_REFUND){
			getRefundType();
		}else if(mRequestType == TYPE_SALES_CATIDITION){
			getSalesCondition();
		}else if(mRequestType== TYPE_ARREARS ){
            // This type gets fixed entries with no request. mDefaultValue is applied only in the
            // response handler, so no default is marked here.
            List<RefundTypeBean> dataList = new ArrayList<>();
		    RefundTypeBean refundTypeBean = new RefundTypeBean();
		    refundTypeBean.setName("业务员申请");
            dataList.add(refundTypeBean);

            RefundTypeBean refundTypeBean2 = new RefundTypeBean();
            refundTypeBean2.setName("区域经理申请");
            dataList.add(refundTypeBean2);

            RefundTypeBean refundTypeBean3 = new RefundTypeBean();
            refundTypeBean3.setName("全部");//添加“全部”
            dataList.add(refundTypeBean3);

            mAdapter.setDataList(dataList);
        }


	}

	private void initWindow() {
		if (mWindow == null) {
			mView = View.inflate(mContext, R.layout.window_refund_type, null);
			mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
			mGvRefundTypeList = (GridView) mView.findViewById(R.id.window_gvRefundTypeList);

			mWindow = new PopupWindow(mContext);
			mWindow.setWidth(LayoutParams.MATCH_PARENT);
			mWindow.setHeight(LayoutParams.MATCH_PARENT);
			mWindow.setContentView(mView);
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			mWindow.setBackgroundDrawable(dw);
			mWindow.setFocusable(true);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		//网络获取
		SpUtils spUtils = SpUtils.getInstance(mContext);
		netUtil = new NetUtil();
		base_url = spUtils.getString("base_url", null);
		tokenId = spUtils.getString("token_id", null);
		mGetRefundTypeUrl = base_url + "/PhoneClientRefundApplyAction.do?method=getSourceType";
		mGetSalesConditionUrl = base_url + "/PhoneSellAnalyseClientSaleAction.do?method=getDiyColumns4App";

		mAdapter = new RefundTypeAdapter(mContext);
		mGvRefundTypeList.setAdapter(mAdapter);
		
		//设置gridview的列数
		mGvRefundTypeList.setNumColumns(3);
	}

	/** 初始化监听事件 */
	private void initListener() {
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		mLlWindow.setOnClickListener(mOnClickListener);
		
		mAdapter.setOnItemClickListener(mOnItemClickListener);

		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/** 获取还款类型项 */
    private void getRefundType() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        // The reply arrives later in mOnResponseNetFinishListener, which initListener registered
        // on netUtil.
        netUtil.getNetGetRequest(mGetRefundTypeUrl,requestParams);
    }

	/** 获取显示条件 */
	private void getSalesCondition() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tokenId",tokenId);
		netUtil.getNetGetRequest(mGetSalesConditionUrl,requestParams);
	}

	/**
	 * 设置默认条目
	 * @param refundType 还款类型
	 */
	public void setDefault(String refundType) {
		// The value is read only when a reply succeeds, so it must be set before that reply
		// arrives to take effect. It does not change mSelectType.
		mDefaultValue = refundType;
	}
	
	public void show(View view,int offsetX,int offsetY) {

		// 获取控件的位置信息
		int[] location = ScreenUtils.calculatePopWindowPos(view, mView);
		// 按偏移量调整显示位置
		location[0] -= offsetX;
		location[1] += offsetY;
		// The popup height fills the space from the shifted top edge to the screen bottom.
		// Example: a screen height of 1920 and location[1] of 400 give 1520.
		mWindow.setHeight((ScreenUtils.getScreenHeight(mContext) - location[1]));  // 设置弹出窗体的高
		mWindow.showAtLocation(view,Gravity.NO_GRAVITY, location[0], location[1]);
	}

	public String getSelectType() {
			return mSelectType;

	}

	/** 关闭窗口 */
	public void dismiss() {
		mWindow.dismiss();
	}
	/**
	 * 选择window某个选项事件
	 */
	public interface OnClickWindowListener {
		void onClick(View v);
	}

	public OnClickWindowListener getOnClickListener() {
		return mOnClickWindowListener;
	}
	
	public void setOnClickWindowListener(OnClickWindowListener listener) {
		mOnClickWindowListener = listener;
	}

}
