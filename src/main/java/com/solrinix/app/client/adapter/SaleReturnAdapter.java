/*
 * Lists return orders, one row per order, showing company name, date, total count and amount.
 * Below that, each row shows either a single goods line or a horizontal strip of goods thumbnails.
 * The base URL and token are read once from shared preferences and used to build every image URL.
 * getView picks the row layout from the size of the order's detail list, and orders with more than
 * one detail get a new inner MoreGoodsAdapter. Clicks on a row's view area go by position to the
 * ReturnOrderClickListener set by the caller.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 退货单
 */
public class SaleReturnAdapter extends BaseAdapter {


    private Activity mActivity;
    private List<SaleReturnDetailBean.ResultEntity> saleReturnList;

    /**
     * Read from the shared preference key base_url with a null default, and joined with "/" to
     * every image path.
     */
    private String baseUrl;
    /**
     * Read from the key token_id and empty when unset. It is appended as a tokenId parameter only
     * to URLs built from the imgSrc path.
     */
    private String tokenId;

    /**
     * The list is kept by reference, and getCount treats a null list as empty.
     */
    public SaleReturnAdapter(Activity mContext, List<SaleReturnDetailBean.ResultEntity> saleReturnList) {
        this.mActivity = mContext;
        this.saleReturnList = saleReturnList;
        baseUrl = SpUtils.getInstance(mContext).getString("base_url", null);
        tokenId = SpUtils.getInstance(mContext).getString("token_id", "");
    }


    @Override
    public int getCount() {
        if (saleReturnList != null) {
            return saleReturnList.size();
        }
        return 0;
    }

    @Override
    public SaleReturnDetailBean.ResultEntity getItem(int position) {
        return saleReturnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View mConvertView, ViewGroup parent) {
        ViewHolder vh;
        if (mConvertView == null) {
            vh = new ViewHolder();
            mConvertView = LayoutInflater.from(mActivity).inflate(R.layout.item_goodsreturn, null);
            vh.tvOrderComName = (TextView) mConvertView.findViewById(R.id.tv_orderComName);
            vh.tvOrderDate = (TextView) mConvertView.findViewById(R.id.tv_orderDate);
            vh.tvTotalNum = (TextView) mConvertView.findViewById(R.id.tv_goodsTotalNum);
            vh.tvPayForMoney = (TextView) mConvertView.findViewById(R.id.tv_payForMoney);
            vh.view = mConvertView.findViewById(R.id.view);
            vh.llOrderSignle = (LinearLayout) mConvertView.findViewById(R.id.ll_order_contentSingle);
            vh.tvGoodsName = (TextView) mConvertView.findViewById(R.id.tv_good_name);
            vh.tvGoodsNum = (TextView) mConvertView.findViewById(R.id.tv_goodsNum);
            vh.tvGoodsMoney = (TextView) mConvertView.findViewById(R.id.tv_goodsMoney);
            vh.rlOrderMore = (RelativeLayout) mConvertView.findViewById(R.id.rl_order_contentMore);
            vh.hlvGoods = (HorizontalListView) mConvertView.findViewById(R.id.lv_moreGoods);
            vh.ivOne = (ImageView) mConvertView.findViewById(R.id.image_one);
            mConvertView.setTag(vh);
        } else {
            vh = (ViewHolder) mConvertView.getTag();
        }

        SaleReturnDetailBean.ResultEntity item = getItem(position);
        vh.tvOrderComName.setText(item.getComName());
        vh.tvOrderDate.setText(item.getDates());
        vh.tvTotalNum.setText("共" + item.getSumNum() + "件商品");
        vh.tvPayForMoney.setText(item.getSumMoney());

        // More than one detail entry switches to the multi-goods strip. Both blocks have their
        // visibility set on every bind, because a recycled row may still show the other state.
        if (item.getDetail().size() > 1) {

            vh.llOrderSignle.setVisibility(View.GONE);
            vh.rlOrderMore.setVisibility(View.VISIBLE);
            // A new inner adapter is built on every bind, with its count fixed at the detail list
            // size at that moment.
            MoreGoodsAdapter goodsAdapter = new MoreGoodsAdapter(item.getDetail().size(), item.getDetail());
            vh.hlvGoods.setAdapter(goodsAdapter);
        } else {
            // Reached with zero or one detail entries. get(0) below expects at least one entry and
            // throws IndexOutOfBoundsException on an empty list.
            vh.llOrderSignle.setVisibility(View.VISIBLE);
            vh.rlOrderMore.setVisibility(View.GONE);
            String imgUrl;
            SaleReturnDetailBean.ResultEntity.DetailEntity detailEntity = item.getDetail().get(0);
            vh.tvGoodsName.setText(detailEntity.getGoodsName());
            vh.tvGoodsNum.setText("X" + detailEntity.getNum());
            vh.tvGoodsMoney.setText(detailEntity.getMoney());
            // Picks the URL in three cases. A null new path falls back to the base URL, "/",
            // imgSrc and the token; for example base B, imgSrc p and token T give B/p&tokenId=T.
            // An empty new path passes the literal "a" to the loader. Otherwise the URL is the
            // base URL, "/" and newImgSrc, without the token.
            if (getItem(position).getDetail().get(0).getNewImgSrc()==null){
                imgUrl = baseUrl + "/" + getItem(position).getDetail().get(0).getImgSrc() + "&tokenId=" + tokenId;
            }else {
                if (TextUtils.isEmpty(getItem(position).getDetail().get(0).getNewImgSrc())){
                    imgUrl="a";
                }else {
                    imgUrl = baseUrl + "/" + getItem(position).getDetail().get(0).getNewImgSrc();
                }
            }
            PicassoUtils.loadImage(mActivity, imgUrl, vh.ivOne, 120, 120, R.drawable.loading_small);
        }
        // Only the view with id R.id.view takes the click. Its listener is attached again on each
        // bind so the captured position matches the row now shown.
        vh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnOrderClickListener != null) {
                    returnOrderClickListener.orderClickListener(position);
                }
            }
        });

        return mConvertView;
    }

    ReturnOrderClickListener returnOrderClickListener = null;

    public ReturnOrderClickListener getReturnOrderClickListener() {
        return returnOrderClickListener;
    }

    public void setReturnOrderClickListener(ReturnOrderClickListener returnOrderClickListener) {
        this.returnOrderClickListener = returnOrderClickListener;
    }

    public interface ReturnOrderClickListener {
        void orderClickListener(int position);
    }


    class ViewHolder {
        TextView tvOrderComName;
        TextView tvOrderDate;
        TextView tvTotalNum;
        TextView tvPayForMoney;
        View view;
        LinearLayout llOrderSignle;
        TextView tvGoodsName;
        TextView tvGoodsNum;
        TextView tvGoodsMoney;
        RelativeLayout rlOrderMore;
        HorizontalListView hlvGoods;
        ImageView ivOne;
    }


    /**
     * Inner adapter for the horizontal goods strip. Its count comes from the constructor rather
     * than from the list, so it must not exceed detailEntities.size() or getItem will throw.
     */
    class MoreGoodsAdapter extends BaseAdapter {

        private int count;
        private List<SaleReturnDetailBean.ResultEntity.DetailEntity> detailEntities;

        public MoreGoodsAdapter(int count, List<SaleReturnDetailBean.ResultEntity.DetailEntity> detailEntities) {
            this.count = count;
            this.detailEntities = detailEntities;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public SaleReturnDetailBean.ResultEntity.DetailEntity getItem(int i) {
            return detailEntities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a new item view on every call; the recycled view argument is not used.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_shoporder, null);
            ImageView ivOne = (ImageView) itemView.findViewById(R.id.imageview_more);
            String imgUrl;

            SaleReturnDetailBean.ResultEntity.DetailEntity item = getItem(i);
            // Uses the same null, empty and non-empty branches as the single-goods row, except
            // that a non-empty new path is used as the whole URL, without the base URL prefix.
            if (item.getNewImgSrc() == null) {
                imgUrl = baseUrl + "/" + item.getImgSrc() + "&tokenId=" + tokenId;
            } else {
                if (TextUtils.isEmpty(item.getNewImgSrc())) {
                    imgUrl = "a";
                } else {
                    imgUrl = item.getNewImgSrc();
                }
            }
            PicassoUtils.loadImage(mActivity, imgUrl, ivOne, 120, 120, R.drawable.loading_small);

            return itemView;
        }
    }

}
