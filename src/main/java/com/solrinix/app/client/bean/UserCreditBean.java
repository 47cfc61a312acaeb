/*
 * Read-only credit check made before placing an order; besides the two signs, it names the client
 * and company involved and carries clientDuiZhangCycleDetailId. All values, signs included, are
 * strings and must be compared as text, for example "2".equals(canPassSign).
 */
package com.solrinix.app.client.bean;


/** 下单前的信用检查：canPassSign 0 不可下单 1 提示 2 需确认对账单；debtSign 0 不可 1 确认 */
public class UserCreditBean {
    private String state;
    private String message;
    private String otherStoreInfo;
    private String debtSign;
    private String canPassSign;
    private String clientDuiZhangCycleDetailId;
    private String clientId;
    private String comId;
    private String comName;
    private String clientName;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getOtherStoreInfo() {
        return otherStoreInfo;
    }
    public String getDebtSign() {
        return debtSign;
    }
    public String getCanPassSign() {
        return canPassSign;
    }
    public String getClientDuiZhangCycleDetailId() {
        return clientDuiZhangCycleDetailId;
    }
    public String getClientId() {
        return clientId;
    }
    public String getComId() {
        return comId;
    }
    public String getComName() {
        return comName;
    }
    public String getClientName() {
        return clientName;
    }
}
