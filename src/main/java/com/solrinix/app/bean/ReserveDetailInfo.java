/*
 * Detail result for one goods item: its name, its image both as an address and as base64 text, an
 * in-transit display switch and an extension field, plus a list of ResultData rows. Each row holds
 * company, warehouse and batch ids and names, several prices and two stock lists typed as
 * ReserveDetailInfoPriceBean.DetailBean, one plain and one for the limited case. The class only
 * stores values. Callers decide whether a screen uses price or priceLimit, and detail or
 * detailLimit.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveDetailInfo extends BaseBean {

    /**扩展字段8*/
    private String extend8Name;
    /**是否显示在途库存*/
    private String isShowOnRoadNum;
    /**图片转为base64*/
    private String newImgSrc;
    /**图片地址*/
    private String imgSrc;
    /**商品名称*/
    private String goodsName;

    public String getExtend8Name() {
        return extend8Name;
    }

    public void setExtend8Name(String extend8Name) {
        this.extend8Name = extend8Name;
    }

    public String getIsShowOnRoadNum() {
        return isShowOnRoadNum;
    }

    public void setIsShowOnRoadNum(String isShowOnRoadNum) {
        this.isShowOnRoadNum = isShowOnRoadNum;
    }

    /**
     * Returns the base64 text as set; nothing here decodes it or checks that it matches imgSrc.
     */
    public String getNewImgSrc() {
        return newImgSrc;
    }

    public void setNewImgSrc(String newImgSrc) {
        this.newImgSrc = newImgSrc;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Declared after the accessors above but behaves like the other fields; null until setResult
     * runs.
     */
    private List<ResultData> result;

    public List<ResultData> getResult() {
        return result;
    }

    public void setResult(List<ResultData> result) {
        this.result = result;
    }

    /**
     * Static nested row type that reuses DetailBean from ReserveDetailInfoPriceBean for both stock
     * lists, so a change to that class affects both lists here.
     */
    public static class ResultData {
        /**仓库id*/
        private String comId;
        /**可用仓库id*/
        private String comWarehouseId;
        /**批次id*/
        private String goodsBatchId;
        /**商品id*/
        private String goodsId;
        /**在制单门店的在途库存，0显示无  -1 显示为0 大于0直接显示*/
        private String onRoadNum;
        /**成本价*/
        private String costPrice;
        /**综合开发类型标贝*/
        private String tradePrice;
        /**仓库名称（库房）*/
        private String comStorageName;
        /**仓库名称（可用仓库）*/
        private String comWarehouseName;
        /**批次*/
        private String goodsBatchName;
        private String num2;
        /**综合开发 价格显示的字段值*/
        private String price;
        /**价格为限制的价格 ReserveDetailInfoPriceBean中的priceName为基准*/
        private String priceLimit;
        /**仓库名称*/
        private String comName;
        /**可用库存*/
        private List<ReserveDetailInfoPriceBean.DetailBean> detail;
        /**可用库存 综合已开发 取这个*/
        private List<ReserveDetailInfoPriceBean.DetailBean> detailLimit;

        /**
         * Returns the plain stock list; callers choose between this and getDetailLimit, and either
         * may be null.
         */
        public List<ReserveDetailInfoPriceBean.DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<ReserveDetailInfoPriceBean.DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * tradePrice, price and priceLimit are three separate text fields; nothing here derives
         * one from another.
         */
        public String getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Text value tied by name to a priceName entry in ReserveDetailInfoPriceBean; no lookup
         * happens here, so matching is left to callers.
         */
        public String getPriceLimit() {
            return priceLimit;
        }

        public void setPriceLimit(String priceLimit) {
            this.priceLimit = priceLimit;
        }

        public List<ReserveDetailInfoPriceBean.DetailBean> getDetailLimit() {
            return detailLimit;
        }

        public void setDetailLimit(List<ReserveDetailInfoPriceBean.DetailBean> detailLimit) {
            this.detailLimit = detailLimit;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * Returns the raw text; the caller must map the codes in the field comment (e.g. "-1"
         * shown as 0), because this getter does not translate them.
         */
        public String getOnRoadNum() {
            return onRoadNum;
        }

        public void setOnRoadNum(String onRoadNum) {
            this.onRoadNum = onRoadNum;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getNum2() {
            return num2;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }
    }

}
