/*
 * Forwards a TradPlus rewarded ad's callbacks. A load hands the caller a one-item list holding the
 * TPReward, and a failure passes the SDK's code and message. Impression, click, reward and close
 * become displayed, clicked, rewarded and hidden events for that ad.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward

class TradPlusRewardListener(
        private val listener: AdLoadCallback,
        private val mTPReward: TPReward,
        private val adSrcCfg: AdSourceConfig
) : RewardAdListener {
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(mTPReward))
    }

    override fun onAdFailed(error: TPAdError) {
        listener.onError(error.errorCode, error.errorMsg)
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(mTPReward)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(mTPReward)
    }

    override fun onAdReward() {
        adSrcCfg.info.events.onRewarded(mTPReward)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(mTPReward)
    }
}
