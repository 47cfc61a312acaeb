/*
 * Holds the reply for a limited-time, limited-quantity promotion in three levels of plain holders.
 * The outer bean carries display and coupon flags, DataBaen carries the promotion's name, logo and
 * property code with its goods lists, and DetailBaen carries one goods line. No method computes
 * anything: each getter returns its field as stored and each setter replaces it, so lists and
 * other objects are shared by reference with whoever set them. Flags, prices, counts and dates are
 * all kept as text, so a caller that compares or adds them must parse them first and decide what
 * null or empty means.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/**
 * Each field declared here stays null until its setter is called; the class adds only these fields
 * and their plain accessors to what BaseBean provides.
 */
public class LimitedPromotionBean extends BaseBean
{
    /**
     * 可用优惠卷标识  POP:是显示优惠卷（包邮，积分）    LIMITATION:显示优惠卷 （满减）
     */
    private String cannotUseCouponsSign;

    /**
     * 这个标识区分店铺是显示客户数量，还是显示销售比例的
     */
    private String showNumSign;

    /**
     * 这个标识区分店铺是显示客户数量，还是显示销售比例的
     */
    private String showSellNumSign;

    /**
     * 是否显示已售数量
     */
    private String isViewNumSign;

    /**
     * Null until setData is called, so a chain such as getData().getDetails() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBaen data;

    public String getCannotUseCouponsSign()
    {
        return cannotUseCouponsSign;
    }

    public void setCannotUseCouponsSign(String cannotUseCouponsSign)
    {
        this.cannotUseCouponsSign = cannotUseCouponsSign;
    }

    public String getShowNumSign()
    {
        return showNumSign;
    }

    public void setShowNumSign(String showNumSign)
    {
        this.showNumSign = showNumSign;
    }

    /**
     * showSellNumSign carries the same description as showNumSign but is a separate field; setting
     * one leaves the other as it was.
     */
    public String getShowSellNumSign()
    {
        return showSellNumSign;
    }

    public void setShowSellNumSign(String showSellNumSign)
    {
        this.showSellNumSign = showSellNumSign;
    }

    public String getIsViewNumSign()
    {
        return isViewNumSign;
    }

    public void setIsViewNumSign(String isViewNumSign)
    {
        this.isViewNumSign = isViewNumSign;
    }

    /**
     * Returns the stored DataBaen itself, so changes made through the returned object are seen by
     * every holder of this bean.
     */
    public DataBaen getData()
    {
        return data;
    }

    public void setData(DataBaen data)
    {
        this.data = data;
    }

    /**
     * Static nested class: it keeps no reference to an enclosing LimitedPromotionBean and can be
     * created and filled on its own.
     */
    public static class DataBaen
    {
        /**
         * 限时限量货品明细
         */
        private List<DetailBaen> details;

        /**
         * 名称
         */
        private String name;

        /**
         * 活动标识：12：专供，13：直营，14：折扣
         */
        private String property;

        /**
         * 今日的listutem
         */
        private List<PromotionBean> limitTimeAndNumNow;

        /**
         * 等待开售的listItem
         */

        private List<PromotionBean> limitTimeAndNumAfter;

        /**
         * 活动图片
         */
        private String logo;

        /**
         * Returns the list reference as stored, which may be null when never set; adding or
         * removing through it changes this bean's contents.
         */
        public List<PromotionBean> getLimitTimeAndNumNow()
        {
            return limitTimeAndNumNow;
        }

        public void setLimitTimeAndNumNow(List<PromotionBean> limitTimeAndNumNow)
        {
            this.limitTimeAndNumNow = limitTimeAndNumNow;
        }

        public String getLogo()
        {
            return logo;
        }

        public void setLogo(String logo)
        {
            this.logo = logo;
        }


        /**
         * details holds DetailBaen entries while the two limitTimeAndNum lists hold PromotionBean
         * entries, so code that walks all three needs separate handling for each element type.
         */
        public List<DetailBaen> getDetails()
        {
            return details;
        }

        public void setDetails(List<DetailBaen> details)
        {
            this.details = details;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * property is text, so a check against the codes on the field must compare strings, e.g.
         * "12".equals(getProperty()), which returns false rather than throwing when the value is
         * null.
         */
        public String getProperty()
        {
            return property;
        }

        public void setProperty(String property)
        {
            this.property = property;
        }

        public List<PromotionBean> getLimitTimeAndNumAfter()
        {
            return limitTimeAndNumAfter;
        }

        public void setLimitTimeAndNumAfter(List<PromotionBean> limitTimeAndNumAfter)
        {
            this.limitTimeAndNumAfter = limitTimeAndNumAfter;
        }

        /**
         * One goods line of the promotion; every field in it is a String and reads as null until
         * set, and being static it can be built without a DataBaen.
         */
        public static class DetailBaen
        {
            /**
             * 购物车数量
             */
            private String cartNum;

            /**
             * 开始日期  时间戳
             */
            private String startDate;

            /**
             *停止日期时间戳
             */
            private String stopDate;

            /**
             * 原价
             */
            private String oldPrice;

            /**
             * 客户商家货品限量的id
             */
            private String clientSalesPolicyNewId;

            /**
             * 客户商家货品限量的价格类型
             */
            private String priceType;

            /**
             * 仓库对应的商家sotreId  标识 A类商家inStore，B类storeSecond
             */
            private String storeNum;


            /**
             * 货品最小库存数
             */
            private String minNum;

            /**
             * 货品数量
             */
            private String goodsNum;

            /**
             * 商品在平台的最大限购量。如果限购量为空，则不限购
             */
            private String maxNum;

            /**
             * 最终销量
             */
            private String finishNum;

            /**
             * 货品ID
             */
            private String goodsId;

            /**
             * 货品商品名称
             */
            private String goodsName;

            /**
             * 商品的带商品信息的图片地址
             */
            private String newImgSrc;

            /**
             * 商品图片地址
             */
            private String imgSrc;

            /**
             * 限时限量活动公司名称
             */
            private String comName;

            /**
             * 图片是否显示积分标识  0:显示  1：不显示
             */
            private String integralSign;

            /**
             * 公司Id
             */
            private String comId;

            /**
             * 活动标签
             */
            private String mallPrice;

            /**
             * 价格
             */
            private String price;

            /**
             * 货品库存显示标识
             */
            private String showNumSign;

            /**
             * 业务员未下单情况下，进入限时限量活动，货品的单价、折扣、优惠一
             */
            private String estimatedPrice;

            /**
             * 货品单位
             */
            private String goodsUnitName;

            /**
             * 折扣
             */
            private String discount;

            /**
             * 优惠一
             */
            private String favourableOne;

            /**
             * 拆零标识 0：不拆零 1：拆零
             */
            private String goodsBatchSort;
            /**
             * 迁出仓库ID，有集合说明:1、货品已拆零；2、货品是售后货品；3、货品为活动货品
             */
            private String moveoutComeWarehouseId;

            /**
             * 迁出仓库名称，有集合说明:1、货品已拆零；2、货品是售后货品；3、货品为活动货品
             */
            private String moveoutComeWarehouseName;

            /**
             * Returned as stored; any value other than the two codes on the field, null included,
             * is left for the caller to handle.
             */
            public String getGoodsBatchSort()
            {
                return goodsBatchSort;
            }

            public void setGoodsBatchSort(String goodsBatchSort)
            {
                this.goodsBatchSort = goodsBatchSort;
            }

            /**
             * estimatedPrice is one string, while discount and favourableOne below are separate
             * fields; setting estimatedPrice does not update them, nor they it.
             */
            public String getEstimatedPrice()
            {
                return estimatedPrice;
            }

            public void setEstimatedPrice(String estimatedPrice)
            {
                this.estimatedPrice = estimatedPrice;
            }

            public String getGoodsUnitName()
            {
                return goodsUnitName;
            }

            public void setGoodsUnitName(String goodsUnitName)
            {
                this.goodsUnitName = goodsUnitName;
            }

            public String getFavourableOne()
            {
                return favourableOne;
            }

            public void setFavourableOne(String favourableOne)
            {
                this.favourableOne = favourableOne;
            }

            public String getDiscount()
            {
                return discount;
            }

            public void setDiscount(String discount)
            {
                this.discount = discount;
            }

            /**
             * The outgoing warehouse id and name are independent fields; setting one leaves the
             * other unchanged, so code that changes one has to set both to keep them in step.
             */
            public String getMoveoutComeWarehouseId()
            {
                return moveoutComeWarehouseId;
            }

            public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId)
            {
                this.moveoutComeWarehouseId = moveoutComeWarehouseId;
            }

            public String getMoveoutComeWarehouseName()
            {
                return moveoutComeWarehouseName;
            }

            public void setMoveoutComeWarehouseName(String moveoutComeWarehouseName)
            {
                this.moveoutComeWarehouseName = moveoutComeWarehouseName;
            }

            /**
             * 当前购物车的数量（购物车中没有，为0，，购物车中拥有，为购物车中的数量。）
             */
            public String getCartNum()
            {
                return cartNum;
            }

            /**
             * Stores the text as given; the "0" for goods not in the cart described on the getter
             * is not enforced here, so a null passed in stays null.
             */
            public void setCartNum(String cartNum)
            {
                this.cartNum = cartNum;
            }

            /**
             * 货品状态  0：正常 1：无货 2：下架
             */
            private String storeState;

            /**
             * Compare against the state codes as text, e.g. "1".equals(getStoreState()), which is
             * false rather than an exception when the state was never set.
             */
            public String getStoreState()
            {
                return storeState;
            }

            public void setStoreState(String storeState)
            {
                this.storeState = storeState;
            }

            public String getGoodsId()
            {
                return goodsId;
            }

            public void setGoodsId(String goodsId)
            {
                this.goodsId = goodsId;
            }

            /**
             * startDate and stopDate are timestamp text; testing whether a moment falls in the
             * window needs Long.parseLong on both first, which throws NumberFormatException on
             * null or empty values.
             */
            public String getStartDate()
            {
                return startDate;
            }

            public void setStartDate(String startDate)
            {
                this.startDate = startDate;
            }

            public String getOldPrice()
            {
                return oldPrice;
            }

            public void setOldPrice(String oldPrice)
            {
                this.oldPrice = oldPrice;
            }

            public String getStopDate()
            {
                return stopDate;
            }

            public void setStopDate(String stopDate)
            {
                this.stopDate = stopDate;
            }

            public String getClientSalesPolicyNewId()
            {
                return clientSalesPolicyNewId;
            }

            public void setClientSalesPolicyNewId(String clientSalesPolicyNewId)
            {
                this.clientSalesPolicyNewId = clientSalesPolicyNewId;
            }

            public String getPriceType()
            {
                return priceType;
            }

            public void setPriceType(String priceType)
            {
                this.priceType = priceType;
            }

            public String getStoreNum()
            {
                return storeNum;
            }

            public void setStoreNum(String storeNum)
            {
                this.storeNum = storeNum;
            }

            /**
             * Counts are text, and text order differs from number order: "10".compareTo("9") is
             * negative, so minNum, goodsNum, maxNum and finishNum must be parsed before comparing.
             */
            public String getMinNum()
            {
                return minNum;
            }

            public void setMinNum(String minNum)
            {
                this.minNum = minNum;
            }

            public String getGoodsNum()
            {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum)
            {
                this.goodsNum = goodsNum;
            }

            /**
             * This per-goods showNumSign is a different field from the outer bean's showNumSign of
             * the same name; neither setter touches the other.
             */
            public String getShowNumSign()
            {
                return showNumSign;
            }

            public void setShowNumSign(String showNumSign)
            {
                this.showNumSign = showNumSign;
            }

            public String getPrice()
            {
                return price;
            }

            public void setPrice(String price)
            {
                this.price = price;
            }

            /**
             * Two image addresses are kept side by side; each getter returns only its own field,
             * with no fallback from newImgSrc to imgSrc when one is null.
             */
            public String getNewImgSrc()
            {
                return newImgSrc;
            }

            public void setNewImgSrc(String newImgSrc)
            {
                this.newImgSrc = newImgSrc;
            }

            public String getImgSrc()
            {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc)
            {
                this.imgSrc = imgSrc;
            }

            public String getComName()
            {
                return comName;
            }

            public void setComName(String comName)
            {
                this.comName = comName;
            }

            public String getIntegralSign()
            {
                return integralSign;
            }

            public void setIntegralSign(String integralSign)
            {
                this.integralSign = integralSign;
            }

            public String getComId()
            {
                return comId;
            }

            public void setComId(String comId)
            {
                this.comId = comId;
            }

            public String getMallPrice()
            {
                return mallPrice;
            }

            public void setMallPrice(String mallPrice)
            {
                this.mallPrice = mallPrice;
            }

            /**
             * The field comment treats an empty value as no limit; Integer.parseInt throws
             * NumberFormatException on both null and "", so test for those before parsing.
             */
            public String getMaxNum()
            {
                return maxNum;
            }

            public void setMaxNum(String maxNum)
            {
                this.maxNum = maxNum;
            }

            /**
             * finishNum is stored text and is not derived from goodsNum or cartNum here.
             */
            public String getFinishNum()
            {
                return finishNum;
            }

            public void setFinishNum(String finishNum)
            {
                this.finishNum = finishNum;
            }

            public String getGoodsName()
            {
                return goodsName;
            }

            public void setGoodsName(String goodsName)
            {
                this.goodsName = goodsName;
            }
        }
    }
}
