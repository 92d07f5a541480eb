/*
 * Records app-level dilute checks in the app preference file. Each scheduled run writes the
 * current time as the last check, and start then writes the next local midnight as the next check.
 * The two writes use separate editors and separate commits.
 */
package app.commerce.ad.supply.mopub;

import android.content.Context;

import app.commerce.ad.supply.SupplyScheduler;
import app.commerce.ad.supply.SupplyUtils;
import app.commerce.ad.supply.prefs.DilutePrefs;

/**
 * The app-level dilute check: a check stores its time and the next check time in
 * DilutePrefs.appPreferences.
 */
public class AppDiluteManager implements SupplyScheduler.Task {
    public final Context context;
    public final AppDiluteHelper helper;

    public AppDiluteManager(Context context) {
        this.context = context;
        this.helper = new AppDiluteHelper(context);
    }

    /** Stores the next check time. */
    public void start() {
        DilutePrefs.getInstance(helper.context).appPreferences.edit()
                .putLong("ad_sdk_app_mopub_dilute_next_check_time", SupplyUtils.getNextCheckTime()).commit();
    }

    @Override
    public void onSchedule(int id) {
        // Unlike DiluteManager, there is no once-a-day test, so every scheduled run records a
        // check.
        DilutePrefs.getInstance(helper.context).appPreferences.edit()
                .putLong("ad_sdk_app_mopub_dilute_last_check_time", System.currentTimeMillis()).commit();
        start();
    }
}
