/*
 * Holds one day's clock-in and clock-out data. Each side has a time, address, remark, an image
 * count and two image path fields. It is Parcelable, so a day can be passed to another screen.
 * writeToParcel and the Parcel constructor handle twelve values in one fixed order: ten strings
 * and two ints.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一天的考勤打卡：上班、下班各自的时间、地点、备注和图片（至多两张，地址为服务器上的路径）
 */
public class ClockinInfoBean implements Parcelable {

    private String inTime;
    private String inAddress;
    private String inRemark;
    /**
     * The int count sits beside the two path fields and is read with readInt in its own slot of
     * the parcel order.
     */
    private int inImgLength;
    private String inImg_1;
    private String inImg_2;
    private String outTime;
    private String outAddress;
    private String outRemark;
    private int outImgLength;
    private String outImg_1;
    private String outImg_2;

    /**
     * The no-argument constructor serves reflective filling or manual creation, and every field
     * starts null or 0.
     */
    public ClockinInfoBean() {
    }

    /**
     * The order must match writeToParcel exactly: the in-side time, address and remark, the in
     * count as an int, the two in paths, and then the same for the out side. Reading an int where
     * a string was written would misread every later value.
     */
    protected ClockinInfoBean(Parcel in) {
        inTime = in.readString();
        inAddress = in.readString();
        inRemark = in.readString();
        inImgLength = in.readInt();
        inImg_1 = in.readString();
        inImg_2 = in.readString();
        outTime = in.readString();
        outAddress = in.readString();
        outRemark = in.readString();
        outImgLength = in.readInt();
        outImg_1 = in.readString();
        outImg_2 = in.readString();
    }

    /**
     * flags is not used, so every day is written the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inTime);
        dest.writeString(inAddress);
        dest.writeString(inRemark);
        dest.writeInt(inImgLength);
        dest.writeString(inImg_1);
        dest.writeString(inImg_2);
        dest.writeString(outTime);
        dest.writeString(outAddress);
        dest.writeString(outRemark);
        dest.writeInt(outImgLength);
        dest.writeString(outImg_1);
        dest.writeString(outImg_2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<ClockinInfoBean> CREATOR = new Creator<ClockinInfoBean>() {
        @Override
        public ClockinInfoBean createFromParcel(Parcel in) {
            return new ClockinInfoBean(in);
        }

        @Override
        public ClockinInfoBean[] newArray(int size) {
            return new ClockinInfoBean[size];
        }
    };

    public String getInTime() {
        return inTime;
    }

    public String getInAddress() {
        return inAddress;
    }

    public String getInRemark() {
        return inRemark;
    }

    public int getInImgLength() {
        return inImgLength;
    }

    public String getInImg_1() {
        return inImg_1;
    }

    public String getInImg_2() {
        return inImg_2;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public String getOutRemark() {
        return outRemark;
    }

    public int getOutImgLength() {
        return outImgLength;
    }

    public String getOutImg_1() {
        return outImg_1;
    }

    public String getOutImg_2() {
        return outImg_2;
    }
}
