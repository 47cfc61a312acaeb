/*
 * Wraps a response listing warehouses for a client's construction orders, each reduced to an id
 * and a display name. Fields have only getters and take their values from however the object is
 * built.
 */
package com.solrinix.app.motorcade.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户的施工单仓库
 */
public class HouseBean implements Serializable {

    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One warehouse: id and name.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
