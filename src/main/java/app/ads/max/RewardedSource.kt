/*
 * Loads a rewarded ad for the configured unit. It checks for an Activity, attaches a
 * RewardedListener and a revenue listener, reports the request and then calls loadAd.
 */
package app.ads.max

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedSource : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        // Non-Activity contexts fail with code -1 before getInstance is called.
        if (activity !is Activity) {
            listener.onError(-1, "Context must be activity")
            return
        }

        // Unlike the other sources, this one gets its ad object from MaxRewardedAd.getInstance
        // instead of a constructor.
        val rewardedAd = MaxRewardedAd.getInstance(adSrcCfg.unitId() ?: "", activity)
        rewardedAd.setListener(
            RewardedListener(
                listener,
                rewardedAd, adSrcCfg
            )
        )
        rewardedAd.setRevenueListener { ad -> reportRevenue(adSrcCfg, ad) }
        listener.requesting(adSrcCfg.adInfo)
        rewardedAd.loadAd()
    }

    companion object {
        fun reportRevenue(adSrcCfg: AdSourceConfig, ad: MaxAd) {
            adSrcCfg.info.events.onRevenue(ad)
        }
    }
}
