/*
 * Wraps one loaded ad with its type number, an hour's lifetime from creation, and the placement
 * events it reports to. Readiness and showing go through fullScreen, which matches the ad object's
 * class against the networks' full-screen classes and yields a ready flag with a show action, so
 * isFullScreen, isReady and show share one table. After onShown the ad counts as expired, and
 * after destroy, with no object left, it does too.
 */
package adsdk.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import app.state.ad.AdEvents
import com.applovin.mediation.ads.MaxRewardedAd
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd
import com.chartboost.heliumsdk.ad.HeliumRewardedAd
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.reward.RewardAd
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.TPReward

/** An ad kept under its placement id: its type, the ad object and its placement's events. Expires after an hour, or once shown. */
class LoadedAd(val type: Int, private var ad: Any?, val events: AdEvents) {
    /**
     * Set when the wrapper is built: an ad built at time t expires once the clock passes t plus
     * 3,600,000 ms.
     */
    private var expiresAt = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS

    fun getAd() = ad

    /**
     * Strictly later, so at exactly expiresAt the ad still counts as fresh.
     */
    fun isExpired() = ad == null || System.currentTimeMillis() > expiresAt

    fun destroy() {
        ad = null
    }

    fun onShown() {
        // Zero puts the expiry in the past, so isExpired is true from now on.
        expiresAt = 0
        events.onDisplayed(ad)
    }

    fun onShowFailed() {
        Log.w("adsdk", "ad of type $type failed to show")
    }

    /**
     * A network's full-screen ad (a MAX rewarded ad; Helium, Huawei and TradPlus interstitials and
     * rewarded ads): whether its network has it ready, and its network's show. Null for other ads.
     */
    private fun fullScreen(activity: Activity?): Pair<Boolean, () -> Unit>? = when (val ad = ad) {
        is MaxRewardedAd -> ad.isReady() to { ad.showAd() }
        is HeliumInterstitialAd -> ad.readyToShow() to { ad.show() }
        is HeliumRewardedAd -> ad.readyToShow() to { ad.show() }
        is InterstitialAd -> ad.isLoaded to { ad.show(activity) }
        is RewardAd -> ad.isLoaded to { ad.show() }
        is TPInterstitial -> ad.isReady() to { ad.showAd(activity, null) }
        is TPReward -> ad.isReady() to { ad.showAd(activity, null) }
        else -> null
    }

    /** Whether the ad is one that its network shows full screen, rather than a view. */
    fun isFullScreen() = fullScreen(null) != null

    /**
     * A null activity does no harm because only the ready flag is read; ads outside the table are
     * never ready.
     */
    fun isReady() = fullScreen(null)?.first == true

    /** Starts the network's show on the main thread's next turn, as a full-screen ad opens; false when it is not ready. */
    fun show(activity: Activity?): Boolean {
        // An ad with no network show, e.g. a combination ad, returns false at once.
        val (ready, show) = fullScreen(activity) ?: return false
        // Posting runs the show after this call returns, so the caller gets true before the ad
        // appears.
        if (ready) Handler(Looper.getMainLooper()).post(show)
        return ready
    }
}
