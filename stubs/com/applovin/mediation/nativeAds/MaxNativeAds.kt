// Stand-in for AppLovin MAX's native ads: an empty ad unit id fails, any other loads a native ad
// into a new view; a native ad counts as shown once loaded, so its revenue follows the load.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

class MaxNativeAdView(context: Context) : FrameLayout(context)

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd?) {}
    open fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(private val adUnitId: String, private val context: Context) {
    private lateinit var listener: MaxNativeAdListener
    private var revenueListener: MaxAdRevenueListener? = null
    fun setNativeAdListener(listener: MaxNativeAdListener) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener) { revenueListener = listener }

    /**
     * The listener is called before loadAd returns, whereas AppLovin MAX loads native ads
     * asynchronously.
     */
    fun loadAd() {
        if (adUnitId.isEmpty()) return listener.onNativeAdLoadFailed(adUnitId, MaxError(1, "empty ad unit id"))
        val ad = MaxAd(adUnitId)
        listener.onNativeAdLoaded(MaxNativeAdView(context), ad)
        revenueListener?.onAdRevenuePaid(ad)
    }

    /** Frees a native ad this loader gave; the stand-in holds nothing for it. */
    fun destroy(ad: MaxAd) {}
}
