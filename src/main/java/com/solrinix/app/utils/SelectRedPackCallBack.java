/*
 * Keeps one shared list of coupon selection callbacks. Order pages register with add and leave
 * with del, and notifyALl passes the selected coupon to every page still registered.
 */
package com.solrinix.app.utils;

import com.solrinix.app.bean.MyRedPackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选优惠券的回调：SeletRedPacketActivity 选中后通知登记的下单页
 */
public class SelectRedPackCallBack {
    private static final SelectRedPackCallBack INSTANCE = new SelectRedPackCallBack();
    private final List<SelectRedPackCb> callbacks = new ArrayList<>();

    public interface SelectRedPackCb {
        void selectRedPackcb(MyRedPackBean.ResultBean redPack);
    }

    public static SelectRedPackCallBack get() {
        return INSTANCE;
    }

    /** 同一个回调只登记一次 */
    public void add(SelectRedPackCb cb) {
        // Registration is deduplicated with contains, which uses equals, so adding the same
        // callback twice still gives one notification.
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void del(SelectRedPackCb cb) {
        callbacks.remove(cb);
    }

    public void notifyALl(MyRedPackBean.ResultBean redPack) {
        // Iterates over a copy, so a callback may call del on itself during notification without a
        // ConcurrentModificationException.
        for (SelectRedPackCb cb : new ArrayList<>(callbacks)) {
            cb.selectRedPackcb(redPack);
        }
    }
}
