/*
 * Holds one page of order shipment details: overall sumNum and sumMoney, totalPage, and a list of
 * shipment documents. Each DataBean adds outbound, client, vehicle, driver and sign data to the
 * document fields, and each nested DetailsBean is a goods line with batch and storage ids and
 * names. The values are read-only here; MulOrderFahuoDetailListBean repeats these field names so a
 * document and its lines can be laid out as separate rows.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓订单发货明细 列表
 */
public class OrderFahuoDetailListBean extends StringBaseBean {

    /**
     * Totals for the whole result as strings, kept apart from each document's own sumNum and
     * sumTotal.
     */
    private String sumNum;
    private String sumMoney;
    private int totalPage;
    /**
     * Null unless filled in; one entry per shipment document.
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
        private String outStoreDates;
        private String outStoreNumbers;
        private String clientName;
        private String comCarName;
        private String driverName;
        private String driverPhone;
        /**
         * A string flag; OrderFahuoDetailListAdapter shows only "1" as signed.
         */
        private String affirmSign;
        /**
         * Null unless filled in.
         */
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

        public String getAffirmSign() {
            return affirmSign;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One goods line within a shipment; num, price and total are independent strings with no
         * check that they agree.
         */
        public static class DetailsBean implements Serializable {
            private String goodsName;
            private String num;
            private String price;
            private String total;
            /**
             * id, goodsId and the batch and storage fields are not rendered by the list adapter
             * but come with each line.
             */
            private String id;
            private String goodsId;
            private String goodsBatchName;
            private String goodsBatchId;
            /**
             * The goods line's own mainId, separate from the DataBean mainId of the document that
             * holds it; nothing here checks that they match.
             */
            private String mainId;
            private String comStorageId;
            private String comStorageName;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsBatchName() {
                return goodsBatchName;
            }

            public String getGoodsBatchId() {
                return goodsBatchId;
            }

            public String getMainId() {
                return mainId;
            }

            public String getComStorageId() {
                return comStorageId;
            }

            public String getComStorageName() {
                return comStorageName;
            }
        }
    }
}
