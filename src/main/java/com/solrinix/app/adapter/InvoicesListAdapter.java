/*
 * Shows a list of invoices, each row with client, date, number, staff, amount, invoice type and a
 * colored status label. The data list can be replaced, appended to page by page, or cleared. Each
 * change calls notifyDataSetChanged, so getView redraws the rows from the current list. A tap on a
 * row passes its position to the optional listener, which can look the entry up with getItem.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.InvoicesListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoicesListAdapter extends BaseAdapter {

	private Context mContext;
	private List<InvoicesListBean.ResultEntity> mDataList;
	OnItemClickListener mOnItemClickListener = null;

	public InvoicesListAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<InvoicesListBean.ResultEntity>();
	}

	public List<InvoicesListBean.ResultEntity> getDataList() {
		return mDataList;
	}

	/**
	 * Holds the caller's list itself, so addDataList and clear later modify that list.
	 */
	public void setDataList(List<InvoicesListBean.ResultEntity> dataList) {
		mDataList = dataList;
		notifyDataSetChanged();
	}

	public void addDataList(List<InvoicesListBean.ResultEntity> dataList) {
		// A null page is ignored, while an empty page still triggers a redraw.
		if(null == dataList) return;
		mDataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void clear(){
		mDataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public InvoicesListBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list is replaced or cleared.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Each call inflates a fresh row; convertView is not reused even though the holder is
		// stored in the new view's tag.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_list, null);

		holder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
		holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
		holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
		holder.tvStaff = (TextView) convertView.findViewById(R.id.item_tvStaff);
		holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
		holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
		holder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);

		convertView.setTag(holder);

		holder.tvClient.setText(mDataList.get(position).getClient());
		holder.tvDate.setText(mDataList.get(position).getDate());
		holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
		holder.tvStaff.setText(mDataList.get(position).getComPersonnel());
		holder.tvMoney.setText(mDataList.get(position).getMoney());
		holder.tvType.setText(mDataList.get(position).getJcInvoiceType());

		// Status codes "0" to "3" map to a fixed label and color, with "0" and "3" both in red2
		// and "1" taking its blue from the com.luck.picture.lib resources. Because the constant
		// comes first in equals, a null status does not throw. Any other status leaves the label
		// as the layout defines it.
		if("0".equals(mDataList.get(position).getStatus())){
			holder.tvState.setText("未提交");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.red2));
		}else if("1".equals(mDataList.get(position).getStatus())){
			holder.tvState.setText("已提交");
			holder.tvState.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
		}else if("2".equals(mDataList.get(position).getStatus())){
			holder.tvState.setText("已审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
		}else if("3".equals(mDataList.get(position).getStatus())){
			holder.tvState.setText("未审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.red2));
		}

		// position is captured at bind time, which matches the list because every change calls
		// notifyDataSetChanged and rows are rebuilt.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView tvClient;
		TextView tvDate;
		TextView tvOrderNumber;
		TextView tvStaff;
		TextView tvMoney;
		TextView tvType;
		TextView tvState;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Receives the tapped row view and that row's position in the current data list.
	 */
	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
