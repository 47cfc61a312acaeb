/*
 * Page of shipment records as the reply carries them: overall quantity and money totals, the page
 * count, and per record its header fields plus a nested list of goods lines.
 * FahuoDetailListAdapter takes flat MulFahuoDetailListBean items that use the same field names, so
 * records and their details have to be copied into that form before display. Every field has only
 * a getter.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓发货明细 列表
 */
public class FahuoDetailListBean extends StringBaseBean {

    /**
     * Totals for the whole query, kept as strings; separate from each record's own sumNum and
     * sumMoney.
     */
    private String sumNum;
    private String sumMoney;
    /**
     * An int, so a value missing from the reply reads as 0.
     */
    private int totalPage;
    private List<ArrBean> arr;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean implements Serializable {
        private String id;
        private String dates;
        private String numbers;
        /**
         * Signed flag as text; FahuoDetailListAdapter treats "1" as signed and anything else as
         * unsigned.
         */
        private String affirmSign;
        /**
         * FahuoDetailListAdapter shows "1" as a transfer and any other value as a warehouse
         * shipment.
         */
        private String type;
        private String sumMoney;
        private String sumNum;
        private String outStoreDates;
        private String outStoreNumbers;
        private String clientName;
        private String comCarName;
        private String driverName;
        private String driverPhone;
        /**
         * No default here: if the reply omits it, getDetails returns null, so check before
         * iterating.
         */
        private List<DetailsBean> details;

        public String getId() {
            return id;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getAffirmSign() {
            return affirmSign;
        }

        public String getType() {
            return type;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getOutStoreDates() {
            return outStoreDates;
        }

        public String getOutStoreNumbers() {
            return outStoreNumbers;
        }

        public String getClientName() {
            return clientName;
        }

        public String getComCarName() {
            return comCarName;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line; its four fields match the goods-row fields of MulFahuoDetailListBean.
         */
        public static class DetailsBean implements Serializable {
            private String goodsName;
            private String num;
            private String price;
            private String money;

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
