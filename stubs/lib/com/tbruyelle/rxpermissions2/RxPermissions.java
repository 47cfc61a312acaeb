// Stand-in for RxPermissions 2 (not served by any registry): the members this app calls.
// request(permissions...) answers, when subscribed, whether the Activity holds every one of the
// permissions (Activity.checkSelfPermission): true when all are granted. When some are missing
// it emits false and asks the system for the missing ones (Activity.requestPermissions), so a
// later request can answer true once the user has granted them.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    log("all granted");
                    return true;
                }
                log("missing " + missing);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
                }
                return false;
            }
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
