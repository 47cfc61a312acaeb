/*
 * Shows a grid of pictures. Each image is loaded from a stored base URL plus the picture's path,
 * and tapping a picture that has a path opens a full-size viewer. Cells reuse their ImageView
 * through a ViewHolder kept in the view's tag. The Activity passed in is used both to load images
 * and to start the viewer.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrinix.app.bean.PictureBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 图片适配器
 */
public class PictureGridAdapter extends BaseAdapter {
    private List<PictureBean.PictureInfo> mData;
    private Activity mActivity;

    public PictureGridAdapter(Activity activity, List<PictureBean.PictureInfo> data) {
        mData = data;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {// 缓存convertView
            viewHolder = new ViewHolder();
            view = View.inflate(mActivity, R.layout.item_grid_picture, null);
            viewHolder.ivPicture = (ImageView) view.findViewById(R.id.item_picture);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Reads the base URL from stored preferences under "base_url" on every bind and joins it
        // with this item's image path.
        final String url = SpUtils.getInstance(mActivity).getString("base_url", null) + mData.get(position).getImg();
        // Passes 180 and 180 as sizes and iv_good_defult as the fallback drawable.
        PicassoUtils.loadImage(mActivity, url,
                180, 180, viewHolder.ivPicture, R.drawable.iv_good_defult);

        // Sets a new listener on every bind, replacing the one left by the cell's previous item,
        // so a tap always uses the current position's URL.
        viewHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the picture's own path rather than the built URL, because the URL always
                // carries the base prefix. An empty path shows a toast instead of opening the
                // viewer.
                if(!TextUtils.isEmpty(mData.get(position).getImg())){
                    Intent intent = new Intent(mActivity, PhotoActivity.class);
                    intent.putExtra("TAG",4);
                    intent.putExtra("IMAGEPATH", url);
                    mActivity.startActivity(intent);
                }else{
                    Toast.makeText(mActivity,"暂无大图",Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    static class ViewHolder {
        public ImageView ivPicture;
    }

}
