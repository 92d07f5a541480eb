/*
 * A SupplyRefresher with its own key; its static instance hides SupplyRefresher.instance rather
 * than reusing it, and this class never assigns it.
 */
package app.commerce.ad.supply.mopub;

import android.content.Context;

import app.commerce.ad.supply.refresh.SupplyRefresher;

/**
 * The daily refresh of the dilute data.
 */
public class DiluteRefresher extends SupplyRefresher {
    public static volatile DiluteRefresher instance;

    public DiluteRefresher(Context context) {
        super(context, "ad_sdk_dilute_refresh_time");
    }
}
