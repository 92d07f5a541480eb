/*
 * Pairs a MAX interstitial with its unit id and passes readiness and showing straight to it.
 */
package adsdk.manager.source

import com.applovin.mediation.ads.MaxInterstitialAd

/** A loaded MAX interstitial (type 102) with its ad unit id. */
class MaxInterstitialSource(val adUnitId: String?, private val ad: MaxInterstitialAd) {
    fun isReady() = ad.isReady()

    fun showAd() = ad.showAd()
}
