/*
 * Backs a grid of selectable text cells, each built from a RefundTypeBean's name and check flag.
 * The selection lives on the beans themselves: setCheck leaves only the chosen index checked, and
 * getView draws the checked cell with the pressed background and every other cell with the normal
 * one. Each cell's click is passed with its position to a listener set from outside, which decides
 * what a selection means.
 */
package com.solrinix.app.window.refundtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款类型
 *
 */
public class RefundTypeAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty so getCount returns 0 before any data arrives; setDataList swaps in the
	 * caller's list object rather than copying it.
	 */
	private List<RefundTypeBean> mDataList;
	//选项点击事件接口
	private OnItemClickListener mItemListener = null;
	/** 构造函数 */
	public RefundTypeAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
	}
	
	/**
	 * Returns the adapter's own list, so edits made through it reach the grid only after a notify
	 * call such as setCheck.
	 */
	public List<RefundTypeBean> getDataList() {
		return mDataList;
	}

	public void setDataList(List<RefundTypeBean> list) {
		mDataList = list;
		notifyDataSetChanged();
	}

	/** 获取items个数 @see android.widget.Adapter#getCount() */
	@Override
	public int getCount() {
		return mDataList.size();
	}

	/** 根据索引获取item @see android.widget.Adapter#getItem(int) */
	@Override
	public RefundTypeBean getItem(int position) {
		return mDataList.get(position);
	}

	/** 获取item id @see android.widget.Adapter#getItemId(int) */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sets the flag true only at position and false everywhere else, so at most one bean is
	 * checked. Example: size 4, position 2 gives false, false, true, false. A position outside the
	 * list clears every flag, and an empty list returns without notifying.
	 */
	public void setCheck(int position) {
		if(mDataList.size() ==0){
			return;
		}

		for (int i = 0; i < mDataList.size(); i++) {
			if(i==position){
				mDataList.get(i).setCheck(true);
			}else{
				mDataList.get(i).setCheck(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Throws for a position outside the list.
	 */
	public String getCheckName(int position){
		return mDataList.get(position).getName();
	}

	/** 重写getView方法 @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = new ViewHolder();
		// The row layout is inflated on every call and convertView is overwritten, so no state
		// from an earlier row carries over.
		convertView = LayoutInflater.from(mContext).inflate( R.layout.tab_item_system, null);
		viewHolder.tvName =  convertView.findViewById(R.id.tab_lable);
		viewHolder.tvName.setText(mDataList.get(position).getName());
		if(mDataList.get(position).isCheck()){
			viewHolder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
		}else{
			viewHolder.tvName.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
		}
		// position is captured as final so the click reports the index this cell was built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemListener != null) {
					mItemListener.onClick(v, position);
				}
			}
		});
		return convertView;
	}

	class  ViewHolder{
		TextView tvName;
	}

	public OnItemClickListener getItemListener() {
		return mItemListener;
	}
	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemListener = listener;
	}

	/**
	 * 点击事件接口
	 */
	public interface OnItemClickListener {
		void onClick(View v, int position);
	}
}
