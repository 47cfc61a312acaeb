/*
 * Holds one page of a customer's order list: the orders for one date range in result, plus every
 * date range in dateList. Each ResultEntity is one order, with its goods lines in DetailEntity and
 * an optional payment request in AppPayRequest. To pass an order between screens, ResultEntity
 * writes itself into a Parcel as a single Gson JSON string and is rebuilt from that string, so
 * nested lists travel with it. Only getAppPayRequest replaces a missing value; every other getter
 * can return null, including the lists.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的订单（客户）：一个日期段的订单，及全部日期段（页数）
 */
public class OrderBean extends BaseBean {
    /**
     * Orders for the date range currently loaded; there is no empty-list default, so a missing key
     * leaves this null.
     */
    private List<ResultEntity> result;
    private List<DateListBean> dateList;
    /**
     * Kept as the raw string; nothing in this class parses or checks it.
     */
    private String isUseBalanceFlag;

    public List<ResultEntity> getResult() {
        return result;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public String getIsUseBalanceFlag() {
        return isUseBalanceFlag;
    }

    public static class DateListBean {
        private String startDate;
        private String endDate;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /** 一张订单；以 JSON 放进 Parcel 在页面间传递 */
    public static class ResultEntity implements Parcelable {
        private String id;
        private String clientInStoreOrderId;
        private String comId;
        private String comName;
        private String clientSalesPolicyGoodsNewId;
        private String number;
        private String dates;
        private String sumMoney;
        private String sumNum;
        private String sumUseBalance;
        private String sumUseBalanceTotal;
        private String onlineFavourable;
        private String typeNum;
        private String outStore;
        private String handelSign;
        private String qrCode;
        private AppPayRequest appPayRequest;
        private String wxOriginalId;
        private String source;
        private String sourceType;
        private String divideNumber;
        private String divideSourceNumber;
        private String sendModeName;
        private String hasFreightInfo;
        private List<DetailEntity> detail;

        public String getId() {
            return id;
        }

        /**
         * Same field as getClientInStoreOrderId; both spellings return clientInStoreOrderId, so
         * either can be used.
         */
        public String getclientInStoreOrderId() {
            return clientInStoreOrderId;
        }

        public String getClientInStoreOrderId() {
            return clientInStoreOrderId;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getSumUseBalance() {
            return sumUseBalance;
        }

        public String getSumUseBalanceTotal() {
            return sumUseBalanceTotal;
        }

        public String getOnlineFavourable() {
            return onlineFavourable;
        }

        public String getTypeNum() {
            return typeNum;
        }

        public String getOutStore() {
            return outStore;
        }

        /**
         * outStore and handelSign are the only fields with setters; writeToParcel serializes the
         * current state, so values set here before parceling reach the receiving screen.
         */
        public void setOutStore(String outStore) {
            this.outStore = outStore;
        }

        public String getHandelSign() {
            return handelSign;
        }

        public void setHandelSign(String handelSign) {
            this.handelSign = handelSign;
        }

        public String getQrCode() {
            return qrCode;
        }

        public AppPayRequest getAppPayRequest() {
            // Never returns null: when the order has no payment request, it returns a new empty
            // AppPayRequest whose getQrCode is null. A new object is built on each such call, so
            // changes made to it are not kept.
            return appPayRequest == null ? new AppPayRequest() : appPayRequest;
        }

        public String getWxOriginalId() {
            return wxOriginalId;
        }

        public String getSource() {
            return source;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getDivideNumber() {
            return divideNumber;
        }

        public String getDivideSourceNumber() {
            return divideSourceNumber;
        }

        public String getSendModeName() {
            return sendModeName;
        }

        public String getHasFreightInfo() {
            return hasFreightInfo;
        }

        public List<DetailEntity> getDetail() {
            return detail;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gson writes every non-static field, including detail and appPayRequest, into one
            // string; the static CREATOR is skipped. createFromParcel must read back exactly this
            // one string.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
            @Override
            public ResultEntity createFromParcel(Parcel in) {
                // Reads the single JSON string and builds a new instance; fields absent from the
                // JSON stay null.
                return new Gson().fromJson(in.readString(), ResultEntity.class);
            }

            @Override
            public ResultEntity[] newArray(int size) {
                return new ResultEntity[size];
            }
        };

        /**
         * Separate from ResultEntity.qrCode; the two are read through different getters.
         */
        public static class AppPayRequest {
            private String qrCode;

            public String getQrCode() {
                return qrCode;
            }
        }

        /**
         * One goods line of an order; quantity, price and amount are kept as strings, so callers
         * parse them before doing any arithmetic.
         */
        public static class DetailEntity {
            private String goodsId;
            private String goodsName;
            private String num;
            private String price;
            private String money;
            private String imgSrc;
            private String newImgSrc;
            private String isUseIntegralPaySign;
            private String usePoints;

            public String getGoodsId() {
                return goodsId;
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

            public String getMoney() {
                return money;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public String getNewImgSrc() {
                return newImgSrc;
            }

            public String getIsUseIntegralPaySign() {
                return isUseIntegralPaySign;
            }

            public String getUsePoints() {
                return usePoints;
            }
        }
    }
}
