/*
 * Holds one page of an employee's visits over a period: a status, a message and a page count
 * around a list of visit records. Each record gives the date, client, development flag, content
 * and finish flag, plus the goods already saved for that visit.
 */
package com.solrinix.app.visit;

import com.solrinix.app.bean.AddVisitGoodsBean;

import java.util.List;

/**
 * 一个职员在时间段内的拜访记录
 */
public class VisitDetailBean {

    private String state;
    private String message;
    /**
     * An int, so an omitted page count reads 0.
     */
    private int totalPage;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One visit record. Every field stays as the reply's string, and the date and flags are not
     * parsed here.
     */
    public static class DataBean {
        private String id;
        private String date;
        private String clientName;
        private String developeSign;
        private String content;
        private String isFinishSign;
        private List<AddVisitGoodsBean> details;

        /** 这次拜访（工作日志）的id */
        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDevelopeSign() {
            return developeSign;
        }

        public String getContent() {
            return content;
        }

        /** "1"：拜访已结束，商品取 details；否则取本机草稿 */
        public String getIsFinishSign() {
            return isFinishSign;
        }

        /** 这次拜访已保存的商品 */
        public List<AddVisitGoodsBean> getDetails() {
            return details;
        }
    }
}
