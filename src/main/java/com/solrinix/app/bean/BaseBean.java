/*
 * Base reply with an int state, a message and stateInfo. AddVisitGoodsBean extends it, so such
 * replies share these fields and the Serializable marker. The setters let app code build or adjust
 * a reply itself. A missing state reads 0, which counts as failure.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 接口返回的基本内容：state（整数，1 成功）和 message
 */
public class BaseBean implements Serializable {

    /** 1 成功，其他失败 */
    private int state;
    private String message;
    /** 状态说明，如 "已取消" */
    private String stateInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }
}
