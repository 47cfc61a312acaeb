/*
 * Holds the reply to an order submit or save: state, message, the new order's id and its remark.
 * It implements Parcelable by hand, writing the four fields in a fixed order and reading them back
 * in the same order.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单（提交/保存）返回：state（1 成功）、message、生成的订单 id 和订单说明；
 * 作为 "OrdersDetail" 传给订单明细页，故可 Parcelable
 */
public class OrdersSuccessBackBean implements Parcelable {
    private int state;
    private String message;
    private String orderId;
    private String orderRemark;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this exact order: int, then three strings. Adding or moving a
        // field means changing both methods in the same way.
        dest.writeInt(state);
        dest.writeString(message);
        dest.writeString(orderId);
        dest.writeString(orderRemark);
    }

    public static final Creator<OrdersSuccessBackBean> CREATOR = new Creator<OrdersSuccessBackBean>() {
        @Override
        public OrdersSuccessBackBean createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the private fields directly,
            // because the class has no setters.
            OrdersSuccessBackBean bean = new OrdersSuccessBackBean();
            bean.state = in.readInt();
            bean.message = in.readString();
            bean.orderId = in.readString();
            bean.orderRemark = in.readString();
            return bean;
        }

        @Override
        public OrdersSuccessBackBean[] newArray(int size) {
            return new OrdersSuccessBackBean[size];
        }
    };
}
