// Stand-in for TradPlus's banner: an empty ad unit id fails, any other loads and, being a view,
// counts as shown (impression).
package com.tradplus.ads.open.banner

import android.content.Context
import android.widget.FrameLayout
import com.tradplus.ads.base.bean.TPAdError

open class BannerAdListener {
    open fun onAdLoaded() {}
    open fun onAdLoadFailed(error: TPAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

class TPBanner(context: Context) : FrameLayout(context) {
    private lateinit var listener: BannerAdListener
    fun setAdListener(listener: BannerAdListener) { this.listener = listener }

    /**
     * The listener runs before loadAd returns, while TradPlus loads banners asynchronously.
     */
    fun loadAd(adUnitId: String) {
        if (adUnitId.isEmpty()) return listener.onAdLoadFailed(TPAdError(1, "empty ad unit id"))
        listener.onAdLoaded()
        listener.onAdImpression()
    }
}
