/*
 * Holds one page of new tyres available to pick, with a page count. Its DataBean rows carry goods
 * id, name and stock, plus inputNum, the quantity typed by the user, which SearchNewTireAdapter
 * writes on every edit. DataBean is Parcelable so the rows, typed quantities included, can travel
 * between screens; the outer wrapper is not.
 */
package com.solrinix.app.motorcade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 仓库中可选的新胎（分页）；DataBean 的 inputNum 为用户录入的数量
 */
public class SelectNewTireBean {

    private String state;
    private String message;
    /**
     * Defaults to 0 when the response gives no page count.
     */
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

    /**
     * One tyre row. Its fields are written to and read from a Parcel in the same fixed order.
     */
    public static class DataBean implements Parcelable {
        private String goodsId;
        private String goodsName;
        private String storeNum;
        /**
         * Quantity typed by the user, kept as trimmed text; null until the row's field is first
         * edited.
         */
        private String inputNum;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getStoreNum() {
            return storeNum;
        }

        public String getInputNum() {
            return inputNum;
        }

        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order goodsId, goodsName, storeNum, inputNum must match the reads in CREATOR,
         * otherwise the values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(storeNum);
            dest.writeString(inputNum);
        }

        /**
         * Rebuilds a row through the implicit no-argument constructor, reading the four strings in
         * the order they were written.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.goodsId = in.readString();
                bean.goodsName = in.readString();
                bean.storeNum = in.readString();
                bean.inputNum = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
