/*
 * Loads each ad-network adapter (MAX, Helium, Huawei, TradPlus) under Robolectric and checks what
 * it reports by recording every callback in order. Every load goes through load(), which wraps a
 * fresh Rec in an AdSourceConfig, passes the same Rec as the load callback, and idles the main
 * looper before returning. Because Rec is both the callback and the event sink the config's Info
 * carries, one log shows load results and ad events together. Tests compare that log, joined with
 * spaces, against an exact expected string and check the class of the first payload element.
 */
package app.ads

import ad.helium.HeliumInterstitialListener
import ad.helium.HeliumInterstitialLoader
import ad.helium.HeliumRewardedLoader
import ad.huawei.HmsBannerLoader
import ad.huawei.HuaweiInterstitialListener
import ad.huawei.HuaweiInterstitialLoader
import ad.huawei.HuaweiNativeLoader
import ad.huawei.HuaweiRewardedLoader
import ad.tradplus.TradPlusBannerLoader
import ad.tradplus.TradPlusInterstitialLoader
import ad.tradplus.TradPlusNativeAdLoader
import ad.tradplus.TradPlusNativeExpressListener
import ad.tradplus.TradPlusNativeExpressLoader
import ad.tradplus.TradPlusNativeLoader
import ad.tradplus.TradPlusRewardListener
import ad.tradplus.TradPlusRewardLoader
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import app.ads.max.BannerSource
import app.ads.max.InterstitialSource
import app.ads.max.NativeSource
import app.ads.max.RewardedSource
import app.state.ad.AdEvents
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd
import com.chartboost.heliumsdk.ad.HeliumRewardedAd
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.banner.BannerView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.reward.RewardAd
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd
import com.tradplus.ads.open.banner.TPBanner
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.open.reward.TPReward
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The adapters alone: a plain Application, so the app's own start stays out of these tests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdaptersTest {
    /** Records, in order, what a load and its ad report, and the ad each event names. */
    private class Rec : AdLoadCallback, AdEvents {
        /**
         * Callback names in arrival order. Load callbacks add only here; ad events add here and to
         * ads.
         */
        val log = ArrayList<String>()
        /**
         * Filled only by ad events, not by load callbacks, so its indexes do not line up with
         * log's.
         */
        val ads = ArrayList<Any?>()
        /**
         * Replaced by each onLoaded. A payload that is not a List makes the cast there throw
         * ClassCastException instead of being recorded.
         */
        var payload: List<*> = emptyList<Any>()

        override fun requesting(adInfo: Any?) { log += "requesting" }
        override fun onLoaded(payload: Any?) { log += "loaded"; this.payload = payload as List<*> }
        /**
         * Only the code is logged, so tests compare against strings such as "error 1" and the
         * message never matters.
         */
        override fun onError(code: Int, message: String?) { log += "error $code" }
        override fun onDisplayed(ad: Any?) = event("displayed", ad)
        override fun onClicked(ad: Any?) = event("clicked", ad)
        override fun onHidden(ad: Any?) = event("hidden", ad)
        override fun onRewarded(ad: Any?) = event("rewarded", ad)
        override fun onVideoStarted(ad: Any?) = event("videoStarted", ad)
        override fun onVideoCompleted(ad: Any?) = event("videoCompleted", ad)
        override fun onRevenue(ad: Any?) = event("revenue", ad)
        private fun event(name: String, ad: Any?) { log += name; ads += ad }
    }

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity, built and
     * brought to resumed. It is the default context for cfg and load.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * In load the same Rec also becomes the load callback, so load results and ad events end up in
     * one log.
     */
    private fun cfg(rec: Rec, id: String, context: Context = activity) =
        AdSourceConfig(AdSourceConfig.Info(context, rec), id, "info")

    private fun load(source: AdSource, id: String, context: Context = activity): Rec {
        val rec = Rec()
        source.load(cfg(rec, id, context), rec)
        // Runs everything posted to the main looper, so an adapter that reports asynchronously has
        // reported before the caller reads rec.
        shadowOf(Looper.getMainLooper()).idle()
        return rec
    }

    /**
     * New adapter instances grouped by network for the loops in the error tests. The table tests
     * build their own instances.
     */
    private val max = listOf(BannerSource(), InterstitialSource(), NativeSource(), RewardedSource())
    private val helium = listOf(HeliumInterstitialLoader(), HeliumRewardedLoader())
    private val huawei =
        listOf(HmsBannerLoader(), HuaweiInterstitialLoader(), HuaweiNativeLoader(), HuaweiRewardedLoader())
    private val tradPlus = listOf(
        TradPlusBannerLoader(), TradPlusInterstitialLoader(), TradPlusNativeLoader(),
        TradPlusNativeAdLoader(), TradPlusNativeExpressLoader(), TradPlusRewardLoader()
    )

    @Test
    fun eachAdapterLoadsWithItsAdFirst() {
        // Each row gives an adapter, the class its first payload element must have, and its exact
        // log after load. For example, BannerSource must log "requesting loaded revenue" and
        // return a MaxAdView first. Only MAX adapters log "requesting".
        val table = listOf<Triple<AdSource, Class<*>, String>>(
            Triple(BannerSource(), MaxAdView::class.java, "requesting loaded revenue"),
            Triple(InterstitialSource(), MaxInterstitialAd::class.java, "requesting loaded"),
            Triple(NativeSource(), MaxNativeAdView::class.java, "requesting loaded revenue"),
            Triple(RewardedSource(), MaxRewardedAd::class.java, "requesting loaded"),
            Triple(HeliumInterstitialLoader(), HeliumInterstitialAd::class.java, "loaded"),
            Triple(HeliumRewardedLoader(), HeliumRewardedAd::class.java, "loaded"),
            Triple(HmsBannerLoader(), BannerView::class.java, "loaded displayed"),
            Triple(HuaweiInterstitialLoader(), InterstitialAd::class.java, "loaded"),
            Triple(HuaweiNativeLoader(), NativeAd::class.java, "loaded"),
            Triple(HuaweiRewardedLoader(), RewardAd::class.java, "loaded"),
            Triple(TradPlusBannerLoader(), TPBanner::class.java, "loaded displayed"),
            Triple(TradPlusInterstitialLoader(), TPInterstitial::class.java, "loaded"),
            Triple(TradPlusNativeLoader(), TPNative::class.java, "loaded"),
            Triple(TradPlusNativeAdLoader(), TPNative::class.java, "loaded"),
            Triple(TradPlusNativeExpressLoader(), TPCustomNativeAd::class.java, "loaded"),
            Triple(TradPlusRewardLoader(), TPReward::class.java, "loaded")
        )
        for ((source, type, log) in table) {
            val name = source.javaClass.simpleName
            // Each row loads under a distinct, non-empty id; an empty id would take the error path
            // tested below.
            val rec = load(source, "unit-$name")
            assertEquals(name, log, rec.log.joinToString(" "))
            // Only index 0 is checked. An empty payload fails here with IndexOutOfBoundsException.
            assertTrue(name, type.isInstance(rec.payload[0]))
        }
    }

    @Test
    fun emptyAdUnitIdFailsThroughOnErrorButTradPlusStaysSilent() {
        // For these networks only the last entry must be "error 1", so earlier entries such as
        // "requesting" are allowed.
        for (source in max + helium + huawei) {
            assertEquals(source.javaClass.simpleName, "error 1", load(source, "").log.last())
        }
        for (source in tradPlus) {
            // A TradPlus adapter must make no callback at all for an empty id, so its whole log
            // must stay empty.
            assertEquals(source.javaClass.simpleName, emptyList<String>(), load(source, "").log)
        }
    }

    @Test
    fun nonActivityContextFailsWithMinusOne() {
        // The plain Application is a Context that is not an Activity.
        val app = RuntimeEnvironment.getApplication()
        for (source in max + helium) {
            // The whole log must equal the one error, so these adapters must fail before reporting
            // "requesting".
            assertEquals(source.javaClass.simpleName, listOf("error -1"), load(source, "unit", app).log)
        }
        // The Huawei banner fails with code 21, not -1. The other Huawei loaders and TradPlus are
        // not checked with this context.
        assertEquals(listOf("error 21"), load(HmsBannerLoader(), "unit", app).log)
    }

    @Test
    fun showReportsDisplayRewardRevenueAndCloseToInfoEvents() {
        // Each row gives an adapter, how to show its loaded ad, and the exact event sequence the
        // show must produce. For RewardedSource that is displayed, revenue, videoStarted,
        // rewarded, videoCompleted, hidden.
        val table = listOf<Triple<AdSource, (Any) -> Unit, String>>(
            Triple(InterstitialSource(), { (it as MaxInterstitialAd).showAd() }, "displayed revenue hidden"),
            Triple(
                RewardedSource(), { (it as MaxRewardedAd).showAd() },
                "displayed revenue videoStarted rewarded videoCompleted hidden"
            ),
            Triple(HeliumInterstitialLoader(), { (it as HeliumInterstitialAd).show() }, "displayed hidden"),
            Triple(HeliumRewardedLoader(), { (it as HeliumRewardedAd).show() }, "displayed rewarded hidden"),
            Triple(HuaweiInterstitialLoader(), { (it as InterstitialAd).show(activity) }, "displayed hidden"),
            Triple(HuaweiRewardedLoader(), { (it as RewardAd).show() }, "displayed rewarded hidden"),
            Triple(TradPlusInterstitialLoader(), { (it as TPInterstitial).showAd(activity, null) }, "displayed hidden"),
            Triple(TradPlusRewardLoader(), { (it as TPReward).showAd(activity, null) }, "displayed rewarded hidden")
        )
        for ((source, show, log) in table) {
            val name = source.javaClass.simpleName
            val rec = load(source, "show-$name")
            // If the adapter loaded a null first element, !! fails the test with
            // NullPointerException.
            val ad = rec.payload[0]!!
            // Clearing keeps load entries out of the comparison; rec.ads is not cleared.
            rec.log.clear()
            show(ad)
            assertEquals(name, log, rec.log.joinToString(" "))
            // Every event names the loaded ad; MAX revenue names the MaxAd of that load.
            assertTrue(name, rec.ads.all { it === ad || it is MaxAd })
        }
    }

    @Test
    fun clicksReachInfoEvents() {
        // One Rec collects clicks from three listeners built directly. After each call, its last
        // ad shows which ad that listener reported.
        val rec = Rec()
        val heliumLoader = HeliumInterstitialLoader()
        // A real load gives the Helium listener a loader with an interstitialAd. It also adds the
        // one "loaded" entry expected at the end, with no looper idle needed.
        heliumLoader.load(cfg(rec, "click"), rec)
        HeliumInterstitialListener(rec, heliumLoader, cfg(rec, "click")).didClick("click")
        assertSame(heliumLoader.interstitialAd, rec.ads.last())
        // The Huawei and TradPlus ads are constructed without a load, so no further "loaded"
        // entries appear.
        val huaweiAd = InterstitialAd(activity)
        HuaweiInterstitialListener(cfg(rec, "click"), huaweiAd, rec).onAdClicked()
        assertSame(huaweiAd, rec.ads.last())
        val reward = TPReward(activity, "click", false)
        TradPlusRewardListener(rec, reward, cfg(rec, "click")).onAdClicked()
        assertSame(reward, rec.ads.last())
        assertEquals(listOf("loaded", "clicked", "clicked", "clicked"), rec.log)
    }

    @Test
    fun nativeExpressFillsItsListUpToMaxAdCountBeforeReporting() {
        val rec = Rec()
        val nativeAd = TPNative(activity, "express", false)
        val ads = ArrayList<TPCustomNativeAd>()
        nativeAd.setAdListener(TradPlusNativeExpressListener(ads, nativeAd, Ref.IntRef(), 3, rec, cfg(rec, "express")))
        // No looper idle follows, so all three fills and the single report must happen inside
        // loadAd().
        nativeAd.loadAd()
        assertEquals(listOf("loaded"), rec.log)
        assertSame(ads, rec.payload)
        // distinct() rules out one ad being added three times.
        assertEquals(3, ads.distinct().size)
    }
}
