/*
 * Parses a cached ad module's JSON into AdInfo objects and answers questions about them.
 * parseMainModuleJsonObject reads the top module, then each child with the parent's module id and
 * save time, so children never carry their own. checkControlInfoValid judges the cache's age, and
 * the type checks sort modules into banner, SDK and offline ads.
 */
package app.commerce.ad.core.data.module;

import android.content.Context;
import android.text.format.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad module, cached as JSON: {"saveDataTime", "adInterval", "dailyLimit", "dataSource",
 * "onlineType", "offlineType", "adId", "virtualModuleId", "children": [same fields]}.
 * An online type above 0 is an SDK ad, an offline type above 0 an own (offline) ad.
 */
public class AdInfo {
    public static final int SOURCE_FACEBOOK = 2;
    public static final int ONLINE_TYPE_BANNER = 1;
    /** Cached module data stays valid for this long after it was saved. */
    public static final long CONTROL_INFO_VALID_MILLIS = DateUtils.DAY_IN_MILLIS;

    public int moduleId;
    public int virtualModuleId;
    public long adInterval;
    public int dailyLimit;
    public long saveDataTime;
    public int advDataSource;
    public int onlineAdvType;
    public int offlineAdvType;
    public String adId;
    public List<AdInfo> children;
    public BaseResponseBean baseResponseBean;

    /**
     * E.g. module 12 is cached in the file AdInfo-12.
     */
    public static String getCacheFileName(int moduleId) {
        return "AdInfo-" + moduleId;
    }

    public static AdInfo parseMainModuleJsonObject(Context context, int moduleId, JSONObject json) {
        // The top module's saveDataTime comes from its JSON, 0 when missing, which makes
        // checkControlInfoValid fail.
        AdInfo info = parse(json, moduleId, json.optLong("saveDataTime"));
        JSONArray array = json.optJSONArray("children");
        // Without a children array the list stays null, not empty.
        if (array != null) {
            info.children = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // A non-object entry gives null from optJSONObject, and parse then throws a
                // NullPointerException on it.
                info.children.add(parse(array.optJSONObject(i), moduleId, info.saveDataTime));
            }
        }
        return info;
    }

    private static AdInfo parse(JSONObject json, int moduleId, long saveTime) {
        AdInfo info = new AdInfo();
        info.moduleId = moduleId;
        info.saveDataTime = saveTime;
        // Defaults to the module id, e.g. module 12 with no such field gets 12.
        info.virtualModuleId = json.optInt("virtualModuleId", moduleId);
        info.adInterval = json.optLong("adInterval");
        info.dailyLimit = json.optInt("dailyLimit");
        // Missing numbers become 0, which the type checks treat as no type.
        info.advDataSource = json.optInt("dataSource");
        info.onlineAdvType = json.optInt("onlineType");
        info.offlineAdvType = json.optInt("offlineType");
        // A missing adId stays null rather than becoming an empty string.
        info.adId = json.optString("adId", null);
        return info;
    }

    public static boolean checkControlInfoValid(long saveTime) {
        long age = System.currentTimeMillis() - saveTime;
        // Fresh only for a positive save time within the past day; saved 2 hours ago is valid, a
        // time ahead of the clock is not.
        return saveTime > 0 && age >= 0 && age < CONTROL_INFO_VALID_MILLIS;
    }

    public static boolean isBannerAd(AdInfo info) {
        return info != null && info.onlineAdvType == ONLINE_TYPE_BANNER;
    }

    public int getModuleId() { return moduleId; }

    public int getVirtualModuleId() { return virtualModuleId; }

    public long getAdInterval() { return adInterval; }

    public int getDailyLimit() { return dailyLimit; }

    public long getSaveDataTime() { return saveDataTime; }

    public int getAdvDataSource() { return advDataSource; }

    public int getOnlineAdvType() { return onlineAdvType; }

    public String getAdId() { return adId; }

    public List<AdInfo> getChildModuleDataItemList() { return children; }

    public void setBaseResponseBean(BaseResponseBean bean) { baseResponseBean = bean; }

    /**
     * Any positive online type counts, the banner type 1 included.
     */
    public boolean isSdkOnlineAdType() { return onlineAdvType > 0; }

    public boolean isOfflineAdType() { return offlineAdvType > 0; }
}
