package adsdk.reward

import adsdk.AdCallback
import adsdk.manager.AdSourceManager
import adsdk.manager.Placement
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.ads.MaxRewardedAd

/** The rewarded placement (settings ad_reward_*); a loaded MAX rewarded ad is shown. */
class RewardAd(activity: Activity, callback: AdCallback) : Placement(3, "reward") {
    init {
        this.activity = activity
        this.callback = callback
    }

    fun load() {
        if (canLoad) start()
    }

    private fun ad() = AdSourceManager.getInstance().getAd(placementId)?.getAd() as? MaxRewardedAd

    fun isReady() = ad()?.isReady() == true

    /** Starts the show on the main thread's next turn, as a full-screen ad opens; false when none is ready. */
    fun show(): Boolean {
        val ad = ad()
        if (ad == null || !ad.isReady()) return false
        Handler(Looper.getMainLooper()).post { ad.showAd() }
        return true
    }
}
