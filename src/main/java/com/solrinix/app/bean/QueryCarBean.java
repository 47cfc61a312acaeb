/*
 * Holds one page of vehicle and driver search results: state, message, totalPage and the matching
 * vehicles. Both classes are Serializable, so a result or a single entry can be passed along
 * whole.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 司机查询结果
 */
public class QueryCarBean implements Serializable {

    private String state;
    private String message;
    /**
     * An int page count, while state stays a string.
     */
    private int totalPage;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One vehicle; unlike the outer class it has setters, so callers can build or edit entries
     * themselves.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String mainDriverName;
        /**
         * Kept separate from mobileTel; this class does not merge or choose between the two
         * numbers.
         */
        private String mainDriverPhone;
        private String mobileTel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMainDriverName() {
            return mainDriverName;
        }

        public void setMainDriverName(String mainDriverName) {
            this.mainDriverName = mainDriverName;
        }

        public String getMainDriverPhone() {
            return mainDriverPhone;
        }

        public void setMainDriverPhone(String mainDriverPhone) {
            this.mainDriverPhone = mainDriverPhone;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public void setMobileTel(String mobileTel) {
            this.mobileTel = mobileTel;
        }

    }

}
