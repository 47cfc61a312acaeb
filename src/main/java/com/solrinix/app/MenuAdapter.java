/*
 * Feeds a list of SpMenu entries into a list view, one row per entry showing an icon loaded from
 * the server and a title, and reuses row views through a ViewHolder stored as the view's tag.
 */
package com.solrinix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private List<SpMenu> childrenList;// 二级子集合
	private Activity mActivity;
	private String baseUrl;

	public MenuAdapter(Activity mActivity, List<SpMenu> childrenList) {
		this.mActivity = mActivity;
		this.childrenList = childrenList;
		// base_url is read once here, so rows keep the address that was stored when the adapter
		// was built.
		baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		if (childrenList != null) {
			return childrenList.size();
		}
		return 0;
	}

	@Override
	public SpMenu getItem(int position) {
		return childrenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A fresh row is inflated only when no recycled view is supplied; otherwise its holder
		// comes back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_expandable_children, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_expandable_children_icon);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_item_expandable_children_menu);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_expandable_children);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The icon URL is base_url followed by the entry's image path, loaded at 80 by 80 with the
		// logo as fallback.
		SpMenu myChildren = childrenList.get(position);

		// 加载菜单图标
		PicassoUtils.loadImage(mActivity, baseUrl + myChildren.getImgUrl(), holder.imageView, 80, 80, R.drawable.logo);

		// Entry id 400701 shows a fixed title instead of its own.
		if (myChildren.getId() == 400701) {
			holder.textView.setText("客户信息");
		} else {
			holder.textView.setText(myChildren.getTitle());
		}

		// The row layout's checkbox is hidden on every row.
		holder.checkBox.setVisibility(View.GONE);
		return convertView;
	}

	static class ViewHolder {
		public TextView textView;
		public CheckBox checkBox;
		public ImageView imageView;
	}

}
