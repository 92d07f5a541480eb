/*
 * Forwards a TradPlus interstitial's callbacks. A load hands the caller a one-item list holding
 * the interstitial, and a failure passes the SDK's error code and message. Impression, click and
 * close are reported as displayed, clicked and hidden events for that interstitial.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial

class TradPlusInterstitialListener(
    private val listener: AdLoadCallback,
    private val interstitialAd: TPInterstitial,
    private val adSrcCfg: AdSourceConfig
) : InterstitialAdListener {
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(interstitialAd))
    }

    override fun onAdFailed(error: TPAdError) {
        listener.onError(error.errorCode, error.errorMsg)
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(interstitialAd)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(interstitialAd)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(interstitialAd)
    }
}
