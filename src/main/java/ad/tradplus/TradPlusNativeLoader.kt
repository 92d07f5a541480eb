/*
 * Creates a TPNative for the config's context and ad id, attaches a listener bound to it, and
 * starts one load.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.nativead.TPNative

class TradPlusNativeLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        val id = adSrcCfg.adId() ?: ""
        // An empty or null id skips loading, and the callback is not told.
        if (id != "") {
            val mTPNative = TPNative(context, id, false)
            mTPNative.setAdListener(
                TradPlusNativeListener(
                    listener,
                    mTPNative,
                    adSrcCfg
                )
            )
            mTPNative.loadAd()
        }


    }
}
