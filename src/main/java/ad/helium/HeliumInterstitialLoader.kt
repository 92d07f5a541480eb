/*
 * Starts a Helium interstitial load only when the config's context is an Activity. The created ad
 * is kept in a public field that the listener reads back. Any other context is reported to the
 * callback as error -1 instead.
 */
package ad.helium

import android.app.Activity
import app.state.ad.AdErrorCallback
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd

class HeliumInterstitialLoader : AdSource {
    var interstitialAd:HeliumInterstitialAd? = null
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        if (adSrcCfg.info.context is Activity) {
            interstitialAd = HeliumInterstitialAd(adSrcCfg.adId() ?: "", HeliumInterstitialListener(listener,this,adSrcCfg))
            interstitialAd?.load()
        } else {
            (listener as AdErrorCallback).onError(-1, "Context must be activity")
        }
    }
}
