/*
 * Holds the shop home page reply on top of BaseBean: banner images, display settings, an unread
 * system-message flag, column settings, tags and news items. Banners and news point to their
 * targets through a type or property string together with an id.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * 商城首页：轮播图、显示设置（热点快报、积分兑换）、未读系统消息、栏目、品牌和公告资讯
 */
public class HomeFirstRequestBackBean extends BaseBean {
    private List<ClientViewPager> imgResult;
    /**
     * showSetResult and pageSetResult both hold PageSeEntity, but they are separate lists: one for
     * the display switches and one for the home page columns.
     */
    private List<PageSeEntity> showSetResult;
    /**
     * The unread flag is a String, not a boolean, so test it by comparing text.
     */
    private String hasUnReadSysMessage;
    private List<PageSeEntity> pageSetResult;
    /**
     * Tags reuse FindBean.FindDetailBean, so each tag has the same data and entity lists as a find
     * group.
     */
    private List<FindBean.FindDetailBean> tagResult;
    private List<NewsBean> newsResult;

    public List<ClientViewPager> getImgResult() {
        return imgResult;
    }

    public List<PageSeEntity> getShowSetResult() {
        return showSetResult;
    }

    public String getHasUnReadSysMessage() {
        return hasUnReadSysMessage;
    }

    public List<PageSeEntity> getPageSetResult() {
        return pageSetResult;
    }

    public List<FindBean.FindDetailBean> getTagResult() {
        return tagResult;
    }

    public List<NewsBean> getNewsResult() {
        return newsResult;
    }

    /** 轮播图：图片和绑定的单据（type 促销/公告/资讯，orderId） */
    public static class ClientViewPager {
        private String imgSrc;
        private String orderId;
        private String type;

        public String getImgSrc() {
            return imgSrc;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }
    }

    /** 首页栏目：名称和类别（促销商品、特价区、新品上市、畅销商品、限时促销…） */
    public static class PageSeEntity {
        private String name;
        private String property;

        public String getName() {
            return name;
        }

        public String getProperty() {
            return property;
        }
    }

    /** 公告/资讯 */
    public static class NewsBean {
        private String id;
        private String title;
        private String property;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getProperty() {
            return property;
        }
    }
}
