package com.solrinix.app.bean;

/**
 * 图片列表
 */
public class PictureBean {

    /** 一张图片：img 为服务器上的路径（接在 base_url 后） */
    public static class PictureInfo {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
