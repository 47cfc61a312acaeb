/*
 * Holds one page of source documents, or the goods rows of one document, that an invoice can be
 * drawn from. The wrapper is read-only. Each DataBean has setters for price, money, outCess,
 * thisMoney, inputNum and rmtMoney and a check flag, so the editing screen can store its changes
 * and its selection in the rows themselves. DataBean is Serializable so a row can be handed to
 * another component; the wrapper is not.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开票的来源单据（或一张单据的商品行），分页
 */
public class InvoiceAddBean2 {

    private String state;
    private String message;
    private int totalPage;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一张来源单据（sourceType + sourceId 定一张）或其一行商品；thisMoney、inputNum、rmtMoney 为本次开票的值 */
    public static class DataBean implements Serializable {
        private String sourceId;
        private String sourceType;
        private String dates;
        private String number;
        private String goodsName;
        private String num;
        private String price;
        private String money;
        private String outCess;
        /**
         * This flag is read-only here; it has no setter, unlike price and money.
         */
        private String modifySign;
        private String outStoreNum;
        private String outStoreTotal;
        /**
         * thisMoney, inputNum and rmtMoney are strings, so a value written back through their
         * setters must already be formatted by the caller. The bean does no checking or
         * arithmetic.
         */
        private String thisMoney;
        private String inputNum;
        private String rmtMoney;
        /**
         * Selection is kept in each row and defaults to false, so every row starts unselected
         * until setCheck is called.
         */
        private boolean check;
        /**
         * This flag has a getter but no setter, so it keeps the value the row was filled with,
         * which is false by default.
         */
        private boolean yunfeiCheck;

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOutCess() {
            return outCess;
        }

        public void setOutCess(String outCess) {
            this.outCess = outCess;
        }

        public String getModifySign() {
            return modifySign;
        }

        public String getOutStoreNum() {
            return outStoreNum;
        }

        public String getOutStoreTotal() {
            return outStoreTotal;
        }

        public String getThisMoney() {
            return thisMoney;
        }

        public void setThisMoney(String thisMoney) {
            this.thisMoney = thisMoney;
        }

        public String getInputNum() {
            return inputNum;
        }

        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getRmtMoney() {
            return rmtMoney;
        }

        public void setRmtMoney(String rmtMoney) {
            this.rmtMoney = rmtMoney;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isYunfeiCheck() {
            return yunfeiCheck;
        }
    }
}
