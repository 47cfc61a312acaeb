/*
 * Holds one page of a goods list: the GoodsInfo items, the page number and page count, a name,
 * property and logo, two promotion lists and a promotion flag. Every member is a plain field with
 * a getter and setter. No method pages, filters or checks the values, so the callers own every
 * rule about them. GoodsInfo repeats the one-item shape, with prices, counts and dates kept as
 * strings.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * The sample lines below show pageNo 1 and totalPage 4. Nothing here keeps pageNo within 1 to
 * totalPage, so a pageNo of 5 would be stored as is.
 */
public class HomeGoodsListBean extends BaseBean {
    // name : 计划三
    // property : 21
    // data : [{}]
    // pageNo : 1
    // totalPage : 4
    private List<GoodsInfo> data; // 专题商品list
    /**
     * These primitive ints are 0 when never set, so a page count of 0 cannot tell an empty result
     * apart from an absent value.
     */
    private int pageNo; // 请求页面 参数1
    private int totalPage; // 总页数
    private String name;
    private String property;
    private String isViewNumSign; // 是否显示库存 0否 1是
    /**
     * Both promotion lists share one type and description but are set and read separately; neither
     * setter touches the other list.
     */
    private List<PromotionBean> limitTimeAndNumAfter; // 促销活动列表
    private List<PromotionBean> limitTimeAndNumNow; // 促销活动列表
    private String logo;
    /**
     * The getter is isDiyId0115 and the setter is setDiyId0115, so by bean naming the property is
     * diyId0115. It reads false until set.
     */
    private boolean isDiyId0115; // 是否是促销商品活动，根据这个标志区分显示

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<GoodsInfo> getData() {
        return data;
    }

    public void setData(List<GoodsInfo> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getIsViewNumSign() {
        return isViewNumSign;
    }

    public void setIsViewNumSign(String isViewNumSign) {
        this.isViewNumSign = isViewNumSign;
    }

    public List<PromotionBean> getLimitTimeAndNumAfter() {
        return limitTimeAndNumAfter;
    }

    public void setLimitTimeAndNumAfter(List<PromotionBean> limitTimeAndNumAfter) {
        this.limitTimeAndNumAfter = limitTimeAndNumAfter;
    }

    public List<PromotionBean> getLimitTimeAndNumNow() {
        return limitTimeAndNumNow;
    }

    public void setLimitTimeAndNumNow(List<PromotionBean> limitTimeAndNumNow) {
        this.limitTimeAndNumNow = limitTimeAndNumNow;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isDiyId0115() {
        return isDiyId0115;
    }

    public void setDiyId0115(boolean diyId0115) {
        isDiyId0115 = diyId0115;
    }

    /**
     * One entry in data. As the sample shows, maxNum 120 and finishNum 118 arrive as the strings
     * "120" and "118", so working out the 2 left over requires parsing both first.
     */
    public static class GoodsInfo{
        // showNumSign1 : 0
        // maxNum : 120
        // showNumSign : 1
        // finishNum : 118
        private String clientSalesPolicyNewId; // 促销活动id
        private String comName; // 商品类型名称
        private String priceType; // 价格类型
        private String maxNum; // 秒杀
        private String showNumSign; // 是否显示可售数量
        /**
         * showNumSign and showNumSign1 share one description but are separate values; nothing
         * copies one into the other.
         */
        private String showNumSign1; // 是否显示可售数量
        private String goodsName; // 商品名称
        private String finishNum; // 已售数量
        private String newImgSrc;
        private String imgSrc;
        private String goodsId;
        private String comId;
        private String price;
        private String storeNum; // 库存数量
        private String mallPrice;
        private String goodsNum;
        private String minNum; // 最少购买数量
        private String integralSign;
        /**
         * The start and stop dates are strings with no parsing or ordering check, so a stopDate
         * earlier than startDate is stored as given.
         */
        private String startDate; // 开始日期
        private String stopDate; // 结束日期
        /**
         * otherStoreState and storeState take the same codes yet are kept apart. No method derives
         * one from the other, and neither is checked against the listed codes.
         */
        private String otherStoreState; // 库存状态 00 现货 01 期货 02 预定 空 已售罄
        private String otherGoodsNum; // 需要的产品数量
        private String oldPrice;
        private String clientSalesPolicyGoodsNewId;
        private String retailPrice; // 零售价
        private String storeState; // 库存状态 00 现货 01 期货 02 预定 空 已售罄
        /**
         * Null until set rather than an empty list, and stored by reference, so a caller iterating
         * it must check for null first and sees any later changes made to the list passed in.
         */
        private List<DetailsDetailBean> detailsDetail; // 赠送的产品
        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }


        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
            this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
        }

        public List<DetailsDetailBean> getDetailsDetail() {
            return detailsDetail;
        }

        public void setDetailsDetail(List<DetailsDetailBean> detailsDetail) {
            this.detailsDetail = detailsDetail;
        }

        public String getStoreState() {
            return storeState;
        }

        public void setStoreState(String storeState) {
            this.storeState = storeState;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        public String getClientSalesPolicyNewId() {
            return clientSalesPolicyNewId;
        }

        public void setClientSalesPolicyNewId(String clientSalesPolicyNewId) {
            this.clientSalesPolicyNewId = clientSalesPolicyNewId;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(String storeNum) {
            this.storeNum = storeNum;
        }

        public String getMinNum() {
            return minNum;
        }

        public void setMinNum(String minNum) {
            this.minNum = minNum;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getShowNumSign() {
            return showNumSign;
        }

        public void setShowNumSign(String showNumSign) {
            this.showNumSign = showNumSign;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public void setNewImgSrc(String newImgSrc) {
            this.newImgSrc = newImgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getIntegralSign() {
            return integralSign;
        }

        public void setIntegralSign(String integralSign) {
            this.integralSign = integralSign;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getMallPrice() {
            return mallPrice;
        }

        public void setMallPrice(String mallPrice) {
            this.mallPrice = mallPrice;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public String getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(String finishNum) {
            this.finishNum = finishNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getShowNumSign1() {
            return showNumSign1;
        }

        public void setShowNumSign1(String showNumSign1) {
            this.showNumSign1 = showNumSign1;
        }

        public String getOtherStoreState() {
            return otherStoreState;
        }

        public void setOtherStoreState(String otherStoreState) {
            this.otherStoreState = otherStoreState;
        }

        public String getOtherGoodsNum() {
            return otherGoodsNum;
        }

        public void setOtherGoodsNum(String otherGoodsNum) {
            this.otherGoodsNum = otherGoodsNum;
        }
    }
}
