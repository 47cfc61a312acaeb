/*
 * Process-wide singleton that keeps a list of SelectDirverNotify listeners and passes a chosen
 * driver's id, name and phone to each of them.
 */
package com.solrinix.app.aftersale;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择司机后通知登记的页面
 */
public class SelectDirverBack {

    private static final SelectDirverBack INSTANCE = new SelectDirverBack();
    /**
     * Listeners stay referenced by the static instance until del removes them.
     */
    private final List<SelectDirverNotify> notifies = new ArrayList<>();

    public static SelectDirverBack get() {
        return INSTANCE;
    }

    public void add(SelectDirverNotify notify) {
        // Registering the same listener twice has no effect.
        if (!notifies.contains(notify)) {
            notifies.add(notify);
        }
    }

    public void del(SelectDirverNotify notify) {
        notifies.remove(notify);
    }

    public void nofity(String id, String name, String tel) {
        // Iterates over a copy, so a listener can call add or del during its callback without a
        // ConcurrentModificationException.
        for (SelectDirverNotify notify : new ArrayList<>(notifies)) {
            notify.driverCall(id, name, tel);
        }
    }

    public interface SelectDirverNotify {
        void driverCall(String driverId, String driverName, String driverTel);
    }
}
