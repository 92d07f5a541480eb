/*
 * Robolectric tests that drive AdManager the way the game does, on a UnityPlayerActivity. They
 * check its effects: OnAdResponse and other messages sent to UnityPlayer, ads kept in
 * AdSourceManager, dialogs, the banner's layout, and the events listed in AppsFlyerLib.EVENTS and
 * FirebaseAnalytics.EVENTS. setUp resets AdManager and the SDK singletons, and most tests idle the
 * main looper so posted work runs before the asserts.
 */
package app.ads

import ad.tradplus.TradPlusInterstitialLoader
import ad.tradplus.TradPlusRewardLoader
import adsdk.AdConfig
import adsdk.AdSettings
import adsdk.applovin.AppLovinOpenAdManager
import adsdk.banner.BannerAd
import adsdk.manager.AdSourceManager
import adsdk.manager.AdSources
import adsdk.manager.LoadedAd
import adsdk.manager.Placement
import adsdk.manager.virtualid.VirtualIdReporter
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.settings.GameSettings
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.brirodor.line2022.UnityPlayerActivity
import com.brirodor.line2022.ads.LoadingAdDialogFragment
import com.fungame.advertisingsdk.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The game's calls into AdManager, played here, on the launcher activity and the ads of res/values/ads.xml. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var activity: UnityPlayerActivity
    /**
     * The texts of the OnAdResponse messages only, read afresh on every access, e.g. "108:1".
     */
    private val responses get() = UnityPlayer.messages.filter { it.method == "OnAdResponse" }.map { it.text }

    /**
     * Runs the main-looper tasks due within the given seconds; with 0, only tasks already due run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Loads a TradPlus ad and keeps it as [placement] keeps its ad when its settings name tradplus. */
    private fun keepTradPlusAd(placement: Placement, source: AdSource) =
        source.load(AdSourceConfig(AdSourceConfig.Info(activity, placement), "tradplus-unit"), object : AdLoadCallback {
            override fun requesting(adInfo: Any?) {}
            override fun onError(code: Int, message: String?) {}
            override fun onLoaded(payload: Any?) = AdSourceManager.getInstance()
                .keep(placement.placementId, LoadedAd(AdSources.COMBINATION, (payload as List<*>)[0], placement))
        })

    @Before
    fun setUp() {
        // AdManager and the SDK singletons outlive a test: back to a fresh start.
        AdManager.apply {
            // Resets every flag and counter AdManager keeps between calls; isRewardAdReady starts
            // as true.
            adCallback = null; isAdShowCallbackRegistered = false; adPushRequestCounter = 0; isPendingMax = false
            retryMax = 0; lastRewardedShowTime = 0; isRewardAdPending = false; isRewardAdReady = true; openAdShowCount = 0
        }
        (1..4).forEach { AdSourceManager.getInstance().removeAd(it) }
        BannerAd.getInstance().bannerVisibility = View.VISIBLE
        // setup() runs create, start and resume, so the activity has wired itself into AdManager
        // before each test.
        activity = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup().get()
        // Cleared after the activity has started, so messages sent during its start are not part
        // of any assertion.
        UnityPlayer.messages.clear(); AppsFlyerLib.EVENTS.clear(); FirebaseAnalytics.EVENTS.clear()
    }

    @Test
    fun mainScreenShowsThePlayerAndWiresAdManager() {
        // The Unity player view is the first child of the content view.
        assertSame(activity.mUnityPlayer, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertSame(activity, UnityPlayerActivity.instance)
        assertSame(activity, AdManager.activity)
    }

    @Test
    fun bannerIsAttachedBottomCentreAndHiddenByTheGame() {
        // With visibility control on and the game's banner switch off, the banner ends up GONE;
        // both settings are restored even if the call throws.
        AdSettings.bannerVisibilityControl = true
        GameSettings.showBanner = false
        try {
            AdManager.setBannerAdPos(AdConfig(enabled = true))
            idle()
        } finally {
            AdSettings.bannerVisibilityControl = false
            GameSettings.showBanner = true
        }
        // The banner container sits in the Unity player view, anchored bottom centre.
        val box = BannerAd.getInstance().container!!
        assertSame(activity.mUnityPlayer, box.parent)
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, (box.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun openAdIsShownAndTheGameNotified() {
        // A default config loads and shows the open ad: after idling, the ad kept under id 1 has
        // type 185, and the game got a single OnOpenAdsShow message.
        AdManager.requestAdLoad(AdConfig())
        idle()
        assertEquals(185, AdSourceManager.getInstance().getAd(1)!!.type)
        assertFalse(AppLovinOpenAdManager.Holder.instance.appOpenAd.isReady())
        assertEquals(listOf("OnOpenAdsShow"), UnityPlayer.messages.map { it.method })
        assertFalse(AdManager.isOpenAdShowing)
    }

    @Test
    fun interstitialRequestBelowThresholdIsRefusedAndAReadyOneShown() {
        // Threshold 5: a request with 4 is answered 108:1000 at once, and one with 5 gets 108:1 as
        // the ready ad shows; isPendingMax turns true only after the looper idles.
        AdManager.applyRewardConfig(AdConfig(threshold = 5, enabled = true))
        idle()
        AdManager.sendAdRequest(4, "level")
        AdManager.sendAdRequest(5, "level")
        assertEquals(listOf("108:1000", "108:1"), responses)
        assertFalse(AdManager.isPendingMax)
        idle()
        assertTrue(AdManager.isPendingMax)
    }

    @Test
    fun combinationAdShowsInItsDialogAndClosesByItsCloseView() {
        AdManager.applyRewardConfig(AdConfig(enabled = true))
        idle()
        val placement = AdManager.adPlacement!!
        // A plain View kept under id 2 as a combination ad is shown in the placement's dialog.
        AdSourceManager.getInstance().keep(2, LoadedAd(AdSources.COMBINATION, View(activity), placement))
        AdManager.sendAdRequest(0, "level")
        val dialog = placement.dialog!!
        assertTrue(dialog.isShowing)
        // Clicking the layout's ad_close view dismisses the dialog; after idling, the game has
        // been answered 108:1 and isPendingMax is set.
        dialog.adLayout!!.findViewById<View>(R.id.ad_close)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("108:1"), responses)
        assertTrue(AdManager.isPendingMax)
    }

    @Test
    fun ownInterstitialIsKeptWhileValidAndAnExpiredOneIsReloadedNotShown() {
        AdManager.applyRewardConfig(AdConfig(enabled = true))
        idle()
        val placement = AdManager.adPlacement!!
        val ad = LoadedAd(AdSources.COMBINATION, View(activity), placement)
        AdSourceManager.getInstance().keep(2, ad)
        // A kept ad that is still valid stays in place after showInterstitial.
        AdManager.showInterstitial()
        idle()
        assertSame(ad, AdSourceManager.getInstance().getAd(2))
        // Once destroyed, the ad no longer counts: the next request is answered 108:0 without a
        // show time, and after idling a new ad of type 102 is kept under id 2.
        ad.destroy()
        AdManager.sendAdRequest(0, "level")
        assertEquals(listOf("108:0"), responses)
        assertEquals(0L, AdManager.lastRewardedShowTime)
        idle()
        assertEquals(102, AdSourceManager.getInstance().getAd(2)!!.type)
    }

    @Test
    fun networkInterstitialIsShownByItsNetworkWithNoDialog() {
        AdManager.applyRewardConfig(AdConfig(enabled = true))
        idle()
        val placement = AdManager.adPlacement!!
        // Keeps a TradPlus interstitial under id 2.
        keepTradPlusAd(placement, TradPlusInterstitialLoader())
        val ad = AdSourceManager.getInstance().getAd(2)!!.getAd() as TPInterstitial
        AdManager.sendAdRequest(0, "level")
        idle()
        assertFalse(placement.dialog!!.isShowing)
        // After the show, the TPInterstitial reports not ready, the placement's dialog stays
        // hidden, and the game gets 108:1.
        assertFalse(ad.isReady())
        assertEquals(listOf("108:1"), responses)
    }

    @Test
    fun rewardIsAnsweredAfterTheLoadBehindTheLoadingDialog() {
        // With no reward ad kept, the loading dialog shows during the load and is gone after an
        // idle; a second call then shows the ad, and 11 s later the game gets 103:1.
        AdManager.showRewardAd()
        assertTrue(LoadingAdDialogFragment.isVisible)
        idle()
        assertFalse(LoadingAdDialogFragment.isAdded)
        AdManager.showRewardAd()
        idle(11)
        assertEquals(listOf("103:1"), responses)
    }

    @Test
    fun networkRewardedAdIsShownByItsNetworkAndRewarded() {
        // A kept network reward ad is shown at once, without the loading dialog.
        keepTradPlusAd(AdManager.rewardAd!!, TradPlusRewardLoader())
        AdManager.showRewardAd()
        assertFalse(LoadingAdDialogFragment.isAdded)
        idle(11)
        assertEquals(listOf("103:1"), responses)
    }

    @Test
    fun closeWithoutRewardAndShowTimeoutAnswerNoReward() {
        // With the reward pending and not ready, hiding the ad and the show timeout each answer
        // 103:0.
        AdManager.isRewardAdPending = true
        AdManager.isRewardAdReady = false
        AdManager.rewardAd!!.onHidden(null)
        AdManager.onRewardAdTimeout()
        assertEquals(listOf("103:0", "103:0"), responses)
        // The last value reported through the virtual id handler is 1.
        assertEquals(1, (AdSourceManager.getInstance().virtualIdHandler as VirtualIdReporter).reported.last())
    }

    @Test
    fun revenueGoesToFirebaseAndFlooredToAppsFlyer() {
        // Revenue 0.00123456789 goes to Firebase as ad_impression and to AppsFlyer as ad_revenue
        // with af_revenue "0.001234": cut to six decimals, whereas rounding would give 0.001235.
        AdManager.adPlacement!!.onRevenue(MaxAd("line2022-interstitial", 0.00123456789))
        assertEquals("ad_impression", FirebaseAnalytics.EVENTS.single().name)
        val event = AppsFlyerLib.EVENTS.single()
        assertEquals("ad_revenue", event.name)
        assertEquals("0.001234", event.values["af_revenue"])
        assertEquals("line2022-interstitial", event.values["ad_unit_name"])
    }

    @Test
    fun everyAdapterIsInThePlacementTable() {
        // Creates every adapter through its factory and collects the class simple names.
        val names = AdSources.adapters.values.map { it().javaClass.simpleName }.toSet()
        val adapters = "BannerSource InterstitialSource NativeSource RewardedSource HeliumInterstitialLoader " +
            "HeliumRewardedLoader HeliumPlaceholderLoader HmsBannerLoader HuaweiInterstitialLoader HuaweiNativeLoader " +
            "HuaweiRewardedLoader HuaweiSplashLoader TradPlusBannerLoader TradPlusInterstitialLoader TradPlusNativeLoader " +
            "TradPlusNativeAdLoader TradPlusNativeExpressLoader TradPlusRewardLoader"
        // Lists every expected name missing from the table, so a failure names the absent
        // adapters.
        assertEquals(emptyList<String>(), adapters.split(" ").filter { it !in names })
    }
}
