/*
 * Carries one page of stock warning rows together with status and page count. Each nested row
 * holds goods, company and warehouse identity plus current stock and its two limits, all
 * read-only.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 库存预警分页：state（1 成功）、message、totalPage、result
 */
public class ReserveEarlyWareBean {
    private int state;
    private String message;
    /**
     * Stays 0 when the reply leaves it out, as an unset int field defaults to 0.
     */
    private int totalPage;
    /**
     * Null when the reply sends no rows, since the field has no initializer.
     */
    private List<WareBean> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<WareBean> getResult() {
        return result;
    }

    /** 一条预警：商品、公司、仓库、库存与上下限；set 为公司仓库货位的套数（4 时可按货位筛选） */
    public static class WareBean {
        private int set;
        private String goodsId;
        private String goodsName;
        private String goodsUnitName;
        private String comId;
        private String comName;
        private String comWarehouseId;
        private String comWarehouseName;
        /**
         * num, lowerLimit and upperLimit are strings, so compare them only after parsing; as text,
         * "10" sorts before "9" and would wrongly look below a lower limit of "9".
         */
        private String num;
        private String lowerLimit;
        private String upperLimit;

        public int getSet() {
            return set;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsUnitName() {
            return goodsUnitName;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getNum() {
            return num;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public String getUpperLimit() {
            return upperLimit;
        }
    }
}
