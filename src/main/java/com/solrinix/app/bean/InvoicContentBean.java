/*
 * Holds the invoice content and title for the order page, along with the settlement and delivery
 * options as id-name pairs. isShowSettlement is a string flag, not a boolean.
 */
package com.solrinix.app.bean;


/** 下单页的发票内容、结算方式、送货方式 */
public class InvoicContentBean {
    private int state;
    private String message;
    private String cla;
    private String title;
    private String isShowSettlement;
    private String sellSettlementWayId;
    private String sellSettlementWayName;
    private String sendModeId;
    private String sendModeName;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getCla() {
        return cla;
    }
    public String getTitle() {
        return title;
    }
    /**
     * A string, so its values must be matched with string equality rather than treated as a
     * boolean.
     */
    public String getIsShowSettlement() {
        return isShowSettlement;
    }
    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }
    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }
    public String getSendModeId() {
        return sendModeId;
    }
    public String getSendModeName() {
        return sendModeName;
    }
}
