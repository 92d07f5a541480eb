// Stand-in for IronSource's mediation SDK (interstitials only): init with an app key; a load with
// an empty key fails, any other becomes ready until shown; showInterstitial reports opened, then
// closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static String appKey = "";
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String key) {
        appKey = key == null ? "" : key;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * The listener runs before this returns; IronSource reports interstitial loads asynchronously.
     */
    public static void loadInterstitial() {
        ready = !appKey.isEmpty();
        if (ready) listener.onInterstitialAdReady();
        else listener.onInterstitialAdLoadFailed(1, "empty app key");
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) return;
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdClosed();
    }
}
