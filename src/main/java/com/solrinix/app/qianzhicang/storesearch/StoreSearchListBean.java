/*
 * Holds one page of stock-search results totalled per goods and company: the column totals
 * sumNum1, sumNum2 and sumOnRoadNum, the page count, the isShowCom flag that
 * StoreSearchListAdapter takes through setIsShowCom, and the ResultBean rows that adapter binds.
 */
package com.solrinix.app.qianzhicang.storesearch;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓库存查询 列表（按商品、公司合计）
 */
public class StoreSearchListBean extends StringBaseBean {

    private String sumNum1;
    private String sumNum2;
    private String sumOnRoadNum;
    /**
     * An int, so it reads 0 when absent from the parsed input.
     */
    private int totalPage;
    /**
     * Kept as a string; the adapter shows the company only when it equals "1".
     */
    private String isShowCom;
    private List<ResultBean> result;

    public String getSumNum1() {
        return sumNum1;
    }

    public String getSumNum2() {
        return sumNum2;
    }

    public String getSumOnRoadNum() {
        return sumOnRoadNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getIsShowCom() {
        return isShowCom;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * id and comId are carried but StoreSearchListAdapter binds neither to a view.
         */
        private String id;
        private String comId;
        private String comName;
        private String goodsName;
        private String num1;
        private String num2;
        private String onRoadNum;

        public String getId() {
            return id;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getOnRoadNum() {
            return onRoadNum;
        }
    }
}
