/*
 * Looks up a package's install and update times through the package manager.
 */
package sdk.ads.core.tool;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Package lookups.
 */
public class AdPackageUtils {

    /** {first install time, last update time} of the package; null when it is not installed. */
    public static long[] getFirstInstallTime(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return new long[]{info.firstInstallTime, info.lastUpdateTime};
        } catch (Exception e) {
            return null;
        }
    }
}
