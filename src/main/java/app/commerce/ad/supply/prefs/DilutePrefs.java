/*
 * Lazily opens the two dilute preference files once per process, keeping the first context given.
 * The SDK file is wrapped in a Store whose single editor is shared by every writer. Puts staged by
 * one caller are therefore written by whichever caller commits next.
 */
package app.commerce.ad.supply.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.commerce.ad.support.util.io.prefs.SharedPreferencesFactory;

/**
 * The dilute check times: store ("adsdk_dilute") for the SDK, appPreferences ("adsdk_app_dilute")
 * for the app-level checks.
 */
public class DilutePrefs {
    public static DilutePrefs instance;
    public final Store store;
    public final SharedPreferences appPreferences;

    public DilutePrefs(Context context) {
        store = new Store(SharedPreferencesFactory.getPreferences(context, "adsdk_dilute", Context.MODE_PRIVATE));
        appPreferences = SharedPreferencesFactory.getPreferences(context, "adsdk_app_dilute", Context.MODE_PRIVATE);
    }

    public static synchronized DilutePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DilutePrefs(context);
        }
        return instance;
    }

    /** Preferences with one shared editor. */
    public static class Store {
        public final SharedPreferences preferences;
        public final SharedPreferences.Editor editor;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
            // The editor is made once here, whereas appPreferences gets a new editor on each
            // edit() call.
            this.editor = preferences.edit();
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
