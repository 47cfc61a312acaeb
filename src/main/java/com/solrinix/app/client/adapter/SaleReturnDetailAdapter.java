/*
 * Shows the goods lines of one return order, each with name, quantity, amount and a 120x120
 * picture. The base URL and token are read from shared preferences at construction. Every picture
 * URL is the base URL, "/", the line's image path and a tokenId parameter. A prompt label is shown
 * only for lines whose amount string is exactly 0.00.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 退货明细
 */
public class SaleReturnDetailAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<SaleReturnDetailBean.ResultEntity.DetailEntity> goodsList;
    private String baseUrl;
    private String tokenId;

    /**
     * Keeps the list by reference, and a null list counts as zero rows.
     */
    public SaleReturnDetailAdapter(Activity context, List<SaleReturnDetailBean.ResultEntity.DetailEntity> goodsList) {
        this.mActivity = context;
        this.goodsList = goodsList;
        baseUrl= SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId= SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        if (goodsList != null) {
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public SaleReturnDetailBean.ResultEntity.DetailEntity getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View mConvertView, ViewGroup parent) {
        ViewHolder vh;
        if (mConvertView == null){
            vh=new ViewHolder();
            mConvertView = LayoutInflater.from(mActivity).inflate(R.layout.item_goodslist, null);
            vh.tvGoodsName = (TextView) mConvertView.findViewById(R.id.tv_goods_name);
            vh.tvGoodsNum =(TextView) mConvertView.findViewById(R.id.tv_goods_number);
            vh.tvGoodsPrice =(TextView)mConvertView.findViewById(R.id.tv_goods_price);
            vh.ivGoodsIcon = (ImageView) mConvertView.findViewById(R.id.iv_order_deta);
            vh.tvPrompt=mConvertView.findViewById(R.id.tv_prompt);
            mConvertView.setTag(vh);
        }else {
            vh= (ViewHolder) mConvertView.getTag();
        }

        SaleReturnDetailBean.ResultEntity.DetailEntity detailEntity = goodsList.get(position);
        // Prefixing "" makes setText receive a String, so a null name is shown as the text null.
        vh.tvGoodsName.setText(""+goodsList.get(position).getGoodsName());
        vh.tvGoodsNum.setText("X"+goodsList.get(position).getNum());

        // Uses an exact string match: "0.00" shows the prompt, while "0" or "0.0" hide it. A null
        // amount throws NullPointerException here. Visibility is set in both branches because
        // recycled rows keep their last state.
        if (detailEntity.getMoney().equals("0.00")){
            vh.tvPrompt.setVisibility(View.VISIBLE);
        }else {
            vh.tvPrompt.setVisibility(View.GONE);
        }
        vh.tvGoodsPrice.setText(goodsList.get(position).getMoney());
        // Only imgSrc is used here, with no newImgSrc check. For example base B, path p and token
        // T give B/p&tokenId=T.
        String imgUrl=baseUrl+"/"+goodsList.get(position).getImgSrc()+"&tokenId="+tokenId;
        PicassoUtils.loadImage(mActivity, imgUrl, vh.ivGoodsIcon, 120, 120, R.drawable.loading_small);
        return mConvertView;
    }

    class ViewHolder{
        TextView tvGoodsName;
        TextView tvGoodsNum;
        TextView tvGoodsPrice;
        ImageView ivGoodsIcon;
        TextView tvPrompt;
    }

}
