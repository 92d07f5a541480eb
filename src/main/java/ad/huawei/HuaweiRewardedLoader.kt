/*
 * Creates a Huawei RewardAd for the config's context and ad id and attaches the listener for
 * show-time events. It then loads the ad with a second listener that reports the load result to
 * the caller.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.RewardAd

class HuaweiRewardedLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        val adUnitId = adSrcCfg.adId() ?: ""

        val mRewardAd = RewardAd(activity, adUnitId)
        mRewardAd.rewardAdListener =
            HuaweiRewardListener(adSrcCfg, mRewardAd, listener)
        mRewardAd.loadAd(
            AdParam.Builder().build(),
            HuaweiRewardLoadListener(adSrcCfg, listener, mRewardAd)
        )
    }


}
