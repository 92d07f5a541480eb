/*
 * Runs the SDK dilute check through one process-wide manager. resume checks only when no check was
 * recorded today, while a scheduler run always checks. A check stages its time in the shared
 * DilutePrefs editor, and start then commits it together with the next local midnight as the next
 * check time.
 */
package app.commerce.ad.supply.dilute;

import android.content.Context;

import app.commerce.ad.supply.SupplyScheduler;
import app.commerce.ad.supply.SupplyUtils;
import app.commerce.ad.supply.prefs.DilutePrefs;

/**
 * The daily dilute check: a check stores its time and the next check time in DilutePrefs.
 */
public class DiluteManager implements SupplyScheduler.Task {
    public static DiluteManager instance;
    public final Context context;

    public DiluteManager(Context context) {
        this.context = context;
    }

    public static synchronized DiluteManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiluteManager(context);
        }
        return instance;
    }

    /** Stores the next check time. */
    public void start() {
        DilutePrefs.Store store = DilutePrefs.getInstance(context).store;
        store.editor.putLong("ad_sdk_mopub_dilute_next_check_time", SupplyUtils.getNextCheckTime());
        store.commit();
    }

    /** Checks when forced or when no check ran today. */
    public void check(boolean force) {
        DilutePrefs.Store store = DilutePrefs.getInstance(context).store;
        if (force || !SupplyUtils.isToday(store.preferences.getLong("ad_sdk_mopub_dilute_last_check_time", -1L))) {
            // This put is not committed here. The commit in start writes it, because both calls
            // use the store's one shared editor.
            store.editor.putLong("ad_sdk_mopub_dilute_last_check_time", System.currentTimeMillis());
            start();
        }
    }

    public void resume() {
        check(false);
    }

    @Override
    public void onSchedule(int id) {
        // The run is forced, so scheduled runs skip the once-a-day test, and the id is not read.
        check(true);
    }
}
