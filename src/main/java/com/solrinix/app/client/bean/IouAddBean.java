/*
 * Holds the reply for an IOU. A new one brings the client name, identity card and amount, and an
 * existing one adds its id, number, due date and contract flag. All values have only getters, and
 * money and expiringDates are unparsed text.
 */
package com.solrinix.app.client.bean;

/**
 * 欠条：新增时带出客户、身份证、金额；已有的带 id、单号、到期日及是否电子签约
 */
public class IouAddBean {
    private int state;
    private String message;
    private String id;
    private String number;
    private String clientName;
    private String identityCard;
    private String money;
    private String expiringDates;
    private String qysCreateContractSign;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getClientName() {
        return clientName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMoney() {
        return money;
    }

    public String getExpiringDates() {
        return expiringDates;
    }

    /**
     * The qys flag is a String, so test it by comparing text.
     */
    public String getQysCreateContractSign() {
        return qysCreateContractSign;
    }
}
