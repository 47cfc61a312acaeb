/*
 * Backs a grid of plain string options with one highlighted index. Selection is a single
 * mSelectPosition field that starts at 0, so the first item shows as selected as soon as data is
 * added. setDataList appends strings, clear empties the list, and each cell's click is passed with
 * its position to a listener set from outside.
 */
package com.solrinix.app.window.singlecondition;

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
 * 通用单选条件
 *
 */
public class SingleConditionAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mDataList;
	//选项点击事件接口
	private OnItemClickListener mItemListener = null;

	/**
	 * getView compares this against each position. It is never checked against the list size, so
	 * an index outside the list highlights nothing.
	 */
	private int mSelectPosition;
	/** 构造函数 */
	public SingleConditionAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
		mSelectPosition = 0;
	}
	
	/**
	 * Appends to the current items instead of replacing them, so call clear first to replace.
	 * Example: [a, b] followed by setDataList([c]) gives [a, b, c]. An empty array returns without
	 * notifying.
	 */
	public void setDataList(String[] list) {
		if (list.length ==0) {
			return;
		}

		for (int i = 0; i < list.length; i++) {
			mDataList.add(list[i]);
		}
		notifyDataSetChanged();
	}

	/**
	 * Leaves mSelectPosition as it is, so the old index is highlighted again when new data
	 * arrives.
	 */
	public void clear() {
		mDataList.clear();
		notifyDataSetChanged();
	}

	/** 获取items个数 @see android.widget.Adapter#getCount() */
	@Override
	public int getCount() {
		return mDataList.size();
	}

	/** 根据索引获取item @see android.widget.Adapter#getItem(int) */
	@Override
	public String getItem(int position) {
		return mDataList.get(position);
	}

	/** 获取item id @see android.widget.Adapter#getItemId(int) */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Accepts any int and only redraws, without touching the list.
	 */
	public void setCheck(int selectPosition) {
		mSelectPosition = selectPosition;
		notifyDataSetChanged();
	}

	/** 重写getView方法 @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate( R.layout.item_single_condition, null);
		viewHolder.tvCondition =  convertView.findViewById(R.id.item_tvCondition);
		// This single comparison is why only one cell gets the pressed background.
		if(position == mSelectPosition){
			viewHolder.tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
		}else{
			viewHolder.tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
		}
		viewHolder.tvCondition.setText(mDataList.get(position));
		// position is captured as final so the outside listener receives the index this cell was
		// built for.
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
		TextView tvCondition;
	}

	public OnItemClickListener getItemListener() {
		return mItemListener;
	}
	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemListener = listener;
	}

	/**
	 * 点击事件接口
	 *
	 */
	public interface OnItemClickListener {
		void onClick(View v, int position);
	}
}
