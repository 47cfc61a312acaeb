/*
 * Holds one page of return records: pageNo and totalPage describe the page, result lists
 * ResultEntity records, and each record lists DetailEntity goods lines. The accessors only read
 * and replace fields; lists are handed out by reference. Money, counts and dates are kept as text
 * that callers must parse.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 退货详情页实体类
 */
public class SaleReturnDetailBean extends BaseBean {

    /**
     * pageNo : 1
     * totalPage : 1
     */

    private int pageNo;
    /**
     * pageNo and totalPage are ints and read as 0 when never set, so an unset total and a zero
     * total look the same.
     */
    private int totalPage;
    /**
     * Null until setResult is called, so an unset page reads as null while a page with no records
     * reads as an empty list.
     */
    private List<ResultEntity> result;

    /**
     * Implements Serializable, which the outer class as declared here does not, so a single record
     * can be serialized without its page.
     */
    public static class ResultEntity implements Serializable{
        /**
         * number : TH2017121210541024758
         * dates : 1513047250000
         * sumMoney : 100.00
         * sumNum : 5
         */

        private long id;
        private String number;
        /**
         * dates is timestamp text as in the example above; it must be parsed before it can be used
         * as a date.
         */
        private String dates;
        private String comId;
        private String comName;
        /**
         * sumMoney and sumNum are stored as given; nothing here checks them against the money and
         * num of the detail lines.
         */
        private String sumMoney;
        private String sumNum;
        private List<DetailEntity> detail;

        public void setId(long id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public void setSumNum(String sumNum) {
            this.sumNum = sumNum;
        }

        public void setDetail(List<DetailEntity> detail) {
            this.detail = detail;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        /**
         * id is a primitive long, so a record whose id was never set reads as 0, while the string
         * fields read as null.
         */
        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getSumNum() {
            return sumNum;
        }

        public List<DetailEntity> getDetail() {
            return detail;
        }

        /**
         * Also Serializable, so a record whose detail list holds these lines can be written out
         * along with them.
         */
        public static class DetailEntity implements Serializable{
            /**
             * goodsId :
             * goodsName :
             * imgSrc :
             * money : 100.00
             * num : 5
             * price : 20.00
             * oldPrice : 20.00
             */

            private String goodsId;
            private String goodsName;
            private String imgSrc;
            /**
             * money is stored separately from num and price and is not computed from them here: in
             * the example, 5 at 20.00 giving 100.00 arrives as stored text.
             */
            private String money;
            private String num;
            private String price;
            private String oldPrice;

            /**
             * newImgSrc is separate from imgSrc; each accessor returns only its own field.
             */
            private String newImgSrc;

            public String getNewImgSrc() {
                return newImgSrc;
            }

            public void setNewImgSrc(String newImgSrc) {
                this.newImgSrc = newImgSrc;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public String getMoney() {
                return money;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }
        }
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

    /**
     * Returns the stored list itself, so changes made through it alter this page.
     */
    public List<ResultEntity> getResult() {
        return result;
    }
}
