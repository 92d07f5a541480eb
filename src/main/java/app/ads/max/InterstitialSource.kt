/*
 * Builds a new MaxInterstitialAd on each load call and attaches an InterstitialListener bound to
 * it. It also adds a revenue listener that goes through reportRevenue, then reports the request
 * and starts loading.
 */
package app.ads.max

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialSource : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        // Non-Activity contexts fail with code -1 before any ad object exists.
        if (activity !is Activity) {
            listener.onError(-1, "Context must be activity")
            return
        }

        val interstitialAd = MaxInterstitialAd(adSrcCfg.unitId() ?: "", activity)
        // The listener is set before loadAd so that no callback from this load is missed.
        interstitialAd.setListener(
            InterstitialListener(
                listener,
                interstitialAd, adSrcCfg
            )
        )
        interstitialAd.setRevenueListener { ad -> reportRevenue(adSrcCfg, ad) }
        listener.requesting(adSrcCfg.adInfo)
        interstitialAd.loadAd()
    }

    companion object {
        fun reportRevenue(adSrcCfg: AdSourceConfig, ad: MaxAd) {
            adSrcCfg.info.events.onRevenue(ad)
        }
    }
}
