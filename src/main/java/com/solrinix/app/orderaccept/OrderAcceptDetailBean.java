/*
 * Holds one order awaiting acceptance as plain strings: a header with company, client, dates,
 * payment, invoicing, delivery and contact fields, and a list of OrderAcceptDetailTitleBean
 * groups, each carrying DetailsBean lines. Data runs from this header through the groups down to
 * the lines, and OrderAcceptMintxiAdapter shows one row per line. The header has getters only. A
 * line has setters for its storage shelf and for its quantity and amount strings, so a screen can
 * reassign a shelf or rewrite figures on the line objects in place.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.bean.BaseBeanString;

import java.io.Serializable;
import java.util.List;

/**
 * 一张待受理订单：表头与按仓库分组的明细
 */
public class OrderAcceptDetailBean extends BaseBeanString {
    /**
     * Every header value is kept as a String, ids and dates included, so any comparison or
     * arithmetic on it needs parsing first.
     */
    private String comId;
    private String comName;
    private String dates;
    private String number;
    private String clientId;
    private String clientName;
    private String orderType;
    private String payStyle;
    private String getTime;
    private String outDate;
    private String areaName;
    private String depName;
    private String personName;
    private String returnDate;
    private String invoiceType;
    private String jsStyle;
    private String outstoreStyle;
    private String wlComName;
    private String remark;
    private String tradePlace;
    private String clientPersonnelName;
    private String clientTel;
    private String clientMobile;
    private String clientAddress;
    private String endSign;
    /**
     * The list's element type is the nested DetailsBean, so the group class and this class refer
     * to each other.
     */
    private List<OrderAcceptDetailTitleBean> titles;

    public String getComId() { return comId; }
    public String getComName() { return comName; }
    public String getDates() { return dates; }
    public String getNumber() { return number; }
    public String getClientId() { return clientId; }
    public String getClientName() { return clientName; }
    public String getOrderType() { return orderType; }
    public String getPayStyle() { return payStyle; }
    public String getGetTime() { return getTime; }
    public String getOutDate() { return outDate; }
    public String getAreaName() { return areaName; }
    public String getDepName() { return depName; }
    public String getPersonName() { return personName; }
    public String getReturnDate() { return returnDate; }
    public String getInvoiceType() { return invoiceType; }
    public String getJsStyle() { return jsStyle; }
    public String getOutstoreStyle() { return outstoreStyle; }
    public String getWlComName() { return wlComName; }
    public String getRemark() { return remark; }
    public String getTradePlace() { return tradePlace; }
    public String getClientPersonnelName() { return clientPersonnelName; }
    public String getClientTel() { return clientTel; }
    public String getClientMobile() { return clientMobile; }
    public String getClientAddress() { return clientAddress; }
    public String getEndSign() { return endSign; }
    /**
     * Returns the stored list itself, so changes made to it or to its lines change this bean's
     * contents.
     */
    public List<OrderAcceptDetailTitleBean> getTitles() { return titles; }

    /** 一行明细；remainNum 等可被汇总改写 */
    public static class DetailsBean implements Serializable {
        /**
         * A line holds only Strings and one boolean and implements Serializable, which lets it be
         * put into an Intent or Bundle.
         */
        private String id;
        private String goodsId;
        private String goodsName;
        private String goodsBatchSort;
        private String comWarehouseId;
        private String comWarehouseName;
        /**
         * Shelf id and shelf name have separate setters; the row adapter reads only the name and
         * appends it after the warehouse name when it is non-empty.
         */
        private String comStorageId;
        private String comStorageName;
        /**
         * These four figures are the ones the row adapter prints; because they are Strings, they
         * are shown exactly as stored, with no number formatting.
         */
        private String remainNum;
        private String money;
        private String favourable;
        private String total;
        /**
         * This field has a getter only, so it keeps whatever value the object was built with,
         * which is false by default.
         */
        private boolean cancelCheck;

        public String getId() { return id; }
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsBatchSort() { return goodsBatchSort; }
        public String getComWarehouseId() { return comWarehouseId; }
        public String getComWarehouseName() { return comWarehouseName; }
        public String getComStorageId() { return comStorageId; }
        public void setComStorageId(String comStorageId) { this.comStorageId = comStorageId; }
        public String getComStorageName() { return comStorageName; }
        public void setComStorageName(String comStorageName) { this.comStorageName = comStorageName; }
        public boolean isCancelCheck() { return cancelCheck; }
        public String getRemainNum() { return remainNum; }
        public void setRemainNum(String remainNum) { this.remainNum = remainNum; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getFavourable() { return favourable; }
        public void setFavourable(String favourable) { this.favourable = favourable; }
        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
    }
}
