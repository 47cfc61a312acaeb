/*
 * Records one uploaded image by its id and server path, which may arrive under either imgUrl or
 * img.
 */
package com.solrinix.app.motorcade.bean;

import java.io.Serializable;

/**
 * 一张已上传的图片：imgId 及其在服务器上的路径（上传返回时记在 imgUrl，单据里读作 img）
 */
public class ImageBean implements Serializable {
    private String imgId;
    private String imgUrl;
    private String img;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    /**
     * Falls back to img when imgUrl is null, so a bean carrying only img still returns a path
     * here.
     */
    public String getImgUrl() {
        return imgUrl != null ? imgUrl : img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The reverse fallback: returns imgUrl when img is null; both return null only when neither is
     * set.
     */
    public String getImg() {
        return img != null ? img : imgUrl;
    }
}
