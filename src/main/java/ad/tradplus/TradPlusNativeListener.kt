/*
 * Forwards a TradPlus native ad's callbacks. A load hands the caller a one-item list holding the
 * TPNative itself, and a failure passes the SDK's code and message. Impression, click and close
 * are reported as events for that object.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative

class TradPlusNativeListener(
    private val listener: AdLoadCallback,
    private val mTPNative: TPNative,
    private val adSrcCfg: AdSourceConfig
) : NativeAdListener() {
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(mTPNative))
    }

    override fun onAdLoadFailed(error: TPAdError) {
        listener.onError(error.errorCode, error.errorMsg)
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(mTPNative)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(mTPNative)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(mTPNative)
    }
}
