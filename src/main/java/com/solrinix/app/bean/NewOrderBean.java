/*
 * Holds a saved mobile order read back for editing. It has header ids and names for company,
 * department, client, settlement, invoice type and delivery; the current and old payment mode and
 * balance fields; totals and a policy-use flag; and the attached images and goods lines. Each
 * DetailsBean line can carry a SalesInfoBean that lists the promotion policies applied to it, and
 * each policy entry reuses OrdersInfo.DetailData for its rows. The old fields sit beside the sell
 * fields, so the object carries both sets at once. Every value is a string and can only be read.
 */
package com.solrinix.app.bean;

import com.solrinix.app.motorcade.bean.ImageBean;

import java.util.List;

/**
 * 一张手机订单（修改时读取）：表头、结算与返利、附件图片与商品明细（含所用的促销政策）
 */
public class NewOrderBean {
    private String clientId;
    private String comId;
    private String depId;
    private String clientDebtIds;
    private String sellPaymentModeId;
    private String sellBalanceMoney;
    private String sellBalanceRemark;
    private String sellBalanceIdsMoney;
    /**
     * These fields have the same shape as the sell payment and balance fields above, with an old
     * prefix; the two sets are stored independently.
     */
    private String oldPaymentModeId;
    private String oldBalanceMoney;
    private String oldBalanceRemark;
    private String oldBalanceIdsMoney;
    private String sellSettlementWayId;
    private String invoiceTypeId;
    private String sendModeId;
    private String comName;
    private String depName;
    private String clientName;
    private String invoiceTypeName;
    private String sellSettlementWayName;
    private String sendModeName;
    private String remark;
    private String sumNum;
    private String sumMoney;
    /**
     * A string flag rather than a boolean, so callers must compare its text.
     */
    private String isUsePolicy;

    public String getClientId() {
        return clientId;
    }

    public String getComId() {
        return comId;
    }

    public String getDepId() {
        return depId;
    }

    public String getClientDebtIds() {
        return clientDebtIds;
    }

    public String getSellPaymentModeId() {
        return sellPaymentModeId;
    }

    public String getSellBalanceMoney() {
        return sellBalanceMoney;
    }

    public String getSellBalanceRemark() {
        return sellBalanceRemark;
    }

    public String getSellBalanceIdsMoney() {
        return sellBalanceIdsMoney;
    }

    public String getOldPaymentModeId() {
        return oldPaymentModeId;
    }

    public String getOldBalanceMoney() {
        return oldBalanceMoney;
    }

    public String getOldBalanceRemark() {
        return oldBalanceRemark;
    }

    public String getOldBalanceIdsMoney() {
        return oldBalanceIdsMoney;
    }

    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public String getComName() {
        return comName;
    }

    public String getDepName() {
        return depName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }

    public String getSendModeName() {
        return sendModeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getIsUsePolicy() {
        return isUsePolicy;
    }

    /**
     * Declared after the header getters but part of the same object; both lists stay null when
     * they are never assigned.
     */
    private List<ImageBean> imgArray;
    private List<DetailsBean> details;

    public List<ImageBean> getImgArray() {
        return imgArray;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String goodsId;
        private String goodsName;
        private String num;
        private String favourablePrice;
        private String price;
        private String total;
        private String comWarehouseName;
        private String comWarehouseId;
        /**
         * The same field name appears on DataBean inside salesInfo, once for each policy entry.
         */
        private String clientSalesPolicyGoodsNewId;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getFavourablePrice() {
            return favourablePrice;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        /**
         * Stays null unless assigned, so test it before reading its data list.
         */
        private SalesInfoBean salesInfo;

        public SalesInfoBean getSalesInfo() {
            return salesInfo;
        }
    }

    /** 商品所用的促销：各政策的明细与是否多政策 */
    public static class SalesInfoBean {
        /**
         * A string, not a boolean, paired with data, which holds one DataBean per policy.
         */
        private String manyPolicy;
        private List<DataBean> data;

        public String getManyPolicy() {
            return manyPolicy;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * This is a direct nested class of NewOrderBean, not of SalesInfoBean. InvoiceAddBean2 and
     * LoadCarBean also have a DataBean, so qualify this one as NewOrderBean.DataBean.
     */
    public static class DataBean {
        private String clientSalesPolicyGoodsNewId;
        /**
         * Reuses the detail row type from OrdersInfo, so that type's shape decides what each
         * policy row contains.
         */
        private List<OrdersInfo.DetailData> detailData;

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public List<OrdersInfo.DetailData> getDetailData() {
            return detailData;
        }
    }
}
