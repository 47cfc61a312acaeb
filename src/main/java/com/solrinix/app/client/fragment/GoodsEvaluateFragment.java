/*
 * Supplies the reviews tab's request path and empty message to GoodsTextFragment, which fetches
 * and lists the rows. It is the only tab here that is built through a factory that also sets
 * comId.
 */
package com.solrinix.app.client.fragment;

import androidx.fragment.app.Fragment;

/**
 * 商品详情页的"评价"页：客户对该商品的评价
 */
public class GoodsEvaluateFragment extends GoodsTextFragment {

    /**
     * Sets both ids before the fragment is attached, so the request in onActivityCreated sends
     * them; comId otherwise stays at its "" default.
     */
    public static Fragment getInstance(String goodsId, String comId) {
        GoodsEvaluateFragment f = new GoodsEvaluateFragment();
        f.goodsId = goodsId;
        f.comId = comId;
        return f;
    }

    @Override
    public String getFragmentName() {
        return "GoodsEvaluateFragment";
    }

    @Override
    protected String path() {
        return "/MallClientEvaluateAction.do?method=pagedQuery4Goods";
    }

    @Override
    protected String empty() {
        return "暂无评价";
    }
}
