/*
 * Holds one review image's server path and id, plus an int tag that can be set.
 * GoodsEvaluateBean.Evaluate keeps a list of these.
 */
package com.solrinix.app.client.bean;

/**
 * 一张评价图片：服务器上的路径和 id
 */
public class ImagePojo {
    private String img;
    private String imgId;
    private int tag;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
