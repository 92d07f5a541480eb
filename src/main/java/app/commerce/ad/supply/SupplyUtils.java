/*
 * Gathers small helpers shared by the supply code: cache file reads, a class-presence check for
 * dilute, midnight-based check times, the one lazily made scheduler, and a check-time write into
 * DilutePrefs. The read and parse helpers turn any failure into null or a fallback rather than
 * throwing, so callers must handle those values.
 */
package app.commerce.ad.supply;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.commerce.ad.core.SdkPaths;
import app.commerce.ad.core.util.reflect.ClassUtils;
import app.commerce.ad.supply.prefs.DilutePrefs;
import app.commerce.ad.util.TimeUtils;

/**
 * Helpers of the supply (MoPub dilute) part and the module cache files.
 */
public class SupplyUtils {
    private static SupplyScheduler scheduler;

    /** The UTF-8 text of a cache file (in SdkPaths.cacheFileDir when inCacheDir, else a path); null when missing. */
    public static String readCacheFile(String fileName, boolean inCacheDir) {
        File file = inCacheDir ? new File(SdkPaths.cacheFileDir, fileName) : new File(fileName);
        try {
            // A missing path or a directory gives null without a read, and a read error is printed
            // and also gives null.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Dilute runs only where MoPub is present. */
    public static boolean isDiluteEnabled(Context context) {
        // context is not read, so the answer depends only on whether the MoPub view class loads.
        return ClassUtils.exists("com.mopub.mobileads.MoPubView");
    }

    /** Checks run at the next local midnight. */
    public static long getNextCheckTime() {
        return TimeUtils.nextMidnight();
    }

    public static synchronized SupplyScheduler getScheduler(Context context) {
        if (scheduler == null) {
            // The first call makes the scheduler, and later contexts are ignored, so all jobs
            // share one id space.
            scheduler = new SupplyScheduler();
        }
        return scheduler;
    }

    public static boolean isToday(long time) {
        // Compares by local calendar day, so a time from yesterday at 23:59 does not count as
        // today.
        return TimeUtils.isSameDay(time, System.currentTimeMillis());
    }

    /** Stores the supply dilute check time in DilutePrefs (once they exist). */
    public static void recordCheckTime(long time) {
        DilutePrefs prefs = DilutePrefs.instance;
        // Before DilutePrefs.getInstance has run, the time is silently not stored.
        if (prefs != null) {
            prefs.store.editor.putLong("ad_sdk_mopub_supply_dilute_last_check_time", time);
            prefs.store.commit();
        }
    }

    public static int parseInt(String text, int fallback) {
        try {
            // "12" with fallback 0 gives 12, while null or "12a" give the fallback.
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** A response body as UTF-8 text; null for no body. */
    public static String decodeResponse(byte[] body) {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
