/*
 * Backs the list of stock-preparation orders: it owns a list of StockBean.DataEntity rows, fills a
 * recycled item_stock view for each one, and forwards row taps to an optional listener. Callers
 * change the data through clear and addAll, which refresh the list view. Each row shows order
 * number, date, client and quantity, plus optional delivery fields and a status label derived from
 * choiceSign.
 */
package com.solrinix.app.stock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.stock.bean.StockBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 备货界面适配器
 */
public class StockAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * 数据结果集，用List集合
	 */
	private List<StockBean.DataEntity> mDataList;


	/**
	 * Receives the adapter position and the tapped row view; nothing happens on a tap while no
	 * listener is set.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, View view);
	}
	private OnItemClickListener mOnItemClickListener = null;

	public StockAdapter(Context context)
	{
		mContext = context;
		mDataList = new ArrayList<>();
	}

	/**
	 * Returns the live list, so edits made through it are not followed by notifyDataSetChanged.
	 */
	public List<StockBean.DataEntity> getDataList(){
		return mDataList;
	}
	
	public void clear(){
		mDataList.clear();
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends rather than replaces; call clear first when reloading, or rows are duplicated.
	 */
	public void addAll(List<StockBean.DataEntity> dataList){
		mDataList.addAll(dataList);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return mDataList.size();
	}

	@Override
	public StockBean.DataEntity getItem(int position)
	{
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position itself, so ids do not stay the same across clear and addAll.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A null convertView means a new row is inflated and its views are looked up once and
		// cached in the tag; recycled rows reuse the cached holder.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_stock, null);
			viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
			viewHolder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
			viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
			viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);

			viewHolder.item_sendMode = (TextView) convertView.findViewById(R.id.item_sendMode);
			viewHolder.item_freightcom = (TextView) convertView.findViewById(R.id.item_freightcom);
			viewHolder.ll_sendMode = (LinearLayout) convertView.findViewById(R.id.ll_sendMode);
			viewHolder.ll_freightcom = (LinearLayout) convertView.findViewById(R.id.ll_freightcom);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		StockBean.DataEntity bean = mDataList.get(position);
		viewHolder.tvOrderNumber.setText(bean.getNumber());
		viewHolder.tvDate.setText(bean.getDates());
		viewHolder.tvClient.setText(bean.getClientName());
		viewHolder.tvNumber.setText(bean.getSumNum());

		// Both branches set visibility because a recycled row may carry the previous item's state;
		// for example, an item with no freight company must hide a row that was shown for the item
		// bound before it.
		if(!TextUtils.isEmpty(bean.getSendMode())){
			viewHolder.ll_sendMode.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ll_sendMode.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(bean.getFreightcom())){
			viewHolder.ll_freightcom.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ll_freightcom.setVisibility(View.GONE);
		}

		viewHolder.item_sendMode.setText(bean.getSendMode());
		viewHolder.item_freightcom.setText(bean.getFreightcom());

		// Same choiceSign mapping as the details screen: empty or "0" means not prepared, "1"
		// means in progress, and anything else means prepared.
		if (TextUtils.isEmpty(bean.getChoiceSign()) || "0".equals(bean.getChoiceSign())){
			viewHolder.tvState.setText("未备货");
		} else if ("1".equals(bean.getChoiceSign())){
			viewHolder.tvState.setText("备货中");
		} else {
			viewHolder.tvState.setText("已备货");
		}
		// A new listener is set on every bind so the captured position matches the item now shown
		// in a recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(position, view);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the views of one row so that getView avoids repeated findViewById calls.
	 */
	static class ViewHolder
	{
		/**
		 * 出货单号
		 */
		public TextView tvOrderNumber;
		/**
		 * 日期
		 */
		public TextView tvDate;
		/**
		 * 客户
		 */
		public TextView tvClient;
		/**
		 * 数量
		 */
		public TextView tvNumber;
		/**
		 * 状态
		 */
		public TextView tvState;

		public TextView item_sendMode;
		public TextView item_freightcom;
		public LinearLayout ll_sendMode;
		public LinearLayout ll_freightcom;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
