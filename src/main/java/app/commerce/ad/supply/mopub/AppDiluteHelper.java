/*
 * Only carries the context that AppDiluteManager uses to reach DilutePrefs.
 */
package app.commerce.ad.supply.mopub;

import android.content.Context;

/**
 * What the app-level dilute reads its preferences with.
 */
public class AppDiluteHelper {
    public final Context context;

    public AppDiluteHelper(Context context) {
        this.context = context;
    }
}
