/*
 * Holds one page of inbound document search results: overall sumNum and sumMoney strings,
 * totalPage, and a list of documents each with nested goods lines in details. The document and
 * goods fields reappear by name on MulInstoreSearchListBean, which the list adapter renders as
 * separate header and goods rows.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓入库单查询 列表
 */
public class InstoreSearchListBean extends StringBaseBean {

    /**
     * Totals for the whole result as strings, separate from each document's own sumNum and
     * sumTotal.
     */
    private String sumNum;
    private String sumMoney;
    private int totalPage;
    /**
     * Left null unless filled in; each entry is one document.
     */
    private List<DataBean> data;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String source;
        private String numbers;
        private String dates;
        private String sumTotal;
        private String mainId;
        private String sumNum;
        private List<DetailsBean> details;

        public String getSource() {
            return source;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getDates() {
            return dates;
        }

        public String getSumTotal() {
            return sumTotal;
        }

        public String getMainId() {
            return mainId;
        }

        public String getSumNum() {
            return sumNum;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line; total, num and price are independent strings, and nothing here checks
         * that total equals num times price.
         */
        public static class DetailsBean implements Serializable {
            private String goodsName;
            private String total;
            private String price;
            private String num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getTotal() {
                return total;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
