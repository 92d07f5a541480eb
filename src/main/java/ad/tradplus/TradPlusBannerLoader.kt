/*
 * Creates a TradPlus banner view from the config's context, attaches a listener bound to that
 * view, and loads the ad unit by id.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.banner.TPBanner

class TradPlusBannerLoader : AdSource {

    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        val id = adSrcCfg.adId() ?: ""
        // An empty ad unit id skips loading without notifying the listener
        if (id != "") {
            val bannerView = TPBanner(context)
            // The listener is set before loadAd so this request's result reaches it.
            bannerView.setAdListener(TradPlusBannerListener(listener, bannerView, adSrcCfg))
            bannerView.loadAd(id)


        }


    }


}
