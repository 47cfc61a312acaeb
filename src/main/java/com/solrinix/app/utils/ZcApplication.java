/*
 * Application subclass that publishes itself through a static getter once onCreate runs, and holds
 * an oaid that other code sets and reads.
 */
package com.solrinix.app.utils;

import android.app.Application;

/**
 * 应用入口，保存全局实例与设备标识
 */
public class ZcApplication extends Application {

    private static ZcApplication instance;
    private String oaid;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static ZcApplication getInstance() {
        return instance;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
