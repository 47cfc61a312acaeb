/*
 * Binds gift goods into rows showing an image, a name and a quantity. BaseQuickAdapter inflates
 * item_gift_list for each row and calls convert with the row's item. Each image URL is the base
 * URL given at construction joined with the item's image path.
 */
package com.solrinix.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 赠品列表适配器
 */
public class PolicyGiftAdapter extends BaseQuickAdapter<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean, BaseViewHolder> {
    private String mBaseUrl;


    public PolicyGiftAdapter(List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> data, String baseUrl) {
        super(R.layout.item_gift_list, data);
        mBaseUrl = baseUrl;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean item) {
         ImageView iv = helper.getView(R.id.iv_order_deta);
        //加载图片
        PicassoUtils.loadImage(mContext, mBaseUrl + item.getImgSrc(), iv, 120, 120, R.drawable.loading_small);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Prefixes the quantity with "X". For example, an input number of 3 shows "X3".
        helper.setText(R.id.tv_goods_num, "X" +item.getInputNum());
    }
}
