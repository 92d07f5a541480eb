/*
 * Static helpers the banner library uses for text checks, connectivity and preparing cache files.
 */
package adsdk.banner.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Small checks and file helpers of the banner library.
 */
public class AdBannerUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** True when the device reports a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Creates the file's folders and the file; an existing file is first deleted when replace is set. */
    public static File prepareFile(String path, boolean replace) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Only missing folders are made; a folder that cannot be made leads createNewFile to throw
        // IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // With replace false an existing file is kept with its contents, so a cached file is
        // reused.
        if (replace && file.exists()) {
            file.delete();
        }
        // Reached for a new path or after the delete, leaving an empty file.
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** A banner id is usable when it is not empty and the max count allows any ad (negative: no limit). */
    public static boolean isValidBanner(Context context, String bannerId, int maxCount) {
        // Only a count of zero blocks: maxCount 3 or -1 passes, 0 fails.
        return !isEmpty(bannerId) && maxCount != 0;
    }
}
