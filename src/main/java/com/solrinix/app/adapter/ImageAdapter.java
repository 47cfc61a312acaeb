/*
 * Feeds a list or grid of image thumbnails from a list of image beans, where a null entry stands
 * for an upload placeholder. Callers add, insert or remove entries, and each change calls
 * notifyDataSetChanged so getView rebuilds the rows. In getView a null bean shows the upload
 * drawable, a bean tagged 1 is a local file loaded with Glide, and any other bean is a server path
 * joined to the base URL and loaded through PicassoUtils. Taps and long presses on a row are
 * passed, with the row position, to one optional listener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solrinix.app.bean.VisitInfoBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private List<VisitInfoBean.ImageBean> mDataList;
	/**
	 * Read once in the constructor from stored settings under "base_url", so an existing adapter
	 * does not see a later change to that setting.
	 */
	private String mBaseUrl;
	OnItemClickListener mOnItemClickListener = null;

	public ImageAdapter(Context context) {
		this.mContext = context;
		this.mDataList = new ArrayList<VisitInfoBean.ImageBean>();
		mBaseUrl =  SpUtils.getInstance(mContext).getString("base_url", null);
	}

	public List<VisitInfoBean.ImageBean> getDataList() {
		return mDataList;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later addItem or removeItem calls change that
	 * same list.
	 */
	public void setDataList(List<VisitInfoBean.ImageBean> dataList) {
		this.mDataList = dataList;
		notifyDataSetChanged();
	}

	public void addItem(VisitInfoBean.ImageBean bean) {
		this.mDataList.add(bean);
		notifyDataSetChanged();

	}

	/**
	 * Puts the placeholder at index 0 and shifts every image one position down; removeFirst
	 * removes whatever is at index 0, so it undoes this only while the placeholder is still first.
	 */
	public void addNullItem() {
		this.mDataList.add(0, null);
		notifyDataSetChanged();

	}

	public void removeFirst() {
		this.mDataList.remove(0);
		notifyDataSetChanged();
	}

	/**
	 * position must lie in 0..getCount()-1, or List.remove throws IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		this.mDataList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public VisitInfoBean.ImageBean getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and convertView is not reused.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
		holder.image = (ImageView) convertView.findViewById(R.id.imageview_item);
		VisitInfoBean.ImageBean bean = mDataList.get(position);
		if(bean == null){
			holder.image.setImageResource(R.drawable.upload);
		}else if(bean.getTag() == 1){
			Glide
					.with(mContext)
					.load("file://"+getItem(position).getImg())
					.into(holder.image);
		}
		else{
			String img = getItem(position).getImg();

			// The stored path is appended to mBaseUrl with no separator added, and the iv_defult
			// drawable is passed along with it.
			PicassoUtils.loadImage(mContext,  mBaseUrl + img, holder.image, 80, 80, R.drawable.iv_defult);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		// Returns true only when a listener is set, which marks the long press as handled; with no
		// listener it returns false.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemLongClick(v, position);
					return true;
				}
				return false;
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView image;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * For both methods the int is the row position.
	 */
	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
		public void onItemLongClick(View view,int position);
	}
}
