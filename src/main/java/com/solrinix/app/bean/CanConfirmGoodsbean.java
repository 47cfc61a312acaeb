/*
 * Holds the goods that can be confirmed as received, grouped by delivery note. Each result entry
 * pairs a sendGoodsId with its lines, and each line has a name, number, price, money and a
 * received mark, all as strings. A receiving screen walks result, then each entry's
 * sendGoodsDetails, and either list may be null when the reply omits it.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 按发货单收货：state（"1" 成功）、message、result（每张发货单 id 及其商品，clientInStoreSign "1" 已收货）
 */
public class CanConfirmGoodsbean {
    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Pairs one delivery note id with its detail lines.
     */
    public static class ResultBean {
        private String sendGoodsId;
        private List<SendGoodsDetailsBean> sendGoodsDetails;

        public String getSendGoodsId() {
            return sendGoodsId;
        }

        public List<SendGoodsDetailsBean> getSendGoodsDetails() {
            return sendGoodsDetails;
        }

        public static class SendGoodsDetailsBean {
            /**
             * Compare with "1".equals(...), since the mark is text. A null mark counts as not "1".
             */
            private String clientInStoreSign;
            private String goodsName;
            private String num;
            private String price;
            private String money;

            public String getClientInStoreSign() {
                return clientInStoreSign;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
