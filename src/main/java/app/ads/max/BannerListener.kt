/*
 * Adapts MAX banner callbacks to the app's ad layer. Load success and failure go to the
 * AdLoadCallback, while display, hide and click go to the events object in the source config, each
 * passing the same MaxAdView. The expand, collapse and display-failure callbacks do nothing.
 */
package app.ads.max

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class BannerListener(
    private val listener: AdLoadCallback,
    private val view: MaxAdView,
    private val adSrcCfg: AdSourceConfig
) : MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdLoaded(ad: MaxAd) {
        // The loaded payload lists the view first and the MaxAd second.
        listener.onLoaded(arrayListOf(view, ad))
    }

    override fun onAdDisplayed(ad: MaxAd) {

        adSrcCfg.info.events.onDisplayed(view)
    }

    override fun onAdHidden(ad: MaxAd) {
        adSrcCfg.info.events.onHidden(view)
    }

    override fun onAdClicked(ad: MaxAd) {
        adSrcCfg.info.events.onClicked(view)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        listener.onError(error.code, error.message)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
