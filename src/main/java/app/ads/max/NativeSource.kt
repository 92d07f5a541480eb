/*
 * Starts a native-ad load on each call with a new MaxNativeAdLoader and a fresh view reference.
 * NativeListener fills that reference on success and reads it on click. The companion map is
 * shared across all loads and holds at most one MaxAd per unit id.
 */
package app.ads.max

import android.app.Activity
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class NativeSource : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        if (activity !is Activity) {
            listener.onError(-1, "Context must be activity")
            return
        }

        // This same unit id serves as the loader's unit and as the cache key in NativeListener.
        val unitId = adSrcCfg.unitId() ?: ""
        val nativeAdLoader = MaxNativeAdLoader(unitId, activity)
        // The reference starts empty, and onNativeAdClicked reads whatever view the successful
        // load stored here.
        val nativeAdRef: Ref.ObjectRef<MaxNativeAdView> = Ref.ObjectRef()
        nativeAdLoader.setNativeAdListener(
            NativeListener(
                unitId,
                nativeAdRef,
                listener,
                nativeAdLoader, adSrcCfg
            )
        )
        nativeAdLoader.setRevenueListener { ad -> reportRevenue(adSrcCfg, ad) }
        listener.requesting(adSrcCfg.adInfo)
        nativeAdLoader.loadAd()
    }

    companion object {
        // last loaded native ad per unit id, destroyed when a new one arrives
        val adCache = HashMap<String, MaxAd>()
        fun reportRevenue(adSrcCfg: AdSourceConfig, ad: MaxAd) {
            adSrcCfg.info.events.onRevenue(ad)
        }
    }
}
