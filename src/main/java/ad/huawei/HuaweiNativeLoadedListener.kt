/*
 * Hands a loaded Huawei native ad back to its load flow through a shared mutable reference rather
 * than a return value.
 */
package ad.huawei

import com.huawei.hms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Puts the loaded NativeAd into the holder it shares with [HuaweiNativeListener], which reports it.
 */
class HuaweiNativeLoadedListener(private val nativeAdObjectRef: Ref.ObjectRef<NativeAd>) :
    NativeAd.NativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // A second load overwrites the first ad in the holder rather than queueing it.
        nativeAdObjectRef.element = ad
    }
}
