/*
 * Robolectric tests of ClickManager's click and show records in the AdShowClick table, and of
 * ImageCache, which fetches ad images over HTTP and then serves them from its disk cache. Tasks
 * are handed straight to each component's executor and awaited, so they run in order.
 */
package ad.image.cache;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsdk.banner.lib.ad.CacheConfig;
import adsdk.banner.lib.data.db.AdDbHelper;

/** Click records and ad images. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickAndImageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private long[] clickRows(int vmId, String opt) {
        // Reads every updateTime for one ad id and action, so the row count shows whether a repeat
        // record replaced a row or added one.
        try (Cursor cursor = AdDbHelper.instance.openHelper.getReadableDatabase().rawQuery(
                "SELECT updateTime FROM AdShowClick WHERE vmid = ? AND opt = ?", new String[]{String.valueOf(vmId), opt})) {
            long[] times = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) times[i] = cursor.getLong(0);
            return times;
        }
    }

    @Test
    public void clickRecordReplacesItsRow() throws Exception {
        // Both singletons are cleared, so the next getInstance calls build a fresh ClickManager
        // and database helper.
        ClickManager.instance = null;
        AdDbHelper.instance = null;
        ClickManager manager = ClickManager.getInstance(ctx);
        // get() waits for the task, so the row exists before it is read.
        manager.executor.submit(new ClickRecordTask(manager, 5, "click")).get();
        long first = clickRows(5, "click")[0];
        // The pause lets a replaced row show a later updateTime than the first.
        Thread.sleep(5);
        manager.executor.submit(new ClickRecordTask(manager, 5, "click")).get();
        // A "show" for the same id has another opt and gets its own row.
        manager.executor.submit(new ClickRecordTask(manager, 5, "show")).get();
        long[] rows = clickRows(5, "click");
        // Two clicks for id 5 leave one row: the second replaced the first and carries the later
        // time.
        assertEquals(1, rows.length);
        assertTrue(rows[0] > first);
        assertEquals(1, clickRows(5, "show").length);
    }

    private Bitmap load(ImageCache cache, String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Bitmap[] result = new Bitmap[1];
        // onError never counts the latch down, so a failed load would fail the await after 10 s; a
        // missing image comes through onImageLoaded with a null bitmap.
        cache.executor.execute(new ImageLoadTask(cache, url, new ImageCache.ImageLoadCallback() {
            @Override
            public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                result[0] = bitmap;
                done.countDown();
            }

            @Override
            public void onError(String imageUrl) {
            }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void imageFromServerThenFromDisk() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheConfig.cacheDir = new File(ctx.getCacheDir(), "images").getPath() + "/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is encoded once and served for every path.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The JDK's URLConnection.getContent (the host here) gives a stream only for types it
            // has no handler for, unlike Android's.
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ImageCache cache = new ImageCache(ctx);
        try {
            assertNotNull(load(cache, base + "/ad.png"));
        } finally {
            // Stopped before the second load, so that load can only succeed from disk.
            server.stop(0);
        }
        // ImageCache.cacheFilePath maps the URL to its file; a non-empty file shows the first load
        // was saved.
        assertTrue(new File(ImageCache.cacheFilePath(base + "/ad.png")).length() > 0);
        assertNotNull(load(cache, base + "/ad.png")); // from disk: the server is gone
        // This image was never fetched and the server is down, so the callback gives a null
        // bitmap.
        assertNull(load(cache, base + "/other.png"));
    }
}
