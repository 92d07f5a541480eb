/*
 * Loads a bitmap for one url. It tries the local cache file first, and on a miss downloads the
 * image when the network is available. A downloaded bitmap is written back to the cache as PNG if
 * external storage is mounted. Finally the url and bitmap go to the callback; the bitmap is null
 * on any failure, since onError is not called.
 */
package ad.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

import adsdk.banner.lib.bitmap.BitmapStore;
import adsdk.banner.lib.util.AdBannerUtils;

public class ImageLoadTask implements Runnable {
	public final ImageCache cache;
	public final String url;
	public final ImageCache.ImageLoadCallback callback;

	public ImageLoadTask(ImageCache cache, String url, ImageCache.ImageLoadCallback imageLoadedListener) {
		this.cache = cache;
		this.url = url;
		this.callback = imageLoadedListener;
	}

	@Override
	public void run() {
		InputStream in = null;
		Context context = cache.context;
		String loadUrl = this.url;
		Bitmap bitmap = null;

		// This runs before the emptiness check, so url must be non-null.
		String cachePath = ImageCache.cacheFilePath(loadUrl);
		if (!TextUtils.isEmpty(loadUrl)) {

			if (!TextUtils.isEmpty(cachePath)) {
				bitmap = BitmapStore.loadFromFile(cachePath);
			}
			// 如果本地缓存没有就网络下载获取
			if (bitmap == null) {
				if (context != null && !TextUtils.isEmpty(loadUrl) && AdBannerUtils.isNetworkAvailable(context)) {

					// Values are in milliseconds: 10 s to connect and 30 s for each read.
					int timeoutConnection = 10000;
					int timeoutSocket = 30000;
					HttpURLConnection conn = null;
					try {
						conn = (HttpURLConnection) new URL(loadUrl).openConnection();
						conn.setConnectTimeout(timeoutConnection);
						conn.setReadTimeout(timeoutSocket);
						in = (InputStream) conn.getContent();

						if (in != null) {
							// decodeStream returns null for data it cannot decode, leaving bitmap
							// null.
							bitmap = BitmapFactory.decodeStream(in);
						}

					} catch (OutOfMemoryError oom) {
						// Leaves bitmap null and asks the runtime to collect garbage.
						oom.printStackTrace();
						System.gc();
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
					} catch (SSLHandshakeException e) {
						// After a TLS handshake failure, retries through BitmapStore; the trace is
						// printed only if that retry also yields null.
						bitmap = BitmapStore.loadFromUrl(loadUrl);
						if (bitmap == null) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closes the stream and disconnects on every path, including after errors.
						if (in != null) {
							try {
								in.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
				// Only downloaded bitmaps reach this point, because a cache hit skips the whole
				// block.
				if (bitmap != null && !TextUtils.isEmpty(cachePath)) {
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						OutputStream out;

						try {
							AdBannerUtils.prepareFile(cachePath, false);
							out = new FileOutputStream(cachePath);
							// PNG is lossless, so the quality value of 100 has no effect.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
							out.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Also runs when the url was empty or loading failed, passing a null bitmap on the thread
		// that runs this task.
		if (this.callback != null) {
			this.callback.onImageLoaded(url, bitmap);
		}
	}
}
