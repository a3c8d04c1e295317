/*
 * Forwards messages to android.util.Log at info or error level under the given tag.
 */
package com.melvetro.unisdk.utils;

import android.util.Log;

public final class UniSdkLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
