/*
 * ImageBackBean is one image from the reply. img has only a getter and tag only a setter, so app
 * code assigns the display mode after the entry is read.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 客户资料；ImageBackBean 为接口返回的一张图片（img 为图片地址，tag 为显示方式）
 */
public class ClientDetailInfo implements Serializable {

    public static class ImageBackBean implements Serializable {
        private String img;
        private int tag;

        public String getImg() {
            return img;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
