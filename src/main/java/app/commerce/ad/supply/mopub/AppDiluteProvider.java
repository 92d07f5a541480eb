/*
 * Lazily makes the one AppDiluteManager, keeping the context of the first call and ignoring later
 * contexts.
 */
package app.commerce.ad.supply.mopub;

import android.content.Context;

/**
 * Gives the one AppDiluteManager.
 */
public class AppDiluteProvider {
    private static AppDiluteManager manager;

    public static synchronized AppDiluteManager get(Context context) {
        if (manager == null) {
            manager = new AppDiluteManager(context);
        }
        return manager;
    }
}
