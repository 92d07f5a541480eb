// Stand-in for Chartboost Helium's interstitial and rewarded ads: an empty placement fails, any
// other loads (didCache with a null error) and stays ready until shown; show reports shown (a
// rewarded ad: the reward), then closed.
package com.chartboost.heliumsdk.ad

class HeliumAdError(val code: Int, val message: String)

interface HeliumAdListener {
    fun didCache(placementName: String, error: HeliumAdError?)
    fun didShow(placementName: String)
    fun didClick(placementName: String)
    fun didClose(placementName: String)
}

interface HeliumInterstitialAdListener : HeliumAdListener

interface HeliumRewardedAdListener : HeliumAdListener {
    fun didReceiveReward(placementName: String, reward: String)
}

/** What the interstitial and the rewarded ad share. */
abstract class HeliumFullscreenAd(private val placementName: String, private val listener: HeliumAdListener) {
    private var ready = false

    fun readyToShow() = ready

    /**
     * didCache runs before load returns; in Chartboost Helium the cache result arrives
     * asynchronously.
     */
    fun load() {
        ready = placementName.isNotEmpty()
        listener.didCache(placementName, if (ready) null else HeliumAdError(1, "empty placement"))
    }

    fun show() {
        if (!ready) return
        ready = false
        listener.didShow(placementName)
        (listener as? HeliumRewardedAdListener)?.didReceiveReward(placementName, "1")
        listener.didClose(placementName)
    }
}

class HeliumInterstitialAd(placementName: String, listener: HeliumInterstitialAdListener) :
    HeliumFullscreenAd(placementName, listener)

class HeliumRewardedAd(placementName: String, listener: HeliumRewardedAdListener) :
    HeliumFullscreenAd(placementName, listener)
