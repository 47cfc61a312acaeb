/*
 * Holds one special price request read from a reply. Header fields come as paired id and name
 * strings, such as clientId with clientName, and the details list carries goods and batch rows.
 * All values are strings and the class has getters only.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 一张特价申请单：表头（公司、客户、申请人、送货与结算方式、日期、有效期、备注）与商品明细
 */
public class SpecticalNewBean {
    /**
     * Ids and names are stored side by side; nothing here checks that a name matches its id.
     */
    private String clientId;
    private String clientName;
    private String comId;
    private String comName;
    private String comPersonnelId;
    private String comPersonnelName;
    private String sendModeId;
    private String sendModeName;
    private String sellSettlementWayId;
    private String sellSettlementWayName;
    /**
     * dates, startDates and stopDates are unparsed strings; nothing here checks that startDates
     * comes before stopDates.
     */
    private String dates;
    private String startDates;
    private String stopDates;
    private String remark;
    /**
     * Null when the reply sends no rows.
     */
    private List<DetailsBean> details;

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public String getDates() {
        return dates;
    }

    public String getStartDates() {
        return startDates;
    }

    public String getStopDates() {
        return stopDates;
    }

    public String getRemark() {
        return remark;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /** 一行：商品、批次、数量、标准价、申请价、库存 */
    public static class DetailsBean {
        private String goodsId;
        private String goodsName;
        private String goodsBatchId;
        private String goodsBatchName;
        /**
         * num and goodsNum are separate strings, so a check such as num not exceeding goodsNum
         * needs both parsed; as text, "12" sorts before "9".
         */
        private String num;
        /**
         * price and applyPrice are independent strings; nothing here ties applyPrice to price.
         */
        private String price;
        private String applyPrice;
        private String goodsNum;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getApplyPrice() {
            return applyPrice;
        }

        public String getGoodsNum() {
            return goodsNum;
        }
    }
}
