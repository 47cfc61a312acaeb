/*
 * Carries one page of logistics company rows, each with an id, name and phone, plus a string
 * status, a message and an int page count. Both types are Serializable, so one company can be
 * passed whole.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流公司查询结果
 */
public class WlBean implements Serializable {

    private String state;
    private String message;
    /**
     * 0 when the reply leaves it out.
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

    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String tel;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

    }

}
