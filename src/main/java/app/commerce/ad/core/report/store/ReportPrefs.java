/*
 * Opens the report preference file through the SDK's multi-process factory, so every caller gets
 * preferences built the same way.
 */
package app.commerce.ad.core.report.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.commerce.ad.support.util.io.prefs.SharedPreferencesFactory;

/**
 * The report preferences ("adsdk_report").
 */
public class ReportPrefs {

    public static SharedPreferences get(Context context) {
        return SharedPreferencesFactory.getPreferences(context, "adsdk_report", Context.MODE_PRIVATE);
    }
}
