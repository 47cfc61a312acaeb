package com.solrinix.app.visit;

import java.util.List;

/**
 * 一个职员在时间段内的拜访记录
 */
public class VisitDetailBean {

    private String state;
    private String message;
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

    public static class DataBean {
        private String id;
        private String date;
        private String clientName;
        private String developeSign;
        private String content;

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
    }
}
