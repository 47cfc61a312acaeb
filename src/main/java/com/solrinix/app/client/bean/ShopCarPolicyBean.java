/*
 * Carries the bundle policies that apply to the checked cart goods: the response holds a list of
 * policies, and each policy lists the goods it covers (DetailGoodsBean) and the gifts it gives
 * (GoodsNamesBean). Only the gift class is Serializable and has setters, so gift entries can be
 * passed as Intent extras and edited after parsing, while the other classes stay read-only. All
 * counts and messages are strings, so numeric use needs parsing by the caller.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;
import java.util.List;

/** 购物车中勾选商品适用的搭配购（组合）策略；state 为字符串 "1" 成功 */
public class ShopCarPolicyBean {
    private String state;
    private String message;
    private List<CompageSalesCarBean> compageSalesCar;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public List<CompageSalesCarBean> getCompageSalesCar() {
        return compageSalesCar;
    }

    /** 一条组合策略：包含的商品、赠品和说明 */
    public static class CompageSalesCarBean {
        private String compagePolicyId;
        private String policyMessage1;
        /**
         * num and numMessage are both kept as strings; num is never parsed here.
         */
        private String num;
        private String numMessage;
        /**
         * detailGoods holds the covered goods with their company id and goods id; goodsNames holds
         * gift entries, each with its own name, image source and inputNum.
         */
        private List<DetailGoodsBean> detailGoods;
        private List<GoodsNamesBean> goodsNames;

        public String getCompagePolicyId() {
            return compagePolicyId;
        }
        public String getPolicyMessage1() {
            return policyMessage1;
        }
        public String getNum() {
            return num;
        }
        public String getNumMessage() {
            return numMessage;
        }
        public List<DetailGoodsBean> getDetailGoods() {
            return detailGoods;
        }
        public List<GoodsNamesBean> getGoodsNames() {
            return goodsNames;
        }

        /** 策略中的一个商品 */
        public static class DetailGoodsBean {
            private String comId;
            private String goodsId;
            private String favourableOne;

            public String getComId() {
                return comId;
            }
            public String getGoodsId() {
                return goodsId;
            }
            public String getFavourableOne() {
                return favourableOne;
            }
        }

        /** 一个赠品 */
        public static class GoodsNamesBean implements Serializable {
            /**
             * A fixed serialVersionUID keeps serialized gift entries readable across builds as
             * long as the fields stay compatible.
             */
            private static final long serialVersionUID = 1L;
            private String goodsName;
            private String imgSrc;
            private String inputNum;

            public String getGoodsName() {
                return goodsName;
            }
            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
            public String getImgSrc() {
                return imgSrc;
            }
            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }
            public String getInputNum() {
                return inputNum;
            }
            public void setInputNum(String inputNum) {
                this.inputNum = inputNum;
            }
        }
    }
}
