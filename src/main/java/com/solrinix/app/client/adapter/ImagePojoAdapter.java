/*
 * Shows a grid of square image tiles for a list of ImagePojo entries, where a null entry becomes
 * the add tile. Each tile is an ImageView sized to 72 dp. Its image comes through PicassoUtils
 * from base_url plus the entry's path, with the token_id preference appended. Taps and long
 * presses go to one listener, together with the tile's position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片格子：服务器图片；空项为“添加图片”格
 */
public class ImagePojoAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * A copy of the list given to setDataList; null entries are kept and drawn as add tiles.
     */
    private final List<ImagePojo> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ImagePojoAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<ImagePojo> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ImagePojo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so it has to be a tile this adapter made.
        ImageView image = (ImageView) convertView;
        // 72 dp in pixels: at density 2.0 this is 144.
        int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
        if (image == null) {
            image = new ImageView(mContext);
            // Layout and scale type are set only on new tiles; recycled tiles keep them.
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImagePojo pojo = dataList.get(position);
        if (pojo == null) {
            image.setImageResource(R.drawable.ic_amount_add);
        } else {
            String base = SpUtils.getInstance(mContext).getString("base_url", "");
            String token = SpUtils.getInstance(mContext).getString("token_id", "");
            // The base and the path are joined without a slash, and the token follows "&tokenId=",
            // so the stored path has to carry its own separator and query start.
            PicassoUtils.loadImage(mContext, base + pojo.getImg() + "&tokenId=" + token, image, size, size, R.drawable.loading_small);
        }
        image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        image.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, position);
            }
            // Returning true consumes the long press, so the tap callback does not also fire.
            return true;
        });
        return image;
    }
}
