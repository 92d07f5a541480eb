/*
 * Relays MAX rewarded-ad callbacks. Load results go to the AdLoadCallback, while display, click,
 * hide, reward, video start and video completion go to the config's events, always passing the
 * MaxRewardedAd itself. Display failures produce no event.
 */
package app.ads.max

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedListener(
    private val listener: AdLoadCallback,
    private val rewardedAd: MaxRewardedAd,
    private val adSrcCfg: AdSourceConfig
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // The payload is the rewarded ad first, then the MaxAd.
        listener.onLoaded(arrayListOf(rewardedAd, ad))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        listener.onError(error.code, error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adSrcCfg.info.events.onDisplayed(rewardedAd)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }

    override fun onAdClicked(ad: MaxAd) {
        adSrcCfg.info.events.onClicked(rewardedAd)
    }

    override fun onAdHidden(ad: MaxAd) {
        adSrcCfg.info.events.onHidden(rewardedAd)
    }

    /**
     * The reward amount and type are not forwarded, so only the ad object reaches onRewarded.
     */
    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        adSrcCfg.info.events.onRewarded(rewardedAd)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        adSrcCfg.info.events.onVideoStarted(rewardedAd)
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        adSrcCfg.info.events.onVideoCompleted(rewardedAd)
    }
}
