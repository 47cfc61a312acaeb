/*
 * Carries the invoice choices made while ordering and implements Parcelable so it can travel in
 * Android Intents or Bundles. The parcel constructor and writeToParcel must read and write the
 * fields in the same order and with the same types, so a new field has to go at the same position
 * in both. invoiceContent has a setter but no getter.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单时的发票：开票标识（typeTag 0 不开 1 开）、发票类型、抬头（titleSign 0 个人 1 单位）、内容、收票手机和邮箱
 */
public class InvoiceBean implements Parcelable {
    private int typeTag;
    private String type;
    private int titleSign;
    private String titleStr;
    private String title;
    private String invoiceContent;
    private String phone;
    private String email;

    public InvoiceBean() {
    }

    /**
     * Reads in the order writeToParcel writes: an int, a string, an int, then five strings. Any
     * mismatch shifts every later value.
     */
    protected InvoiceBean(Parcel in) {
        typeTag = in.readInt();
        type = in.readString();
        titleSign = in.readInt();
        titleStr = in.readString();
        title = in.readString();
        invoiceContent = in.readString();
        phone = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeTag);
        dest.writeString(type);
        dest.writeInt(titleSign);
        dest.writeString(titleStr);
        dest.writeString(title);
        dest.writeString(invoiceContent);
        dest.writeString(phone);
        dest.writeString(email);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to size arrays, so
     * it must be public, static, final and named CREATOR.
     */
    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel in) {
            return new InvoiceBean(in);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };

    public int getTypeTag() {
        return typeTag;
    }
    public void setTypeTag(int typeTag) {
        this.typeTag = typeTag;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public int getTitleSign() {
        return titleSign;
    }
    public void setTitleSign(int titleSign) {
        this.titleSign = titleSign;
    }
    public String getTitleStr() {
        return titleStr;
    }
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
}
