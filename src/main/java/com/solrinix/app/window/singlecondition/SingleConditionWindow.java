/*
 * Shows a popup with a three-column grid of string options backed by SingleConditionAdapter and
 * keeps the text of the chosen one. Callers fill it with initCondition, may preselect with
 * setSelectCondition, and then show it relative to an anchor view. Tapping a cell moves the
 * highlight, stores its text in mSelectCondition and calls the OnClickWindowListener, while a
 * click on the llWindow container dismisses the popup. It reuses the window_refund_type layout and
 * its view ids.
 */
package com.solrinix.app.window.singlecondition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 单选条件
 *
 */
public class SingleConditionWindow {
	/**
	 * Set to "" in initData, not null. The adapter highlights index 0 by default, but this stays
	 * "" until a tap or a call to setSelectCondition.
	 */
	private String mSelectCondition;

	private Context mContext;
	private PopupWindow mWindow;
	private View mView;
	private LinearLayout mLlWindow;
	private GridView mGvConditionList;
	
	private SingleConditionAdapter mAdapter;
	private OnClickWindowListener mOnClickWindowListener = null;
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.llWindow:
					mWindow.dismiss();
					break;

				default:
					break;
			}
		}
	};
	private SingleConditionAdapter.OnItemClickListener mOnItemClickListener = new SingleConditionAdapter.OnItemClickListener() {

		@Override
        public void onClick(View v, int position) {
			// The highlight moves before the text is stored, and both are done before the outer
			// listener runs, so getSelectCondition is current inside it.
			mAdapter.setCheck(position);
			mSelectCondition = mAdapter.getItem(position);
			if (mOnClickWindowListener != null) {
				mOnClickWindowListener.onClick(v);
			}
		}
    };

    public SingleConditionWindow(Context context) {
		mContext = context;
		// The order matters: initData needs the grid from initWindow, and setListener needs
		// mAdapter from initData.
		initWindow();
		initData();
		setListener();
	}

	private void initWindow() {
		if (mWindow == null) {
			mView = View.inflate(mContext, R.layout.window_refund_type, null);
			mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
			mGvConditionList = (GridView) mView.findViewById(R.id.window_gvRefundTypeList);

			mWindow = new PopupWindow(mContext);
			mWindow.setWidth(LayoutParams.MATCH_PARENT);
			// The window wraps its content, and show then sets the container's minimum height so
			// the popup reaches the screen bottom.
			mWindow.setHeight(LayoutParams.WRAP_CONTENT);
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
		//初始化空数据
		mSelectCondition = "";

		mAdapter = new SingleConditionAdapter(mContext);
		mGvConditionList.setAdapter(mAdapter);
		
		//设置gridview的列数
		mGvConditionList.setNumColumns(3);

	}

	/** 初始化监听事件 */
	private void setListener() {
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		mLlWindow.setOnClickListener(mOnClickListener);
		
		mAdapter.setOnItemClickListener(mOnItemClickListener);
	}

	/**
	 * Appends through the adapter, so call clear first when replacing options.
	 */
	public void initCondition(String[] condition){
		mAdapter.setDataList(condition);
	}

	/**
	 * getItem throws for a position outside the list after setCheck has already moved the
	 * highlight, so call this after initCondition.
	 */
	public void setSelectCondition(int position){
		mAdapter.setCheck(position);
		mSelectCondition = mAdapter.getItem(position);
	}

	/**
	 * Keeps mSelectCondition and the adapter's highlighted index.
	 */
	public void clear(){
		mAdapter.clear();
	}

	public void show(View view,int offsetX,int offsetY) {
		// 获取控件的位置信息
		int[] location = ScreenUtils.calculatePopWindowPos(view, mView);

		// 按偏移量调整显示位置
		location[0] -= offsetX;
		location[1] += offsetY;
		// The minimum height is the screen height minus the shifted top edge. Example: 1920 minus
		// 400 gives 1520.
		mLlWindow.setMinimumHeight((ScreenUtils.getScreenHeight(mContext) - location[1]));  // 设置内容最小高度
		mWindow.showAtLocation(view,Gravity.NO_GRAVITY, location[0], location[1]);
	}

	public String getSelectCondition() {
		return mSelectCondition;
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
