// Stand-in for TradPlus's native ad: an empty ad unit id fails, any other loads a new native ad,
// which nativeAd then holds.
package com.tradplus.ads.open.nativead

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd

open class NativeAdListener {
    open fun onAdLoaded() {}
    open fun onAdLoadFailed(error: TPAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

class TPNative(context: Context, private val adUnitId: String, autoLoad: Boolean) {
    private lateinit var listener: NativeAdListener
    lateinit var nativeAd: TPCustomNativeAd
        private set
    fun setAdListener(listener: NativeAdListener) { this.listener = listener }

    /**
     * The listener runs before loadAd returns; TradPlus loads native ads asynchronously.
     */
    fun loadAd() {
        if (adUnitId.isEmpty()) return listener.onAdLoadFailed(TPAdError(1, "empty ad unit id"))
        nativeAd = TPCustomNativeAd()
        listener.onAdLoaded()
    }
}
