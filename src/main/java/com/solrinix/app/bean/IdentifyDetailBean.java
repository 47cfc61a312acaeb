/*
 * Holds the full record of one warranty assessment: receiving and judgement dates and numbers, the
 * tyre and its fault, part prices, tread depths, the resulting compensation figures, and a list of
 * images. Every value except state is a string, so arithmetic needs parsing first. Only getters
 * are exposed, so the record is read-only to outside code. It implements Serializable so it can be
 * passed whole between components, and that works only if its image element type can be serialized
 * as well.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 三包鉴定的一条鉴定记录（含图片）
 */
public class IdentifyDetailBean implements Serializable {

    /**
     * This is the only numeric field; every measurement and money amount below is a string.
     */
    private int state;
    private String message;
    private String pathogenyExplain;
    private String clientName;
    private String clientSortName;
    private String receiveDate;
    private String receiveNumber;
    private String judgeDate;
    private String batchName;
    private String payforDate;
    private String payforNumber;
    private String goodsName;
    private String tyreNum;
    private String pathogenyName;
    private String judgeResultName;
    private String shoePrice;
    private String innertubePrice;
    private String matPrice;
    private String remainPatternDepth;
    private String abrasionMoney;
    private String chargePatterdDepth;
    private String discountMoney;
    private String cpayforTyrePercent;
    private String payforSign;
    private String judgeNum;
    private String payforWay;
    private String statusSign;
    private String number;
    private String detailRemark;
    /**
     * Starts as an empty ArrayList rather than null, so callers can iterate or check the size
     * without a null test when the field is never assigned.
     */
    private List<ClientDetailInfo.ImageBackBean> imgArray = new ArrayList<>();

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getPathogenyExplain() {
        return pathogenyExplain;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientSortName() {
        return clientSortName;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getJudgeDate() {
        return judgeDate;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getPayforDate() {
        return payforDate;
    }

    public String getPayforNumber() {
        return payforNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTyreNum() {
        return tyreNum;
    }

    public String getPathogenyName() {
        return pathogenyName;
    }

    public String getJudgeResultName() {
        return judgeResultName;
    }

    public String getShoePrice() {
        return shoePrice;
    }

    public String getInnertubePrice() {
        return innertubePrice;
    }

    public String getMatPrice() {
        return matPrice;
    }

    public String getRemainPatternDepth() {
        return remainPatternDepth;
    }

    public String getAbrasionMoney() {
        return abrasionMoney;
    }

    public String getChargePatterdDepth() {
        return chargePatterdDepth;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getCpayforTyrePercent() {
        return cpayforTyrePercent;
    }

    public String getPayforSign() {
        return payforSign;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public String getPayforWay() {
        return payforWay;
    }

    public String getStatusSign() {
        return statusSign;
    }

    public String getNumber() {
        return number;
    }

    public String getDetailRemark() {
        return detailRemark;
    }

    public List<ClientDetailInfo.ImageBackBean> getImgArray() {
        return imgArray;
    }

}
