package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

/**
 * Listener for one TPNative, built with that ad, its config and callback.
 */
class TradPlusNativeAdListener(
    listener: AdLoadCallback,
    mTPNative: TPNative,
    adSrcCfg: AdSourceConfig
) : NativeAdListener() {

}
