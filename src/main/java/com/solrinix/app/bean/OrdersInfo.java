/*
 * Holds one goods line in a mobile order while it is being edited, and is Serializable so a whole
 * line can be passed along. Most fields have setters, and they are filled step by step: goods and
 * warehouse, price and low price, the chosen promotion policy, and up to three custom promotion
 * amounts with titles. Nothing is derived inside the class; totals such as goodsTotalMoney are
 * stored exactly as set. detailData holds the policy tiers to choose from, and cxList the custom
 * promotions chosen so far, matched by id.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 手机下单的一行商品：商品、仓库、数量、单价与最低价、原价、促销政策（明细、所选政策、赠品）、
 * 自定义促销（cxzc）金额
 */
public class OrdersInfo implements Serializable {
    /**
     * The only numeric field; all prices and amounts below are strings, so callers parse them
     * before doing arithmetic.
     */
    private int goodsAmount;

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    private String goodsId;
    private String goodsName;
    /**
     * The unit price entered for this line; lowPrice is stored beside it, and this class does not
     * compare the two.
     */
    private String goodsPrice;
    private String lowPrice;
    private String warehouseId;
    private String warehouseName;
    private String comId;
    private String tagId;
    /**
     * The two promotion amounts are stored only; neither is computed from quantity or price here.
     */
    private String cxyhAllMoney;
    private String cxyhMoney;
    /**
     * Ids of the policy and tier chosen for this line; they match the same-named fields of one
     * DetailData entry.
     */
    private String clientSalesPolicyGoodsNewId;
    private String clientSalesPolicyNewDetailId;
    /**
     * Gift id, quantity and name for the chosen tier, copied in by callers; nothing here keeps
     * them in sync with detailData.
     */
    private String giftGoodsId;
    private String giftNum;
    private String giftName;
    /**
     * Three separate slots for custom promotions, each with a money field and a matching title
     * field (Money/Title, Money1/Title1, Money2/Title2).
     */
    private String userCxzcMoney;
    private String userCxzcMoney1;
    private String userCxzcMoney2;
    private String userCxzcTitle;
    private String userCxzcTitle1;
    private String userCxzcTitle2;
    /**
     * Stored, not calculated, so whoever changes the amount, price or promotions must also set
     * this again.
     */
    private String goodsTotalMoney;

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getCxyhAllMoney() {
        return cxyhAllMoney;
    }

    public void setCxyhAllMoney(String cxyhAllMoney) {
        this.cxyhAllMoney = cxyhAllMoney;
    }

    public String getCxyhMoney() {
        return cxyhMoney;
    }

    public void setCxyhMoney(String cxyhMoney) {
        this.cxyhMoney = cxyhMoney;
    }

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }

    public String getClientSalesPolicyNewDetailId() {
        return clientSalesPolicyNewDetailId;
    }

    public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
        this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
    }

    public String getGiftGoodsId() {
        return giftGoodsId;
    }

    public void setGiftGoodsId(String giftGoodsId) {
        this.giftGoodsId = giftGoodsId;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserCxzcMoney() {
        return userCxzcMoney;
    }

    public void setUserCxzcMoney(String userCxzcMoney) {
        this.userCxzcMoney = userCxzcMoney;
    }

    public String getUserCxzcMoney1() {
        return userCxzcMoney1;
    }

    public void setUserCxzcMoney1(String userCxzcMoney1) {
        this.userCxzcMoney1 = userCxzcMoney1;
    }

    public String getUserCxzcMoney2() {
        return userCxzcMoney2;
    }

    public void setUserCxzcMoney2(String userCxzcMoney2) {
        this.userCxzcMoney2 = userCxzcMoney2;
    }

    public String getUserCxzcTitle() {
        return userCxzcTitle;
    }

    public void setUserCxzcTitle(String userCxzcTitle) {
        this.userCxzcTitle = userCxzcTitle;
    }

    public String getUserCxzcTitle1() {
        return userCxzcTitle1;
    }

    public void setUserCxzcTitle1(String userCxzcTitle1) {
        this.userCxzcTitle1 = userCxzcTitle1;
    }

    public String getUserCxzcTitle2() {
        return userCxzcTitle2;
    }

    public void setUserCxzcTitle2(String userCxzcTitle2) {
        this.userCxzcTitle2 = userCxzcTitle2;
    }

    public String getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(String goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    /** 所选仓库的库存（选商品时显示） */
    private String stockNum;
    /** 商品状态（选商品窗口显示） */
    private String goodState;

    public String getGoodState() {
        return goodState;
    }

    public String getStockNum() {
        return stockNum;
    }

    /** 原价 */
    private String yuanJIa;
    /** 多政策标记 */
    private String mMultiSgin;
    /**
     * Created lazily by getDetailData, so it can be null until the first read.
     */
    private List<DetailData> detailData;
    /** 已选的自定义促销 */
    private List<CxBean> cxList = new ArrayList<>();

    public String getYuanJIa() {
        return yuanJIa;
    }

    public void setYuanJIa(String yuanJIa) {
        this.yuanJIa = yuanJIa;
    }

    public String getmMultiSgin() {
        return mMultiSgin;
    }

    public void setmMultiSgin(String mMultiSgin) {
        this.mMultiSgin = mMultiSgin;
    }

    /**
     * Never returns null: the first call creates and keeps an empty list, so items added to the
     * returned list are saved on this line.
     */
    public List<DetailData> getDetailData() {
        if (detailData == null) {
            detailData = new ArrayList<>();
        }
        return detailData;
    }

    /**
     * Passing null is allowed; the next getDetailData call then creates a new empty list.
     */
    public void setDetailData(List<DetailData> detailData) {
        this.detailData = detailData;
    }

    /**
     * Deserialization can still leave the field null even though it starts as a list, so the
     * getter re-creates it. Changes to the returned list are stored on this line.
     */
    public List<CxBean> getCxList() {
        if (cxList == null) {
            cxList = new ArrayList<>();
        }
        return cxList;
    }

    /** 一条自定义促销：id 与金额；按 id 判断相同 */
    public static class CxBean implements Serializable {
        private String id;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses only id; money is ignored. For example, {id "A", money "5"} equals {id
            // "A", money "8"}, so contains and remove on cxList find an entry by its id alone. Two
            // entries with a null id are also equal.
            return o instanceof CxBean && Objects.equals(id, ((CxBean) o).id);
        }

        @Override
        public int hashCode() {
            // Built from id alone, matching equals, so CxBean works correctly as a key in
            // hash-based collections.
            return Objects.hashCode(id);
        }
    }

    /** 促销政策明细：数量区间、赠品、价格方式（固定价格/固定优惠额/指定折扣）与对应的价、额、折扣 */
    public static class DetailData implements Serializable {
        /**
         * Lower and upper quantity limits of this tier, kept as strings; this class does not check
         * that lowerLimit is at most upperLimit.
         */
        private String lowerLimit;
        private String upperLimit;
        private String clientSalesPolicyGoodsNewId;
        private String clientSalesPolicyNewDetailId;
        private String giftGoodsId;
        private String giftNum;
        private String giftGoodsName;
        private String giftGoodsUnit;
        private String realPrice;
        /**
         * priceType says which of gdj, yfj and zkj applies; this class stores all three and does
         * not choose between them.
         */
        private String priceType;
        private String gdj;
        private String yfj;
        private String zkj;

        public String getLowerLimit() {
            return lowerLimit;
        }

        public String getUpperLimit() {
            return upperLimit;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public String getClientSalesPolicyNewDetailId() {
            return clientSalesPolicyNewDetailId;
        }

        public String getGiftGoodsId() {
            return giftGoodsId;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getGiftGoodsName() {
            return giftGoodsName;
        }

        public String getGiftGoodsUnit() {
            return giftGoodsUnit;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getGdj() {
            return gdj;
        }

        public String getYfj() {
            return yfj;
        }

        public String getZkj() {
            return zkj;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
            this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
        }

        public void setClientSalesPolicyNewDetailId(String clientSalesPolicyNewDetailId) {
            this.clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId;
        }

        public void setGiftGoodsId(String giftGoodsId) {
            this.giftGoodsId = giftGoodsId;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftGoodsName(String giftGoodsName) {
            this.giftGoodsName = giftGoodsName;
        }

        public void setGiftGoodsUnit(String giftGoodsUnit) {
            this.giftGoodsUnit = giftGoodsUnit;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setGdj(String gdj) {
            this.gdj = gdj;
        }

        public void setYfj(String yfj) {
            this.yfj = yfj;
        }

        public void setZkj(String zkj) {
            this.zkj = zkj;
        }
    }
}
