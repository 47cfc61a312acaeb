/*
 * Supplies the goods-introduction tab's request path and empty message to GoodsTextFragment, which
 * fetches the rows for goodsId and lists them; the one-argument constructor picks the goods.
 */
package com.solrinix.app.client.fragment;

/**
 * 商品详情页的"详情"页：商品的介绍
 */
public class GoodsDetailFragment extends GoodsTextFragment {

    public GoodsDetailFragment() {
    }

    public GoodsDetailFragment(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getFragmentName() {
        return "GoodsDetailFragment";
    }

    @Override
    protected String path() {
        return "/MobilePhoneAction.do?method=getGoodsDetailInfo";
    }

    @Override
    protected String empty() {
        return "暂无商品介绍";
    }
}
