/*
 * Represents one row of the inbound search list: itemType 1 uses the document fields source,
 * numbers, dates, sumNum and sumTotal, while itemType 2 uses goodsName, num, price, total and
 * showLine. Fields belonging to the other row kind are not read for that row.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 前置仓入库单查询 列表项：1 单据行，2 商品行
 */
public class MulInstoreSearchListBean implements MultiItemEntity {

    /**
     * Set once in the constructor; must be 1 or 2 to match the layouts registered in
     * InstoreSearchListAdapter.
     */
    private int itemType;
    private int spanSize;
    private String source;
    private String numbers;
    private String dates;
    private String sumTotal;
    /**
     * Not displayed by InstoreSearchListAdapter; it is only held on the row.
     */
    private String mainId;
    private String sumNum;
    private String goodsName;
    private String total;
    private String price;
    private String num;
    /**
     * False by default, so a goods row has no divider unless setShowLine(true) marks it, per the
     * class comment, as the last goods row of its document.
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public MulInstoreSearchListBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

}
