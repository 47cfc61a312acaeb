/*
 * Describes one condition group in a filter popup through four public fields that the constructor
 * fills in order: title, url, id, nameField.
 */
package com.solrinix.app.client.bean;

/**
 * 多条件筛选弹窗中的一类条件：标题、取选项的地址（空则为手填文字）、条件键、选项中显示的字段
 */
public class PopListFatherBean {

    /**
     * The fields are public and not final, so any holder can change them after construction.
     */
    public String title;
    public String url;
    public String id;
    public String nameField;

    public PopListFatherBean(String title, String url, String id, String nameField) {
        this.title = title;
        this.url = url;
        this.id = id;
        this.nameField = nameField;
    }
}
