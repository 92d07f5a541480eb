/*
 * Creates a TPNative for the config's context and a non-empty ad id, attaches a listener bound to
 * it, and starts one load. An empty id loads nothing.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.nativead.TPNative

class TradPlusNativeAdLoader:AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val context = adSrcCfg.info.context
        val id = adSrcCfg.adId() ?: ""
        if (id != ""){
            val mTPNative = TPNative(context, id, false)
            mTPNative.setAdListener(TradPlusNativeAdListener(listener,mTPNative,adSrcCfg))
            mTPNative.loadAd()
        }




    }
}
