/*
 * Sets up and serves the ad SDK's process-wide state. init resolves the cache directories, builds
 * the Product held by the singleton, creates the shared managers, starts reporting, and restores
 * or schedules the daily dilute and supply check jobs. It also registers a MoPub impression
 * listener on the first call only. The singleton's product is what getChannelCode, getProductId,
 * getProductKey and shouldSkipAds read, so until init runs they see the placeholder product.
 * checkShowLimit gates a module by interval and daily count kept in a multiprocess preferences
 * file. hasValidCache judges a module's cached JSON, and requestUserTags returns stored user tags
 * or fetches new ones over HTTP.
 */
package ad.image.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.commerce.ad.core.DebugHelper;
import app.commerce.ad.core.SdkPaths;
import app.commerce.ad.core.bean.AdResult;
import app.commerce.ad.core.bean.UserTags;
import app.commerce.ad.core.config.RequestConfig;
import app.commerce.ad.core.config.SdkConfig;
import app.commerce.ad.core.data.module.AdInfo;
import app.commerce.ad.core.data.module.BaseResponseBean;
import app.commerce.ad.core.report.ReportManager;
import app.commerce.ad.core.report.store.ReportPrefs;
import app.commerce.ad.core.report.store.ReportScheduler;
import app.commerce.ad.core.storage.AdDataStorage;
import app.commerce.ad.core.util.reflect.ClassUtils;
import app.commerce.ad.debug.DebugManager;
import app.commerce.ad.statistics.StatisticsConfig;
import app.commerce.ad.statistics.StatisticsHelper;
import app.commerce.ad.supply.SupplyUtils;
import app.commerce.ad.supply.dilute.DiluteManager;
import app.commerce.ad.supply.mopub.AppDiluteHelper;
import app.commerce.ad.supply.mopub.AppDiluteManager;
import app.commerce.ad.supply.mopub.AppDiluteProvider;
import app.commerce.ad.supply.mopub.AppRefresher;
import app.commerce.ad.supply.mopub.DiluteRefresher;
import app.commerce.ad.supply.prefs.DilutePrefs;
import app.commerce.ad.supply.refresh.SupplyRefresher;
import app.commerce.ad.support.util.DebugConfig;
import app.commerce.ad.support.util.io.prefs.SharedPreferencesFactory;
import app.commerce.ad.util.AppUtils;
import app.commerce.ad.util.ScreenInfo;
import app.commerce.ad.util.TimeUtils;
import app.commerce.http.client.HttpListener;
import app.commerce.http.client.request.HttpRequest;
import app.commerce.http.client.response.HttpResponse;
import adsdk.common.text.builder.Strings;
import app.net.tag.api.UserTagApi;

import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences;
import com.cs.bd.product.Product;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import vendor.device.info.core.DeviceInfo;

/**
 * 广告内容管理类（全局单例）
 */
public class AdSdkManager {

    /**
     * Filled by getInstance on its first call; every static helper here reaches the manager
     * through getInstance rather than this field.
     */
    public static AdSdkManager instance;
    /**
     * Becomes true only as the last step of init, so the impression-listener block sees false on
     * the first call alone.
     */
    public static boolean initialized;
    public static boolean debugMode;


    // 产品信息
    public Product product = new Product("-1", "-1", "-1");

    public boolean loading = false;


    /**
     * Creates the manager on first use and hands back that same object afterwards, so product
     * values written by init are visible to every later caller.
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    /**
     * 检查模块的展示间隔与每日展示次数限制
     */
    public static boolean checkShowLimit(AdSdkManager manager, Context context, AdInfo adInfo,
                                         AdEventListener listener) {
        // Only reads state: the last show time and count are looked up per module id in the
        // "adsdk_ad_control" file, and nothing here writes them back. The interval check runs
        // first. Example: interval 60000 ms with the last show 30000 ms ago gives onBlocked(25)
        // and false. Once the interval has passed, a daily limit of 3 with a stored count of 3
        // from a show earlier today gives onBlocked(24) and false.
        boolean canShow = false;
        SharedPreferences preferences = SharedPreferencesFactory.getPreferences(context, "adsdk_ad_control", Context.MODE_PRIVATE);
        String showTimeKey = Strings.builder("ad_daily_show_time_").append(adInfo.getModuleId()).toString();
        String showCountKey = Strings.builder("ad_daily_show_count_").append(adInfo.getModuleId()).toString();
        // The cast needs the factory to return a MultiprocessSharedPreferences; any other
        // implementation would throw ClassCastException here.
        MultiprocessSharedPreferences multiprocessPreferences = (MultiprocessSharedPreferences) preferences;
        long lastShowTime = multiprocessPreferences.getLong(showTimeKey, 0L);
        // With no stored time the default 0 makes the elapsed time huge, so a module's first show
        // always passes this check. An interval of 0 or less turns the check off.
        if (adInfo.getAdInterval() > 0L && System.currentTimeMillis() - lastShowTime < adInfo.getAdInterval()) {
            // 展示间隔未到
            listener.onBlocked(25);
        } else {
            // The stored count only counts when the last show fell on today. After midnight the
            // old count is ignored, so a new day starts uncapped. A daily limit of 0 or less means
            // no cap.
            if (adInfo.getDailyLimit() > 0 && TimeUtils.isSameDay(lastShowTime, System.currentTimeMillis())) {
                int showCount = multiprocessPreferences.getInt(showCountKey, 0);
                if (showCount >= adInfo.getDailyLimit()) {
                    // 当日展示次数已满
                    listener.onBlocked(24);
                    return canShow;
                }
            }
            canShow = true;
        }
        return canShow;
    }

    /**
     * 初始化 (供外面调用)
     */
    public static void init(Context context,
                            String productId, String pkgName,
                            String productKey,
                            String channels, String buyChannel, String cid, String accessKey,
                            SdkConfig configBean) {
        // Every later step uses this application context, so nothing set up below keeps the
        // caller's Activity or other short-lived context.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        // 全局缓存路径
        if (TextUtils.isEmpty(SdkPaths.obbRoot)) {
            File obbDir;
            try {
                obbDir = applicationContext.getApplicationContext().getObbDir();
            } catch (Throwable e) {
                e.printStackTrace();
                obbDir = null;
            }
            // A failed lookup leaves obbRoot null, which the next check turns into the default
            // root.
            SdkPaths.obbRoot = obbDir != null ? obbDir.getAbsolutePath() : null;
        }
        String root = SdkPaths.obbRoot;
        if (TextUtils.isEmpty(root)) {
            root = SdkPaths.defaultRoot;
        }
        // Example: a root of "/data/x" gives "/data/x/CsAdSdk/advert/cacheFile/"; the image cache
        // and debug.ini paths share the same "/CsAdSdk" prefix.
        SdkPaths.cacheFileDir = Strings.concat(root, "/CsAdSdk", "/advert/cacheFile/");
        SdkPaths.cacheImageDir = Strings.concat(root, "/CsAdSdk", "/advert/cacheImage/");
        SdkPaths.debugIniPath = Strings.concat(root, "/CsAdSdk", "/debug/debug.ini");

        SdkConfig.setup(applicationContext, configBean);

        AdSdkManager manager = AdSdkManager.getInstance();
        // An empty key builds the product from the context alone. Otherwise the key, cid and
        // accessKey are used, and newStatistic is set by the resource lookup below.
        if (TextUtils.isEmpty(productKey)) {
            manager.product = new Product(applicationContext);
        } else {
            manager.product = new Product(productKey, cid, accessKey);

            // 应用产品配置
            Resources resources = applicationContext.getResources();
            // getIdentifier returns 0 when the host app declares no such integer resource. Only
            // the resource's presence matters; its value is never read.
            int identifier = resources.getIdentifier("cfg_commerce_keyboard_new_statistic", "integer", applicationContext.getPackageName());
            if (identifier != 0) {
                manager.product.newStatistic = true;
            } else {
                manager.product.newStatistic = false;
            }
        }
        // These four fields are written after either constructor, so the caller's ids and channels
        // always replace whatever the constructor set.
        Product product = manager.product;
        product.pkgName = pkgName;
        product.channels = channels;
        product.channelCode = buyChannel;
        product.appProductId = productId;
        DebugManager.init();
        // Runs after the product fields above are filled, because the product code it parses comes
        // from this product.
        applyProductConfig(applicationContext, manager.product);

        DeviceInfo.init(applicationContext);

        // 屏幕尺寸等参数初始化
        synchronized (ScreenInfo.class) {
            if (applicationContext != null && applicationContext.getResources() != null) {
                float density = applicationContext.getResources().getDisplayMetrics().density;
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
                try {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    ScreenInfo.width = defaultDisplay.getWidth();
                    ScreenInfo.height = defaultDisplay.getHeight();
                    // The getRealSize call goes through reflection, and its failure is caught and
                    // printed. Width and height are written before it, so they stay set even if
                    // this step throws.
                    Class<?> displayClass = Class.forName("android.view.Display");
                    Point point = new Point();
                    displayClass.getMethod("getRealSize", Point.class).invoke(defaultDisplay, point);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    ViewConfiguration configuration = ViewConfiguration.get(applicationContext);
                    if (configuration != null) {
                        configuration.getScaledTouchSlop();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // 模块数据管理
        if (ModuleDataManager.instance == null) {
            ModuleDataManager.instance = new ModuleDataManager(applicationContext);
        }
        if (AdRequestManager.instance == null) {
            AdRequestManager.instance = new AdRequestManager(applicationContext);
        }

        if (DebugConfig.isDebug() && DebugHelper.instance == null) {
            DebugHelper.instance = new DebugHelper();
        }

        // Double-checked locking, so only one AdDataStorage is made even if two threads reach this
        // point together.
        if (AdDataStorage.instance == null) {
            synchronized (AdDataStorage.class) {
                if (AdDataStorage.instance == null) {
                    AdDataStorage.instance = new AdDataStorage(applicationContext);
                }
            }
        }

        // Tag
        MultiprocessSharedPreferences sharedPreferences = (MultiprocessSharedPreferences) ReportPrefs.get(applicationContext);
        // The flag is written once and never rewritten here, so its value reflects the tag store
        // as it was at the first init that found the key missing.
        if (!sharedPreferences.contains("sefCal")) {
            // 首次写入 sefCal：已有用户标签更新记录时为 false
            UserTagStore tagStore = UserTagStore.getInstance(applicationContext);
            boolean hasTagUpdate = tagStore.preferences.contains("ADSDK_USER_TAG_UPDATE");
            SharedPreferencesFactory.Editor editor = (SharedPreferencesFactory.Editor) sharedPreferences.edit();
            editor.putBoolean("sefCal", !hasTagUpdate);
            editor.commit();
        }

        // The report task and the report scheduler are started on every init call, not just the
        // first.
        ReportManager reportManager = ReportManager.getInstance(applicationContext);
        reportManager.task.execute();
        ReportScheduler.start(applicationContext);

        // Job 7 is cancelled before being rescheduled, so repeated init calls keep one instance.
        // It first fires at SupplyUtils.getNextCheckTime and repeats every day.
        if (SupplyUtils.isDiluteEnabled(applicationContext)) {
            DiluteManager diluteManager = DiluteManager.getInstance(applicationContext);
            long delay = SupplyUtils.getNextCheckTime() - System.currentTimeMillis();
            SupplyUtils.getScheduler(diluteManager.context).cancel(7);
            SupplyUtils.getScheduler(diluteManager.context).schedule(7, delay, DateUtils.DAY_IN_MILLIS, true, diluteManager);

            // Restores job 6 from the stored check times, for a last check that happened today. If
            // the next check is still ahead, the job is set for the time left. Example: next = now
            // + 2 h gives a 7,200,000 ms delay. If the next check has already passed and no supply
            // check is stamped today, the time is recorded and the job runs after 5 s.
            DiluteManager checkManager = DiluteManager.getInstance(applicationContext);
            SharedPreferences lastPrefs = DilutePrefs.getInstance(checkManager.context).store.preferences;
            long lastCheckTime;
            if (lastPrefs != null) {
                lastCheckTime = lastPrefs.getLong("ad_sdk_mopub_dilute_last_check_time", -1L);
            } else {
                lastCheckTime = -1L;
            }
            // A missing preferences store or key yields -1, which skips the whole restore step.
            if (lastCheckTime > 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences nextPrefs = DilutePrefs.getInstance(checkManager.context).store.preferences;
                long nextCheckTime;
                if (nextPrefs != null) {
                    nextCheckTime = nextPrefs.getLong("ad_sdk_mopub_dilute_next_check_time", -1L);
                } else {
                    nextCheckTime = -1L;
                }
                if (nextCheckTime > currentTimeMillis && SupplyUtils.isToday(lastCheckTime)) {
                    long remaining = nextCheckTime - System.currentTimeMillis();
                    SupplyUtils.getScheduler(checkManager.context).cancel(6);
                    SupplyUtils.getScheduler(checkManager.context).schedule(6, remaining, DateUtils.DAY_IN_MILLIS, true, checkManager);
                } else if (nextCheckTime > 0L && nextCheckTime < currentTimeMillis && SupplyUtils.isToday(lastCheckTime)) {
                    SharedPreferences supplyPrefs = DilutePrefs.getInstance(checkManager.context).store.preferences;
                    if (!SupplyUtils.isToday(supplyPrefs != null ? supplyPrefs.getLong("ad_sdk_mopub_supply_dilute_last_check_time", -1L) : -1L)) {
                        SupplyUtils.recordCheckTime(currentTimeMillis);
                        SupplyUtils.getScheduler(checkManager.context).cancel(6);
                        SupplyUtils.getScheduler(checkManager.context).schedule(6, 5000L, DateUtils.DAY_IN_MILLIS, true, checkManager);
                    }
                }
            }

            // This block runs after the restore step on purpose: that step must read the previous
            // day's stamp before it is overwritten with the current time here.
            DiluteManager recordManager = DiluteManager.getInstance(applicationContext);
            SharedPreferences recordPrefs = DilutePrefs.getInstance(recordManager.context).store.preferences;
            long recordedTime;
            if (recordPrefs != null) {
                recordedTime = recordPrefs.getLong("ad_sdk_mopub_dilute_last_check_time", -1L);
            } else {
                recordedTime = -1L;
            }
            // A day's first init, or one with no stamp at all, stamps the check time and starts
            // the manager; later inits on the same day skip both.
            if (recordedTime <= 0L || !SupplyUtils.isToday(recordedTime)) {
                DilutePrefs dilutePrefs = DilutePrefs.getInstance(recordManager.context);
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = dilutePrefs.store.editor;
                // A null editor means the time is not put, yet commit is still called, and start
                // still runs.
                if (editor != null) {
                    editor.putLong("ad_sdk_mopub_dilute_last_check_time", currentTimeMillis);
                }
                dilutePrefs.store.commit();
                recordManager.start();
            }

            // Runs a check and then makes a refresh through a DiluteRefresher that is created at
            // most once, under double-checked locking.
            DiluteManager.getInstance(applicationContext).check(false);
            Context diluteContext = DiluteManager.getInstance(applicationContext).context;
            if (DiluteRefresher.instance == null) {
                synchronized (DiluteRefresher.class) {
                    if (DiluteRefresher.instance == null) {
                        DiluteRefresher.instance = new DiluteRefresher(diluteContext);
                    }
                }
            }
            DiluteRefresher.instance.refresh(false);
        }

        // Runs whether or not dilution is enabled; the context is taken from the DiluteManager
        // singleton, which is fetched here even on that path.
        Context supplyContext = DiluteManager.getInstance(applicationContext).context;
        if (SupplyRefresher.instance == null) {
            synchronized (SupplyRefresher.class) {
                if (SupplyRefresher.instance == null) {
                    SupplyRefresher.instance = new SupplyRefresher(supplyContext);
                }
            }
        }
        SupplyRefresher.instance.refresh(false);

        AppDiluteManager appDiluteManager = AppDiluteProvider.get(applicationContext);
        boolean hasMopub = false;
        // Probes for the MoPub view class, and any failure is swallowed. When the class is absent,
        // the whole app-dilute block below is skipped.
        try {
            Class.forName("com.mopub.mobileads.MoPubView");
            hasMopub = true;
        } catch (Throwable e) {
        }
        if (hasMopub) {
            // Works like the dilute block above but uses job ids 10 and 11 and the "ad_sdk_app_"
            // keys in appPreferences.
            long delay = SupplyUtils.getNextCheckTime() - System.currentTimeMillis();
            SupplyUtils.getScheduler(appDiluteManager.context).cancel(10);
            SupplyUtils.getScheduler(appDiluteManager.context).schedule(10, delay, DateUtils.DAY_IN_MILLIS, true, appDiluteManager);
            long lastCheckTime = DilutePrefs.getInstance(appDiluteManager.helper.context).appPreferences
                    .getLong("ad_sdk_app_mopub_dilute_last_check_time", -1L);
            if (lastCheckTime > 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                long nextCheckTime = DilutePrefs.getInstance(appDiluteManager.helper.context).appPreferences
                        .getLong("ad_sdk_app_mopub_dilute_next_check_time", -1L);
                if (nextCheckTime > currentTimeMillis && SupplyUtils.isToday(lastCheckTime)) {
                    long remaining = nextCheckTime - System.currentTimeMillis();
                    SupplyUtils.getScheduler(appDiluteManager.context).cancel(11);
                    SupplyUtils.getScheduler(appDiluteManager.context).schedule(11, remaining, DateUtils.DAY_IN_MILLIS, true, appDiluteManager);
                } else if (nextCheckTime > 0L && nextCheckTime < currentTimeMillis && SupplyUtils.isToday(lastCheckTime)) {
                    if (!SupplyUtils.isToday(DilutePrefs.getInstance(appDiluteManager.helper.context).appPreferences
                            .getLong("ad_sdk_app_mopub_supply_dilute_last_check_time", -1L))) {
                        SupplyUtils.recordCheckTime(currentTimeMillis);
                        SupplyUtils.getScheduler(appDiluteManager.context).cancel(11);
                        SupplyUtils.getScheduler(appDiluteManager.context).schedule(11, 5000L, DateUtils.DAY_IN_MILLIS, true, appDiluteManager);
                    }
                }
            }
            // As above, this stamp is written only after the restore step has read the old value.
            // It starts the app-dilute manager once per day.
            long recordedTime = DilutePrefs.getInstance(appDiluteManager.helper.context).appPreferences
                    .getLong("ad_sdk_app_mopub_dilute_last_check_time", -1L);
            if (recordedTime <= 0L || !SupplyUtils.isToday(recordedTime)) {
                AppDiluteHelper helper = appDiluteManager.helper;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = DilutePrefs.getInstance(helper.context).appPreferences.edit();
                editor.putLong("ad_sdk_app_mopub_dilute_last_check_time", currentTimeMillis);
                editor.commit();
                appDiluteManager.start();
            }
        }

        // Resuming the dilute manager and refreshing AppRefresher happen on every init, whether or
        // not MoPub is present.
        DiluteManager.getInstance(applicationContext).resume();
        AppRefresher.getInstance(applicationContext).refresh(false);

        //<editor-fold desc="-监听埋点-">
        // The listener is added by the first init alone.
        if (!initialized && ClassUtils.exists("com.mopub.network.ImpressionsEmitter")) {
            final Context appContext = applicationContext;
            ImpressionsEmitter.addListener(new ImpressionListener() {
                @Override
                public void onImpression(@NonNull String adUnitId, @Nullable ImpressionData impressionData) {
                    // Each non-null impression becomes a Firebase "ad_impression" event. All
                    // values are stored as strings, including the revenue through toString.
                    if (impressionData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ad_platform", "MoPub");
                        bundle.putString("ad_source", impressionData.getNetworkName());
                        bundle.putString("ad_format", impressionData.getAdUnitFormat());
                        bundle.putString("ad_unit_name", adUnitId);
                        bundle.putString("currency", impressionData.getCurrency());
                        bundle.putString("value", impressionData.getPublisherRevenue().toString());
                        bundle.putString("precision", impressionData.getPrecision());
                        FirebaseAnalytics.getInstance(appContext).logEvent("ad_impression", bundle);
                    }
                }
            });
        }
        //</editor-fold>

        initialized = true;
    }


    public static void applyProductConfig(Context context, final Product product) {
        if (product != null) {
            try {
                // A product code that will not parse becomes -1, and any throwable here is printed
                // rather than passed on, so init always carries on. A null product leaves
                // productCode unchanged.
                StatisticsConfig.productCode = SupplyUtils.parseInt(StatisticsHelper.getProductCode(product), -1);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 判断预定义产品键值是否跳过展示广告
     */
    public static boolean shouldSkipAds() {
        // Returns true only when the product has newStatistic off and its productId equals one of
        // the six listed ids. Example: id "31" with newStatistic false gives true; the same id
        // with newStatistic true gives false, as does any empty id.
        AdSdkManager instance = getInstance();
        Product p = instance.product;
        if (p != null) {
            String pid = p.productId;
            if (!p.newStatistic && !TextUtils.isEmpty(pid)) {
                return "4".equals(pid)
                        || "9".equals(pid)
                        || "31".equals(pid)
                        || "39".equals(pid)
                        || "90".equals(pid)
                        || "53".equals(pid);
            }
        }
        return false;
    }

    // ===============================管理配置的变更=========================
    public String getChannelCode() {
        // The getters return fixed fallback strings ("200", "-1", "1") when product is null.
        // Otherwise they return the product's own values unchanged, which may be null for the
        // first two.
        return this.product == null ? "200" : product.channelCode;
    }

    public String getProductId() {
        return this.product == null ? "-1" : product.productId;
    }

    public String getProductKey() {
        // The string concatenation turns productKey into text whatever its declared type; a null
        // reference there would come out as "null".
        return this.product == null ? "1" : product.productKey + "";
    }

    // ===============================判断本地是否存有该模块有效数据=========================
    public boolean hasValidCache(final Context context, final int moduleId) {
        if (ModuleCacheManager.instance == null) {
            ModuleCacheManager.instance = new ModuleCacheManager(context);
        }
        // Returns true only when a cached module file parses, passes the save-time check, and
        // yields at least one item. A main module with no children counts as its own single item.
        // Any exception while parsing leaves adInfos null and gives false.
        List<AdInfo> adInfos = null;
        String cacheFileName = AdInfo.getCacheFileName(moduleId);
        boolean result = true;
        String cacheJson = SupplyUtils.readCacheFile(cacheFileName, true);
        if (!TextUtils.isEmpty(cacheJson)) {
            try {
                AdInfo mainModule = AdInfo.parseMainModuleJsonObject(context, moduleId, new JSONObject(cacheJson));
                List<AdInfo> childModuleDataItemList;
                if (mainModule != null) {
                    childModuleDataItemList = mainModule.getChildModuleDataItemList();
                    // 无子模块时以主模块自身作为数据项
                    if (childModuleDataItemList == null || childModuleDataItemList.isEmpty()) {
                        if (childModuleDataItemList == null) {
                            childModuleDataItemList = new ArrayList<>();
                        }
                        childModuleDataItemList.add(mainModule);
                    }
                } else {
                    childModuleDataItemList = null;
                }
                // A valid save time alone is not enough: the item list must also be non-empty, or
                // adInfos stays null.
                boolean isValid = mainModule != null && AdInfo.checkControlInfoValid(mainModule.getSaveDataTime());
                if (childModuleDataItemList != null && !childModuleDataItemList.isEmpty() && isValid) {
                    String responseJson = SupplyUtils.readCacheFile("BaseResponseBean-" + moduleId, true);
                    BaseResponseBean responseBean;
                    if (!TextUtils.isEmpty(responseJson)) {
                        try {
                            // A missing or broken response file only leaves the bean null on each
                            // item; the cache still counts as valid.
                            responseBean = BaseResponseBean.parse(context, moduleId, new JSONObject(responseJson));
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseBean = null;
                        }
                    } else {
                        responseBean = null;
                    }
                    for (int i = 0; i < childModuleDataItemList.size(); i++) {
                        childModuleDataItemList.get(i).setBaseResponseBean(responseBean);
                    }
                    adInfos = childModuleDataItemList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adInfos != null && !adInfos.isEmpty()) {
            // Only a single-item list is checked. Example: one SDK-online Facebook item with
            // neither client package installed gives false. Lists of two or more items return true
            // without this check.
            if (1 == adInfos.size()) {
                AdInfo adInfo = adInfos.get(0);
                // 仅有一个 Facebook 广告模块且未安装 Facebook 客户端时视为无效
                if (adInfo.isSdkOnlineAdType() && AdResult.isFacebookAd(adInfo)
                        && !AppUtils.isInstalled(context, "com.facebook.katana")
                        && !AppUtils.isInstalled(context, "com.facebook.lite")) {
                    result = false;
                }
            }
            return result;
        }
        return false;
    }


    /**
     * 满足请求条件：外部使用：获取定制用户标签（冷却机制）
     */
    public void requestUserTags(
            final Context context,
            final TagsCallback callback,
            final RequestConfig requestConfig) {
        // Throws before any lookup when context or callback is null; stored tags that pass isValid
        // are handed to onSuccess at once, on the caller's thread.
        if (context == null || callback == null) {
            throw new IllegalArgumentException("传入参数context和listener不能为空");
        }
        // 读取本地存储获取最近一次的通用的tags
        UserTags tags = UserTagStore.getInstance(context).getUserTags();
        if (tags.isValid(context)) {
            callback.onSuccess(tags);
        } else {
            UserTagApi.requestUserTags(context, new HttpListener() {
                @Override
                public void onFinish(HttpRequest request, HttpResponse response) {
                    JSONObject json = null;
                    try {
                        // A body that fails to decode or parse leaves json null and leads to error
                        // code 16.
                        json = new JSONObject(SupplyUtils.decodeResponse(response.body));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // org.json's optString returns an empty string for a missing key. So null
                        // here happens only when json itself is null; an empty "tags" value goes
                        // on to be parsed.
                        String tags = json != null ? json.optString("tags") : null;
                        if (tags == null) {
                            callback.onFailed(16);
                            return;
                        }

                        // 解析标签并保存到本地
                        UserTags parsedTags = new UserTags();
                        parsedTags.parse(tags);
                        // The raw tag string is saved with the current time before onSuccess runs,
                        // so the next call can be served from the store. A parse or save exception
                        // reports 17 instead.
                        UserTagStore.getInstance(context).saveUserTags(tags, System.currentTimeMillis());

                        callback.onSuccess(parsedTags);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(17);
                    }
                }

                @Override
                public void onStart(HttpRequest request) {
                }

                @Override
                public void onException(HttpRequest request, int errorCode) {
                    // Network-level failures report the same code, 17, as parse failures.
                    callback.onFailed(17);
                }
            });
        }
    }

    public interface BoolCallback {
        void onResult(boolean isWillShow);
    }

    // ========================用户标签获取回调===================================
    public interface TagsCallback {
        /**
         * Gets either the stored tags or newly parsed ones. In requestUserTags, each call ends in
         * exactly one of onSuccess or onFailed, unless onSuccess itself throws.
         */
        void onSuccess(UserTags tags);

        void onFailed(int errCode);
    }

    public interface ModuleFilter {
        boolean accept(AdInfo adInfo);
    }

    public interface SdkListener {
    }

    // 广告请求的结果回调接口
    public interface AdEventListener {
        /**
         * Of these callbacks, this file calls only onBlocked, from checkShowLimit, with 25 when
         * the interval has not passed and 24 when the daily limit is reached.
         */
        void onResult(boolean result, AdResult reqFlag);

        void onModuleReady(AdInfo adInfo);

        void onLoaded(Object object);

        void onShown(Object object);

        void onClicked(Object object);

        void onClosed(Object object);

        void onLoadFailed(Object object);

        void onRewarded(Object object);

        void onError(Object object);

        // 展示受限（展示间隔或每日次数）
        void onBlocked(int reasonCode);


    }


}
