/*
 * Reads the system ANDROID_ID and hands it, synchronously and on the caller's thread, to the
 * callback given at construction.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 取设备标识（OAID 由设备厂商的服务给出，这里用系统的 ANDROID_ID 代替）
 */
public class MiitHelper {

    private final AppIdsUpdater appIdsUpdater;

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The callback runs only when the id is non-empty and a callback was supplied. Otherwise
        // getDeviceIds reports nothing at all, so a caller waiting on the callback gets no answer.
        if (!TextUtils.isEmpty(id) && appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(id);
        }
    }
}
