/*
 * Tests whether a package is installed by asking the package manager, and any failure, not only a
 * missing package, gives false.
 */
package app.commerce.ad.util;

import android.content.Context;

/**
 * App lookups.
 */
public class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
