/*
 * Holds a store home page reply: an int state, a message, the company name, and the most collected
 * goods. result is an ArrayList of Parcelable entries, the type Android's parcelable list extras
 * take. Each entry's Parcel constructor and writeToParcel handle six strings in one fixed order.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 店铺（公司）首页：店名和收藏最多的商品
 */
public class ClientStoreBean {
    private int state;
    private String message;
    private String comName;
    private ArrayList<StoreCollectInfo> result;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getComName() {
        return comName;
    }
    public ArrayList<StoreCollectInfo> getResult() {
        return result;
    }

    /** 收藏表中的一个商品：num 为收藏人数 */
    public static class StoreCollectInfo implements Parcelable {
        private String goodsId;
        private String goodsName;
        private String price;
        private String num;
        private String imgSrc;
        private String newImgSrc;

        /**
         * Reads six strings in the order writeToParcel writes them: goodsId, goodsName, price,
         * num, imgSrc, newImgSrc. A new field must be added at the same position in both methods,
         * or later values shift into the wrong fields.
         */
        protected StoreCollectInfo(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            price = in.readString();
            num = in.readString();
            imgSrc = in.readString();
            newImgSrc = in.readString();
        }

        /**
         * flags is not used, so every entry is written the same way.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(price);
            dest.writeString(num);
            dest.writeString(imgSrc);
            dest.writeString(newImgSrc);
        }

        /**
         * Returns 0 because the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR field by name to rebuild entries. newArray returns an
         * array of the requested size with every slot null.
         */
        public static final Creator<StoreCollectInfo> CREATOR = new Creator<StoreCollectInfo>() {
            @Override
            public StoreCollectInfo createFromParcel(Parcel in) {
                return new StoreCollectInfo(in);
            }

            @Override
            public StoreCollectInfo[] newArray(int size) {
                return new StoreCollectInfo[size];
            }
        };

        public String getGoodsId() {
            return goodsId;
        }
        public String getGoodsName() {
            return goodsName;
        }
        public String getPrice() {
            return price;
        }
        public String getNum() {
            return num;
        }
        public String getImgSrc() {
            return imgSrc;
        }
        public String getNewImgSrc() {
            return newImgSrc;
        }
    }
}
