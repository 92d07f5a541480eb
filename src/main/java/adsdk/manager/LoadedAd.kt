package adsdk.manager

import android.util.Log
import app.state.ad.AdEvents

/** An ad kept under its placement id: its type, the ad object and its placement's events. Expires after an hour. */
class LoadedAd(val type: Int, private var ad: Any?, val events: AdEvents) {
    private val expiresAt = System.currentTimeMillis() + 3_600_000L

    fun getAd() = ad

    fun isExpired() = ad == null || System.currentTimeMillis() > expiresAt

    fun destroy() {
        ad = null
    }

    fun onShown() = events.onDisplayed(ad)

    fun onShowFailed() {
        Log.w("adsdk", "ad of type $type failed to show")
    }
}
