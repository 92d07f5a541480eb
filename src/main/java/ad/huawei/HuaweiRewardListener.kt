/*
 * Turns a Huawei reward ad's show-time callbacks into displayed, rewarded and hidden events for
 * that ad. Load success and failure arrive through the separate load listener.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdListener

class HuaweiRewardListener(private val adSrcCfg: AdSourceConfig, private val ad: RewardAd, listener: AdLoadCallback) :
    RewardAdListener {
    override fun onRewardAdOpened() {
        adSrcCfg.info.events.onDisplayed(ad)
    }

    override fun onRewarded(reward: Reward) {
        adSrcCfg.info.events.onRewarded(ad)
    }

    override fun onRewardAdClosed() {
        adSrcCfg.info.events.onHidden(ad)
    }
}
