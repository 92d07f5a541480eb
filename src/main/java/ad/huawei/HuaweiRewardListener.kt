package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdListener

/**
 * Ad-level listener for one RewardAd, built with its config and caller callback.
 */
class HuaweiRewardListener(adSrcCfg: AdSourceConfig, ad: RewardAd, listener: AdLoadCallback) :
    RewardAdListener {

}
