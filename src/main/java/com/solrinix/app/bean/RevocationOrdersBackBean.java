/*
 * Carries one page of orders waiting for review or revocation, with the page count, a total
 * quantity, a display flag and the order rows. The row type is Serializable, so a single order can
 * be passed whole through Java serialization.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待审核/待撤销的订单分页：state（1 成功）、message、totalPage、sumNum（合计数量）、isDiyId0018、result
 */
public class RevocationOrdersBackBean {
    private int state;
    private String message;
    private int totalPage;
    /**
     * Total quantity, sent as a string apart from the rows rather than summed from them here.
     */
    private String sumNum;
    /** "1" 时列表显示开单公司 */
    private String isDiyId0018;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type; null if the reply
     * has no result.
     */
    private ArrayList<ResultEntity> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getIsDiyId0018() {
        return isDiyId0018;
    }

    public ArrayList<ResultEntity> getResult() {
        return result;
    }

    /** 一张订单：id、单号、客户、公司、日期、数量、金额、审核标记（"1" 已审核）、完成状态 */
    public static class ResultEntity implements Serializable {
        private String id;
        private String number;
        private String clientName;
        private String comName;
        /**
         * dates, num and money are raw strings with no parsing or format check in this class.
         */
        private String dates;
        private String num;
        private String money;
        private String checkSign;
        private String finishState;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getFinishState() {
            return finishState;
        }
    }
}
