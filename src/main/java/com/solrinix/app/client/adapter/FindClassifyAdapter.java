/*
 * Backs a list or grid of category entries, each shown as an icon and a name. The constructor's
 * index picks one of three row layouts, and maxNum caps how many entries are shown even when the
 * data list is longer. Icons load through PicassoUtils, either from the entry's own absolute URL
 * or from a URL built from the stored base_url and token_id.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class FindClassifyAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<FindBean.FindDetailBean.FindDetailData> findDatas;
	/**
	 * The layout selector: 0, 1 or 2. maxNum is the upper bound on getCount.
	 */
	private int index;
	private int maxNum;
	private String baseUrl;
	private String tokenId;

	public FindClassifyAdapter(Activity activity, List<FindBean.FindDetailBean.FindDetailData> findData,int index,int maxNum) {
		mActivity = activity;
		this.findDatas = findData;
		this.index = index;
		this.maxNum = maxNum;
		baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null) ;
		tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
	}

	@Override
	public int getCount() {
		if(findDatas.size() == 0)return 0;
		// The count is the smaller of the data size and maxNum. For example, 12 entries with
		// maxNum 8 show 8 rows, and 5 entries show 5 rows.
		return findDatas.size() > maxNum ? maxNum : findDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return findDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView ivIcon;
		TextView tvName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			// Each of the three layouts must contain iv_item_client_menu and tv_item_menu_title,
			// because the lookups below use the same ids whatever the index.
			if(index == 0){
				view = View.inflate(mActivity, R.layout.item_clientmenu,null);
			}else if(index == 1){
				view = View.inflate(mActivity, R.layout.item_big_find_gv, null);
			}else if(index == 2){
				view = View.inflate(mActivity, R.layout.item_big_find_gv2, null);
			}
			mViewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_item_client_menu);
			mViewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_menu_title);
			view.setTag(mViewHolder);
		} else {
			view = convertView;
			mViewHolder = (ViewHolder) view.getTag();
		}
		FindBean.FindDetailBean.FindDetailData findDetailData = findDatas.get(position);
		mViewHolder.tvName.setText(findDetailData.getName());
		// A URL that starts with "http" is used unchanged. Any other value is treated as a path
		// under the stored base URL, with the token appended, giving "base/path&tokenId=token".
		if(!TextUtils.isEmpty(findDetailData.getUrl()) && findDetailData.getUrl().startsWith("http")){
			PicassoUtils.loadImage(mActivity,findDetailData.getUrl(),mViewHolder.ivIcon,130,100,R.drawable.loading_small);
		}else{
			PicassoUtils.loadImage(mActivity,baseUrl + "/"+findDetailData.getUrl()+"&tokenId="+tokenId,mViewHolder.ivIcon,130,100,R.drawable.loading_small);
		}
		
		return view;
	}

}
