/*
 * Stores the app's start values in static fields, then starts the ad SDK with ids read from the
 * app's resources. The product id comes from an integer resource looked up by name, while the
 * other ids come through Product.res.
 */
package com.cs.bd.ad;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import ad.image.cache.AdSdkManager;
import com.cs.bd.product.Product;
import modules.commerce.ad.manager.params.RequestParams;

/**
 * The ad SDK's public calls.
 */
public class AdSdkApi {
    /** Whether the SDK writes its log lines. */
    public static boolean logEnabled;
    /** What the app started the SDK with, for its ad requests. */
    public static String processName, deviceId, advertisingId;
    public static RequestParams requestParams;

    public static void setEnableLog(boolean enable) {
        logEnabled = enable;
    }

    /** Whole days since installTime: 3 days ago gives 3, today gives 0. */
    public static int calculateCDays(Context context, long installTime) {
        // Integer division drops the partial day, so 47 hours gives 1. A future installTime gives
        // 0 within a day and negative counts after that.
        return (int) ((System.currentTimeMillis() - installTime) / DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Starts the ad SDK for the app's product: its id, cid, key and access key come from the app's
     * resources product_id, cid, product_key and buychannel_access_key ("-1" when missing).
     */
    public static void initSDK(Context context, String processName, String deviceId, String advertisingId,
                               String channel, RequestParams params) {
        AdSdkApi.processName = processName;
        AdSdkApi.deviceId = deviceId;
        AdSdkApi.advertisingId = advertisingId;
        // These fields are set before AdSdkManager.init, so they are already in place while it
        // runs.
        requestParams = params;
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        // getIdentifier returns 0 when no integer resource of that name exists, and 0 selects
        // "-1".
        int productIdRes = res.getIdentifier("product_id", "integer", pkg);
        AdSdkManager.init(context, productIdRes == 0 ? "-1" : String.valueOf(res.getInteger(productIdRes)), pkg,
                Product.res(context, "product_key"), channel, params.getBuyChannel(), Product.res(context, "cid"),
                Product.res(context, "buychannel_access_key"), null);
    }
}
