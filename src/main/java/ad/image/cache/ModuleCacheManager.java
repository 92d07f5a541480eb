/*
 * Holds the context for module cache file work, with a static slot for one shared instance.
 */
package ad.image.cache;

import android.content.Context;

/**
 * Manages the module cache files; made on the first cache check.
 */
public class ModuleCacheManager {
    public static ModuleCacheManager instance;
    public final Context context;

    public ModuleCacheManager(Context context) {
        this.context = context;
    }
}
