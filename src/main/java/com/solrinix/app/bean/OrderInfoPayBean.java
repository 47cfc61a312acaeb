/*
 * Holds the payment-screen data for an order: a state and message, plus a DataBean with the wallet
 * summary and the order's per-line online discounts. WalletBean carries totals across all accounts
 * and one DetailListBean per company or department. The two map fields are declared as Object, so
 * their shape depends entirely on the JSON received.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 付款前的订单信息：钱包余额与欠款、各明细的线上优惠
 */
public class OrderInfoPayBean {
    /**
     * A String here, not an int, so callers compare it as text.
     */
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
        private ClientOrderBean clientOrder;

        public WalletBean getWallet() {
            return wallet;
        }

        public ClientOrderBean getClientOrder() {
            return clientOrder;
        }

        public static class ClientOrderBean {
            /**
             * Declared as Object, so Gson fills it with whatever JSON value arrives: a
             * LinkedTreeMap for a JSON object, with numbers read as Double. Callers must cast it
             * and check its type themselves.
             */
            private Object detailOnlineFavourableMap;

            public Object getDetailOnlineFavourableMap() {
                return detailOnlineFavourableMap;
            }
        }

        public static class WalletBean {
            /**
             * Totals over all entries in detailList, kept as strings.
             */
            private String sumLeaveMoney;
            private String sumAllArrearageMoney;
            private String sumCurrentUseMoney;
            private String onlineFavourableSignUseWallet;
            /**
             * Untyped like detailOnlineFavourableMap; callers must cast and check it.
             */
            private Object useMoneyMap;
            private List<DetailListBean> detailList;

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

            public Object getUseMoneyMap() {
                return useMoneyMap;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            /**
             * Balance and arrears for one company or department; both values are strings.
             */
            public static class DetailListBean {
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
    }
}
