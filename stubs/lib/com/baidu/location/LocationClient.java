// Plain stand-in for Baidu's location client (a device, not rebuilt): the privacy switch.
package com.baidu.location;

public class LocationClient {
    private static boolean agreed;

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }
}
