// Stand-in for AppLovin MAX's banner view and full-screen ads: an empty ad unit id fails, any
// other loads. A banner counts as shown once loaded, so its revenue follows the load; a full-screen
// ad stays ready until shown, and showAd reports displayed, revenue (a rewarded ad: video start,
// reward, video end), then hidden.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxAdView(private val adUnitId: String, context: Context) : FrameLayout(context) {
    private lateinit var listener: MaxAdViewAdListener
    private var revenueListener: MaxAdRevenueListener? = null
    fun setListener(listener: MaxAdViewAdListener) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener) { revenueListener = listener }

    /**
     * The listener is called before loadAd returns; in AppLovin MAX a load is asynchronous and its
     * callback comes later.
     */
    fun loadAd() {
        if (adUnitId.isEmpty()) return listener.onAdLoadFailed(adUnitId, MaxError(1, "empty ad unit id"))
        val ad = MaxAd(adUnitId)
        listener.onAdLoaded(ad)
        revenueListener?.onAdRevenuePaid(ad)
    }
}

/** What the interstitial and the rewarded ad share. */
abstract class MaxFullscreenAd<L : MaxAdListener>(private val adUnitId: String) {
    private lateinit var listener: L
    private var revenueListener: MaxAdRevenueListener? = null
    private var loaded: MaxAd? = null
    fun setListener(listener: L) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener) { revenueListener = listener }
    fun isReady() = loaded != null

    fun loadAd() {
        if (adUnitId.isEmpty()) return listener.onAdLoadFailed(adUnitId, MaxError(1, "empty ad unit id"))
        val ad = MaxAd(adUnitId)
        loaded = ad
        listener.onAdLoaded(ad)
    }

    fun showAd() {
        val ad = loaded ?: return
        loaded = null
        listener.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
        (listener as? MaxRewardedAdListener)?.run {
            onRewardedVideoStarted(ad)
            onUserRewarded(ad, object : MaxReward {})
            onRewardedVideoCompleted(ad)
        }
        listener.onAdHidden(ad)
    }
}

class MaxInterstitialAd(adUnitId: String, activity: Activity) : MaxFullscreenAd<MaxAdListener>(adUnitId)

/** One shared ad per ad unit id. */
class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd<MaxRewardedAdListener>(adUnitId) {
    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        @Synchronized
        fun getInstance(adUnitId: String, activity: Activity) = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
