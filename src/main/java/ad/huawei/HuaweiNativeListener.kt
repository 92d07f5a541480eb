package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Ad listener for one native request. It holds the same NativeAd holder as the loaded listener.
 */
class HuaweiNativeListener(
    adSrcCfg: AdSourceConfig,
    nativeAdObjectRef: Ref.ObjectRef<NativeAd>,
    listener: AdLoadCallback
) : AdListener() {

}
