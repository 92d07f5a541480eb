// Stand-in for Huawei HMS ads' BannerView: an empty ad id fails, any other loads and, being a
// view, counts as shown (impression).
package com.huawei.hms.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize

class BannerView(context: Context) : FrameLayout(context) {
    var adId: String? = null
    var adListener: AdListener? = null
    /**
     * The size is ignored here; HMS Ads uses it to size the banner.
     */
    fun setBannerAdSize(size: BannerAdSize) {}

    fun loadAd(param: AdParam) {
        if (adId.isNullOrEmpty()) {
            adListener?.onAdFailed(AdParam.INVALID_REQUEST)
            return
        }
        adListener?.onAdLoaded()
        adListener?.onAdImpression()
    }
}
