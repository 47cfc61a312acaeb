/*
 * Holds a page of manage tag sales for a client, grouped by date. result holds the date groups,
 * and each group has detail rows with a tag id and name, type, standard and number. The detail
 * rows have setters, so app code can build or edit them, while the outer levels are read only.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 客户管理标签销量：按日期分组的明细，分页
 */
public class ClientInfoManageTagBean {

    private String state;
    private String message;
    /**
     * Only the page count is sent, not the current page, so the caller keeps its own page number.
     * As an int it reads 0 when absent.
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

    public static class ResultBean {
        private String dates;
        /**
         * Rows gathered under this date, which may be null or empty.
         */
        private List<DetailsBean> details;

        public String getDates() {
            return dates;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /** 一条明细：管理标签（品牌）、类型、规格、数量 */
        public static class DetailsBean {
            private String id;
            /**
             * num is text, so summing a date's rows needs parsing. For example, "3" and "5" give
             * 8, while joining the strings gives "35".
             */
            private String num;
            private String manageTagId;
            private String manageTagName;
            private String type;
            private String standard;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getManageTagId() {
                return manageTagId;
            }

            public void setManageTagId(String manageTagId) {
                this.manageTagId = manageTagId;
            }

            public String getManageTagName() {
                return manageTagName;
            }

            public void setManageTagName(String manageTagName) {
                this.manageTagName = manageTagName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }
        }
    }
}
