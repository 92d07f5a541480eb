package ad.helium

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener

/**
 * Listener given to HeliumInterstitialAd when built, alongside the config and loader.
 */
class HeliumInterstitialListener(listener: AdLoadCallback,loader:HeliumInterstitialLoader,val adSrcCfg:AdSourceConfig) :
    HeliumInterstitialAdListener {

}
