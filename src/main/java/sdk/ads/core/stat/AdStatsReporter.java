/*
 * Static hooks, called around ad loads, that write an info log line only while AdSdkApi.logEnabled
 * is set. The context, ad info and request config are accepted but not read.
 */
package sdk.ads.core.stat;

import android.content.Context;
import android.util.Log;

import com.cs.bd.ad.AdSdkApi;

import ad.request.AdRequestConfig;
import app.commerce.ad.core.data.module.AdInfo;

/**
 * Logs the start and the result of ad loads (when the SDK log is on).
 */
public class AdStatsReporter {
    private static final String TAG = "AdStats";

    public static void reportLoadStart(Context context, String adId, String adKey, AdInfo info, AdRequestConfig config) {
        if (AdSdkApi.logEnabled) {
            Log.i(TAG, "load start " + adKey + " " + adId);
        }
    }

    /** result: item count, -1 blocked, -2 timed out. */
    public static void reportLoadResult(Context context, String adId, String adKey, int result, AdInfo info,
                                        long costMillis, AdRequestConfig config) {
        if (AdSdkApi.logEnabled) {
            // For example, adKey "105" and adId "a" with 2 items after 340 ms log "load result 105
            // a: 2 in 340 ms".
            Log.i(TAG, "load result " + adKey + " " + adId + ": " + result + " in " + costMillis + " ms");
        }
    }
}
