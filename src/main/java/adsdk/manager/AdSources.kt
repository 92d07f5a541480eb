/*
 * Maps each placement's network/format pair to a factory for its ad adapter, and a few pairs to a
 * type number that LoadedAd carries. Placement.request looks up the factory by "network/format"
 * and calls it on every load, so most pairs get a new adapter each time, while max/open returns
 * one shared manager. Placement.onLoaded looks up the type and falls back to COMBINATION for any
 * pair not in types.
 */
package adsdk.manager

import ad.helium.HeliumInterstitialLoader
import ad.helium.HeliumPlaceholderLoader
import ad.helium.HeliumRewardedLoader
import ad.huawei.HmsBannerLoader
import ad.huawei.HuaweiInterstitialLoader
import ad.huawei.HuaweiNativeLoader
import ad.huawei.HuaweiRewardedLoader
import ad.huawei.HuaweiSplashLoader
import ad.tradplus.TradPlusBannerLoader
import ad.tradplus.TradPlusInterstitialLoader
import ad.tradplus.TradPlusNativeAdLoader
import ad.tradplus.TradPlusNativeExpressLoader
import ad.tradplus.TradPlusNativeLoader
import ad.tradplus.TradPlusRewardLoader
import adsdk.applovin.AppLovinOpenAdManager
import adsdk.manager.source.IronSourceInterstitialSource
import adsdk.openad.GoogleOpenAdSource
import app.ads.max.BannerSource
import app.ads.max.InterstitialSource
import app.ads.max.NativeSource
import app.ads.max.RewardedSource
import app.state.ad.AdSource

/**
 * The placement table: the adapter for each "network/format" a placement's settings name, and the
 * type its ad is kept with. Other types are the SDK's own combination ads.
 */
object AdSources {
    /**
     * Constructor references build a fresh adapter per call, e.g. two loads of max/banner build
     * two BannerSource objects; a key missing from this map makes Placement report an error
     * instead of loading.
     */
    val adapters: Map<String, () -> AdSource> = mapOf(
        "max/banner" to ::BannerSource,
        "max/interstitial" to ::InterstitialSource,
        "max/native" to ::NativeSource,
        "max/rewarded" to ::RewardedSource,
        "max/open" to { AppLovinOpenAdManager.Holder.instance },
        "google/open" to ::GoogleOpenAdSource,
        "ironsource/interstitial" to ::IronSourceInterstitialSource,
        "helium/banner" to ::HeliumPlaceholderLoader, // a placeholder: it never loads
        "helium/interstitial" to ::HeliumInterstitialLoader,
        "helium/rewarded" to ::HeliumRewardedLoader,
        "huawei/banner" to ::HmsBannerLoader,
        "huawei/interstitial" to ::HuaweiInterstitialLoader,
        "huawei/native" to ::HuaweiNativeLoader,
        "huawei/rewarded" to ::HuaweiRewardedLoader,
        "huawei/open" to ::HuaweiSplashLoader,
        "tradplus/banner" to ::TradPlusBannerLoader,
        "tradplus/interstitial" to ::TradPlusInterstitialLoader,
        "tradplus/native" to ::TradPlusNativeLoader,
        "tradplus/native_ad" to ::TradPlusNativeAdLoader,
        "tradplus/native_express" to ::TradPlusNativeExpressLoader,
        "tradplus/rewarded" to ::TradPlusRewardLoader,
    )

    /**
     * Only these four pairs get their own type; e.g. huawei/rewarded is kept as type 17, though
     * LoadedAd still treats it as full screen by its object's class.
     */
    val types = mapOf("max/interstitial" to 102, "ironsource/interstitial" to 150, "google/open" to 41, "max/open" to 185)

    const val COMBINATION = 17
}
