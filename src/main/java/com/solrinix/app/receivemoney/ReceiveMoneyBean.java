/*
 * Holds one receipt as read from the getOne reply by ReceiveMoneyAddActivity and
 * ReceiveMoneyDetailActivity; the same class parses their save and check replies, where those
 * screens read only getState and getMessage.
 */
package com.solrinix.app.receivemoney;

import com.solrinix.app.bean.BaseBeanString;

/**
 * 一张收款单（新增页修改时与详情页读取）
 */
public class ReceiveMoneyBean extends BaseBeanString {
    private String id;
    private String number;
    private String dates;
    private String comId;
    private String comName;
    private String clientId;
    private String clientName;
    private String comPersonnelName;
    private String money;
    private String useBalanceMoney;
    /**
     * Passed along as received: the add screen keeps it for saving and both screens hand it to
     * UseBalanceActivity.
     */
    private String balanceIdsMoneys;
    private String remark;
    private String finishSign;
    /**
     * The detail screen treats "0" as unchecked, which can enable the check action, and "1" as
     * checked.
     */
    private String checkSign;

    public String getId() { return id; }
    public String getNumber() { return number; }
    public String getDates() { return dates; }
    public String getComId() { return comId; }
    public String getComName() { return comName; }
    public String getClientId() { return clientId; }
    public String getClientName() { return clientName; }
    public String getComPersonnelName() { return comPersonnelName; }
    public String getMoney() { return money; }
    public String getUseBalanceMoney() { return useBalanceMoney; }
    public String getBalanceIdsMoneys() { return balanceIdsMoneys; }
    public String getRemark() { return remark; }
    public String getFinishSign() { return finishSign; }
    public String getCheckSign() { return checkSign; }
}
