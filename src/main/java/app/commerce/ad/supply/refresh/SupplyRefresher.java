/*
 * Base for once-a-day refreshers: each subclass passes its own key, and all their timestamps live
 * in the SDK dilute store.
 */
package app.commerce.ad.supply.refresh;

import android.content.Context;

import app.commerce.ad.supply.SupplyUtils;
import app.commerce.ad.supply.prefs.DilutePrefs;

/**
 * A daily refresh: refresh(force) runs when forced or not yet run today, and stores its time
 * under the refresher's key.
 */
public class SupplyRefresher {
    public static volatile SupplyRefresher instance;
    public final Context context;
    public final String key;

    public SupplyRefresher(Context context) {
        this(context, "ad_sdk_supply_refresh_time");
    }

    protected SupplyRefresher(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void refresh(boolean force) {
        DilutePrefs.Store store = DilutePrefs.getInstance(context).store;
        // A key never written reads as -1, a time long past. For example, a refresh stored
        // yesterday at 23:00 is not today, so the time is rewritten now.
        if (force || !SupplyUtils.isToday(store.preferences.getLong(key, -1L))) {
            store.editor.putLong(key, System.currentTimeMillis());
            store.commit();
        }
    }
}
