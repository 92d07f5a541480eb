package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial

/**
 * Listener for one TPInterstitial, built with that ad, its config and callback.
 */
class TradPlusInterstitialListener(
    listener: AdLoadCallback,
    interstitialAd: TPInterstitial,
    adSrcCfg: AdSourceConfig
) : InterstitialAdListener {

}
