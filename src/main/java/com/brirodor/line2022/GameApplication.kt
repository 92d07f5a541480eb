/*
 * Bootstraps the app process: onCreate records the start time, publishes the instance through the
 * companion, then sets up the statistics helper, the buy-channel SDK, the ad SDK and the remote ad
 * config in that order, and finally the spin and Mintegral SDKs. The buy-channel, ad and config
 * steps run only while BuyChannelInit.initialized is false. Later steps read values that earlier
 * ones store in Prefs, such as the install time and the version code. getProcessName supplies the
 * running process name to both the statistics helper and the ad SDK.
 */
package com.brirodor.line2022

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.cs.bd.ad.AdSdkApi
import com.cs.bd.buychannel.BuyChannelApi
import com.cs.bd.buychannel.BuySdkInitParams
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.spin.ok.gp.OkSpin

import modules.app.game.ActivityTracker
import modules.app.game.BuyChannelInit
import modules.app.game.data.AlarmSchedule
import modules.app.game.data.Prefs
import modules.app.game.data.UserUtil
import modules.app.game.spin.SpinListener
import modules.app.game.spin.SpinPlacement
import modules.app.game.stats.AppStartStats
import modules.app.game.system.SystemHolder
import app.commerce.ad.support.util.DebugConfig
import modules.commerce.ad.manager.params.RequestParams
import modules.commerce.statistics.SdkHelper
import modules.commerce.statistics.SdkInfo
import modules.commerce.statistics.track.TrackConfig
import modules.common.text.format.BuyChannelFormat
import modules.remote.config.AdConfig
import modules.remote.config.AdInitializer
import modules.remote.config.log.SdkConfig
import modules.settings.core.AppSettings

import java.util.Collections
import java.util.HashSet

class GameApplication : Application() {
    companion object {
        /**
         * Written only by this class, in onCreate, so it is null until the application object has
         * been created.
         */
        var application: Application? = null
            private set
        /**
         * Falls back to the Application itself when applicationContext is null, and throws if read
         * before onCreate has assigned application.
         */
        val appContext: Context
            get() = application?.applicationContext ?: application!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        android.support.multidex.MultiDex.install(this)
    }

    /**
     * A launch from the application context has no task of its own, so every non-null intent gets
     * FLAG_ACTIVITY_NEW_TASK, and an intent whose component is the Google ads activity also gets
     * CLEAR_TOP. A null intent returns before reaching super.
     */
    override fun startActivity(intent: Intent?) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val cn = intent.component
            if (cn != null) {
                if (TextUtils.equals(cn.className, "com.google.android.gms.ads.AdActivity")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        super.startActivity(intent)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/brirodor/line2022/GameApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()

        // Recorded before any SDK setup below, so the stored value comes before all of it.
        AppStartStats.startTimeMillis = System.currentTimeMillis()
        // From here on, the companion's appContext resolves instead of throwing.
        application = this
        SdkConfig.setLogEnabled(false)
        AppSettings.debug = false
        registerActivityLifecycleCallbacks(ActivityTracker())

        BuyChannelApi.preInit(true, this)

        val processName = getProcessName(this)
        val channel = resources.getString(2131755063)
        // processName and channel are kept from the first call only, while context, productKey and
        // the activity set below are overwritten on every call.
        if (!SdkHelper.initialized) {
            SdkHelper.processName = processName
            SdkHelper.channel = channel
            SdkHelper.initialized = true
        }
        val activityClasses = arrayOf<Class<*>>(UnityPlayerActivity::class.java)
        val productKey = resources.getString(2131755126)
        SdkHelper.context = this
        SdkHelper.productKey = productKey
        SdkHelper.debug = false
        val activitySet = HashSet<Class<*>>()
        // The helper gets the set before it is filled; because it holds the same object, it still
        // sees the classes added next, here just UnityPlayerActivity.
        SdkHelper.activityClasses = activitySet
        Collections.addAll(activitySet, *activityClasses)
        // Joins the simple names with a trailing separator, e.g. "UnityPlayerActivity, " for the
        // single class above.
        val builder = StringBuilder()
        for (activityClass in SdkHelper.activityClasses) {
            builder.append(activityClass.simpleName)
            builder.append(", ")
        }
        val logMessage = "\ufffd\u85c9\ufffd\ufffd\ufffd\ufffd\u6924\u7538\ufffd\ufffd\u951b\ufffd" + builder
        SdkHelper.getInstance(this).setUploadEnabled(true)
        SdkHelper.getInstance(this)
        TrackConfig.debug = false

        if (!BuyChannelInit.initialized) {
            // The flag is set first, so any later pass through onCreate skips the whole
            // buy-channel, ad and config block.
            BuyChannelInit.initialized = true
            val buyChannelChannel = BuyChannelInit.context.resources.getString(2131755063)
            // toInt throws NumberFormatException if the resource text is not a plain integer,
            // which aborts onCreate.
            val funId = BuyChannelInit.context.getString(R.string.fungame_45function_id).toInt()
            val cid = BuyChannelInit.context.getString(2131755064)
            val initBuilder = BuySdkInitParams.Builder(
                buyChannelChannel, funId, cid, BuyChannelInit::handleProtocol19, false,
                BuyChannelInit.context.getString(2131755062), BuyChannelInit.context.getString(2131755061)
            )
            initBuilder.isApkUpLoad45(true)
            initBuilder.upLoad45Imediately(true)
            // The old-user check is marked done only once the install is not new; after that it
            // never runs again. The version code it reads is the one stored at the end of this
            // block on an earlier launch.
            if (!Prefs.oldUserChecked) {
                if (!Prefs.newInstall) {
                    Prefs.oldUserChecked = true
                    // A stored version code means the app was installed before the SDK
                    if (Prefs.versionCode != 0) {
                        initBuilder.isOldUserWithoutSdk(true)
                        initBuilder.oldBuyChannel("")
                    }
                }
            }
            DebugConfig.setDebugMode(false)
            BuyChannelApi.init(BuyChannelInit.application, initBuilder.build())
            BuyChannelApi.registerBuyChannelListener(BuyChannelInit.context, BuyChannelInit::onBuyChannelUpdate)
            AdSdkApi.setEnableLog(false)

            // This bean feeds the ad request params; it is read again after initSDK to build the
            // remote config.
            val buyChannelBean = BuyChannelApi.getBuyChannelBean(BuyChannelInit.context)
            val buyChannel = buyChannelBean.buyChannel
            val secondUserType = buyChannelBean.secondUserType
            // On a first launch Prefs stores the current time, and the ad request params get it.
            val installTime = Prefs.installTime
            // Zero means no install time has been stored yet, so the value is written once and
            // reused on every later launch.
            if (installTime == 0L) {
                Prefs.installTime = System.currentTimeMillis()
            }
            val isUpgrade = UserUtil.isUpgradeUser(BuyChannelInit.context)
            val adParams = RequestParams(buyChannel, Prefs.installTime, isUpgrade)
            adParams.userType = BuyChannelFormat.concat(secondUserType, "")
            val adContext = BuyChannelInit.context
            val adProcessName = getProcessName(adContext)
            AdSdkApi.initSDK(
                adContext, adProcessName, SdkInfo.getDeviceId(BuyChannelInit.context),
                SdkInfo.getAdvertisingId(BuyChannelInit.context),
                BuyChannelInit.context.resources.getString(2131755063), adParams
            )

            val currentInstallTime = Prefs.installTime
            val currentBuyChannelBean = BuyChannelApi.getBuyChannelBean(BuyChannelInit.context)
            val currentBuyChannel = currentBuyChannelBean.buyChannel
            val currentSecondUserType = currentBuyChannelBean.secondUserType
            val configContext = BuyChannelInit.context
            val configBuilder = AdConfig.Builder()
            configBuilder.cid = BuyChannelInit.context.getString(2131755064).toInt()
            configBuilder.productId = BuyChannelInit.context.resources.getInteger(2131361797)
            configBuilder.buyChannel = currentBuyChannel
            configBuilder.userType = currentSecondUserType
            configBuilder.upgrade = UserUtil.isUpgradeUser(BuyChannelInit.context)
            configBuilder.installTime = currentInstallTime
            configBuilder.debug = false
            // Both ids must be positive; a cid of 0 or a product id of -1 stops onCreate with
            // IllegalArgumentException before AdInitializer runs.
            if (configBuilder.cid <= 0 || configBuilder.productId <= 0) {
                throw IllegalArgumentException("please check cid, productId, configRes has configed")
            }
            AdInitializer.init(configContext, AdConfig(configBuilder, null))

            val alarmManager = SystemHolder.instance.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            AlarmSchedule.schedule(null)

            // Stays 0 if the package lookup fails, and that 0 is stored, so a later old-user check
            // sees no prior version.
            var versionCode = 0
            val versionContext = BuyChannelInit.context
            val pkgName = versionContext.packageName
            try {
                versionCode = versionContext.packageManager.getPackageInfo(pkgName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            Prefs.versionCode = versionCode
        }

        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.init(mBridgeSDK.getMBConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY"), this)
        val appKey = getString(R.string.okspin_appKey)
        val placementId: String = getString(R.string.okspin_placementid)
        SpinPlacement.placementId = placementId
        // The listener is set on every launch, but initSDK runs only when the SDK reports it is
        // not yet initialized.
        OkSpin.setListener(SpinListener())
        if (!OkSpin.isInit()) {
            OkSpin.initSDK(appKey)
        }

        //进行配置 获取到key与appid
        val appIdIdentifier =
            resources.getIdentifier("mintegral_app_id", "string", getApplicationContext().packageName)
        // getIdentifier returns 0 when no such string resource exists, and the value then becomes
        // empty.
        val mintegralAppId = if (appIdIdentifier == 0) "" else getString(appIdIdentifier)

        val appKeyIdentifier =
            resources.getIdentifier("mintegral_app_key", "string", getApplicationContext().packageName)
        val mintegralAppKey = if (appKeyIdentifier == 0) "" else getString(appKeyIdentifier)
        // Both the id and the key must be non-empty; otherwise this second Mintegral init is
        // skipped.
        if (!mintegralAppId.isEmpty() && !mintegralAppKey.isEmpty()) {
            val mintegralSDK = MBridgeSDKFactory.getMBridgeSDK()
            mintegralSDK.init(mintegralSDK.getMBConfigurationMap(mintegralAppId, mintegralAppKey), this)
        }
    }

    /**
     * Matches this process's pid against the running process list and returns that entry's name;
     * it returns null when no entry matches or when the lookup throws.
     */
    private fun getProcessName(context: Context): String? {
        return try {
            val pid = Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in am.runningAppProcesses) {
                if (info.pid == pid) {
                    return info.processName
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

}
