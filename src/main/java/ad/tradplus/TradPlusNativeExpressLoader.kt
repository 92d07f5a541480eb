/*
 * Loads TradPlus native ads into a list. It makes the list, a count holder and one TPNative. The
 * express listener adds each loaded ad and loads again until the count limit is reached, then
 * hands over the whole list.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class TradPlusNativeExpressLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        // With a limit of 1, the first load brings the count from 0 to 1, which is not below 1.
        // The one-ad list is delivered at once with no second load.
        val maxAdCount = 1
        val id = adSrcCfg.adId() ?: ""
        if (id != "") {


            val tpCustomNativeAdArrayList = ArrayList<TPCustomNativeAd>()
            val loadedCount = Ref.IntRef()
            val nativeAd = TPNative(context, id, false)
            nativeAd.setAdListener(
                TradPlusNativeExpressListener(
                    tpCustomNativeAdArrayList,
                    nativeAd,
                    loadedCount,
                    maxAdCount,
                    listener,
                    adSrcCfg
                )
            )
            nativeAd.loadAd()
        }


    }
}
