/*
 * Loads AppLovin MAX app-open ads for the placement table and later shows the last one loaded.
 * Each load builds a fresh MaxAppOpenAd, stores it in appOpenAd and wires MAX's callbacks to the
 * placement: load results go to the AdLoadCallback, screen events to the placement's AdEvents.
 * Holder provides the single instance the table hands out, so showAd must follow a load on that
 * same instance.
 */
package adsdk.applovin

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

/** AppLovin MAX app-open ads (type 185): the placement table's loader for max/open, holding the last ad. */
class AppLovinOpenAdManager : AdSource {
    object Holder {
        val instance = AppLovinOpenAdManager()
    }

    /**
     * Set only by load; calling showAd before any load throws an uninitialized lateinit error.
     */
    lateinit var appOpenAd: MaxAppOpenAd
    var adUnitId = ""

    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        // A missing unit id becomes the empty string.
        adUnitId = adSrcCfg.unitId() ?: ""
        val ad = MaxAppOpenAd(adUnitId, adSrcCfg.info.context)
        appOpenAd = ad
        val events = adSrcCfg.info.events
        ad.setListener(object : MaxAdListener {
            // The payload's first item is the MaxAppOpenAd, which Placement keeps as the ad; the
            // MaxAd rides along second.
            override fun onAdLoaded(maxAd: MaxAd) = listener.onLoaded(arrayListOf(ad, maxAd))
            override fun onAdLoadFailed(unitId: String, error: MaxError) = listener.onError(error.code, error.message)
            override fun onAdDisplayed(maxAd: MaxAd) = events.onDisplayed(ad)
            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
            override fun onAdClicked(maxAd: MaxAd) = events.onClicked(ad)
            override fun onAdHidden(maxAd: MaxAd) = events.onHidden(ad)
        })
        listener.requesting(adSrcCfg.adInfo)
        ad.loadAd()
    }

    /** Shows the loaded ad; [scene] is the caller's show number, which MAX does not use. */
    fun showAd(activity: Activity?, scene: Int) = appOpenAd.showAd()
}
