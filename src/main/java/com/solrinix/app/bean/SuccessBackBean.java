/*
 * Holds the reply to a submit or action: a string state and message plus three optional strings,
 * result, lotteryTime and id, each null when absent. Every field has a getter and a setter, and
 * the class is Serializable, so a reply can be built or adjusted in code and passed along whole.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 提交、操作的返回结果，state 为字符串（"1" 成功）
 */
public class SuccessBackBean implements Serializable {

    /** "1" 成功 */
    private String state;
    private String message;
    /** 结果，如 "1" */
    private String result;
    /** 剩余抽奖次数 */
    private String lotteryTime;
    /** 保存后单据的 id */
    private String id;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
