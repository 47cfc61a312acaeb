/*
 * Renders each tire code entry as a row showing client name, date and number, plus a nested
 * NoScrollListView of its details backed by GoodsTireAdapter. Rows are recycled through
 * ViewHolder. The list passed to the constructor is kept by reference, so later changes to it
 * appear after notifyDataSetChanged.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.adapter.GoodsTireAdapter;
import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleTireCodeQueryAdapter extends BaseAdapter {

	private Activity mActivity;

	private List<TireCodeListInfo.TireCodeEntity> tireCodeList;

	public SaleTireCodeQueryAdapter(Activity activity, List<TireCodeListInfo.TireCodeEntity> list) {
		mActivity = activity;
		tireCodeList = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows; getItem itself does not check for null.
		if (tireCodeList != null) {
			return tireCodeList.size();
		} else {
			return 0;
		}
	}

	@Override
	public TireCodeListInfo.TireCodeEntity getItem(int position) {
		return tireCodeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_sale_tire_code_query, null);
			holder.textViewClientName = (TextView) convertView.findViewById(R.id.tv_client_name_item_tire_code);
			holder.textViewSaleDate = (TextView) convertView.findViewById(R.id.tv_sale_date_item_tire_code);
			holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
			holder.lvGoods = (NoScrollListView) convertView.findViewById(R.id.item_lvGoods);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TireCodeListInfo.TireCodeEntity tireCodeEntity = getItem(position);

		holder.textViewClientName.setText(tireCodeEntity.getClientName());
		holder.textViewSaleDate.setText(tireCodeEntity.getDates());
		holder.tvOrderNumber.setText(tireCodeEntity.getNumber());

		// A new GoodsTireAdapter is built on every bind, but only when details has entries. For
		// null or empty details, the nested list's adapter is cleared.
		holder.lvGoods.setAdapter(null);
		if (tireCodeEntity.getDetails() != null) {
			if(tireCodeEntity.getDetails().size()!=0){
				GoodsTireAdapter adapter = new GoodsTireAdapter(mActivity, tireCodeEntity.getDetails());
				holder.lvGoods.setAdapter(adapter);
			}
		}
		return convertView;
	}

	class ViewHolder {
		private TextView textViewClientName;
		private TextView textViewSaleDate;
		private TextView tvOrderNumber;
		//轮胎信息列表
		private NoScrollListView lvGoods;
	}
}
