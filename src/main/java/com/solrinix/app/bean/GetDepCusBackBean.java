/*
 * Holds the department and the client found for a company when one login covers several clients:
 * an id and a name for each, plus an int state and a message. The fields are flat, with no result
 * list.
 */
package com.solrinix.app.bean;

/**
 * 多客户登录时某公司下的部门与客户：state（1 有）、message
 */
public class GetDepCusBackBean {
    private int state;
    private String message;
    private String comDepartmentId;
    private String comDepartmentName;
    private String clientId;
    private String clientName;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }
}
