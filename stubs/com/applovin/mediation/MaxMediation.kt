// Stand-in for AppLovin MAX's mediation types: the loaded ad, its error and reward, and the
// listeners the SDK reports to.
package com.applovin.mediation

/** One loaded ad; [revenue] is what its impression earns (the stand-in pays a flat 0.01 USD). */
class MaxAd(val adUnitId: String, val revenue: Double = 0.01)

/**
 * A plain class here, whereas in the AppLovin SDK MaxError is an interface the SDK implements.
 */
class MaxError(val code: Int, val message: String)

interface MaxReward

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onAdClicked(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd?, reward: MaxReward?)
    fun onRewardedVideoStarted(ad: MaxAd?)
    fun onRewardedVideoCompleted(ad: MaxAd?)
}
