/*
 * Forwards one Helium rewarded ad's SDK callbacks. The cache result goes to the caller's load
 * callback. Show, click, close and reward go to the ad source's event sink, each with the loader's
 * rewarded ad as it is when the event fires.
 */
package ad.helium

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.chartboost.heliumsdk.ad.HeliumAdError
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener

class HeliumRewardedListener(private val listener: AdLoadCallback,private val loader:HeliumRewardedLoader,val adSrcCfg: AdSourceConfig) :
    HeliumRewardedAdListener {
    /**
     * A null error is a load: the payload is the loader's ad.
     */
    override fun didCache(placementName: String, error: HeliumAdError?) {
        if (error == null) listener.onLoaded(arrayListOf(loader.rewardedAd))
        else listener.onError(error.code, error.message)
    }

    override fun didShow(placementName: String) {
        adSrcCfg.info.events.onDisplayed(loader.rewardedAd)
    }

    override fun didClick(placementName: String) {
        adSrcCfg.info.events.onClicked(loader.rewardedAd)
    }

    override fun didClose(placementName: String) {
        adSrcCfg.info.events.onHidden(loader.rewardedAd)
    }

    /**
     * The reward string is not passed on; the event names only the ad.
     */
    override fun didReceiveReward(placementName: String, reward: String) {
        adSrcCfg.info.events.onRewarded(loader.rewardedAd)
    }
}
