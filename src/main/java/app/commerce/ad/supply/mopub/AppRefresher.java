/*
 * A process-wide SupplyRefresher that stores its once-a-day time under its own key in the shared
 * dilute store, so it does not share a timestamp with the other refreshers.
 */
package app.commerce.ad.supply.mopub;

import android.content.Context;

import app.commerce.ad.supply.refresh.SupplyRefresher;

/**
 * The daily refresh of the app-level dilute data.
 */
public class AppRefresher extends SupplyRefresher {
    private static AppRefresher instance;

    public AppRefresher(Context context) {
        super(context, "ad_sdk_app_refresh_time");
    }

    public static synchronized AppRefresher getInstance(Context context) {
        if (instance == null) {
            instance = new AppRefresher(context);
        }
        return instance;
    }
}
