/*
 * Holds one page of filter options, each a FilterResultEntity with an id, a name and a checkFlag
 * that can be toggled. An entity can also be built in code from an id and a name, which leaves
 * checkFlag false and num and property null.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 筛选条件的分页结果
 */
public class FilterConditionBackBean {

    private int state;
    private int totalPage;
    private int pageNo;
    private String message;
    private List<FilterResultEntity> result;

    public int getState() {
        return state;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getMessage() {
        return message;
    }

    public List<FilterResultEntity> getResult() {
        return result;
    }

    public static class FilterResultEntity {
        private String id;
        private String name;
        private boolean checkFlag;
        /** 客户数（客户分布） */
        private String num;
        /** 类型的属性（商城筛选的类型） */
        private String property;

        /**
         * The no-argument constructor leaves every field at its default: checkFlag false and every
         * string null.
         */
        public FilterResultEntity() {
        }

        /**
         * Builds an option in code from an id and a name only; checkFlag starts false, and num and
         * property stay null.
         */
        public FilterResultEntity(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getProperty() {
            return property;
        }

        public String getNum() {
            return num;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        /**
         * Selection is held in each entity, so toggling one object does not affect another with
         * the same id.
         */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }
}
