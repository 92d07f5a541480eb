// Stand-in for TradPlus's interstitial: an empty ad unit id fails, any other loads and stays ready
// until shown; showAd reports the impression, then closed.
package com.tradplus.ads.open.interstitial

import android.app.Activity
import android.content.Context
import com.tradplus.ads.base.bean.TPAdError

interface InterstitialAdListener {
    fun onAdLoaded()
    fun onAdFailed(error: TPAdError)
    fun onAdImpression()
    fun onAdClicked()
    fun onAdClosed()
}

/**
 * autoLoad is ignored, so nothing loads until loadAd is called, unlike TradPlus, where autoLoad
 * set to true starts loading on its own.
 */
class TPInterstitial(context: Context, private val adUnitId: String, autoLoad: Boolean) {
    private lateinit var listener: InterstitialAdListener
    private var ready = false
    fun setAdListener(listener: InterstitialAdListener) { this.listener = listener }
    fun isReady() = ready

    fun loadAd() {
        ready = adUnitId.isNotEmpty()
        if (ready) listener.onAdLoaded() else listener.onAdFailed(TPAdError(1, "empty ad unit id"))
    }

    fun showAd(activity: Activity?, sceneId: String?) {
        if (!ready) return
        ready = false
        listener.onAdImpression()
        listener.onAdClosed()
    }
}
