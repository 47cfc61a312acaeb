/*
 * Holds the server's dry run of an order split across companies: data.wallet gives the buyer's
 * summed balance and debt figures with a per-company and per-department breakdown in detailList,
 * and data.clientOrderList gives each company's order total. Every amount is a string, so
 * comparing the wallet balance with order totals means parsing both sides first. useMoneyMap is
 * typed Object, so its shape is whatever the JSON parser produced and callers must cast or inspect
 * it.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/** 多公司下单前的模拟结果：钱包余额和各公司的订单金额 */
public class SimulateClientOrderBean {
    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WalletBean wallet;
        private List<ClientOrderListBean> clientOrderList;

        public WalletBean getWallet() {
            return wallet;
        }
        public List<ClientOrderListBean> getClientOrderList() {
            return clientOrderList;
        }

        /**
         * The sumLeaveMoney and sumAllArrearageMoney fields sit beside detailList entries that
         * carry leaveMoney and allArrearageMoney for each company and department.
         */
        public static class WalletBean {
            private Object useMoneyMap;
            private String sumLeaveMoney;
            private String sumAllArrearageMoney;
            private String sumCurrentUseMoney;
            /**
             * String flag; UpdateLine2UnlineBean has a field of the same name for sending the
             * choice back with the order.
             */
            private String onlineFavourableSignUseWallet;
            private List<DetailListBean> detailList;

            public Object getUseMoneyMap() {
                return useMoneyMap;
            }
            public String getSumLeaveMoney() {
                return sumLeaveMoney;
            }
            public String getSumAllArrearageMoney() {
                return sumAllArrearageMoney;
            }
            public String getSumCurrentUseMoney() {
                return sumCurrentUseMoney;
            }
            public String getOnlineFavourableSignUseWallet() {
                return onlineFavourableSignUseWallet;
            }
            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public static class DetailListBean {
                /**
                 * Entries are identified only by company and department names; no id is carried,
                 * so matching them to ClientOrderListBean rows can only be by name.
                 */
                private String jcComName;
                private String jcComDepartmentName;
                private String leaveMoney;
                private String allArrearageMoney;

                public String getJcComName() {
                    return jcComName;
                }
                public String getJcComDepartmentName() {
                    return jcComDepartmentName;
                }
                public String getLeaveMoney() {
                    return leaveMoney;
                }
                public String getAllArrearageMoney() {
                    return allArrearageMoney;
                }
            }
        }

        /**
         * One row per company and department in the simulated order; total is that row's order
         * amount as a string.
         */
        public static class ClientOrderListBean {
            private String jcComName;
            private String jcComDepartmentName;
            private String total;

            public String getJcComName() {
                return jcComName;
            }
            public String getJcComDepartmentName() {
                return jcComDepartmentName;
            }
            public String getTotal() {
                return total;
            }
        }
    }
}
