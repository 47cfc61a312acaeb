/*
 * Holds one goods line of a special-price request, and is Serializable so the line can be passed
 * along. Each field has a plain getter and setter, and nothing is checked or derived. The
 * requested price and the standard price sit side by side so they can be compared, but the
 * comparison is done outside this class.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 特价申请单的一行商品：商品、批次、数量、标准价、申请价、库存
 */
public class OrdersInfo2 implements Serializable {
    /**
     * The only numeric field; prices and stock stay as strings.
     */
    private int goodsAmount;
    private String goodsId;
    private String goodsName;
    /**
     * piciId is the batch id used for submission; pici is kept separately for display.
     */
    private String piciId;
    private String pici;
    /** 申请价 */
    private String goodsPrice;
    /** 标准价 */
    private String biaozhunPrice;
    /**
     * Stock is a string; nothing here stops goodsAmount from exceeding it.
     */
    private String stockNumber;

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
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

    public String getPiciId() {
        return piciId;
    }

    public void setPiciId(String piciId) {
        this.piciId = piciId;
    }

    public String getPici() {
        return pici;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getBiaozhunPrice() {
        return biaozhunPrice;
    }

    public void setBiaozhunPrice(String biaozhunPrice) {
        this.biaozhunPrice = biaozhunPrice;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }
}
