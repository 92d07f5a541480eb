/*
 * The rewarded placement, built per screen with its activity and callback, loads through the base
 * placement and reads its ad back from AdSourceManager by placement id 3.
 */
package adsdk.reward

import adsdk.AdCallback
import adsdk.manager.AdSourceManager
import adsdk.manager.Placement
import android.app.Activity

/** The rewarded placement (settings ad_reward_*); its loaded ad is checked and shown through its network. */
class RewardAd(activity: Activity, callback: AdCallback) : Placement(3, "reward") {
    init {
        this.activity = activity
        this.callback = callback
    }

    fun load() {
        // Ignored while an earlier load is still running.
        if (canLoad) start()
    }

    /**
     * The latest ad kept under this id, so a new RewardAd also sees an ad that an earlier one
     * loaded.
     */
    private fun ad() = AdSourceManager.getInstance().getAd(placementId)

    fun isReady() = ad()?.isReady() == true

    /** Starts the show on the main thread's next turn, as a full-screen ad opens; false when none is ready. */
    fun show() = ad()?.show(activity) == true
}
