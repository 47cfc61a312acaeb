/*
 * Holds one repair image's server path and id, read-only and with the same shape as ImagePojo but
 * without tag.
 */
package com.solrinix.app.client.bean;

/**
 * 一张维修图片：服务器上的路径和 id
 */
public class RepaireImageBean {
    private String img;
    private String imgId;

    public String getImg() {
        return img;
    }

    public String getImgId() {
        return imgId;
    }
}
