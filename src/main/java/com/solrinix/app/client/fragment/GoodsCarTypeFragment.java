/*
 * Supplies the fitting-car-type tab's request path and empty message to GoodsTextFragment, which
 * fetches the rows for goodsId and lists them; the one-argument constructor picks the goods.
 */
package com.solrinix.app.client.fragment;

/**
 * 商品详情页的"车型"页：该商品适配的车型
 */
public class GoodsCarTypeFragment extends GoodsTextFragment {

    public GoodsCarTypeFragment() {
    }

    public GoodsCarTypeFragment(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getFragmentName() {
        return "GoodsCarTypeFragment";
    }

    @Override
    protected String path() {
        return "/MallSearchAction.do?method=getCarTypeByGoods";
    }

    @Override
    protected String empty() {
        return "暂无适配车型";
    }
}
