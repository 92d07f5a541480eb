/*
 * Creates a MAX banner view for the configured unit and attaches its listener and revenue
 * reporting. It then announces the request and starts loading, and results arrive later through
 * BannerListener.
 */
package app.ads.max

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.ads.MaxAdView

class BannerSource : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context

        // MaxAdView needs an Activity, so any other context fails at once with code -1 and no view
        // is created.
        if (activity !is Activity) {
            listener.onError(-1, "Context must be activity")
            return
        }

        val view = MaxAdView(adSrcCfg.unitId() ?: "", activity)
        view.setListener(
            BannerListener(
                listener,
                view, adSrcCfg
            )
        )
        view.setRevenueListener { ad -> adSrcCfg.info.events.onRevenue(ad) }
        listener.requesting(adSrcCfg.adInfo)
        view.loadAd()
    }
}
