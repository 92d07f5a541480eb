// Stand-in for SafeDK's start hook (an SDK-monitoring service that can't be had here): it only
// records the application it was called with.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static Application application;

    public static void appClassOnCreateBefore(Application app) {
        application = app;
    }
}
