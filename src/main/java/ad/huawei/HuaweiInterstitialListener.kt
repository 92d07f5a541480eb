/*
 * Maps a Huawei interstitial's AdListener callbacks onto the app. A load passes a one-item list of
 * the ad; a failure passes the SDK code with a fixed message. Open, click and close become
 * displayed, clicked and hidden events.
 */
package ad.huawei

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.InterstitialAd

class HuaweiInterstitialListener(
    private val adSrcCfg:AdSourceConfig,
    private val ad: InterstitialAd,
    private val listener: AdLoadCallback
) : AdListener() {
    override fun onAdLoaded() {
        listener.onLoaded(arrayListOf(ad))
    }

    override fun onAdFailed(errorCode: Int) {
        listener.onError(errorCode, "HuaweiInterstitialLoader onAdFailed")
    }

    override fun onAdOpened() {
        adSrcCfg.info.events.onDisplayed(ad)
    }

    override fun onAdClicked() {
        adSrcCfg.info.events.onClicked(ad)
    }

    override fun onAdClosed() {
        adSrcCfg.info.events.onHidden(ad)
    }
}
