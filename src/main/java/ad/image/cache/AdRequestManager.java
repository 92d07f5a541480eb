/*
 * Holds the application context for the ad request sender, with a static slot for one shared
 * instance.
 */
package ad.image.cache;

import android.content.Context;

/**
 * Sends the ad requests; made once by AdSdkManager.init.
 */
public class AdRequestManager {
    public static AdRequestManager instance;
    public final Context context;

    public AdRequestManager(Context context) {
        this.context = context;
    }
}
