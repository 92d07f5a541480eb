/*
 * Holds the settings of one ad request, copied by the private constructor from a Builder, and
 * decides whether a given AdInfo may serve that request. The constructor works out a day count
 * from an install time and shortens the default timeout when the cache is skipped. It also sets
 * several fields, such as moduleFilter, viewState and behavior, to null or false whatever the
 * builder holds. matches applies the exclude filter, then the include filter and the module
 * filter, then a banner check for data source 39.
 */
package ad.request;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.cs.bd.ad.AdSdkApi;

import sdk.ads.core.ad.cache.AdCacheEntry;
import app.commerce.ad.core.data.module.AdInfo;
import app.state.ad.AdSourceConfig;
import ad.image.cache.AdSdkManager;
import app.state.AdBehavior;
import app.state.AdClickHandler;
import app.state.AdMetrics;
import app.state.AdRenderer;
import app.state.AdViewState;
import app.state.ClickState;
import app.state.ImpressionState;
import sdk.ads.core.tool.AdPackageUtils;
import adsdk.banner.lib.util.AdBannerUtils;

import java.util.HashMap;

/**
 * The config of ad request, which is built by Builder class.
 *
 * @see Builder
 */

public class AdRequestConfig {
    public Context context;
    public final int moduleId;
    public final String tag;
    public final Integer extraId;
    public final Integer cDays;
    public final String adKey;
    public final String extraTag;
    public final boolean allowNetwork;
    public final AdFilter includeFilter; //filter
    public final AdFilter excludeFilter; //filter
    public final String extraInfo;
    public final boolean autoLoad;
    public final int loadMode;

    public final boolean useCache;
    public final boolean showLoading;
    public final String extraData;
    public final boolean forceRefresh;
    public final boolean skipCache;
    public final AdViewState viewState;
    public final AdBehavior behavior;
    public final AdMetrics metrics;
    public final AdClickHandler clickHandler;
    public final ImpressionState impressionState;
    public final ClickState clickState;
    public final AdRenderer renderer;

    public final boolean validateCache;

    public final AdSdkManager.AdEventListener listener;
    public final AdSdkManager.SdkListener sdkListener;
    public final AdSdkManager.ModuleFilter moduleFilter;

    public final long timeout;
    public final int maxCount;
    public final HashMap<String, AdCacheEntry> cacheMap;
    public final boolean keepAlive;
    public final AdLoadTask loadTask;
    public final boolean checkVersion;
    public final boolean preload;
    public final boolean isDebug;
    public final short flags;
    public final boolean autoRetry;

    private AdRequestConfig(Builder builder) {
        this.context = builder.context;
        this.moduleId = builder.moduleId;
        this.loadMode = builder.loadMode;
        this.useCache = builder.useCache;
        this.forceRefresh = builder.forceRefresh;
        this.preload = builder.preload;
        this.showLoading = builder.showLoading;
        this.allowNetwork = builder.allowNetwork;
        this.autoLoad = builder.autoLoad;
        this.includeFilter = builder.includeFilter;
        this.excludeFilter = builder.excludeFilter;
        this.tag = builder.tag;

        // A null day count is treated as 0.
        int cDays = builder.cDays == null ? 0 : builder.cDays;
        // The multiplication is done in long arithmetic; with cDays 3 the time is now minus
        // 259,200,000 ms.
        long installTime = System.currentTimeMillis() - cDays * DateUtils.DAY_IN_MILLIS;
        // without a positive day count, fall back to the package's first install time
        if (cDays <= 0) {
            // Needs a non-null context here. If the lookup returns null, the current-time estimate
            // stays, and a negative count such as -2 puts it two days in the future.
            long[] times = AdPackageUtils.getFirstInstallTime(this.context, this.context.getPackageName());
            if (times != null) {
                installTime = times[0];
            }
        }
        // The stored cDays is whatever calculateCDays returns for that install time, not the
        // builder's value.
        this.cDays = AdSdkApi.calculateCDays(this.context, installTime);

        this.adKey = builder.adKey;
        this.validateCache = builder.validateCache;
        this.listener = builder.listener;
        this.sdkListener = builder.sdkListener;


        this.moduleFilter = null;
        this.viewState = null;


        this.behavior = null;
        this.metrics = builder.metrics;
        this.clickHandler = null;
        this.impressionState = null;
        this.clickState = null;
        this.renderer = null;

        this.keepAlive = builder.keepAlive;


        if (builder.skipCache) {
            long timeout = builder.timeout;
            // Only the builder's default of 30000 ms is shortened to 3000 ms; another value, such
            // as 5000, is kept as given.
            if (30000L == timeout) {
                timeout = 3000L;
            }
            this.timeout = timeout;
        } else {
            this.timeout = builder.timeout;
        }
        this.skipCache = builder.skipCache;
        this.autoRetry = builder.autoRetry;
        this.checkVersion = builder.checkVersion;
        this.loadTask = builder.loadTask;
        this.extraId = builder.extraId;

        this.maxCount = builder.maxCount;
        this.extraTag = null;
        this.cacheMap = builder.cacheMap;

        this.isDebug = false;
        this.extraInfo = null;
        this.flags = builder.flags;
        this.extraData = null;
    }

    public final boolean matches(AdInfo info) {
        boolean matchFilter = true;

        // Exclusion wins: an ad matching the exclude filter is rejected even if the include filter
        // would accept it. A null include filter accepts every ad not excluded.
        boolean matchingExclude = excludeFilter != null && excludeFilter.matches(info);
        boolean matchingInclude = !matchingExclude && (includeFilter == null || includeFilter.matches(info));

        if (matchingExclude || !matchingInclude) {
            matchFilter = false;
        } else if (moduleFilter != null && !moduleFilter.accept(info)) {
            matchFilter = false;
        }

        boolean check = true;
        if (matchFilter) {
            // The builder's maxCount, -1 unless set, is passed on to the banner check.
            int count = this.maxCount;
            // banner ads of data source 39 need a non-empty id that passes the banner check
            if (39 == info.getAdvDataSource()) {
                if (AdInfo.isBannerAd(info)) {
                    String bannerId = info.getAdId();
                    // An empty banner id fails without calling the banner check.
                    check = TextUtils.isEmpty(bannerId) ? false : AdBannerUtils.isValidBanner(this.context, bannerId, count);
                }
            }
        }

        return matchFilter && check;
    }

    /**
     * The builder of config.
     */
    public static class Builder {
        public Context context;
        public int moduleId;
        public String tag;

        public Integer cDays;
        public String adKey;
        public int[] types;

        public int loadMode = 0;
        public boolean useCache;
        public boolean allowNetwork;
        public boolean autoLoad = true;
        public boolean showLoading;
        public boolean forceRefresh;
        public boolean preload;
        public boolean skipCache = false;
        public AdFilter includeFilter;
        public AdFilter excludeFilter;
        public AdViewState viewState;
        public AdBehavior behavior;
        public AdMetrics metrics;

        public boolean validateCache = true;
        public AdSdkManager.AdEventListener listener;
        public AdSdkManager.SdkListener sdkListener;

        public boolean keepAlive = false;
        /**
         * The constructor turns this default into 3000 ms when skipCache is set.
         */
        public long timeout = 30000L;
        public boolean autoRetry = false;
        public boolean checkVersion = true;
        public boolean enabled = true;
        public AdLoadTask loadTask;
        public Integer extraId = null;
        public int sortOrder = -1;
        public int maxCount = -1;
        public HashMap<String, AdCacheEntry> cacheMap = null;
        public short extraFlags = -1;
        public short flags = -1;
        public AdSourceConfig sourceConfig = null;

        public Builder(Context context, int moduleId, String adKey, AdSdkManager.AdEventListener listener) {
            this.context = context;
            this.moduleId = moduleId;
            // A null or empty key falls back to the module id as text, so module 12 gets key "12".
            this.adKey = TextUtils.isEmpty(adKey) ? String.valueOf(moduleId) : adKey;
            this.listener = listener;
        }

        public Builder(Context context, int moduleId, String tag, Integer extraId, String adKey, AdSdkManager.AdEventListener listener) {
            this.context = context;
            this.moduleId = moduleId;
            this.tag = tag;
            this.extraId = extraId;
            this.adKey = TextUtils.isEmpty(adKey) ? String.valueOf(moduleId) : adKey;
            this.listener = listener;
        }

        /**
         * Each call builds a new config and repeats the install-time lookup and day-count
         * calculation.
         */
        public AdRequestConfig build() {
            return new AdRequestConfig(this);
        }
    }
}
