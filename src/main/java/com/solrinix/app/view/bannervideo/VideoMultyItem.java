/*
 * Immutable value for one page at the top of the goods detail: a type, a cover url and a content
 * url, all fixed when it is built.
 */
package com.solrinix.app.view.bannervideo;

/**
 * 商品详情顶部的一页：视频（类型 1，显示封面）或图片（类型 2）
 */
public class VideoMultyItem {
    private final int itemType;
    private final String coverUrl;
    private final String url;

    public VideoMultyItem(int itemType, String coverUrl, String url) {
        this.itemType = itemType;
        this.coverUrl = coverUrl;
        this.url = url;
    }

    public int getItemType() {
        return itemType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }
}
