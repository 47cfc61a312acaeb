/*
 * Singleton that stores the id, name and phone from the latest nofity call, replacing any earlier
 * ones; nothing in the class reads them back.
 */
package com.solrinix.app.aftersale;

/**
 * 选择物流公司后的通知；页面目前通过 setResult 取选择结果，这里只记下最近一次的选择
 */
public class WLCallBack {

    private static final WLCallBack INSTANCE = new WLCallBack();
    private String[] last;

    public static WLCallBack get() {
        return INSTANCE;
    }

    public void nofity(String id, String name, String tel) {
        last = new String[]{id, name, tel};
    }
}
