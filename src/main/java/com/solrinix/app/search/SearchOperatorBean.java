/*
 * Carries one client follow-up record as read-only string fields, plus its list of replies. Each
 * reply is an operator, a date and content text, and SearchOperatorAdapter shows the replies one
 * per row. There are only getters, so all values come from when the object is filled.
 */
package com.solrinix.app.search;

import java.util.List;

/**
 * 一条客户回访记录及其回复
 */
public class SearchOperatorBean {

    private String id;
    private String state;
    private String message;
    private String dates;
    private String operatorName;
    private String clientName;
    private String clientLinkman;
    private String linkContent;
    private String personnelDutyName;
    /**
     * Stays null unless it is filled when the object is built. SearchOperatorAdapter.setDataList
     * needs a non-null list.
     */
    private List<DetailsBean> details;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getDates() {
        return dates;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientLinkman() {
        return clientLinkman;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getPersonnelDutyName() {
        return personnelDutyName;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * 一条回复或转发
     */
    public static class DetailsBean {
        private String operatorName;
        private String dates;
        private String content;

        public String getOperatorName() {
            return operatorName;
        }

        public String getDates() {
            return dates;
        }

        public String getContent() {
            return content;
        }
    }
}
