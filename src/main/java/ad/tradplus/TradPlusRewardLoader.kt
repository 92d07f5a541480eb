/*
 * Creates a TPReward for the config's context and a non-empty ad unit id, attaches a listener
 * bound to it, and starts one load. An empty id loads nothing.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.reward.TPReward

class TradPlusRewardLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        val adUnitId = adSrcCfg.adId() ?: ""
        if (adUnitId != "") {

            val mTPReward = TPReward(context, adUnitId, false)
            mTPReward.setAdListener(TradPlusRewardListener(listener, mTPReward, adSrcCfg))
            mTPReward.loadAd()
        }


    }
}
