/*
 * Holds the list of payment methods offered for an order, with state and message. Each ResultBean
 * describes one method and its account details. The wallet fields and isCheck have setters, so
 * callers can update amounts and mark one method as selected after loading.
 */
package com.solrinix.app.bean;

import java.util.List;

/** 可用的支付方式：state "1" 有在线支付，"2" 无 */
public class PayMetherBean {
    /**
     * A string, so callers compare it as text to "1" or "2".
     */
    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public List<ResultBean> getResult() {
        return result;
    }

    /** 一种支付方式：onLinePaymentModeId "2" 线下，"99" 钱包 */
    public static class ResultBean {
        /**
         * A string code compared as text, such as "2" or "99".
         */
        private String onLinePaymentModeId;
        private String id;
        private String name;
        /** "1" 线下付款后看收款账号 */
        private String noLinePaySign;
        private String payJcFile;
        private String remark;
        private String payNumber;
        private String money;
        private String allArrearageMoney;
        private String sumCurrentUseMoney;
        private String onlineFavourableSignUseWallet;
        /**
         * A boolean that defaults to false; it is changed only through setCheck, and selecting one
         * method does not clear the others here.
         */
        private boolean isCheck;

        public String getOnLinePaymentModeId() {
            return onLinePaymentModeId;
        }
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public String getNoLinePaySign() {
            return noLinePaySign;
        }
        public String getPayJcFile() {
            return payJcFile;
        }
        public String getRemark() {
            return remark;
        }
        public String getPayNumber() {
            return payNumber;
        }
        public String getMoney() {
            return money;
        }
        /**
         * These setters let callers overwrite the server's amount, arrears, usable money and
         * wallet-discount flag, for example after applying a balance.
         */
        public void setMoney(String money) {
            this.money = money;
        }
        public String getAllArrearageMoney() {
            return allArrearageMoney;
        }
        public void setAllArrearageMoney(String allArrearageMoney) {
            this.allArrearageMoney = allArrearageMoney;
        }
        public String getSumCurrentUseMoney() {
            return sumCurrentUseMoney;
        }
        public void setSumCurrentUseMoney(String sumCurrentUseMoney) {
            this.sumCurrentUseMoney = sumCurrentUseMoney;
        }
        public String getOnlineFavourableSignUseWallet() {
            return onlineFavourableSignUseWallet;
        }
        public void setOnlineFavourableSignUseWallet(String onlineFavourableSignUseWallet) {
            this.onlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
        }
        public boolean isCheck() {
            return isCheck;
        }
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
