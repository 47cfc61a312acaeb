/*
 * Carries one goods item's stock split by warehouse, storage location and batch: the company and
 * goods names at the top, and one ResultBean per split row. StoreSearchDetailListAdapter reads the
 * ResultBean getters to fill its rows.
 */
package com.solrinix.app.qianzhicang.storesearch;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓库存查询 一个商品在各仓库、货位、批次的库存
 */
public class StoreSearchDetailListBean extends StringBaseBean {

    private String comName;
    private String goodsName;
    /**
     * Stays null if the parsed input has no result entry.
     */
    private List<ResultBean> result;

    public String getComName() {
        return comName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Quantities stay strings and are shown exactly as received, with no numeric parsing.
     */
    public static class ResultBean implements Serializable {
        private String comWarehouseName;
        private String comStorageName;
        private String goodsBatchName;
        private String num1;
        private String num2;
        private String onRoadNum;

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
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
