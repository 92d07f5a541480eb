/*
 * Handles MAX native-ad callbacks for one load. On success it swaps the cached ad for this unit in
 * NativeSource, stores the rendered view in the shared reference and reports both. Failures turn
 * null values into -1 and a fixed message, and clicks report the stored view.
 */
package app.ads.max

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class NativeListener(
    private val unitId: String,
    private val nativeAdRef: Ref.ObjectRef<MaxNativeAdView>,
    private val listener: AdLoadCallback,
    private val loader: MaxNativeAdLoader,
    private val adSrcCfg: AdSourceConfig
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(element: MaxNativeAdView?, ad: MaxAd?) {
        // A null view ends the callback without reporting either a load or an error.
        element ?: return
        // The earlier ad for this unit is destroyed through this loader before the new one takes
        // its place.
        NativeSource.adCache[unitId]?.let { loader.destroy(it) }
        ad?.let { NativeSource.adCache[unitId] = it }
        nativeAdRef.element = element
        listener.onLoaded(arrayListOf(element, ad))
    }

    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
        listener.onError(error?.code ?: -1, error?.message ?: "unknown error.")
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        adSrcCfg.info.events.onClicked(nativeAdRef.element)
    }
}
