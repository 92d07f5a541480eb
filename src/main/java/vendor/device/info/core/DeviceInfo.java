/*
 * Keeps a context in a static field set by init; the field stays null until init is called.
 */
package vendor.device.info.core;

import android.content.Context;

/**
 * Device facts, read through the context kept by init.
 */
public class DeviceInfo {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
