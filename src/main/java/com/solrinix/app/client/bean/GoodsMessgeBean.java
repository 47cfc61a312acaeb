/*
 * Holds the details of one goods item as plain fields, with a get and set pair for each field and
 * static nested classes for the entries of its lists. No method computes, parses or checks
 * anything: each setter stores its argument and each getter returns it unchanged. Every rule about
 * the values therefore lives with the code that fills and reads the bean. Prices, counts, dates
 * and flags are all strings, and each list field holds whatever list reference was last set.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * Until a setter runs, every String and List field reads back as null and collectId reads as 0. A
 * reader must handle null rather than expect an empty string or an empty list.
 */
public class GoodsMessgeBean extends BaseBean {
    private String comName;
    private String oldPrice;
    private String goodsUnit; // 商品单位
    /**
     * Counts such as this one are strings, so comparing or subtracting them needs parsing first,
     * because string order puts "99" after "118". Parsing an empty or null value fails.
     */
    private String finishNum; // 秒杀数量
    private String goodsNum; //商品数量
    /**
     * Nothing here checks that the value is one of the listed codes; any string, including null,
     * is stored as given.
     */
    private String storeState; //库存状态 00 现货 01 期货 02 预定 空 已售罄
    /**
     * A primitive long, so an unset id reads as 0 rather than null, unlike the String fields
     * around it.
     */
    private long collectId;
    private String collectSign;
    private String factoryName;
    private String favourableOne;
    private String goodsName;
    private String mouthSizeName;
    private String patternName;
    /**
     * price, oldPrice, mallPrice and retailPrice are four separate strings. No method relates
     * them, so none is filled in from another when absent.
     */
    private String price;
    private String speedLevelName;
    private String standardName;
    private String tagName; // 标签
    private String typeName;
    /**
     * Stored by reference and null until set, so iterating it needs a null check first.
     */
    private List<ImgsEntity> imgs; // 轮播图集合
    /**
     * Kept apart from imgs and read through NewImgsEntity, whose accessors are named imgSrc
     * although its field is newImgSrc.
     */
    private List<NewImgsEntity> newImgs;
    private List<SalesPolicyEntity> salesPolicy; //同系列产品集合
    /**
     * Coupons the item accepts and coupons it returns use different entry types, CouponInfoBean
     * and CouponEntity, so the two cannot share one list.
     */
    private List<CouponInfoBean> couponInfo; //优惠券集合
    private List<CouponEntity> rebateCoupons; //返券集合
    private String priceType; //0 地板 1 墙板
    /**
     * Setting priceType does not change this field. The two stay consistent only if whoever fills
     * the bean sets both.
     */
    private String priceTypeInfo; // 前端显示priceType用的字段
    /**
     * Like the other flag fields here, this is a string, so a test for "0" or "1" must use equals
     * on the content; null matches neither code.
     */
    private String integralSign; // 是否积分区 0 否 1 是
    private String discount; // 产品系列折扣
    private String mallPrice; // 商城价
    private String clientSalesPolicyGoodsNewId;
    private String standardId;
    private String typeId;
    /**
     * This single comma-separated string and the goodsBatchSorts list are stored independently. No
     * code splits the string into the list or keeps the two in step.
     */
    private String goodsBatchSort;//货源排序（备货仓库id号，如1,2,3,4）
    /**
     * The getter and setter carry this same spelling, so renaming the field alone leaves them
     * unchanged; a rename has to cover both accessors and every caller.
     */
    private String itegralAndCouponShowSign;
    private List<GoodsBatchSortsBean> goodsBatchSorts;
    private String showNumSign;
    private String isUseIntegralPaySign;
    private String userLeaveNum;
    private String cannotUseCouponsSign;
    private String points;
    private String videoSrc; // 视频地址
    private String videoCoverSrc; // 视频封面图片
    private String retailPrice; // 零售价

    public String getUserLeaveNum() {
        return userLeaveNum;
    }

    public void setUserLeaveNum(String userLeaveNum) {
        this.userLeaveNum = userLeaveNum;
    }

    public String getFavourableOne() {
        return favourableOne;
    }

    public void setFavourableOne(String favourableOne) {
        this.favourableOne = favourableOne;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsBatchSort() {
        return goodsBatchSort;
    }

    public void setGoodsBatchSort(String goodsBatchSort) {
        this.goodsBatchSort = goodsBatchSort;
    }

    public String getCannotUseCouponsSign() {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign) {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public String getVideoCoverSrc() {
        return videoCoverSrc;
    }

    public void setVideoCoverSrc(String videoCoverSrc) {
        this.videoCoverSrc = videoCoverSrc;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Pairs a goods id with that goods' own stock-source order, one pair per element of
     * goodsBatchSorts. Both values are strings with no format check.
     */
    public static class GoodsBatchSortsBean {
        private String goodsId;
        private String goodsBatchSort;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsBatchSort() {
            return goodsBatchSort;
        }

        public void setGoodsBatchSort(String goodsBatchSort) {
            this.goodsBatchSort = goodsBatchSort;
        }
    }


    public List<GoodsBatchSortsBean> getGoodsBatchSorts() {
        return goodsBatchSorts;
    }

    /**
     * The list passed in is stored by reference, not copied, so later changes the caller makes to
     * that list show through getGoodsBatchSorts. The same holds for every list setter in this
     * bean.
     */
    public void setGoodsBatchSorts(List<GoodsBatchSortsBean> goodsBatchSorts) {
        this.goodsBatchSorts = goodsBatchSorts;
    }

    public String getShowNumSign() {
        return showNumSign;
    }

    public void setShowNumSign(String showNumSign) {
        this.showNumSign = showNumSign;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getIsUseIntegralPaySign() {
        return isUseIntegralPaySign;
    }

    public void setIsUseIntegralPaySign(String isUseIntegralPaySign) {
        this.isUseIntegralPaySign = isUseIntegralPaySign;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getItegralAndCouponShowSign() {
        return itegralAndCouponShowSign;
    }

    public void setItegralAndCouponShowSign(String itegralAndCouponShowSign) {
        this.itegralAndCouponShowSign = itegralAndCouponShowSign;
    }

    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }

    public void setClientSalesPolicyGoodsNewId(String clientSalesPolicyGoodsNewId) {
        this.clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceTypeInfo() {
        return priceTypeInfo;
    }

    public void setPriceTypeInfo(String priceTypeInfo) {
        this.priceTypeInfo = priceTypeInfo;
    }

    public String getIntegralSign() {
        return integralSign;
    }

    public void setIntegralSign(String integralSign) {
        this.integralSign = integralSign;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getStoreState() {
        return storeState;
    }

    public void setStoreState(String storeState) {
        this.storeState = storeState;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getMallPrice() {
        return mallPrice;
    }

    public void setMallPrice(String mallPrice) {
        this.mallPrice = mallPrice;
    }

    public List<CouponEntity> getRebateCoupons() {
        return rebateCoupons;
    }

    public void setRebateCoupons(List<CouponEntity> rebateCoupons) {
        this.rebateCoupons = rebateCoupons;
    }

    public List<NewImgsEntity> getNewImgs() {
        return newImgs;
    }

    public void setNewImgs(List<NewImgsEntity> newImgs) {
        this.newImgs = newImgs;
    }

    public List<CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

    public void setCollectSign(String collectSign) {
        this.collectSign = collectSign;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setMouthSizeName(String mouthSizeName) {
        this.mouthSizeName = mouthSizeName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public void setSpeedLevelName(String speedLevelName) {
        this.speedLevelName = speedLevelName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setImgs(List<ImgsEntity> imgs) {
        this.imgs = imgs;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getCollectSign() {
        return collectSign;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getMouthSizeName() {
        return mouthSizeName;
    }

    public String getPatternName() {
        return patternName;
    }

    public String getSpeedLevelName() {
        return speedLevelName;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    /**
     * One carousel image entry, holding only its path string.
     */
    public static class ImgsEntity {
        private String imgSrc; // 轮播图路径src

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }

    /**
     * Its setter and getter use the name imgSrc while writing and reading newImgSrc. Anything that
     * binds by accessor name therefore sees this property as imgSrc, the same name ImgsEntity
     * exposes.
     */
    public static class NewImgsEntity {
        private String newImgSrc; // 轮播图路径src

        public void setImgSrc(String imgSrc) {
            this.newImgSrc = imgSrc;
        }

        public String getImgSrc() {
            return newImgSrc;
        }
    }

    public void setSalesPolicy(List<SalesPolicyEntity> salesPolicy) {
        this.salesPolicy = salesPolicy;
    }

    public List<SalesPolicyEntity> getSalesPolicy() {
        return salesPolicy;
    }

    /**
     * One product of the same series. Every value, including its price and its three counts, is
     * kept as a raw string.
     */
    public static class SalesPolicyEntity {
        private String goodsId; // 商品id
        private String goodsName; // 商品名称
        /**
         * num, num1 and num2 share one description but are three independent fields; setting one
         * leaves the others as they were.
         */
        private String num; // 商品数量
        private String num1; // 商品数量
        private String num2; // 商品数量
        private String price; // 商品价格
        private String priceType; // 商品类型
        private String goodsUnit; // 商品单位

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {

            this.goodsName = goodsName;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNum1(String num1) {
            this.num1 = num1;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }
    }

    /**
     * @describe 该商品可使用优惠券
     */
    public static class CouponInfoBean {
        /**
         * The minimum amount and the start and stop dates are strings with no parsing here.
         * Whether a coupon applies to a given total or date is decided by the code that reads
         * them.
         */
        private String canUseMinMoney; // 优惠券按件打折下限金额
        private String canUseStartDates; // 优惠券开始使用日期
        private String canUseStopDates; // 优惠券结束使用日期
        private String couponsId; // 优惠券id
        private String couponsName; // 优惠券名称
        private String couponsRemarkTitle; // 优惠券备注
        private String couponsTypeName; // 优惠券标题
        private String couponsTypeProperty; // 优惠券类型
        private String money; // 优惠券金额

        public String getCanUseMinMoney() {
            return canUseMinMoney;
        }

        public void setCanUseMinMoney(String canUseMinMoney) {
            this.canUseMinMoney = canUseMinMoney;
        }

        public String getCanUseStartDates() {
            return canUseStartDates;
        }

        public void setCanUseStartDates(String canUseStartDates) {
            this.canUseStartDates = canUseStartDates;
        }

        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }

        public void setCouponsTypeProperty(String couponsTypeProperty) {
            this.couponsTypeProperty = couponsTypeProperty;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        public String getCanUseStopDates() {
            return canUseStopDates;
        }

        public void setCanUseStopDates(String canUseStopDates) {
            this.canUseStopDates = canUseStopDates;
        }

        public String getCouponsRemarkTitle() {
            return couponsRemarkTitle;
        }

        public void setCouponsRemarkTitle(String couponsRemarkTitle) {
            this.couponsRemarkTitle = couponsRemarkTitle;
        }

        public String getCouponsTypeName() {
            return couponsTypeName;
        }

        public void setCouponsTypeName(String couponsTypeName) {
            this.couponsTypeName = couponsTypeName;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }
    }

    /**
     * One returned coupon. Unlike CouponInfoBean, it carries receive dates and a claim limit
     * rather than use dates and a minimum amount.
     */
    public static class CouponEntity {
        private String id; // 优惠券ID
        /**
         * Stored as the raw code string; no method here maps a code to behaviour, and no value
         * outside the listed three is rejected.
         */
        private String limitType; // 限定类型（00系列商品限定使用，01系列商品限定不可用，02除系列商品限定不可用）
        private String money; // 优惠券面额
        private String limitNum; // 限领数量
        /**
         * Both receive dates are plain strings, so a stop date earlier than the start date is
         * stored without complaint.
         */
        private String receiveStopDates; // 优惠券领用结束日期
        private String receiveStartDates; // 优惠券领用开始日期
        private String onlinePayLimitSign; // 是否限线上支付 0否 1是

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getReceiveStopDates() {
            return receiveStopDates;
        }

        public void setReceiveStopDates(String receiveStopDates) {
            this.receiveStopDates = receiveStopDates;
        }

        public String getReceiveStartDates() {
            return receiveStartDates;
        }

        public void setReceiveStartDates(String receiveStartDates) {
            this.receiveStartDates = receiveStartDates;
        }

        public String getOnlinePayLimitSign() {
            return onlinePayLimitSign;
        }

        public void setOnlinePayLimitSign(String onlinePayLimitSign) {
            this.onlinePayLimitSign = onlinePayLimitSign;
        }
    }
}
