/*
 * One chart entry with name, money, number and received amount, all strings. Only name has a
 * setter, so code can relabel an entry while its figures stay as received.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 图表的一项（名称、金额、数量、回款），详情页以 Serializable 传递
 */
public class ChartLableBean implements Serializable {

    private String name;
    private String money;
    private String num;
    private String receive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public String getReceive() {
        return receive;
    }
}
