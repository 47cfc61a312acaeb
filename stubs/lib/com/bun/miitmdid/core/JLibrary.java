// Plain stand-in for the MSA device-id SDK's loader (device ids are not rebuilt).
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
