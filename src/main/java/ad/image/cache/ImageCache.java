/*
 * Holds the context and a single-thread executor for image loading, and maps urls to local cache
 * files. ImageLoadTask reads the context and calls cacheFilePath, then reports its result through
 * ImageLoadCallback.
 */
package ad.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.banner.lib.ad.CacheConfig;
import adsdk.common.text.builder.Strings;

/**
 * 图片异步加载：本地缓存路径与单线程执行器
 */
public class ImageCache {
	public static ImageCache instance;
	public ExecutorService executor;
	public Context context;

	public interface ImageLoadCallback {
		public void onImageLoaded(String url, Bitmap bitmap);

		public void onError(String url);
	}

	public ImageCache(Context ctx) {
		context = ctx;
		executor = Executors.newSingleThreadExecutor();
	}

	/**
	 * 按 url 的 hashCode 生成本地缓存文件路径
	 */
	public static String cacheFilePath(String url) {
		// Urls with equal hashCode map to the same file; a null url throws NullPointerException.
		String cacheName = String.valueOf(url.hashCode());
		StringBuilder builder = new StringBuilder();
		// Stores the default directory on first use, so later calls reuse it.
		if (CacheConfig.cacheDir == null) {
			CacheConfig.cacheDir = CacheConfig.defaultCacheDir;
		}
		return Strings.appendAll(builder, CacheConfig.cacheDir, cacheName);
	}

}
