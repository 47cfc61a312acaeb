/*
 * Holds one flash-sale session with its times as text. Comparing startDate or stopDate with the
 * server's nowDate gives the remaining time; for example, a now of 10:00:00 and a start of
 * 10:05:00 leaves 300 seconds.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

/**
 * 限时促销的一个场次：id（促销单据），服务器当前时间、开始展示时间、开始和结束时间（yyyy-MM-dd HH:mm:ss）
 */
public class PromotionBean implements Serializable {
    private String id;
    private String name;
    /**
     * In the fixed-width yyyy-MM-dd HH:mm:ss format, comparing the strings as text gives the same
     * order as comparing the times.
     */
    private String nowDate;
    private String showStartDate;
    private String startDate;
    private String stopDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getShowStartDate() {
        return showStartDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }
}
