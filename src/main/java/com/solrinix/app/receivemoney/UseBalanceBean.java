/*
 * Holds the balances a receipt can draw on. Each balance is a row of received strings plus two
 * mutable fields, check and input, which UseBalanceAdapter reads and writes while the user works.
 */
package com.solrinix.app.receivemoney;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 可冲抵的余额；check、input 为本机勾选与本次冲账金额
 */
public class UseBalanceBean extends BaseBeanString {
    private List<BalancesBean> balances;

    public List<BalancesBean> getBalances() {
        return balances;
    }

    public static class BalancesBean {
        private String id;
        private String source;
        private String balance;
        private String useBalance;
        private String remark;
        /**
         * Starts as false. UseBalanceAdapter uses it both to tick the checkbox and to decide
         * whether the input is enabled.
         */
        private boolean check;
        /**
         * Kept exactly as typed. It is null until set, and UseBalanceAdapter's watcher overwrites
         * it on every edit.
         */
        private String input;

        public String getId() { return id; }
        public String getSource() { return source; }
        public String getBalance() { return balance; }
        public String getUseBalance() { return useBalance; }
        public String getRemark() { return remark; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
        public String getInput() { return input; }
        public void setInput(String input) { this.input = input; }
    }
}
