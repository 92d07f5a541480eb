package ad.tradplus

import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

/**
 * Listener for one TPBanner, built with that view, its config and the caller's callback.
 */
class TradPlusBannerListener(
    listener: AdLoadCallback,
    bannerView: TPBanner,
    adSrcCfg: AdSourceConfig
) : BannerAdListener() {

}
