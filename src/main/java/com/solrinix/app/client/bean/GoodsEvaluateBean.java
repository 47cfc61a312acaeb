/*
 * Holds the per-item review data for an order. The outer class has no fields and only groups the
 * nested Evaluate type, which can be read and written through setters.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * 评价订单的商品：每件商品的星级、评价内容和图片
 */
public class GoodsEvaluateBean {

    /**
     * One reviewed item: its id, name and image, a star value, the review text and attached images
     * as ImagePojo entries.
     */
    public static class Evaluate {
        private String goodsId;
        private String goodsName;
        private String goodsImgSrc;
        /**
         * evaluateValue is an int that starts at 0 until setEvaluateValue is called, so an item
         * left unrated reports 0.
         */
        private int evaluateValue;
        private String evaluateMsg;
        /**
         * imgList is null until setImgList is called, and the setter keeps the list reference it
         * is given.
         */
        private List<ImagePojo> imgList;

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

        public String getGoodsImgSrc() {
            return goodsImgSrc;
        }

        public void setGoodsImgSrc(String goodsImgSrc) {
            this.goodsImgSrc = goodsImgSrc;
        }

        public int getEvaluateValue() {
            return evaluateValue;
        }

        public void setEvaluateValue(int evaluateValue) {
            this.evaluateValue = evaluateValue;
        }

        public String getEvaluateMsg() {
            return evaluateMsg;
        }

        public void setEvaluateMsg(String evaluateMsg) {
            this.evaluateMsg = evaluateMsg;
        }

        public List<ImagePojo> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImagePojo> imgList) {
            this.imgList = imgList;
        }
    }
}
