/*
 * Holds the default invoice type and delivery mode as id-name pairs with an int state. Unlike most
 * sibling responses, it has no message field.
 */
package com.solrinix.app.bean;

/**
 * 默认的送货方式与发票类型：state（1 成功）
 */
public class InvoiceAndDeliveryBean {
    private int state;

    public int getState() {
        return state;
    }

    private String invoiceTypeId;
    private String invoiceTypeName;
    private String sendModeId;
    private String sendModeName;

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getSendModeId() {
        return sendModeId;
    }

    public String getSendModeName() {
        return sendModeName;
    }
}
