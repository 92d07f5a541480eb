/*
 * Forwards a TradPlus banner's callbacks. A load hands the caller a one-item list holding the
 * banner view, and a failure passes the SDK's own error code and message. Impression, click and
 * close are reported as events for that same view.
 */
package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

class TradPlusBannerListener(
    private val listener: AdLoadCallback,
    private val bannerView: TPBanner,
    private val adSrcCfg: AdSourceConfig
) : BannerAdListener() {
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(bannerView))
    }

    override fun onAdLoadFailed(error: TPAdError) {
        listener.onError(error.errorCode, error.errorMsg)
    }

    override fun onAdImpression() {
        adSrcCfg.info.events.onDisplayed(bannerView)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(bannerView)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(bannerView)
    }
}
