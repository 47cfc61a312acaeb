/*
 * Holds one page of goods as GoodsBean.GoodBean rows, with totalPage and pageNo for paging and a
 * flag that selects a customised display.
 */
package com.solrinix.app.bean;

import com.solrinix.app.client.bean.GoodsBean;
import java.util.List;

/** 分页的商品列表 */
public class GoodsListInfo {
    private int state;
    private String message;
    /** 是否为定制客户 0115 的显示方式 */
    private boolean diyId0115;
    private List<GoodsBean.GoodBean> result;
    private int totalPage;
    private int pageNo;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    /**
     * This boolean getter uses the get prefix rather than is.
     */
    public boolean getDiyId0115() {
        return diyId0115;
    }
    public List<GoodsBean.GoodBean> getResult() {
        return result;
    }
    public int getTotalPage() {
        return totalPage;
    }
    public int getPageNo() {
        return pageNo;
    }
}
