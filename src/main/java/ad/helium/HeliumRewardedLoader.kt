/*
 * Starts a Helium rewarded load only when the config's context is an Activity. The created ad is
 * stored in a field that the listener reads back on every event. Any other context is reported to
 * the callback as error -1.
 */
package ad.helium

import android.app.Activity
import app.state.ad.AdErrorCallback
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumRewardedAd

class HeliumRewardedLoader : AdSource {
    var rewardedAd:HeliumRewardedAd?=null
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        if (adSrcCfg.info.context is Activity) {
            rewardedAd =
                HeliumRewardedAd(adSrcCfg.adId() ?: "", HeliumRewardedListener(listener, this,adSrcCfg))
            rewardedAd?.load()

        } else {
            (listener as AdErrorCallback).onError(-1, "Context must be activity")
        }

    }
}
