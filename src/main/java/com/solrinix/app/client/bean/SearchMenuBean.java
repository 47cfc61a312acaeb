/*
 * Immutable value holder for one search-page menu entry; all three fields are set once in the
 * constructor and only read back through getters.
 */
package com.solrinix.app.client.bean;

/**
 * 搜索页的一个菜单入口：菜单 id（没有时用名称）、名称和图标（drawable id）
 */
public class SearchMenuBean {
    private String menuId;
    private String name;
    private int imgId;

    public SearchMenuBean(String menuId, String name, int imgId) {
        this.menuId = menuId;
        this.name = name;
        this.imgId = imgId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
