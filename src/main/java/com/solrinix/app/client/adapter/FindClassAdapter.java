/*
 * Shows a two-level expandable list of categories: each group row has an icon, a name and an
 * expand arrow, and each child row shows only a name. Group data comes from findOnes and child
 * data from findTwos, paired by index, so findTwos.get(i) holds the children of findOnes.get(i).
 * Group icons load through PicassoUtils from a URL built from the stored base_url and token_id.
 * Group rows reuse views through a ViewHolder; child rows look up their TextView on every bind.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class FindClassAdapter extends BaseExpandableListAdapter {

	private Activity mActivity;
	private List<FindBean.FindDetailBean> findOnes;
	private List<List<FindBean.FindDetailBean.FindDetaEntity>> findTwos;
	/**
	 * Both values are read from SpUtils once, in the constructor, so a later change to the stored
	 * base_url or token_id is not seen by an existing adapter.
	 */
	private String base_url;
	private String tokenId;

	public FindClassAdapter(Activity activity,List<FindBean.FindDetailBean> findOnes,List<List<FindBean.FindDetailBean.FindDetaEntity>> findTwos){
		mActivity = activity;
		this.findOnes = findOnes;
		this.findTwos = findTwos;
		base_url = SpUtils.getInstance(activity).getString("base_url", null);
		tokenId = SpUtils.getInstance(activity).getString("token_id", "");
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as is; only an inflated view is new.
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_find_class_child, null);
		}
		
		TextView textview = (TextView) view.findViewById(R.id.tv_textview);
		
		FindBean.FindDetailBean.FindDetaEntity findDetaEntity = findTwos.get(groupPosition).get(childPosition);
		textview.setText(findDetaEntity.getName());		
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list reports zero children for every group.
		if(findTwos != null){
			return findTwos.get(groupPosition).size();
		}else{
			return 0;
		}
		
	}

	@Override
	public Object getGroup(int groupPosition) {
		return findOnes.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if(findOnes != null){
			return findOnes.size();	
		}else{
			return 0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0; hasStableIds returns false, so the list does not rely on
		// these ids.
		return 0;
	}

	class ViewHolder{
		ImageView imageview;
		TextView textview;
		ImageView iv1;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder mViewHolder = null;
		if(convertView == null){
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_find_class_group, null);
			mViewHolder = new ViewHolder();
			mViewHolder.imageview = (ImageView) view.findViewById(R.id.iv_imageview);
			mViewHolder.textview = (TextView) view.findViewById(R.id.tv_good_name);
			mViewHolder.iv1 = (ImageView) view.findViewById(R.id.iv_1);
			view.setTag(mViewHolder);
		}else{
			view = convertView;
			mViewHolder = (ViewHolder) view.getTag();
		}
	
		FindBean.FindDetailBean findBean = findOnes.get(groupPosition);
		
		// The arrow is set on every bind because a recycled view may come from a group in the
		// other expansion state.
		if(isExpanded){
			mViewHolder.iv1.setBackgroundResource(R.drawable.more_menu_down);
		}else{
			mViewHolder.iv1.setBackgroundResource(R.drawable.more_menu_right);
		}
		
		// The group's relative path is joined to the stored base URL and the token is appended as
		// a query part, e.g. base B, path P and token T give "B/P&tokenId=T".
		PicassoUtils.loadImage(mActivity,this.base_url + "/"+findBean.getUrl()+"&tokenId="+tokenId,mViewHolder.imageview,80,80,R.drawable.loading_small);
		mViewHolder.textview.setText(findBean.getName());
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return findTwos.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

}
