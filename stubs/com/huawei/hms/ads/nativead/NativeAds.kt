// Stand-in for Huawei HMS ads' native ads: an empty ad id fails through the ad listener; any other
// hands a new NativeAd to the loaded listener, then tells the ad listener.
package com.huawei.hms.ads.nativead

import android.content.Context
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam

class NativeAd {
    fun interface NativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdConfiguration {
    class Builder {
        fun build() = NativeAdConfiguration()
    }
}

class NativeAdLoader private constructor(private val b: Builder) {
    fun loadAd(param: AdParam) {
        if (b.adId.isEmpty()) return b.adListener.onAdFailed(AdParam.INVALID_REQUEST)
        b.loadedListener.onNativeAdLoaded(NativeAd())
        b.adListener.onAdLoaded()
    }

    class Builder(context: Context, internal val adId: String) {
        internal lateinit var loadedListener: NativeAd.NativeAdLoadedListener
        internal var adListener = AdListener()
        fun setNativeAdOptions(configuration: NativeAdConfiguration) = this
        fun setNativeAdLoadedListener(listener: NativeAd.NativeAdLoadedListener) = apply { loadedListener = listener }
        fun setAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = NativeAdLoader(this)
    }
}
