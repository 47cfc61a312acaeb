/*
 * Row entity for a multi-type cost list. The row type and span width are fixed in the constructor,
 * while every display value is a plain field filled through setters before the row reaches an
 * adapter. The class only stores values and does no parsing, formatting or checking of its own.
 */
package com.solrinix.app.cost;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 费用列表的一行：1 单据行，2 明细行
 */
public class MultipleCostItemBean implements MultiItemEntity {
    /**
     * Returned through getItemType, the MultiItemEntity hook that a multi-type BaseQuickAdapter
     * uses to choose the row layout; it is final, so a row cannot change type after it is built.
     */
    private final int itemType;
    /**
     * Number of grid columns the row should occupy; it is fixed at construction and only exposed
     * through getSpanSize.
     */
    private final int spanSize;
    /**
     * All values, including amounts, dates and sign flags, are kept as strings, so whatever text
     * is set here is what a row can show, and each starts as null.
     */
    private String id, sumDetailMoney, finishSign, dates, comName, checkSign, number, money, chargeItemName, personnelName, departmentName;
    /**
     * Defaults to false until setShowLine is called.
     */
    private boolean showLine;

    /**
     * No argument checks are done, so any integers are accepted as type and span, and all text
     * fields start null.
     */
    public MultipleCostItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() { return itemType; }
    public int getSpanSize() { return spanSize; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSumDetailMoney() { return sumDetailMoney; }
    public void setSumDetailMoney(String sumDetailMoney) { this.sumDetailMoney = sumDetailMoney; }
    public String getFinishSign() { return finishSign; }
    public void setFinishSign(String finishSign) { this.finishSign = finishSign; }
    public String getDates() { return dates; }
    public void setDates(String dates) { this.dates = dates; }
    public String getComName() { return comName; }
    public void setComName(String comName) { this.comName = comName; }
    public String getCheckSign() { return checkSign; }
    public void setCheckSign(String checkSign) { this.checkSign = checkSign; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getChargeItemName() { return chargeItemName; }
    public void setChargeItemName(String chargeItemName) { this.chargeItemName = chargeItemName; }
    public String getPersonnelName() { return personnelName; }
    public void setPersonnelName(String personnelName) { this.personnelName = personnelName; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public boolean isShowLine() { return showLine; }
    public void setShowLine(boolean showLine) { this.showLine = showLine; }
}
