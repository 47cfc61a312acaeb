/*
 * Binds each brand tile of a BaseQuickAdapter grid: the name goes to the text view, and the image
 * is loaded through GlideLoader, with relative image paths resolved against the server base
 * address that is read once when the adapter is built.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 首页品牌宫格：品牌图片和名称
 */
public class CategoryAdapter3 extends BaseQuickAdapter<FindBean.FindDetailBean, BaseViewHolder> {
    private final String baseUrl;

    public CategoryAdapter3(Context context, List<FindBean.FindDetailBean> data) {
        super(R.layout.item_category3, data);
        // Read only here, so a base_url changed later in preferences is not seen by this adapter.
        baseUrl = SpUtils.getInstance(context).getString("base_url", "");
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean.FindDetailBean item) {
        ((TextView) helper.getView(R.id.tv_brand_name)).setText(item.getName());
        String url = item.getUrl();
        // Only non-empty paths that don't start with "http" get the prefix, which also leaves
        // "https" links alone: "img/a.png" becomes base_url + "/img/a.png", and null or empty goes
        // to the loader unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = baseUrl + "/" + url;
        }
        GlideLoader.getInstance().loadImage((ImageView) helper.getView(R.id.iv_brand), url, R.drawable.loading_small);
    }
}
