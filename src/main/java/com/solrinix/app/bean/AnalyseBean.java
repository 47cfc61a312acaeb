/*
 * Holds a statistics reply: sales and received money, sell and return quantities and counts,
 * client and deal counts, a rate, overall sums, and a list of chart entries. Every figure is a
 * string exactly as the reply sends it. Charts or totals must parse each value and cope with null
 * or empty text, since parsing "" throws.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 统计分析的返回：概况、成交率、分组图表数据
 */
public class AnalyseBean {

    /**
     * The state here is text, unlike BaseBean's int, so success is tested with equals on the
     * string.
     */
    private String state;
    private String message;
    private String sellMoney;
    private String receiveMoney;
    private String sellNum;
    private String returnNum;
    private String sellCount;
    private String returnCount;
    private String clientCount;
    private String clientSum;
    private String dealSum;
    private String newDealSum;
    private String noDealSum;
    /**
     * Kept as text, and no parsing or scaling is done here, so the screen decides how to show it.
     */
    private String rate;
    private String sumMoney;
    private String sumNum;
    /**
     * Chart entries use ChartLableBean, so one entry can be handed on to a detail screen by
     * itself.
     */
    private List<ChartLableBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public String getSellCount() {
        return sellCount;
    }

    public String getReturnCount() {
        return returnCount;
    }

    public String getClientCount() {
        return clientCount;
    }

    public String getClientSum() {
        return clientSum;
    }

    public String getDealSum() {
        return dealSum;
    }

    public String getNewDealSum() {
        return newDealSum;
    }

    public String getNoDealSum() {
        return noDealSum;
    }

    public String getRate() {
        return rate;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public List<ChartLableBean> getResult() {
        return result;
    }
}
