/*
 * Reuses GoodsTextFragment, supplying only the request path, the empty-list text and a name.
 */
package com.solrinix.app.client.fragment;

/**
 * 适配车型列表（新版车型查询）：商品详情页传入商品 id，发现页传入空串时列出全部车型
 */
public class FindCarTypeFragment2 extends GoodsTextFragment {

    /**
     * Public no-argument constructor for system recreation; goodsId then keeps the parent's
     * initial value.
     */
    public FindCarTypeFragment2() {
    }

    public FindCarTypeFragment2(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getFragmentName() {
        return "FindCarTypeFragment2";
    }

    @Override
    protected String path() {
        return "/MallSearchAction.do?method=getCarTypeByGoods";
    }

    @Override
    protected String empty() {
        return "暂无车型";
    }
}
