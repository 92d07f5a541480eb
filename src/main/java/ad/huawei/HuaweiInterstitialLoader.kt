/*
 * Creates a Huawei interstitial from the config's context and ad id and attaches a listener
 * holding this ad and the caller's callback. It then starts one load, with no check on the context
 * type.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd

class HuaweiInterstitialLoader : AdSource {
    override fun load(adSrcCfg:AdSourceConfig,listener: AdLoadCallback) {
        val activity = adSrcCfg.info.context
        val adUnitId = adSrcCfg.adId() ?: ""
        val ad = InterstitialAd(activity)
        ad.adId = adUnitId
        ad.adListener = HuaweiInterstitialListener(adSrcCfg, ad, listener)
        ad.loadAd(AdParam.Builder().build())

    }
}
