/*
 * Creates a TradPlus interstitial for the config's context and ad id, wires a listener bound to
 * it, and starts the load.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.interstitial.TPInterstitial

class TradPlusInterstitialLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        val id = adSrcCfg.adId() ?: ""
        // A null id becomes "" above, so here it is skipped: nothing is loaded and the callback
        // hears nothing.
        if (id != "") {
            val interstitialAd = TPInterstitial(context, id, false)
            interstitialAd.setAdListener(
                TradPlusInterstitialListener(
                    listener,
                    interstitialAd,
                    adSrcCfg
                )
            )
            interstitialAd.loadAd()
        }


    }
}
