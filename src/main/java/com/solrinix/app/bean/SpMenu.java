/*
 * Holds one menu entry with an int id, an int parentId, a title and an image URL string, all
 * read-only; either int stays 0 if never set.
 */
package com.solrinix.app.bean;

/**
 * 权限菜单项
 */
public class SpMenu {

    private int id;
    private int parentId;
    private String title;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
