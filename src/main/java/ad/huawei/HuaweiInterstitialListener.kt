package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.InterstitialAd

/**
 * Listener for one InterstitialAd, built with that ad, its config and the caller's callback.
 */
class HuaweiInterstitialListener(
    adSrcCfg:AdSourceConfig,
    ad: InterstitialAd,
    listener: AdLoadCallback
) : AdListener() {

}
