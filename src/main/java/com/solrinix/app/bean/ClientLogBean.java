/*
 * Holds the logistics view of an order. result lists each shipment, and each shipment pairs a
 * goods list of image paths and counts with one freight object. The freight object has company,
 * phones, tracking number, remark and driver, plus a list of steps, each with info text and a
 * date. A screen walks result, then each goodsJArray and freightJObject.freightInfos.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 物流：订单的各次发货，每次有商品（图片、数量）和物流信息（公司、电话、单号、备注、司机、各步）
 */
public class ClientLogBean {
    private List<LogDetails> result;

    public List<LogDetails> getResult() {
        return result;
    }

    public static class LogDetails {
        /**
         * Each shipment has its own goods list and a single freight object, and either may be null
         * if the reply omits it.
         */
        private List<goodDetails> goodsJArray;
        private freightInfo freightJObject;

        public List<goodDetails> getGoodsJArray() {
            return goodsJArray;
        }

        public freightInfo getFreightJObject() {
            return freightJObject;
        }

        public static class goodDetails {
            private String imgSrc;
            /**
             * The count is text and must be parsed before it is added up across a shipment.
             */
            private String num;

            public String getImgSrc() {
                return imgSrc;
            }

            public String getNum() {
                return num;
            }
        }

        public static class freightInfo {
            private String remark;
            private String freightCom;
            private String freightTel;
            private String freightNumber;
            private String tel;
            private String mainDriver;
            /**
             * Steps keep the order of the reply. Nothing here sorts them, so display order follows
             * the reply.
             */
            private List<InfoOne> freightInfos;

            public String getRemark() {
                return remark;
            }

            public String getFreightCom() {
                return freightCom;
            }

            public String getFreightTel() {
                return freightTel;
            }

            public String getFreightNumber() {
                return freightNumber;
            }

            public String getTel() {
                return tel;
            }

            public String getMainDriver() {
                return mainDriver;
            }

            public List<InfoOne> getFreightInfos() {
                return freightInfos;
            }
        }

        public static class InfoOne {
            /**
             * The date is plain text and is not parsed or checked here.
             */
            private String infos;
            private String dates;

            public String getInfos() {
                return infos;
            }

            public String getDates() {
                return dates;
            }
        }
    }
}
