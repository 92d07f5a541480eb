/*
 * Robolectric tests of AdSdkManager: per-module show limits read from the "adsdk_ad_control"
 * preferences, product values and their defaults, the validity of cached module files on disk, and
 * user tags fetched from a local server or reused from UserTagStore. The tag and cache singletons
 * are reset before each test, while the AdSdkManager singleton is shared by all of them. Blocked
 * reasons are captured through a dynamic proxy listener.
 */
package ad.image.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.format.DateUtils;

import com.cs.bd.product.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.commerce.ad.core.SdkPaths;
import app.commerce.ad.core.bean.UserTags;
import app.commerce.ad.core.data.module.AdInfo;
import app.net.tag.api.UserTagApi;
import app.net.tag.service.UserTagServer;

/** Show limits and product, cached modules, user tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkManagerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Integer> blocked = new ArrayList<>();
    /**
     * The shared singleton, so product and init state set in one test stay visible to later ones;
     * showLimitsAndProduct clears product at its end.
     */
    private final AdSdkManager manager = AdSdkManager.getInstance();

    @Before
    public void reset() {
        // With these cleared, the next getInstance builds a fresh store and cache manager, so tags
        // saved in one test are not seen by the next.
        UserTagStore.instance = null;
        ModuleCacheManager.instance = null;
    }

    private AdSdkManager.AdEventListener listener() {
        // The proxy answers every listener method with null, which suits void methods; only
        // onBlocked is recorded, its first argument being the reason.
        return (AdSdkManager.AdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdSdkManager.AdEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onBlocked")) blocked.add((Integer) args[0]);
                    return null;
                });
    }

    @Test
    public void showLimitsAndProduct() {
        AdInfo info = new AdInfo();
        info.moduleId = 7;
        info.adInterval = 60000L;
        info.dailyLimit = 3;
        SharedPreferences prefs = ctx.getSharedPreferences("adsdk_ad_control", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Module 7 was shown 1 s ago and 3 times today, so both the 60 s interval and the daily
        // limit of 3 are reached.
        prefs.edit().putLong("ad_daily_show_time_7", now - 1000L).putInt("ad_daily_show_count_7", 3).commit();
        AdSdkManager.AdEventListener listener = listener();
        assertFalse(AdSdkManager.checkShowLimit(manager, ctx, info, listener)); // both hit: 25
        info.adInterval = 0L;
        assertFalse(AdSdkManager.checkShowLimit(manager, ctx, info, listener)); // daily limit: 24
        prefs.edit().putInt("ad_daily_show_count_7", 2).commit();
        // Two shows are under the limit of 3 and the interval is now 0, so showing is allowed and
        // no reason is reported.
        assertTrue(AdSdkManager.checkShowLimit(manager, ctx, info, listener));
        // The count belongs to the day of the last show time; with that time two days back, the
        // stored 9 no longer counts against the limit.
        prefs.edit().putLong("ad_daily_show_time_7", now - 2 * DateUtils.DAY_IN_MILLIS).putInt("ad_daily_show_count_7", 9).commit();
        assertTrue(AdSdkManager.checkShowLimit(manager, ctx, info, listener)); // yesterday's count
        // One report for each refused check, in order: 25 when both limits were hit, then 24 for
        // the daily limit alone.
        assertEquals(Arrays.asList(25, 24), blocked);

        // Product id "4", key "key" and channel code "300". With newStatistic false, shouldSkipAds
        // is true, and setting newStatistic flips it.
        manager.product = new Product("key", "4", "access");
        manager.product.channelCode = "300";
        assertTrue(AdSdkManager.shouldSkipAds());
        assertEquals(Arrays.asList("300", "4", "key"),
                Arrays.asList(manager.getChannelCode(), manager.getProductId(), manager.getProductKey()));
        manager.product.newStatistic = true;
        assertFalse(AdSdkManager.shouldSkipAds());
        // With no product, the getters give fixed defaults instead of throwing.
        manager.product = null;
        assertEquals(Arrays.asList("200", "-1", "1"),
                Arrays.asList(manager.getChannelCode(), manager.getProductId(), manager.getProductKey()));
    }

    private static void write(String name, String text) throws Exception {
        // Writes straight into SdkPaths.cacheFileDir, whose path cachedModules checks after init,
        // so that init has to run before any write.
        File dir = new File(SdkPaths.cacheFileDir);
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, name))) {
            out.write(text);
        }
    }

    @Test
    public void cachedModules() throws Exception {
        AdSdkManager.init(ctx, "1000", ctx.getPackageName(), "product-key", "200", "200", "100", "access", null);
        assertTrue(AdSdkManager.initialized);
        assertTrue(SdkPaths.cacheFileDir.endsWith("/CsAdSdk/advert/cacheFile/"));
        long now = System.currentTimeMillis();
        // Module 11 gets a control file saved now with data source 35, plus a BaseResponseBean
        // file, and counts as valid.
        write(AdInfo.getCacheFileName(11), "{\"saveDataTime\":" + now + ",\"dataSource\":35}");
        write("BaseResponseBean-11", "{\"info\":\"ok\"}");
        // Module 12 was saved two validity periods back, so its age exceeds
        // AdInfo.CONTROL_INFO_VALID_MILLIS.
        write(AdInfo.getCacheFileName(12), "{\"saveDataTime\":" + (now - 2 * AdInfo.CONTROL_INFO_VALID_MILLIS) + "}");
        // Module 14's only child has data source 2 and online type 3; whether it is valid depends
        // on an installed package, checked below.
        write(AdInfo.getCacheFileName(14), "{\"saveDataTime\":" + now + ",\"children\":[{\"dataSource\":2,\"onlineType\":3}]}");
        assertTrue(manager.hasValidCache(ctx, 11));
        assertFalse(manager.hasValidCache(ctx, 12)); // expired
        assertFalse(manager.hasValidCache(ctx, 13)); // missing
        assertFalse(manager.hasValidCache(ctx, 14)); // lone Facebook ad, no Facebook app
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.lite";
        shadowOf(ctx.getPackageManager()).installPackage(facebook);
        // Installing the package through the shadow package manager alone makes the same cache
        // file valid.
        assertTrue(manager.hasValidCache(ctx, 14));
    }

    /** Requests tags and waits for the answer: the tags, or "failed:" and the code. */
    private String requestTags() throws Exception {
        // The callback may come on another thread: the latch and one-slot array carry the answer
        // back, and the 10 s wait fails the test instead of hanging.
        CountDownLatch done = new CountDownLatch(1);
        String[] answer = new String[1];
        manager.requestUserTags(ctx, new AdSdkManager.TagsCallback() {
            @Override
            public void onSuccess(UserTags tags) {
                answer[0] = tags.tags.toString();
                done.countDown();
            }

            @Override
            public void onFailed(int errCode) {
                answer[0] = "failed:" + errCode;
                done.countDown();
            }
        }, null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer[0];
    }

    @Test
    public void userTags() throws Exception {
        UserTagStore store = UserTagStore.getInstance(ctx);
        try (UserTagServer server = new UserTagServer("x,y", 0)) {
            UserTagApi.url = server.url();
            assertEquals("[x, y]", requestTags());
            // The raw comma string is stored under ADSDK_USER_TAG, while onSuccess received it
            // split into a list.
            assertEquals("x,y", store.preferences.getString("ADSDK_USER_TAG", null));
        }
        store.saveUserTags("a,b", System.currentTimeMillis()); // fresh: no request to the closed server
        assertEquals("[a, b]", requestTags());
        // Tags saved two validity periods back are stale, so a new request goes to the closed
        // server and fails with code 17.
        store.saveUserTags("a,b", System.currentTimeMillis() - 2 * UserTags.VALID_MILLIS);
        assertEquals("failed:17", requestTags());
    }
}
