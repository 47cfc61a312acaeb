/*
 * Paged list of tyre barcode records. Each TireCodeEntity holds a client name, dates and a number,
 * with GoodEntity lines that each list their TyreNumAndBarCodes pairs. pageNo and totalPage are
 * ints and read 0 until set. The nested classes are inner, not static, so creating one in code
 * needs an enclosing instance, e.g. info.new TireCodeEntity().
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 轮胎条码列表
 */
public class TireCodeListInfo extends BaseBean {

    private int pageNo;
    private int totalPage;
    private List<TireCodeEntity> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<TireCodeEntity> getResult() {
        return result;
    }

    public void setResult(List<TireCodeEntity> result) {
        this.result = result;
    }

    public class TireCodeEntity {
        private String clientName;
        private String dates;
        private String number;
        /**
         * Goods lines of this record; null until setDetails runs.
         */
        private List<GoodEntity> details;

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<GoodEntity> getDetails() {
            return details;
        }

        public void setDetails(List<GoodEntity> details) {
            this.details = details;
        }

        public class GoodEntity {

            private String goodsName;
            /**
             * A single tyreNum and barCode are kept alongside the tyreNumAndBarCodes list; this
             * class does not keep them in step.
             */
            private String tyreNum;
            private String barCode;
            private List<TyreNumAndBarCodes> tyreNumAndBarCodes;

            public List<TyreNumAndBarCodes> getTyreNumAndBarCodes() {
                return tyreNumAndBarCodes;
            }

            public void setTyreNumAndBarCodes(List<TyreNumAndBarCodes> tyreNumAndBarCodes) {
                this.tyreNumAndBarCodes = tyreNumAndBarCodes;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getTyreNum() {
                return tyreNum;
            }

            public void setTyreNum(String tyreNum) {
                this.tyreNum = tyreNum;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }
        }

        /**
         * Pairs one tyre number with one barcode; it is declared in TireCodeEntity, not
         * GoodEntity, yet GoodEntity's list uses it, so its instances need a TireCodeEntity as the
         * enclosing instance.
         */
        public class TyreNumAndBarCodes {
            private String tyreNum;
            private String barCode;

            public String getTyreNum() {
                return tyreNum;
            }

            public void setTyreNum(String tyreNum) {
                this.tyreNum = tyreNum;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }
        }
    }
}
