/*
 * Flat list item for FahuoDetailListAdapter that carries either a shipment header or one goods
 * line, as chosen by itemType. Both groups of fields live in one class; for each type the adapter
 * reads only its own group, id through driverPhone for headers and goodsName through money plus
 * showLine for goods. itemType and spanSize are fixed by the constructor and have no setters.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 前置仓发货明细 列表项：1 发货单行，2 商品行
 */
public class MulFahuoDetailListBean implements MultiItemEntity {

    /**
     * 1 selects the header layout and 2 the goods layout in FahuoDetailListAdapter; other values
     * bind nothing.
     */
    private int itemType;
    private int spanSize;
    private String id;
    private String dates;
    private String numbers;
    private String affirmSign;
    private String type;
    private String sumMoney;
    private String sumNum;
    private String outStoreDates;
    private String outStoreNumbers;
    private String clientName;
    private String comCarName;
    private String driverName;
    private String driverPhone;
    private String goodsName;
    private String num;
    private String price;
    private String money;
    /**
     * Defaults to false, so the divider under a goods row stays hidden unless setShowLine(true) is
     * called, e.g. for a record's last goods line.
     */
    private boolean showLine;

    /**
     * Required by MultiItemEntity; BaseMultiItemQuickAdapter calls it to pick the row layout, so
     * it must be 1 or 2 for this adapter.
     */
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    /**
     * Only "1" counts as signed in the adapter.
     */
    public String getAffirmSign() {
        return affirmSign;
    }

    public void setAffirmSign(String affirmSign) {
        this.affirmSign = affirmSign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getOutStoreDates() {
        return outStoreDates;
    }

    public void setOutStoreDates(String outStoreDates) {
        this.outStoreDates = outStoreDates;
    }

    public String getOutStoreNumbers() {
        return outStoreNumbers;
    }

    public void setOutStoreNumbers(String outStoreNumbers) {
        this.outStoreNumbers = outStoreNumbers;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getComCarName() {
        return comCarName;
    }

    public void setComCarName(String comCarName) {
        this.comCarName = comCarName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Quantity, price and money are display strings; nothing here computes money from num and
     * price.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * No no-argument constructor, so every item is made with its type, e.g. new
     * MulFahuoDetailListBean(2, spanSize) for a goods line, then filled through setters.
     */
    public MulFahuoDetailListBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

}
