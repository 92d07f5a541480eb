package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward

/**
 * Listener for one TPReward, built with that ad, its config and callback.
 */
class TradPlusRewardListener(
        listener: AdLoadCallback,
        mTPReward: TPReward,
        adSrcCfg: AdSourceConfig
) : RewardAdListener {
}
