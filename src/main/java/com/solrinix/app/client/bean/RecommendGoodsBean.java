/*
 * Holds a list of recommended goods on top of BaseBean, with each entry read-only.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * 推荐商品列表
 */
public class RecommendGoodsBean extends BaseBean {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private String goodsName;
        /**
         * price, mallPrice and oldPrice are three separate price texts, and none of them is
         * derived from another here.
         */
        private String price;
        private String mallPrice;
        private String oldPrice;
        /**
         * Both newImgSrc and imgSrc are kept, as in GoodsBean.GoodBean, so a display can choose
         * either path.
         */
        private String newImgSrc;
        private String imgSrc;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getMallPrice() {
            return mallPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
