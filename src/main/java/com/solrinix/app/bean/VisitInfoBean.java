/*
 * Only wraps the nested image type; the outer class has no fields of its own.
 */
package com.solrinix.app.bean;

/**
 * 拜访信息：拜访的图片
 */
public class VisitInfoBean {

    /** 一张图片：tag 为 1 时 img 是本机文件路径，否则是服务器上的路径 */
    public static class ImageBean {
        private int tag;
        private String img;

        public int getTag() {
            return tag;
        }

        public String getImg() {
            return img;
        }
    }
}
