/*
 * Binds the attachment picture grid, where each cell is either the add tile or a picture loaded
 * with Picasso. A null entry in the data list becomes the add tile, and other entries load from a
 * device file or from the server depending on their URL prefix. Each image's content description
 * is set to the raw URL, or to the add label for the add tile.
 */
package com.solrinix.app.cost;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 附件图片格：本地（"local" 前缀）或服务器上的图片；null 项是末尾的添加格
 */
public class CostPicListAdapter extends BaseQuickAdapter<CostFileListBean.DataBean, BaseViewHolder> {
    public CostPicListAdapter(ArrayList<CostFileListBean.DataBean> data) {
        super(R.layout.item_cost_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostFileListBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        // The null check must come first, because the add tile has no bean and calling getFileUrl
        // on it would throw.
        if (item == null) {
            iv.setImageResource(android.R.drawable.ic_input_add);
            iv.setContentDescription("添加图片");
        } else if (item.getFileUrl().startsWith("local")) {
            iv.setContentDescription(item.getFileUrl());
            // substring(5) strips the five-character "local" prefix, so "local/sdcard/x.jpg" loads
            // the file "/sdcard/x.jpg".
            Picasso.with(mContext).load(new File(item.getFileUrl().substring(5))).into(iv);
        } else {
            iv.setContentDescription(item.getFileUrl());
            // Server paths are joined to the saved base_url; if that key is missing, the empty
            // default leaves the path unchanged.
            Picasso.with(mContext).load(SpUtils.getInstance(mContext).getString("base_url", "") + item.getFileUrl()).into(iv);
        }
    }
}
