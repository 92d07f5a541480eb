package ad.helium

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener

/**
 * Listener given to HeliumRewardedAd when built, alongside the config and loader.
 */
class HeliumRewardedListener(listener: AdLoadCallback,loader:HeliumRewardedLoader,val adSrcCfg: AdSourceConfig) :
    HeliumRewardedAdListener {

}
