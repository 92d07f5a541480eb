/*
 * Reads the debuggable flag from the app's own info, and a null context gives false rather than
 * throwing.
 */
package app.sdk.ad.core.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * A test device is one running a debuggable build of the app.
 */
public class DeviceChecker {

    public static boolean isTestDevice(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
