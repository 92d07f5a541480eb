// Stand-in for Huawei HMS ads' rewarded ad: an empty ad id fails, any other loads and stays loaded
// until shown; show reports opened, the reward, then closed.
package com.huawei.hms.ads.reward

import android.content.Context
import com.huawei.hms.ads.AdParam

class Reward

interface RewardAdListener {
    fun onRewardAdOpened()
    fun onRewarded(reward: Reward)
    fun onRewardAdClosed()
}

open class RewardAdLoadListener {
    open fun onRewardedLoaded() {}
    open fun onRewardAdFailedToLoad(errorCode: Int) {}
}

class RewardAd(context: Context, private val adId: String) {
    var rewardAdListener: RewardAdListener? = null
    var isLoaded = false
        private set

    fun loadAd(param: AdParam, loadListener: RewardAdLoadListener) {
        isLoaded = adId.isNotEmpty()
        if (isLoaded) loadListener.onRewardedLoaded() else loadListener.onRewardAdFailedToLoad(AdParam.INVALID_REQUEST)
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        rewardAdListener?.onRewardAdOpened()
        // This reward has no name or amount, unlike the HMS Ads Reward, which carries both.
        rewardAdListener?.onRewarded(Reward())
        rewardAdListener?.onRewardAdClosed()
    }
}
