/*
 * Represents one row of the order shipment detail list: itemType 1 is a document row carrying
 * shipment header data such as client, outbound number and date, vehicle, driver, totals and sign
 * status, and itemType 2 is a goods row with name, quantity, price and amount. Field names mirror
 * OrderFahuoDetailListBean.DataBean and its DetailsBean, so one instance can take either part of
 * that response. The adapter reads only the fields of the row's own type; the rest stay unread.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 前置仓订单发货明细 列表项：1 单据行，2 商品行
 */
public class MulOrderFahuoDetailListBean implements MultiItemEntity {

    /**
     * Fixed at construction; BaseMultiItemQuickAdapter uses it to choose between the two layouts
     * registered in OrderFahuoDetailListAdapter, so only 1 and 2 render.
     */
    private int itemType;
    private int spanSize;
    private String source;
    private String numbers;
    private String dates;
    /**
     * Shown in the document row's money field, not as a goods row's total.
     */
    private String sumTotal;
    /**
     * A single mainId for the row, whereas the response bean has one on the document and another
     * on each goods line; not displayed by the adapter.
     */
    private String mainId;
    private String sumNum;
    /**
     * outStoreDates and outStoreNumbers are separate from dates and numbers and go to their own
     * views in the document row.
     */
    private String outStoreDates;
    private String outStoreNumbers;
    private String clientName;
    private String comCarName;
    private String driverName;
    private String driverPhone;
    /**
     * The adapter treats only the exact string "1" as signed; null, empty or any other value shows
     * as unsigned.
     */
    private String affirmSign;
    private String goodsName;
    private String num;
    private String price;
    private String total;
    /**
     * id through comStorageName are not rendered by OrderFahuoDetailListAdapter; they are only
     * carried on the row.
     */
    private String id;
    private String goodsId;
    private String goodsBatchName;
    private String goodsBatchId;
    private String comStorageId;
    private String comStorageName;
    /**
     * False by default, so no divider shows under a goods row until setShowLine(true) is called.
     */
    private boolean showLine;

    public int getItemType() {
        return itemType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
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

    public String getAffirmSign() {
        return affirmSign;
    }

    public void setAffirmSign(String affirmSign) {
        this.affirmSign = affirmSign;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsBatchName() {
        return goodsBatchName;
    }

    public void setGoodsBatchName(String goodsBatchName) {
        this.goodsBatchName = goodsBatchName;
    }

    public String getGoodsBatchId() {
        return goodsBatchId;
    }

    public void setGoodsBatchId(String goodsBatchId) {
        this.goodsBatchId = goodsBatchId;
    }

    public String getComStorageId() {
        return comStorageId;
    }

    public void setComStorageId(String comStorageId) {
        this.comStorageId = comStorageId;
    }

    public String getComStorageName() {
        return comStorageName;
    }

    public void setComStorageName(String comStorageName) {
        this.comStorageName = comStorageName;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * No no-argument constructor is declared, so every row is built with its type up front.
     */
    public MulOrderFahuoDetailListBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

}
