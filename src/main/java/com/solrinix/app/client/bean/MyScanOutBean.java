/*
 * Holds a scan-out record in public fields: a list of DataBean lines, each an id with a sent-goods
 * count, alongside vehicle, driver and freight values kept as text.
 */
package com.solrinix.app.client.bean;

import java.util.ArrayList;
import java.util.List;

public class MyScanOutBean {

    /**
     * Starts as an empty ArrayList, so it reads as size 0 rather than null unless code assigns
     * null to this public field.
     */
    public List<DataBean> data = new ArrayList<>();
    public String registrationMark;
    public String tempDriver;
    public String tempDriverPhone;
    public String freightMoney;
    public String freightComId;
    public String freightComDestTel;
    public String freightNetworkId;
    public String freightComNumber;
    public String assisDriverId;
    public String assistantDriverName;
    public String freightComTel;
    public String driverphone;
    public String mainDriverPhone;
    public String mainDriverId;
    public String driverName;
    public String comCarId;


    /**
     * sendGoodsNum is text, so it must be parsed before counts are summed across lines.
     */
    public static class DataBean {
        public String id;
        public String sendGoodsNum;
    }
}
