package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Gets the per-request list, the ad, a count holder, the count limit and the caller's callback.
 */
class TradPlusNativeExpressListener(
    private val tpCustomNativeAdArrayList: ArrayList<TPCustomNativeAd>,
    private val nativeAd: TPNative,
    private val loadedCount: Ref.IntRef,
    private val maxAdCount: Int,
    private val listener: AdLoadCallback,
    private val adSrcCfg: AdSourceConfig
) : NativeAdListener() {
    /**
     * Each load adds its ad to the list and loads again until maxAdCount ads are in it; the
     * payload is that list.
     */
    override fun onAdLoaded() {
        tpCustomNativeAdArrayList.add(nativeAd.nativeAd)
        loadedCount.element++
        if (loadedCount.element < maxAdCount) nativeAd.loadAd()
        else listener.onLoaded(tpCustomNativeAdArrayList)
    }

    override fun onAdLoadFailed(error: TPAdError) {
        listener.onError(error.errorCode, error.errorMsg)
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(nativeAd)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(nativeAd)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(nativeAd)
    }
}
