/*
 * One row of the three-packs identification list, tagged with a view type that is fixed at
 * construction. Callers fill it through setters. The adapter reads it back only through texts()
 * and isLastItem(), so the type decides which fields matter: document fields for type 1, and goods
 * name and count for any other type.
 */
package com.solrinix.app.threepacksidentify;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 三包鉴定列表的一行：类型 1 为鉴定单，类型 2 为它的一条商品
 */
public class MultipleThreePacksIdentifyItemBean implements MultiItemEntity {

    private final int itemType;
    private final int spanSize;
    private String id;
    private String status;
    private String dates;
    private String comName;
    private String clientName;
    private String number;
    private String num;
    private String goodsName;
    private boolean lastItem;

    public MultipleThreePacksIdentifyItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /** The texts of the row: a document's number, status, date, company and client, or a goods' name and count. */
    String[] texts() {
        // For type 1 the order is number, status, dates, company, client, which matches the
        // adapter's indices 0 to 4; any other type gives the name and a labelled count, e.g. num
        // "4" gives 数量：4.
        return itemType == 1
                ? new String[]{number, status, dates, comName, clientName}
                : new String[]{goodsName, "数量：" + num};
    }

    boolean isLastItem() {
        return lastItem;
    }
}
