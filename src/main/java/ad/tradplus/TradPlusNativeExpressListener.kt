package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative
import java.util.ArrayList
import l.m.c.t

/**
 * Gets the per-request list, the ad, a t, the count limit and the caller's callback.
 */
class TradPlusNativeExpressListener(
    tpCustomNativeAdArrayList: ArrayList<TPCustomNativeAd>,
    nativeAd: TPNative,
    tnSize: t,
    maxAdCount: Int,
    listener: AdLoadCallback,
    adSrcCfg: AdSourceConfig
) : NativeAdListener() {

}
