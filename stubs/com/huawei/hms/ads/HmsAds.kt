// Stand-in for Huawei HMS ads' common types and interstitial: an empty ad id fails with
// INVALID_REQUEST, any other loads and stays loaded until shown; show reports opened, then closed.
package com.huawei.hms.ads

import android.app.Activity
import android.content.Context

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailed(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdLeave() {}
}

class AdParam {
    class Builder {
        fun build() = AdParam()
    }

    companion object {
        /** Error code of a request that names no ad id. */
        const val INVALID_REQUEST = 1
    }
}

enum class BannerAdSize { BANNER_SIZE_SMART }

class InterstitialAd(context: Context) {
    var adId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    /**
     * The listener runs before loadAd returns; HMS Ads loads over the network and calls back
     * later.
     */
    fun loadAd(param: AdParam) {
        isLoaded = !adId.isNullOrEmpty()
        if (isLoaded) adListener?.onAdLoaded() else adListener?.onAdFailed(AdParam.INVALID_REQUEST)
    }

    fun show(activity: Activity?) {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}
