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

class NativeAdLoader private constructor(private val builder: Builder) {
    fun loadAd(param: AdParam) {
        if (builder.adId.isEmpty()) return builder.adListener.onAdFailed(AdParam.INVALID_REQUEST)
        builder.loadedListener.onNativeAdLoaded(NativeAd())
        builder.adListener.onAdLoaded()
    }

    class Builder(context: Context, internal val adId: String) {
        internal lateinit var loadedListener: NativeAd.NativeAdLoadedListener
        internal var adListener = AdListener()
        /**
         * The configuration is dropped here; HMS Ads applies it to the native ads it loads.
         */
        fun setNativeAdOptions(configuration: NativeAdConfiguration) = this
        fun setNativeAdLoadedListener(listener: NativeAd.NativeAdLoadedListener) = apply { loadedListener = listener }
        fun setAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = NativeAdLoader(this)
    }
}
