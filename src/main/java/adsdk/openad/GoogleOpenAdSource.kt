/*
 * Loads a Google app-open ad and, once it has loaded, connects its full-screen callbacks to the
 * placement's events before reporting it. A new source is made per load and holds no state; the ad
 * object travels in the load payload.
 */
package adsdk.openad

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.google.android.gms.ads.appopen.AppOpenAd

/** Google app-open ads (type 41): the placement table's loader for google/open. */
class GoogleOpenAdSource : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val events = adSrcCfg.info.events
        listener.requesting(adSrcCfg.adInfo)
        AppOpenAd.load(adSrcCfg.info.context, adSrcCfg.unitId(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Attached before onLoaded, so a show started from the load report still reaches
                // onDisplayed and onHidden.
                ad.setFullScreenContentCallback(object : AppOpenAd.FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() = events.onDisplayed(ad)
                    override fun onAdDismissedFullScreenContent() = events.onHidden(ad)
                })
                // The payload's first item is the AppOpenAd, which Placement keeps as the ad.
                listener.onLoaded(arrayListOf(ad))
            }

            override fun onAdFailedToLoad(code: Int, message: String?) = listener.onError(code, message)
        })
    }
}
