/*
 * Loads a Huawei banner on the main thread. load only posts the work, and the companion's
 * loadBanner builds a smart-size BannerView from a live Activity. It wires a listener that sends
 * load results to the caller and impression, click and close to the ad source's events, then
 * requests an ad. A non-Activity or dying context fails with code 21.
 */
package ad.huawei

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.state.ad.AdErrorCallback
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView

class HmsBannerLoader : AdSource {
    /**
     * Bound to the main looper, so the view is built and loaded on the UI thread whichever thread
     * calls load.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {

        // Returns at once; results and errors reach the listener later, from the posted block.
        mainHandler.post { loadBanner(adSrcCfg, listener) }
    }

    companion object {
        fun loadBanner(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
            val activity = adSrcCfg.info.context
            var adUnitId = adSrcCfg.adId() ?: ""
            var bannerView: BannerView? = null
            // A new banner view needs a live activity
            if (bannerView == null) {
                if (activity is Activity) {
                    // A finishing or destroyed activity is rejected before any view is made, with
                    // the same code 21 used for a non-Activity context.
                    if (activity.isDestroyed || activity.isFinishing) {
                        (listener as AdErrorCallback).onError(
                            21,
                            "HmsBannerLoader bannerView == null时，context需要activity而且存活"
                        )
                        return
                    }
                    bannerView = BannerView(activity)
                    bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART)
                } else {
                    (listener as AdErrorCallback).onError(
                        21,
                        "HmsBannerLoader bannerView == null时，context需要activity而且存活"
                    )
                    return
                }
            }
            bannerView?.adId = adUnitId
            bannerView?.adListener = object : AdListener() {
                override fun onAdImpression() {
                    adSrcCfg.info.events.onDisplayed(bannerView)
                }

                override fun onAdOpened() {

                }

                override fun onAdClicked() {
                    adSrcCfg.info.events.onClicked(bannerView)
                }

                override fun onAdLoaded() {
                    // The payload is a one-item list holding the view itself.
                    listener.onLoaded(arrayListOf(bannerView))
                }

                override fun onAdClosed() {
                    adSrcCfg.info.events.onHidden(bannerView)
                }

                override fun onAdFailed(errorCode: Int) {
                    // The SDK gives only a code here, so the message is fixed.
                    listener.onError(errorCode, "HmsBannerLoader onAdFailed")
                }

                override fun onAdLeave() {

                }
            }
            // The id and listener are set before this call, so the request uses that ad unit and
            // its results reach the listener.
            bannerView?.loadAd(AdParam.Builder().build())
        }
    }
}
