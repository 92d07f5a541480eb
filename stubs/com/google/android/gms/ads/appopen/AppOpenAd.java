// Stand-in for Google Mobile Ads' AppOpenAd: a load with an empty ad unit id fails, any other
// loads; show() reports shown, then dismissed, to the full-screen callback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        /**
         * This callback gets a bare code and message here; in Google Mobile Ads it receives a
         * LoadAdError.
         */
        public abstract void onAdFailedToLoad(int code, String message);
    }

    /** Told when the ad is shown and when it is dismissed. */
    public abstract static class FullScreenContentCallback {
        public abstract void onAdShowedFullScreenContent();

        public abstract void onAdDismissedFullScreenContent();
    }

    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AppOpenAdLoadCallback loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) loadCallback.onAdFailedToLoad(1, "empty ad unit id");
        else loadCallback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
