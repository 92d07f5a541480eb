/*
 * Static holders for the image cache folder; the default is computed once, when the class loads,
 * from external storage.
 */
package adsdk.banner.lib.ad;

import android.os.Environment;

/**
 * Where ad images are cached; cacheDir falls back to defaultCacheDir.
 */
public class CacheConfig {
    public static final String defaultCacheDir =
            Environment.getExternalStorageDirectory().getPath() + "/CsAdSdk/advert/cacheImage/";
    public static String cacheDir;
}
