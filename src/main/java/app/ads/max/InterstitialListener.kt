/*
 * Forwards MAX interstitial callbacks. Load success and failure go to the AdLoadCallback, while
 * display, click and hide go to the config's events, each passing the interstitial object rather
 * than the MaxAd. A display failure produces nothing.
 */
package app.ads.max

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialListener(
    private val listener: AdLoadCallback,
    private val interstitialAd: MaxInterstitialAd,
    private val adSrcCfg: AdSourceConfig
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // The payload order is the interstitial first and the loaded MaxAd second, the same order
        // the banner and rewarded listeners use.
        listener.onLoaded(arrayListOf(interstitialAd, ad))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        listener.onError(error.code, error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adSrcCfg.info.events.onDisplayed(interstitialAd)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdClicked(ad: MaxAd) {
        adSrcCfg.info.events.onClicked(interstitialAd)
    }

    override fun onAdHidden(ad: MaxAd) {
        adSrcCfg.info.events.onHidden(interstitialAd)
    }
}
