/*
 * The interstitial placement, which wraps a loaded MAX interstitial with its unit id and remembers
 * the wrapper for showing.
 */
package adsdk.interstitial

import adsdk.manager.Placement
import adsdk.manager.source.MaxInterstitialSource
import android.util.Log
import com.applovin.mediation.ads.MaxInterstitialAd

/** The interstitial placement (settings ad_interstitial_*); a MAX interstitial is kept as a MaxInterstitialSource. */
class InterstitialPlacement : Placement(2, "interstitial") {
    var dialog: CombinationAdDialog? = null
    var maxInterstitialAd: MaxInterstitialSource? = null

    fun reportShowFailed(adUnitId: String?) {
        Log.w("adsdk", "interstitial $adUnitId failed to show")
    }

    override fun keep(ad: Any?): Any? =
        if (ad is MaxInterstitialAd) MaxInterstitialSource(unitId, ad).also { maxInterstitialAd = it } else ad
}
