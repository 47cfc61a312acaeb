/*
 * Holds the ordering details for buying one item directly: price and points, an optional gift, and
 * the settlement and delivery choices with their ids and display names. Every field has only a
 * getter, so nothing outside the class can change a value once the object has been built.
 */
package com.solrinix.app.client.bean;


/** 直接购买一个商品时的下单信息：价格、积分、赠品、发票、结算和送货方式 */
public class AddorderCxBean {
    private int state;
    private String message;
    /**
     * Both flags are Strings rather than booleans, so any test on them must compare text.
     */
    private String cannotUseCouponsSign;
    private String isUseIntegralPaySign;
    /**
     * price and points are text, so parse them before calculating; a value that is not a number
     * makes the parse throw.
     */
    private String price;
    private String cla;
    private String title;
    private String points;
    /**
     * The three gift fields describe one gift: its name, its image path and its count, with the
     * count also kept as text.
     */
    private String giftName;
    private String giftNewImgSrc;
    private String giftNum;
    private String isShowSettlement;
    /**
     * Each choice comes as an id and a name: the id is the value to send back, and the name is the
     * label to show.
     */
    private String sellSettlementWayId;
    private String sellSettlementWayName;
    private String sendModeId;
    private String sendModeName;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }
    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }
    public String getPrice() {
        return price;
    }
    public String getCla() {
        return cla;
    }
    public String getTitle() {
        return title;
    }
    public String getPoints() {
        return points;
    }
    public String getGiftName() {
        return giftName;
    }
    public String getGiftNewImgSrc() {
        return giftNewImgSrc;
    }
    public String getGiftNum() {
        return giftNum;
    }
    public String getIsShowSettlement() {
        return isShowSettlement;
    }
    public String getSellSettlementWayId() {
        return sellSettlementWayId;
    }
    public String getSellSettlementWayName() {
        return sellSettlementWayName;
    }
    public String getSendModeId() {
        return sendModeId;
    }
    public String getSendModeName() {
        return sendModeName;
    }
}
