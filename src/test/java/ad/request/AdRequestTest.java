/*
 * Robolectric tests of AdRequestConfig building and matching with include and exclude AdFilter
 * rules, and of AdLoadTask's timeout. A load hands the listener exactly one result: the response
 * when it comes in time, or otherwise null once the delay has passed on the main looper.
 */
package ad.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.commerce.ad.core.data.module.AdInfo;
import sdk.ads.core.ad.manager.AdLoader;
import sdk.ads.core.ad.state.response.AdResponse;

/** Request config and filters, timed loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRequestTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds an ad from the fields the filters and the config compare: data source, online and
     * offline types, and id.
     */
    private static AdInfo ad(int source, int online, int offline, String id) {
        AdInfo info = new AdInfo();
        info.advDataSource = source;
        info.onlineAdvType = online;
        info.offlineAdvType = offline;
        info.adId = id;
        return info;
    }

    private static AdFilter filter(int source, int online) {
        // A filter with one rule of source and online type; online type -1 matches any online
        // type, since ad source 35 with online type 3 passes filter(35, -1).
        return new AdFilter(new AdFilter.FilterBuilder().addRule(new AdFilter.FilterRule(source, online)));
    }

    @Test
    public void configAndFilters() {
        AdRequestConfig.Builder builder = new AdRequestConfig.Builder(ctx, 105, null, null);
        builder.cDays = 3;
        builder.skipCache = true;
        builder.includeFilter = filter(35, -1);
        builder.excludeFilter = filter(35, 2);
        // Ad key 105 with cDays 3, skipping the cache, including source 35 of any online type and
        // excluding source 35 with online type 2.
        AdRequestConfig config = builder.build();
        assertEquals("105", config.adKey);
        assertEquals(Integer.valueOf(3), config.cDays);
        // Not set on the builder, so 3000 ms is the default timeout.
        assertEquals(3000L, config.timeout);
        assertTrue(config.matches(ad(35, 3, 0, "a")));
        assertFalse(config.matches(ad(35, 2, 0, "a"))); // excluded over included
        assertFalse(config.matches(ad(36, 3, 0, "a"))); // not included

        // Source 0 is not matched on the ad's source alone: the same source 10 passes with offline
        // type 1 and fails with online type 3.
        AdFilter sourceZero = filter(0, -1);
        assertTrue(sourceZero.matches(ad(36, 3, 0, null)));
        assertTrue(sourceZero.matches(ad(10, 0, 1, null)));
        assertFalse(sourceZero.matches(ad(10, 3, 0, null)));
        // A null ad is rejected instead of throwing.
        assertFalse(sourceZero.matches(null));

        builder.includeFilter = null;
        builder.excludeFilter = null;
        // Rebuilt without filters, a banner ad matches only when its id is not empty.
        config = builder.build();
        assertTrue(config.matches(ad(39, AdInfo.ONLINE_TYPE_BANNER, 0, "banner")));
        assertFalse(config.matches(ad(39, AdInfo.ONLINE_TYPE_BANNER, 0, ""))); // banner without id
    }

    /**
     * Shared by load and the tests: results collects what onResult received, and wrapper keeps the
     * callback that AdLoadTask hands to execute, so a test can answer later.
     */
    private final List<Object> results = new ArrayList<>();
    private final AdLoadTask.LoadCallbackWrapper[] wrapper = new AdLoadTask.LoadCallbackWrapper[1];

    private void load() {
        AdRequestConfig.Builder builder = new AdRequestConfig.Builder(ctx, 7, "key", null);
        // execute only stores the callback, so no result comes unless the test calls succeed. The
        // 1000 ms delay is shorter than the 2 s the tests idle, so an unanswered load times out.
        builder.loadTask = new AdLoadTask() {
            @Override
            public long getDelay() {
                return 1000L;
            }

            @Override
            public void execute(LoadCallbackWrapper callback) {
                wrapper[0] = callback;
            }
        };
        AdLoader.LoadListener listener = (AdLoader.LoadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdLoader.LoadListener.class}, (proxy, method, args) -> {
                    // Records each onResult argument, writing "timeout" for the null that a
                    // timed-out load gives.
                    if (method.getName().equals("onResult")) results.add(args[0] == null ? "timeout" : args[0]);
                    return null;
                });
        AdLoadTask.load(builder.build(), ad(35, 3, 0, "id"), listener);
    }

    @Test
    public void loadGivesOneResult() {
        AdResponse response = new AdResponse(Collections.singletonList(ad(35, 3, 0, "id")));
        load();
        // Answered before any time passes; idling past the 1 s delay then must not add a second
        // result.
        wrapper[0].succeed(response);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList(response), results);

        results.clear();
        load();
        // Idling 2 s lets the 1 s timeout fire first, so the later succeed is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        wrapper[0].succeed(response); // too late
        assertEquals(Collections.singletonList("timeout"), results);
    }
}
