/*
 * Loads an IronSource interstitial and reports the source object itself as the loaded ad. load
 * initializes IronSource with the unit id as its app key, sets the SDK's single interstitial
 * listener, then asks IronSource to load; ready and failure go to the load callback, open and
 * close to the placement events.
 */
package adsdk.manager.source

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InterstitialListener

/** IronSource interstitials (type 150): the loader for ironsource/interstitial, kept as the loaded ad. */
class IronSourceInterstitialSource : AdSource {
    var adUnitId: String? = null

    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        // A context that is not an Activity fails the load at once, before any SDK call.
        val activity = adSrcCfg.info.context as? Activity ?: return listener.onError(-1, "Context must be activity")
        adUnitId = adSrcCfg.unitId()
        val events = adSrcCfg.info.events
        IronSource.init(activity, adUnitId)
        // IronSource keeps one interstitial listener, so a later load replaces the events wired by
        // an earlier source.
        IronSource.setInterstitialListener(object : InterstitialListener {
            // The payload's first item is this source, which Placement keeps as the ad.
            override fun onInterstitialAdReady() = listener.onLoaded(arrayListOf(this@IronSourceInterstitialSource))
            override fun onInterstitialAdLoadFailed(code: Int, message: String?) = listener.onError(code, message)
            override fun onInterstitialAdOpened() = events.onDisplayed(this@IronSourceInterstitialSource)
            override fun onInterstitialAdClosed() = events.onHidden(this@IronSourceInterstitialSource)
        })
        listener.requesting(adSrcCfg.adInfo)
        IronSource.loadInterstitial()
    }
}
