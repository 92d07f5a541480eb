/*
 * Process-wide static folder paths: defaultRoot is read once, when the class loads, while the
 * other paths stay null until they are set.
 */
package app.commerce.ad.core;

import android.os.Environment;

/**
 * The SDK's folders: AdSdkManager.init builds the cache and debug paths under obbRoot, or under
 * defaultRoot (external storage) when there is no obb folder.
 */
public class SdkPaths {
    public static String obbRoot;
    public static String defaultRoot = Environment.getExternalStorageDirectory().getPath();
    public static String cacheFileDir;
    public static String cacheImageDir;
    public static String debugIniPath;
}
