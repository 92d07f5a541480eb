// Stand-in for SafeDK's logger (an SDK-monitoring service that can't be had here): logs to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
