/*
 * Holds two date strings, dates1 and dates2, read-only, with no parsing and no check that one
 * comes before the other.
 */
package com.solrinix.app.bean;

/**
 * 结账周期：默认的起止日期
 */
public class SaleDataBean {

    private String dates1;
    private String dates2;

    public String getDates1() {
        return dates1;
    }

    public String getDates2() {
        return dates2;
    }
}
