/*
 * Holds a shop's goods in three lists: best sellers, new goods and promotions. All three use
 * GoodBean, and each item's type records which list it came from. GoodBean and GoodsBatchSortsBean
 * implement Serializable, but GoodsBean does not, so only single items can be serialized. A
 * GoodBean's stock appears in several forms: goodsNum as text, localNum and outNum as ints,
 * separate fields for the other warehouse, and one count per batch in goodsBatchSorts.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;
import java.util.List;

/** 店铺的商品：热销、新品、促销三个列表 */
public class GoodsBean {
    /**
     * The top-level state is an int here, while CxzcBean and LoseClientBean use a String state.
     */
    private int state;
    private String message;
    /** "1" 显示销量 */
    private String showSellNumSign;
    /**
     * salePolice holds the promotion list; the name is used as it stands.
     */
    private List<GoodBean> bestSell;
    private List<GoodBean> newGoods;
    private List<GoodBean> salePolice;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getShowSellNumSign() {
        return showSellNumSign;
    }
    public List<GoodBean> getBestSell() {
        return bestSell;
    }
    public List<GoodBean> getNewGoods() {
        return newGoods;
    }
    public List<GoodBean> getSalePolice() {
        return salePolice;
    }

    /** 一个商品；price 可为 "未设置"；moveoutComeWarehouseId 为 仓库id_是否本地_仓库名 */
    public static class GoodBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String goodsId;
        private String comId;
        private String comName;
        private String goodsName;
        /**
         * price can be the text 未设置, and Double.parseDouble on that throws NumberFormatException,
         * so check for it before parsing.
         */
        private String price;
        private String oldPrice;
        private String imgSrc;
        private String newImgSrc;
        private String sellNum;
        /** 0 促销 1 热销 2 新品 */
        private int type;
        /**
         * num and buyNumber are ints that start at 0 until set, so 0 cannot tell "not provided"
         * apart from a real zero.
         */
        private int num;
        private int buyNumber;
        private String points;
        private String favourableOne;
        private String discount;
        private String clientSalesPolicyNewId;
        private String clientSalesPolicyGoodsNewId;
        /**
         * Splitting this value on "_" gives the id, the local flag and the name in that order; for
         * example, "7_1_Main" gives "7", "1" and "Main".
         */
        private String moveoutComeWarehouseId;
        private String moveoutComeWarehouseName;
        /**
         * detailsDetail lists the promotions this item belongs to. clientSalesPolicyNewId and
         * clientSalesPolicyGoodsNewId also exist on the item itself.
         */
        private List<DetailsDetailBean> detailsDetail;
        /**
         * Each batch in the list carries its own goodsNum. goodsBatchSort below holds only the
         * default batch.
         */
        private List<GoodsBatchSortsBean> goodsBatchSorts;
        private String showNumSign;
        /** 快速下单中是否勾选 */
        private boolean checkFlag;
        /** 外地仓的库存、库存状态和是否显示数量 */
        private String otherGoodsNum;
        private String otherStoreState;
        private String showNumSign1;
        /** 默认的批次（批混码） */
        private String goodsBatchSort;
        /**
         * goodsNum is text, while localNum and outNum are ints that start at 0, so the same stock
         * can appear in different forms.
         */
        private String goodsNum;
        private int localNum;
        private int outNum;
        private String storeState;
        /**
         * The coupon flag has only a getter, but the points-payment flag also has a setter.
         */
        private String cannotUseCouponsSign;
        private String isUseIntegralPaySign;

        public String getGoodsId() {
            return goodsId;
        }
        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
        public String getComId() {
            return comId;
        }
        public void setComId(String comId) {
            this.comId = comId;
        }
        public String getComName() {
            return comName;
        }
        public void setComName(String comName) {
            this.comName = comName;
        }
        public String getGoodsName() {
            return goodsName;
        }
        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getOldPrice() {
            return oldPrice;
        }
        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }
        public String getImgSrc() {
            return imgSrc;
        }
        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
        public String getNewImgSrc() {
            // newImgSrc and sellNum have only getters, and both sit beside imgSrc and the
            // list-level showSellNumSign.
            return newImgSrc;
        }
        public String getSellNum() {
            return sellNum;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public int getNum() {
            return num;
        }
        public void setNum(int num) {
            this.num = num;
        }
        public int getBuyNumber() {
            return buyNumber;
        }
        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }
        public String getPoints() {
            return points;
        }
        public void setPoints(String points) {
            this.points = points;
        }
        public String getFavourableOne() {
            return favourableOne;
        }
        public void setFavourableOne(String favourableOne) {
            this.favourableOne = favourableOne;
        }
        public String getDiscount() {
            return discount;
        }
        public void setDiscount(String discount) {
            this.discount = discount;
        }
        public String getClientSalesPolicyNewId() {
            return clientSalesPolicyNewId;
        }
        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }
        public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
            this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
        }
        public String getMoveoutComeWarehouseId() {
            return moveoutComeWarehouseId;
        }
        public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId) {
            this.moveoutComeWarehouseId = moveoutComeWarehouseId;
        }
        public String getMoveoutComeWarehouseName() {
            return moveoutComeWarehouseName;
        }
        public void setMoveoutComeWarehouseName(String moveoutComeWarehouseName) {
            this.moveoutComeWarehouseName = moveoutComeWarehouseName;
        }
        public List<DetailsDetailBean> getDetailsDetail() {
            return detailsDetail;
        }
        public void setDetailsDetail(List<DetailsDetailBean> detailsDetail) {
            this.detailsDetail = detailsDetail;
        }
        public List<GoodsBatchSortsBean> getGoodsBatchSorts() {
            return goodsBatchSorts;
        }
        public void setGoodsBatchSorts(List<GoodsBatchSortsBean> goodsBatchSorts) {
            this.goodsBatchSorts = goodsBatchSorts;
        }
        /**
         * The three fields for the other warehouse have only getters, so their values stay as they
         * were first built.
         */
        public String getOtherGoodsNum() {
            return otherGoodsNum;
        }
        public String getOtherStoreState() {
            return otherStoreState;
        }
        public String getShowNumSign1() {
            return showNumSign1;
        }
        public boolean isCheckFlag() {
            return checkFlag;
        }
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }
        public String getShowNumSign() {
            return showNumSign;
        }
        public String getGoodsNum() {
            return goodsNum;
        }
        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }
        public int getLocalNum() {
            return localNum;
        }
        public void setLocalNum(int localNum) {
            this.localNum = localNum;
        }
        public int getOutNum() {
            return outNum;
        }
        public void setOutNum(int outNum) {
            this.outNum = outNum;
        }
        public String getStoreState() {
            return storeState;
        }
        public void setStoreState(String storeState) {
            this.storeState = storeState;
        }
        public String getCannotUseCouponsSign() {
            return cannotUseCouponsSign;
        }
        public String getIsUseIntegralPaySign() {
            return isUseIntegralPaySign;
        }
        public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
            this.isUseIntegralPaySign = isUseIntegralPaySign;
        }
    }

    /** 商品的一个批次 */
    public static class GoodsBatchSortsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String goodsBatchSort;
        private String goodsNum;

        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }
        public String getGoodsNum() {
            return goodsNum;
        }
    }
}
