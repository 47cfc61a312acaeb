/*
 * Holds a filter option reply: a text state and message plus id and name pairs for building a pick
 * list. result stays null when the reply has no options.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 筛选条件列表（id、名称）
 */
public class ChoosBandkBean {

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

    public static class ResultBean {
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
