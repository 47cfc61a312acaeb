/*
 * Page of transfer-out orders with a summed quantity, the total page count and the order rows.
 * Fields have only getters, so they are filled by whatever parser builds the bean, and row
 * quantities stay as strings shown as-is.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓调拨出库 单据列表（state_ "1" 为已出库）
 */
public class AllocationOutstoreBean extends StringBaseBean {

    private String sumNum;
    /**
     * An int, unlike sumNum, so a value missing from the reply reads as 0.
     */
    private int totalPage;
    private List<ArrBean> arr;

    public String getSumNum() {
        return sumNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    /**
     * Serializable, so a whole row can be put into an Intent or Bundle.
     */
    public static class ArrBean implements Serializable {
        private String id;
        private String type;
        /**
         * Raw state code, held next to its display text stateName.
         */
        private String state_;
        private String stateName;
        private String comName;
        private String dates;
        private String numbers;
        private String warehouseName;
        private String num;
        /**
         * Text, not a number; a screen comparing it with an entered amount has to parse it first.
         */
        private String remainNum;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getState_() {
            return state_;
        }

        public String getStateName() {
            return stateName;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getNum() {
            return num;
        }

        public String getRemainNum() {
            return remainNum;
        }
    }
}
