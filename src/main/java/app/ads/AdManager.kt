/*
 * Connects the game's ad requests from Unity to the ad SDK for banner, rewarded, interstitial and
 * app-open ads. It answers the game with "103:" strings for rewarded results and "108:" strings
 * for interstitial requests, both sent through UnityEventHandler. All state is kept in mutable
 * fields of this singleton object, which the SDK callbacks change and the show methods read:
 * isRewardAdPending/isRewardAdReady for rewarded ads, isPendingMax for interstitials, and
 * adPushRequestCounter for requests the game is still waiting on. activity, bannerAdLayout,
 * adPlacement and retryShowAdRunnable must be set before the methods that dereference them with
 * !!. Retries and timeouts are posted on a Handler bound to the main looper, and revenue goes to
 * both Firebase and AppsFlyer through reportAdRevenue.
 */
package app.ads

import adsdk.AdCallback
import adsdk.AdConfig
import adsdk.AdSettings
import adsdk.abtest.AbTestManager
import adsdk.applovin.AppLovinOpenAdManager
import adsdk.banner.BannerAd
import adsdk.interstitial.CloseClickListener
import adsdk.interstitial.CombinationAdDialog
import adsdk.interstitial.InterstitialPlacement
import adsdk.manager.AdSourceManager
import adsdk.manager.AdSources
import adsdk.manager.source.IronSourceInterstitialSource
import adsdk.manager.source.MaxInterstitialSource
import adsdk.manager.virtualid.VirtualIdReporter
import adsdk.openad.OpenAdManager
import adsdk.reward.RewardAd
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.game.GameStatus
import app.settings.GameSettings
import com.appsflyer.AppsFlyerLib
import com.fungame.advertisingsdk.R
import com.fungame.advertisingsdk.adsdk.view.CombinationAdLayout
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.brirodor.line2022.GameApplication
import com.brirodor.line2022.UnityPlayerActivity
import com.brirodor.line2022.ads.LoadingAdDialogFragment
import com.brirodor.line2022.unityevent.UnityEventHandler
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import util.ActivityUtils

/**
 * 广告管理器 - Unity与Android广告系统的桥接中心
 * 职责：
 * 1. 接收Unity指令并控制Android广告层
 * 2. 管理广告生命周期（加载/展示/回调）
 * 3. 处理广告收益上报
 * 4. 控制广告显示频率
 */
object AdManager {
    /**
     * The host activity. loadAd, showInterstitial and showBannerAd dereference it with !!, and
     * showRewardAd uses it for the connectivity check and the loading dialog.
     */
    var activity: AppCompatActivity? = null
    var isAdEnabled: Boolean = false
    /**
     * Together with isRewardAdReady this tracks one rewarded show. A successful show sets
     * pending=true and ready=false. Whichever of reward, timeout or close comes first resets both,
     * and only the close path checks them first.
     */
    var isRewardAdPending = false
    var isRewardAdReady = true

    var rewardAd: RewardAd? = null
    var adCallback: AdCallback? = null
    var adPlacement: InterstitialPlacement? = null

    var rewardCounter = 0

    /**
     * Every banner retry and the rewarded timeout are posted to this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var bannerMarginBottom = 45
    var bannerAdLayout: BannerAd? = null
    var heightBtAdUnity = 0

    // 广告开屏控制
    var isOpenAdDisabled = false
    /**
     * Only onAdFailed increments this counter, and nothing in this file resets it, so the app-open
     * retries stop for good after the tenth failure.
     */
    var openAdShowCount = 0
    var isOpenAdShowing = false

    var loadingAd = false

    // ====================== 初始化配置 ======================

    /**
     * 初始化接收Unity的参数设置
     */

    fun setBannerAdPos(config: AdConfig) {
        bannerMarginBottom = config.marginBottom
        heightBtAdUnity = config.threshold
        if(config.enabled) {
            // The runnable is stored because the banner callbacks and showBannerAd repost this
            // same instance with a 5 s delay. Those paths dereference it with !!, so they need
            // this branch to have run first.
            retryShowAdRunnable = Runnable {
                showBannerAd()
            }
            mainHandler.removeCallbacks(retryShowAdRunnable!!)
            mainHandler.post(retryShowAdRunnable!!)
        }
    }

    /**
     * 广告展示重试逻辑
     */
    var retryShowAdRunnable: Runnable? = null
    /**
     * When false, the next showBannerAd loads the banner with adCallback. When true, it only shows
     * the banner. A failed load resets it, so the next retry loads again.
     */
    var isAdShowCallbackRegistered = false

    /**
     * Starts an app-open ad load through loadAd.
     */
    fun requestAdLoad(config: AdConfig) {
        loadAd()
    }

    /**
     * The bundle is logged as-is as Firebase "ad_impression". Its four string fields, with "" as
     * the default, a "$" currency and the floored value are then sent as an AppsFlyer "ad_revenue"
     * event.
     */
    fun reportAdRevenue(firebaseAnalytics: Ref.ObjectRef<FirebaseAnalytics>, bundle: Bundle) {
        firebaseAnalytics.element.logEvent("ad_impression", bundle)

        val paramMap = hashMapOf<String,Any?>()
        paramMap["ad_platform"] = bundle.getString("ad_platform", "")
        paramMap["ad_source"] = bundle.getString("ad_source", "")
        paramMap["ad_format"] = bundle.getString("ad_format", "")
        paramMap["ad_unit_name"] = bundle.getString("ad_unit_name", "")
        paramMap["currency"] = "$"
        /*
            适用于AppsFlyer的广告收入回调
         */
        val df = DecimalFormat("0.######")
        // Flooring to at most six decimals means 0.00012345678 becomes "0.000123" and 1.9999999
        // becomes "1.999999". A missing value gives "0". Locales that use a comma as the decimal
        // separator would print "0,000123", which the replace turns into "0.000123".
        df.roundingMode = RoundingMode.FLOOR
        val formattedValue = df.format(bundle.getDouble("value", 0.0)).replace(',', '.')
        paramMap["af_revenue"] = formattedValue
        AppsFlyerLib.getInstance().logEvent(GameApplication.appContext, "ad_revenue", paramMap)
    }

    // 配置参数
    var rewardIntervalSeconds: Long = 90L
    /**
     * sendAdRequest rejects any adState below this value with "108:1000".
     */
    var openAdThreshold = 0
    /**
     * Each sendAdRequest adds one to this counter, and each "108:" reply takes one away. The
     * interstitial callbacks reply only while it is above zero, so they stay silent when no
     * request is waiting.
     */
    var adPushRequestCounter = 0

    var enableRewardAd = true

    // 处理广告配置
    fun applyRewardConfig(config: AdConfig) {
        // The interval becomes the minimum gap that sendAdRequest enforces after an interstitial
        // is shown. Ending with showInterstitial starts preloading under the new settings.
        rewardIntervalSeconds = config.interval
        enableRewardAd = config.enabled
        openAdThreshold = config.threshold
        showInterstitial()
    }

    fun reportAdRevenueAlt(firebaseAnalytics: Ref.ObjectRef<FirebaseAnalytics>, bundle: Bundle) =
        reportAdRevenue(firebaseAnalytics, bundle)

    //应用打开广告
    class OpenAdCallback : AdCallback() {

        // Does nothing when open ads are disabled or GameStatus says to skip them. Otherwise it
        // notifies Unity and shows the loaded entry. A type 41 entry is shown as an AppOpenAd. A
        // type 185 entry is shown through the AppLovin manager, which checks readiness either for
        // its ad unit id or in general depending on useAdUnitId.
        override fun onAdShown() {
            // Ad Show逻辑
            if(isOpenAdDisabled||GameStatus.instance.shouldSkipOpenAd()) return
            isOpenAdShowing = true
            UnityEventHandler.getInstance().notifyOpenAdsShow()
            val openAdManager = OpenAdManager.getInstance()
            if (openAdManager.enabled) {
                val adInfo = AdSourceManager.getInstance().getAd(openAdManager.placementId)
                if (adInfo != null) {
                    if (adInfo.type == 41) {
                        val ad = adInfo.getAd() as AppOpenAd

                        ad.show(openAdManager.activity)
                    } else if (adInfo.type == 185 && openAdManager.appLovinEnabled) {
                        if (openAdManager.useAdUnitId) {
                            val appLovinManager = AppLovinOpenAdManager.Holder.instance
                            val adActivity = openAdManager.activity
                            if (appLovinManager.appOpenAd.isReady(appLovinManager.adUnitId)) {
                                appLovinManager.showAd(adActivity, 1)
                            }
                        } else {
                            val appLovinManager = AppLovinOpenAdManager.Holder.instance
                            val adActivity = openAdManager.activity
                            if (appLovinManager.appOpenAd.isReady()) {
                                appLovinManager.showAd(adActivity, 1)
                            }
                        }
                    }
                }
            }

        }

        // Clears the flag that onAdShown set.
        override fun onAdHidden() {
            // Ad Close 逻辑
            isOpenAdShowing = false

        }

        // The first nine failures retry (counts 1 to 9), and the tenth stops. Since loadAd calls
        // onAdFailed directly when OpenAdManager is disabled, that case runs loadAd and onAdFailed
        // back and forth synchronously until the count reaches 10.
        override fun onAdFailed() {
            // 重试加载 open ad
            openAdShowCount++
            if (openAdShowCount < 10) {
                if(ActivityUtils.isActive(activity))
                    loadAd()
            }
        }

    }

    /**
     * An adapter's onRevenue as a bundle of ad_platform, ad_source, ad_format, ad_unit_name and
     * value: reported as reportAdRevenue reports it.
     */
    fun onAdRevenue(bundle: Bundle) {
        // FirebaseAnalytics is wrapped in a Ref only because reportAdRevenue takes its instance in
        // that form.
        val firebaseAnalytics = Ref.ObjectRef<FirebaseAnalytics>()
        firebaseAnalytics.element = FirebaseAnalytics.getInstance(GameApplication.appContext)
        reportAdRevenue(firebaseAnalytics, bundle)
    }

    // The rewarded ad's callback.
    class RewardAdCallback : AdCallback() {
        // The load the loading dialog waits on has ended, ready or failed.
        override fun onAdShown() = dismissLoading()

        override fun onAdFailed() = dismissLoading()

        /**
         * This cancels the 10 s task that showRewardAd posts, so onRewardAdTimeout fires only if
         * display is never reported. This works because that task is a single reused instance.
         */
        override fun onAdDisplayed() {
            adShowTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        }

        // The reward resolves the pending show, so the close that follows sends nothing more.
        override fun onAdRewarded() {
            sendAdCallback(true, "1")
            isRewardAdReady = true
            isRewardAdPending = false
        }

        /**
         * A close without a prior reward answers "103:0" through onRewardAdClosed, and the next
         * rewarded ad is then preloaded.
         */
        override fun onAdHidden() {
            onRewardAdClosed()
            loadRewardAd()
        }

        private fun dismissLoading() {
            if (LoadingAdDialogFragment.isAdded) LoadingAdDialogFragment.dismiss()
        }
    }

    /**
     * Returns early when no banner exists. The first active call builds the shared callback once
     * and loads with it. Later calls show the banner if the activity window has focus and
     * otherwise retry in 5 s. An inactive activity also retries in 5 s.
     */
    fun showBannerAd() {
        if (bannerAdLayout == null)
            return
        if (adCallback == null) {
            adCallback = object : AdCallback() {
                override fun onAdShown() {
                    //Ad show逻辑
                    val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    // The banner is attached at the bottom centre of the Unity player view each
                    // time a load reports shown.
                    bannerAdLayout!!.attachTo(UnityPlayerActivity.instance!!.mUnityPlayer, params)
                    // GameSettings.showBanner picks VISIBLE or GONE for the banner. Its container
                    // is updated only once an adView exists.
                    if (AdSettings.bannerVisibilityControl) {
                        val banner = BannerAd.getInstance()
                        val visibility = if (GameSettings.showBanner) View.VISIBLE
                        else  View.GONE
                        banner.bannerVisibility = visibility
                        if (banner.adView != null) {
                            val container = banner.container
                            container?.setVisibility(visibility)
                        }

                    }
                }

                // Once the banner is hidden, another show attempt is posted 5 s later.
                override fun onAdHidden() {
                    //Ad hide 逻辑
                    mainHandler.postDelayed(retryShowAdRunnable!!, 5000)
                }

                // The flag is reset so the delayed retry loads again instead of calling show.
                override fun onAdFailed() {
                    //重置标志和重试加载banner ad
                    isAdShowCallbackRegistered = false
                    mainHandler.postDelayed(retryShowAdRunnable!!, 5000)
                }
            }
        }
        if(!ActivityUtils.isActive(activity!!)) {
            mainHandler.postDelayed(retryShowAdRunnable!!, 5000)
            return
        }
        //防止重复注册回调
        if (isAdShowCallbackRegistered) {
            if (activity!!.hasWindowFocus())
                bannerAdLayout!!.show()
            else mainHandler.postDelayed(retryShowAdRunnable!!, 5000)
        } else {
            bannerAdLayout!!.load(adCallback!!)
            isAdShowCallbackRegistered = true
        }
    }

    /**
     * 加载激励视频广告
     */
    fun loadRewardAd() {
        // Does nothing when no rewarded ad is set.
        val ad = rewardAd
        if (ad != null) {
            ad.load()
        }
    }
    /**
     * 通知Unity激励广告关闭
     */
    fun onRewardAdClosed() {
        // Sends "103:0" only while a show is pending and no reward has reset the pair. A close
        // after onAdRewarded therefore sends nothing.
        if (isRewardAdPending && !isRewardAdReady) {
            sendAdCallback(false, "0")
            isRewardAdReady = true
            isRewardAdPending = false
        }
    }

    /**
     * Created once and reused, so removeCallbacks in RewardAdCallback.onAdDisplayed matches the
     * instance that was posted.
     */
    var adShowTimeoutTask: Runnable? = null
    var rewardRetryRunnable: Runnable? = null

    // 激励视频展示超时：通知Unity并上报虚拟id
    fun onRewardAdTimeout() {
        // Unlike onRewardAdClosed, this does not check the pending pair before answering "103:0".
        sendAdCallback(false, "0")
        isRewardAdReady = true
        isRewardAdPending = false
        sendAdVirtualIdToUnity()
    }

    fun sendAdVirtualIdToUnity() {
        // Reads A/B value 772/"reward_virtual_id" with a default of 0, truncates it to Int and
        // reports it. The virtualIdHandler must be a VirtualIdReporter, because the cast throws
        // otherwise.
        val adUid = AbTestManager.getInstance(activity).getAbValueByServerIdAndKey(772, "reward_virtual_id", 0)
        val adVirtualId = adUid.toInt()
        val adManager = AdSourceManager.getInstance()
        val virtualIdHandler = adManager.virtualIdHandler
        val reporter = (virtualIdHandler as VirtualIdReporter)
        reporter.report(adVirtualId)
    }

    /**
     * Set when sendAdRequest shows an interstitial. It starts at 0, so the first request passes
     * the interval check.
     */
    var lastRewardedShowTime: Long = 0



    /**
     * 向Unity发送响应
     */
    fun sendAdCallback(reward: Boolean, code: String) {
        // A reward ignores code and gives "103:1". Otherwise the code is appended, so (false, "0")
        // gives "103:0".
        val message: String = "103:" + (if (reward) 1 else code)
        sendResponseToUnity(message)
    }

    /**
     * Preloads the interstitial. If the placement has no usable ad, this gives it the activity and
     * a fresh InterstitialAdCallback and starts a load. Nothing happens when adPlacement is null
     * or canLoad is false.
     */
    fun showInterstitial() {
        if (adPlacement != null) {
            val checkedPlacement = adPlacement
            var loaded = true
            if (checkedPlacement!!.enabled) {
                val dialog = checkedPlacement.dialog
                if (dialog == null || !dialog.isShowing()) {
                    // Readiness depends on the entry type. Type 102 asks the placement's MAX ad,
                    // type 150 asks IronSource, and any other type checks whether the ad has
                    // expired. No entry counts as not loaded.
                    val adInfo = AdSourceManager.getInstance().getAd(checkedPlacement.placementId)
                    if (adInfo != null) {

                        if (adInfo.type == 102) {
                            val maxAd = checkedPlacement.maxInterstitialAd
                            if (maxAd == null || !maxAd.isReady()) {
                                loaded = false
                            }
                        } else if (adInfo.type == 150) {
                            if (!IronSource.isInterstitialReady())
                                {
                                loaded = false
                            }

                        } else if (adInfo.isExpired()) {
                            loaded = false
                        }
                    } else loaded = false
                }
            }
            // loaded stays true when the placement is disabled, its dialog is showing, a type
            // 102/150 ad is ready or another ad has not expired; nothing is loaded then.
            if (loaded) return
            val placement = adPlacement!!
            val callback: AdCallback = InterstitialAdCallback()
            val currentActivity = activity!!
            if (!placement.enabled) {
                callback.onAdFailed()
            } else if (placement.canLoad) {
                placement.activity = currentActivity
                placement.callback = callback
                // A loader is created for the placement id only once. startLoad runs on every
                // call.
                if (AdSourceManager.getInstance().findLoader(placement.placementId) == null) {
                    placement.loadAd()
                }
                AdSourceManager.getInstance().startLoad(placement.placementId)
            }
        }
    }

    //插屏播放后回调

    class InterstitialAdCallback : AdCallback() {
        /**
         * Clears isPendingMax so sendAdRequest will not try to show again before a new load. It
         * then reloads and answers a waiting request with "108:1".
         */
        override fun onAdHidden() {
            isPendingMax = false
            showInterstitial()
            if (adPushRequestCounter > 0) {
                sendAdPushRequestCounter(true, 0)
            }
        }

        /**
         * Answers a waiting request with "108:0". The reload is retried only while retryMax stays
         * below 10 and the activity is active, and onAdShown sets retryMax back to 0.
         */
        override fun onAdFailed() {
            if (adPushRequestCounter > 0) {
                sendAdPushRequestCounter(false, 0)
            }
            isPendingMax = false
            retryMax++
            if (retryMax < 10 && ActivityUtils.isActive(activity)) {
                showInterstitial()
            }
        }

        /**
         * isPendingMax=true is what lets sendAdRequest attempt a display.
         */
        override fun onAdShown() {
            isPendingMax = true
            retryMax = 0
            if (adPushRequestCounter > 0) {
                sendAdPushRequestCounter(false, 0)
            }
        }

        override fun onAdClicked() {
            if (adPushRequestCounter > 0) {
                sendAdPushRequestCounter(true, 0)
            }
        }
    }

    /**
     * sendAdRequest tries to display the interstitial only while this flag is true. Otherwise it
     * calls showInterstitial to load one.
     */
    var isPendingMax = false
    var retryMax = 0

    /**
     * time=true gives "108:1", and otherwise the index is sent, so (false, 1000) gives "108:1000".
     * The counter never goes below 0.
     */
    fun sendAdPushRequestCounter(time: Boolean,index:Int) {
        val response = if (time) 1 else index
        sendResponseToUnity("108:$response")
        if (adPushRequestCounter > 0) adPushRequestCounter--
    }

    fun showRewardAd() {
        if (rewardAd == null) {
            sendAdCallback(false, "0")
            return
        }
        // Any queued rewarded retry is cancelled before a new attempt.
        rewardRetryRunnable?.let { mainHandler.removeCallbacks(it) }
        if (rewardAd!!.isReady()) {
            if (rewardAd!!.show()) {
                isRewardAdPending = true
                isRewardAdReady = false
                // A successful show marks the pending pair and arms a 10 s timeout that
                // onAdDisplayed cancels.
                if (adShowTimeoutTask == null) {
                    adShowTimeoutTask = Runnable { onRewardAdTimeout() }
                }
                mainHandler.postDelayed(adShowTimeoutTask!!, 10000L)
            } else {
                // When show() returns false, the game gets "103:0" at once and a reload starts.
                sendAdCallback(false, "0")
                loadRewardAd()
            }
        } else {
            //判断网络是否可用
            var connected = true
            // Missing activity, no active network, or an exception while checking all count as
            // offline and give "103:0".
            val context: Context? = activity
            if (context != null) {
                try {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        connected = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    connected = false
                }
            } else {
                connected = false
            }
            if (!connected) {
                sendAdCallback(false, "0")
                return
            }
            // When the ad is not ready but the device is online, this loads it and shows the
            // loading dialog. RewardAdCallback dismisses the dialog when the load succeeds or
            // fails.
            loadRewardAd()
            try {
                // The loading dialog is shown only if not already added or visible. If showing it
                // fails, the game is answered "103:0".
                if (!LoadingAdDialogFragment.isAdded && !LoadingAdDialogFragment.isVisible) {
                    LoadingAdDialogFragment.show(activity!!.supportFragmentManager, "LoadingAdDialogFragment")
                }
            } catch (e: Exception) {
                sendAdCallback(false, "0")
            }
        }
    }

    /**
     * Every call counts as a waiting request before any check. For example, with openAdThreshold
     * 3, an adState of 2 gets "108:1000", which brings the counter back down.
     */
    fun sendAdRequest(adState: Int, entrance: String) {
        adPushRequestCounter++
        if(adState<openAdThreshold)
        {
            sendAdPushRequestCounter(false,1000)
            return
        }

        if (adPlacement != null) {
            //判断两次广告是否在设置时间间隔内 如果大于其间隔可以播放
            if (System.currentTimeMillis() - lastRewardedShowTime < rewardIntervalSeconds * 1000) {
                sendAdPushRequestCounter(false,1000)
                return
            }
            if (isPendingMax) {
                val placement = adPlacement!!
                // currentPlacementId is set on AdSourceManager before any show attempt.
                AdSourceManager.getInstance().currentPlacementId = placement.placementId
                var shown = true
                if (placement.enabled) {
                    val dialog = placement.dialog
                    if (dialog == null || !dialog.isShowing()) {
                        val adSource = AdSourceManager.getInstance().getAd(placement.placementId)
                        if (adSource != null) {
                            if (adSource.type == 102) {
                                val maxAd = placement.maxInterstitialAd
                                if (maxAd != null && maxAd.isReady()) {
                                    maxAd.showAd()
                                } else {
                                    // An entry that is not ready is reported by its ad unit id,
                                    // destroyed and removed, so the showInterstitial call below
                                    // loads a fresh one.
                                    placement.reportShowFailed((adSource.getAd() as MaxInterstitialSource).adUnitId)
                                    adSource.destroy()
                                    AdSourceManager.getInstance().removeAd(placement.placementId)
                                    adSource.onShowFailed()
                                    shown = false
                                }
                            } else if (adSource.type == 150) {
                                if (IronSource.isInterstitialReady()) {
                                    IronSource.showInterstitial()
                                } else {
                                    placement.reportShowFailed((adSource.getAd() as IronSourceInterstitialSource).adUnitId)
                                    adSource.destroy()
                                    AdSourceManager.getInstance().removeAd(placement.placementId)
                                    adSource.onShowFailed()
                                    shown = false
                                }
                            } else if (!adSource.isExpired()) {
                                // Entries of other types that have not expired are shown in a
                                // CombinationAdDialog on the placement's activity, if it is not
                                // finishing. Storing the dialog on the placement lets
                                // showInterstitial and later requests see it is showing.
                                val adActivity = placement.activity
                                if (adActivity != null && !adActivity.isFinishing) {
                                    // 自有组合广告以弹窗形式展示
                                    val adDialog = CombinationAdDialog(adActivity)
                                    placement.dialog = adDialog
                                    val layoutId = R.layout.adsdk_scene_ad_layout_style_one
                                    adDialog.adSource = adSource
                                    val layout = LayoutInflater.from(adDialog.context)
                                        .inflate(layoutId, adDialog.container, false) as CombinationAdLayout
                                    adDialog.adLayout = layout
                                    layout.bind(adSource, null, adDialog.container,
                                        if (adSource.type == AdSources.COMBINATION) R.id.right_enter else R.id.right_enter)
                                    val closeView = layout.findViewById<View>(R.id.ad_close)
                                    closeView?.setOnClickListener(CloseClickListener(adDialog))
                                    adDialog.setOnDismissListener(adDialog)
                                    adDialog.display()
                                    adSource.onShown()
                                } else {
                                    shown = false
                                }
                            } else {
                                shown = false
                            }
                        } else {
                            shown = false
                        }
                    } else {
                        shown = false
                    }
                } else {
                    shown = false
                }
                // A shown ad records the time for the interval check. It returns without a "108:"
                // reply here.
                if (shown) {
                    lastRewardedShowTime = System.currentTimeMillis()
                    return
                }
                showInterstitial()
            } else {
                showInterstitial()
            }
        }

        // Reached when nothing was shown or adPlacement is null. It answers "108:0" if a request
        // is still waiting.
        if (adPushRequestCounter > 0) {
            sendAdPushRequestCounter(false,0)
        }
    }



    private fun sendResponseToUnity(message: String) {
        UnityEventHandler.getInstance().sendResponseToUnity(message)
    }

    /**
     * 加载开屏广告
     */
    fun loadAd() {
        // A fresh OpenAdCallback is built on each call. If open ads are disabled it fails at once,
        // which starts the retry chain in OpenAdCallback.onAdFailed. Otherwise it creates the
        // loader once and starts a load.
        val openAdManager = OpenAdManager.getInstance()
        val callback: AdCallback = OpenAdCallback()
        val currentActivity = activity!!
        if (!openAdManager.enabled) {
            callback.onAdFailed()
        } else if (openAdManager.canLoad) {
            openAdManager.activity = currentActivity
            openAdManager.callback = callback
            if (AdSourceManager.getInstance().findLoader(openAdManager.placementId) == null) {
                openAdManager.loadAd()
            }
            AdSourceManager.getInstance().startLoad(openAdManager.placementId)
        }
    }

}
