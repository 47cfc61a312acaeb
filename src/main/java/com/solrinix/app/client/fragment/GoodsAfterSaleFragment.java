/*
 * Supplies the after-sale tab's request path and empty message to GoodsTextFragment, which fetches
 * this goods' rows and lists them; the one-argument constructor picks the goods.
 */
package com.solrinix.app.client.fragment;

/**
 * 商品详情页的"售后"页：该商品的售后服务说明
 */
public class GoodsAfterSaleFragment extends GoodsTextFragment {

    public GoodsAfterSaleFragment() {
    }

    public GoodsAfterSaleFragment(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getFragmentName() {
        return "GoodsAfterSaleFragment";
    }

    @Override
    protected String path() {
        return "/MobilePhoneAction.do?method=getGoodsAfterSaleInfo";
    }

    @Override
    protected String empty() {
        return "暂无售后说明";
    }
}
