/*
 * Builds a Huawei NativeAdLoader for the config's context and ad id with default native options.
 * It then requests ads with two listeners that share one holder for the resulting NativeAd.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader
import kotlin.jvm.internal.Ref

class HuaweiNativeLoader : AdSource {

    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        val adUnitId = adSrcCfg.adId() ?: ""
        val adConfiguration = NativeAdConfiguration.Builder().build()
        val builder = NativeAdLoader.Builder(activity, adUnitId)
            .setNativeAdOptions(adConfiguration)

        // Starts empty. The loaded listener gets it to store the NativeAd, and the AdListener
        // reads it when reporting. Both listeners must get this same instance, or the AdListener
        // would report an empty holder.
        val nativeAdObjectRef = Ref.ObjectRef<NativeAd>()


        builder.setNativeAdLoadedListener(HuaweiNativeLoadedListener(nativeAdObjectRef))
            .setAdListener(HuaweiNativeListener(adSrcCfg, nativeAdObjectRef, listener))
            .build()
            .loadAd(AdParam.Builder().build())
    }


}
