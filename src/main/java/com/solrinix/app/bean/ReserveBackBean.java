/*
 * Paged query result: page counters and a list of ResultEntity rows, plus summary totals and
 * display switches that apply to the whole page. Counts, money and switches are Strings, while
 * pageNo and totalPage are ints that read 0 until set. Inside each row, usePrices carries
 * name/value pairs for a variable set of price columns. No method computes anything, so totals
 * such as sumNum are whatever was set, not sums over result.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ReserveBackBean extends BaseBean {

    /**
     * canShowStoreDetail : 0
     * sumNum : 托运单总数
     * sumCostMoney : 运费总数 结款方式为公司宅配才显示
     * isShowCom : 是否显示公司
     * isShowStoreNum : 门店的订单数量是否要显示
     * tyreNum : 轮胎数量
     * fitNum : 配件数量
     * oilNum : 油品数量
     * giftNum : 赠品数量
     * otherNum : 其它数量
     * isShowOnRoadNum : 是否显示在途库存
     * noShowStoreSearchTotalSign : 制单门店名称查询条件，是否合并汇总
     */

    private String sumNum;
    /**
     * Total held as text and not derived from the rows' costMoney values; the two agree only if
     * whoever sets them keeps them aligned.
     */
    private String sumCostMoney;
    /**
     * Unlike the other switches, this one has only a sample value in the comment above; it is
     * stored and returned unchanged, as text.
     */
    private String canShowStoreDetail;
    private String isShowCom;
    private String isShowStoreNum;
    /**
     * The five category counts (tyreNum, fitNum, oilNum, giftNum, otherNum) are separate strings;
     * nothing here adds them up or checks them against sumNum.
     */
    private String tyreNum;
    private String fitNum;
    private String oilNum;
    private String giftNum;
    private String otherNum;
    /**是否显示在途库存*/
    private String isShowOnRoadNum;
    /**制单门店名称查询条件，是否合并汇总*/
    private String noShowStoreSearchTotalSign;

    public String getNoShowStoreSearchTotalSign() {
        return noShowStoreSearchTotalSign;
    }

    public void setNoShowStoreSearchTotalSign(String noShowStoreSearchTotalSign) {
        this.noShowStoreSearchTotalSign = noShowStoreSearchTotalSign;
    }

    public String getIsShowOnRoadNum() {
        return isShowOnRoadNum;
    }

    public void setIsShowOnRoadNum(String isShowOnRoadNum) {
        this.isShowOnRoadNum = isShowOnRoadNum;
    }

    public String getTyreNum() {
        return tyreNum;
    }

    public void setTyreNum(String tyreNum) {
        this.tyreNum = tyreNum;
    }

    public String getFitNum() {
        return fitNum;
    }

    public void setFitNum(String fitNum) {
        this.fitNum = fitNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getOilNum() {
        return oilNum;
    }

    public void setOilNum(String oilNum) {
        this.oilNum = oilNum;
    }

    public String getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(String otherNum) {
        this.otherNum = otherNum;
    }

    public String getCanShowStoreDetail() {
        return canShowStoreDetail;
    }

    public void setCanShowStoreDetail(String canShowStoreDetail) {
        this.canShowStoreDetail = canShowStoreDetail;
    }

    public String getIsShowStoreNum() {
        return isShowStoreNum;
    }

    public void setIsShowStoreNum(String isShowStoreNum) {
        this.isShowStoreNum = isShowStoreNum;
    }

    public String getIsShowCom() {
        return isShowCom;
    }

    public void setIsShowCom(String isShowCom) {
        this.isShowCom = isShowCom;
    }

    /**
     * pageNo : 1
     * totalPage : 0
     * result : [{"id":"e917cfe03bf8432f8dc1a8e07b67133f","goodsName":"米其林"}]
     */
    private int pageNo;
    /**
     * Primitive int, so an unset value reads 0 rather than null, unlike the String counters above;
     * pageNo behaves the same way.
     */
    private int totalPage;
    /**
     * Rows of the current page; null until setResult runs, so callers must check before iterating.
     */
    private List<ResultEntity> result;

    public String getSumCostMoney() {
        return sumCostMoney;
    }

    public void setSumCostMoney(String sumCostMoney) {
        this.sumCostMoney = sumCostMoney;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One row of the page: id, goods name and unit, company id and name, stock state, in-transit
     * count, cost, num2 and price fields, all as text. It is static nested, so it can be built
     * without an outer instance.
     */
    public static class ResultEntity {
        private String storeState;
        /**
         * In-transit stock as text; whether it is shown depends on the page-level isShowOnRoadNum,
         * which this row does not read.
         */
        private String onRoadNum;
        /**
         * Per-row cost as text; the page total sumCostMoney is stored separately.
         */
        private String costMoney;
        private String comId;
        private String comName;
        private String id;
        private String goodsName;
        private String goodsUnitName;
        private String num2;
        /**价格 综合开发项 判断是否可以制单查看价格*/
        private String tradeprice1;
        /**有在途库存的显示价格*/
        private List<UsePricesBean> usePrices;

        public String getGoodsUnitName() {
            return goodsUnitName;
        }

        public void setGoodsUnitName(String goodsUnitName) {
            this.goodsUnitName = goodsUnitName;
        }

        /**
         * Returns the stored list, or null when unset; each entry pairs a priceName label with its
         * priceValue.
         */
        public List<UsePricesBean> getUsePrices() {
            return usePrices;
        }

        public void setUsePrices(List<UsePricesBean> usePrices) {
            this.usePrices = usePrices;
        }

        public String getOnRoadNum() {
            return onRoadNum;
        }

        public void setOnRoadNum(String onRoadNum) {
            this.onRoadNum = onRoadNum;
        }

        public void setStoreState(String storeState) {
            this.storeState = storeState;
        }

        public String getStoreState() {
            return storeState;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getId() {
            return id;
        }

        public String getNum2() {
            return num2;
        }

        public String getTradeprice1() {
            return tradeprice1;
        }

        public void setTradeprice1(String tradeprice1) {
            this.tradeprice1 = tradeprice1;
        }

        /**
         * Name/value pair for one price column; both parts are strings, so a value such as "12.50"
         * is neither parsed nor rounded here.
         */
        public static class UsePricesBean {
            private String priceName;
            private String priceValue;

            public String getPriceName() {
                return priceName;
            }

            public void setPriceName(String priceName) {
                this.priceName = priceName;
            }

            public String getPriceValue() {
                return priceValue;
            }

            public void setPriceValue(String priceValue) {
                this.priceValue = priceValue;
            }
        }
    }

}
