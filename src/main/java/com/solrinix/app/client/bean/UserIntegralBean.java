/*
 * Read-only membership-card points response for the current order: the card used, the points rule
 * text, the cap on usable points and its money value, and the points left on the card. Every
 * number is a string, so callers parse before comparing or deducting.
 */
package com.solrinix.app.client.bean;


/** 会员卡积分：本单最多可用的积分和抵扣金额 */
public class UserIntegralBean {
    private String state;
    private String message;
    private String cardId;
    private String usedIntegralRule;
    private String maxIntegral;
    private String maxIntegralMoney;
    private String cardLeaveIntegral;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getCardId() {
        return cardId;
    }
    public String getUsedIntegralRule() {
        return usedIntegralRule;
    }
    public String getMaxIntegral() {
        return maxIntegral;
    }
    public String getMaxIntegralMoney() {
        return maxIntegralMoney;
    }
    public String getCardLeaveIntegral() {
        return cardLeaveIntegral;
    }
}
