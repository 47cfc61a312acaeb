/*
 * Carries one page of sales task rows with status, message and total page count. The outer type
 * and the row type are both Serializable, so a whole reply or a single task can go through Java
 * serialization.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 销售任务列表
 */
public class SalesTaskBean implements Serializable {

    /**
     * state is a String here, so a status check compares text rather than an int.
     */
    private String state;
    private String message;
    /**
     * 0 when the reply leaves it out.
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

    public static class DataBean implements Serializable {
        private String id;
        private String comName;
        private String name;
        private String type;
        private String playCycle;
        private String remark;

        public String getId() {
            return id;
        }

        public String getComName() {
            return comName;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getPlayCycle() {
            return playCycle;
        }

        public String getRemark() {
            return remark;
        }

    }

}
