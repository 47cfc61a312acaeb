/*
 * Describes one promotion that an item belongs to. It is Serializable because GoodsBean.GoodBean,
 * which is itself Serializable, holds a list of these.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

/** 商品所属的促销活动明细 */
public class DetailsDetailBean implements Serializable {
    /**
     * With a fixed serialVersionUID, adding fields does not by itself stop older serialized copies
     * from being read.
     */
    private static final long serialVersionUID = 1L;
    private String clientSalesPolicyGoodsNewId;
    private String goodsId;
    private String goodsName;
    private String goodsBatchSort;
    private String price;
    /**
     * price and realPrice are separate values, and the existing note on the next field ties the
     * legacy id to the case where realPrice is absent.
     */
    private String realPrice;
    /** 旧版活动 id（无 realPrice 时用） */
    private String clientSalesPolicyNewId;
    private String favourableOne;
    private String discount;

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }
    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }
    public String getGoodsId() {
        return goodsId;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsBatchSort() {
        return goodsBatchSort;
    }
    public void setGoodsBatchSort(String goodsBatchSort) {
        this.goodsBatchSort = goodsBatchSort;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getRealPrice() {
        return realPrice;
    }
    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
    /**
     * clientSalesPolicyNewId, favourableOne and discount have getters but no setters, unlike the
     * six fields above, so callers cannot overwrite them.
     */
    public String getClientSalesPolicyNewId() {
        return clientSalesPolicyNewId;
    }
    public String getFavourableOne() {
        return favourableOne;
    }
    public String getDiscount() {
        return discount;
    }
}
