/*
 * Relays a Huawei native ad's AdListener callbacks to the app. The NativeAd does not exist when
 * this listener is built, so the listener reads it from a Ref holder it shares with the loader's
 * native-ad-loaded listener. Each event reports the holder's value at the moment the event fires.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class HuaweiNativeListener(
    private val adSrcCfg: AdSourceConfig,
    private val nativeAdObjectRef: Ref.ObjectRef<NativeAd>,
    private val listener: AdLoadCallback
) : AdListener() {
    /**
     * The loaded listener has filled the holder by now: the payload is that NativeAd.
     */
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(nativeAdObjectRef.element))
    }

    override fun onAdFailed(errorCode: Int) {
        listener.onError(errorCode, "HuaweiNativeLoader onAdFailed")
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(nativeAdObjectRef.element)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(nativeAdObjectRef.element)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(nativeAdObjectRef.element)
    }
}
