/*
 * Holds the context for ad module data work, with a static slot for one shared instance.
 */
package ad.image.cache;

import android.content.Context;

/**
 * Manages the ad module data; made once by AdSdkManager.init.
 */
public class ModuleDataManager {
    public static ModuleDataManager instance;
    public final Context context;

    public ModuleDataManager(Context context) {
        this.context = context;
    }
}
