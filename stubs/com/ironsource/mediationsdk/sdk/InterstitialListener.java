// Stand-in for IronSource's InterstitialListener: load and show of the interstitial.
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialAdReady();

    /**
     * Takes a bare code and message, where IronSource passes an IronSourceError.
     */
    void onInterstitialAdLoadFailed(int code, String message);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();
}
