/*
 * Carries the price lookup for a goods item that a salesperson picks: base price, last outbound
 * date and price, a text marker for many policies, a tag id, the batch sort values, and the
 * client's sales policies. Each policy in data may hold quantity bands in detailData, and each
 * band has its own price, gift and pricing fields. Every value is a string, so callers parse
 * numbers and test flags by their text. Any field the reply leaves out stays null.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 业务员选商品窗口的询价结果：基础价、最近出库、批次、是否多政策，以及客户可用的销售政策（数量区间与赠品）
 */
public class AddGoodsWindowBean {
    private String basePrice;
    private String lastOutStoreDates;
    private String lastOutStorePrice;
    /**
     * Kept as text, not a boolean, so test its string value rather than checking for null.
     */
    private String manyPolicy;
    private String tagId;
    /**
     * Holds the batch sort strings for the item, next to the goodsBatchSort value each policy
     * carries.
     */
    private List<String> goodsBatchSorts;
    private List<DataBean> data;

    public String getBasePrice() {
        return basePrice;
    }

    public String getLastOutStoreDates() {
        return lastOutStoreDates;
    }

    public String getLastOutStorePrice() {
        return lastOutStorePrice;
    }

    public String getManyPolicy() {
        return manyPolicy;
    }

    public String getTagId() {
        return tagId;
    }

    public List<String> getGoodsBatchSorts() {
        return goodsBatchSorts;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一条销售政策；没有数量区间时价格方式与价、额、折扣在政策上 */
    public static class DataBean {
        private String goodsBatchSort;
        private String clientSalesPolicyGoodsNewId;
        private String clientSalesPolicyName;
        private String realPrice;
        private String priceType;
        private String gdj;
        private String yfj;
        private String zkj;
        /**
         * Quantity bands for this policy, which may be null or empty. Check the list before
         * reading band prices.
         */
        private List<DetailData> detailData;

        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public String getClientSalesPolicyName() {
            return clientSalesPolicyName;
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

        public List<DetailData> getDetailData() {
            return detailData;
        }

        /** 政策的一个数量区间：到手价、赠品与价格方式 */
        public static class DetailData {
            /**
             * Both limits are strings, so parse them before comparing with a quantity. As text,
             * "10" sorts before "9", which would put a quantity of 9 in the wrong band.
             */
            private String lowerLimit;
            private String upperLimit;
            private String realPrice;
            private String clientSalesPolicyNewDetailId;
            /**
             * Has the same field name as on the owning policy, so a band taken out of its list
             * still carries that id.
             */
            private String clientSalesPolicyGoodsNewId;
            private String giftGoodsId;
            /**
             * giftNum is text and must be parsed before it is multiplied or summed. Together with
             * the gift goods id, name and unit, it describes the gift for this band.
             */
            private String giftNum;
            private String giftGoodsName;
            private String giftGoodsUnit;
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

            public String getRealPrice() {
                return realPrice;
            }

            public String getClientSalesPolicyNewDetailId() {
                return clientSalesPolicyNewDetailId;
            }

            public String getClientSalesPolicyGoodsNewId() {
                return clientSalesPolicyGoodsNewId;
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
        }
    }
}
