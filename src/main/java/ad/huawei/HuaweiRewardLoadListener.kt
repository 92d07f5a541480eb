/*
 * Receives the result of one Huawei reward ad load and passes it on. Success is sent as a one-item
 * list holding the ad, and failure as the SDK code with a fixed message.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener

class HuaweiRewardLoadListener(
    adSrcCfg: AdSourceConfig,
    private val listener: AdLoadCallback,
    private val ad: RewardAd
) : RewardAdLoadListener() {
    override fun onRewardedLoaded() {
        listener.onLoaded(arrayListOf(ad))
    }

    override fun onRewardAdFailedToLoad(errorCode: Int) {
        listener.onError(errorCode, "HuaweiRewardedLoader onRewardAdFailedToLoad")
    }
}
