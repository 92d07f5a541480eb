/*
 * Forwards one Helium interstitial's SDK callbacks. The cache result goes to the caller's load
 * callback. Show, click and close go to the ad source's event sink, each passing the loader's
 * interstitial.
 */
package ad.helium

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumAdError
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener

class HeliumInterstitialListener(private val listener: AdLoadCallback,private val loader:HeliumInterstitialLoader,val adSrcCfg:AdSourceConfig) :
    HeliumInterstitialAdListener {
    /**
     * A null error is a load: the payload is the loader's ad.
     */
    override fun didCache(placementName: String, error: HeliumAdError?) {
        if (error == null) listener.onLoaded(arrayListOf(loader.interstitialAd))
        else listener.onError(error.code, error.message)
    }

    override fun didShow(placementName: String) {
        // The ad is read from the loader when the event fires, so a later load on the same loader
        // changes which ad gets reported.
        adSrcCfg.info.events.onDisplayed(loader.interstitialAd)
    }

    override fun didClick(placementName: String) {
        adSrcCfg.info.events.onClicked(loader.interstitialAd)
    }

    override fun didClose(placementName: String) {
        adSrcCfg.info.events.onHidden(loader.interstitialAd)
    }
}
