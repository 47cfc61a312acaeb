/*
 * Carries one sales policy result between screens as an Android Parcelable. writeToParcel flattens
 * its thirteen string fields, and the Parcel constructor, reached through CREATOR, reads them
 * back. Both sides depend on the same field order, so adding or moving a field means changing both
 * methods together. An instance is filled through the setters before it is parceled.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选商品窗口按数量算出的一条销售政策（交给销售政策页显示）：政策、价格方式与价、额、折扣、数量区间、赠品
 */
public class SalesPolicyBean implements Parcelable {
    private String gdj;
    private String yfj;
    private String zkj;
    private String id;
    private String name;
    private String priceType;
    private String upperLimit;
    private String lowerLimit;
    private String giftGoodsId;
    private String giftGoodsName;
    private String giftNum;
    private String giftGoodsUnit;
    private String detailId;

    /**
     * No-arg constructor for building an instance with the setters before it is written to a
     * parcel.
     */
    public SalesPolicyBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel values are positional, so
     * one mismatch shifts every later field; for example, swapping the first two reads would put
     * yfj's value into gdj.
     */
    protected SalesPolicyBean(Parcel in) {
        gdj = in.readString();
        yfj = in.readString();
        zkj = in.readString();
        id = in.readString();
        name = in.readString();
        priceType = in.readString();
        upperLimit = in.readString();
        lowerLimit = in.readString();
        giftGoodsId = in.readString();
        giftGoodsName = in.readString();
        giftNum = in.readString();
        giftGoodsUnit = in.readString();
        detailId = in.readString();
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild single instances and
     * arrays of this type when unparceling.
     */
    public static final Creator<SalesPolicyBean> CREATOR = new Creator<SalesPolicyBean>() {
        @Override
        public SalesPolicyBean createFromParcel(Parcel in) {
            return new SalesPolicyBean(in);
        }

        @Override
        public SalesPolicyBean[] newArray(int size) {
            return new SalesPolicyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay identical to the read order in the Parcel constructor.
        dest.writeString(gdj);
        dest.writeString(yfj);
        dest.writeString(zkj);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(priceType);
        dest.writeString(upperLimit);
        dest.writeString(lowerLimit);
        dest.writeString(giftGoodsId);
        dest.writeString(giftGoodsName);
        dest.writeString(giftNum);
        dest.writeString(giftGoodsUnit);
        dest.writeString(detailId);
    }

    public String getGdj() {
        return gdj;
    }

    public void setGdj(String gdj) {
        this.gdj = gdj;
    }

    public String getYfj() {
        return yfj;
    }

    public void setYfj(String yfj) {
        this.yfj = yfj;
    }

    public String getZkj() {
        return zkj;
    }

    public void setZkj(String zkj) {
        this.zkj = zkj;
    }

    /**
     * id, giftGoodsId and detailId have setters but no getters in this class, so their values
     * leave it only through the parcel.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setGiftGoodsId(String giftGoodsId) {
        this.giftGoodsId = giftGoodsId;
    }

    public String getGiftGoodsName() {
        return giftGoodsName;
    }

    public void setGiftGoodsName(String giftGoodsName) {
        this.giftGoodsName = giftGoodsName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftGoodsUnit() {
        return giftGoodsUnit;
    }

    public void setGiftGoodsUnit(String giftGoodsUnit) {
        this.giftGoodsUnit = giftGoodsUnit;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
