// Plain stand-in for JPush (push is an outside service, not rebuilt): start-up calls only.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean started;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        started = true;
    }

    public static boolean isPushStopped(Context context) {
        return !started;
    }
}
