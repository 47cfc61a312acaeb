/*
 * Models one row of the management-tag list for a multi-type list adapter. getItemType returns the
 * fixed row type given to the constructor, and the adapter uses it to choose a layout; spanSize is
 * stored alongside it. Type and span are final, and the other fields are set after construction.
 * id and manageTagId have setters but no getters.
 */
package com.solrinix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 管理标签列表的一行：1 日期行，2 明细行
 */
public class MultipleManageTagItemBean implements MultiItemEntity {

    private final int itemType;
    private final int spanSize;
    private String dates;
    private String id;
    private String num;
    private String manageTagId;
    private String manageTagName;
    private String type;
    private String standard;
    private boolean showBottom;

    /**
     * Row type and span are fixed here and cannot change later, so a row of another type needs a
     * new object.
     */
    public MultipleManageTagItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setManageTagId(String manageTagId) {
        this.manageTagId = manageTagId;
    }

    public String getManageTagName() {
        return manageTagName;
    }

    public void setManageTagName(String manageTagName) {
        this.manageTagName = manageTagName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
