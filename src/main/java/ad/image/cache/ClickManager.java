/*
 * Holds a single-thread executor and the application context for click recording. getInstance
 * creates the shared instance lazily, on the first call that passes a non-null context.
 */
package ad.image.cache;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告点击记录的执行器与上下文
 */
public class ClickManager {
	public static ClickManager instance;
	public ExecutorService executor;
	public Context context;
	public ClickManager(Context context) {
		this.executor = Executors.newSingleThreadExecutor();
		this.context = context.getApplicationContext();
	}

	public static synchronized ClickManager getInstance(Context ctx) {
		// A null context before the instance exists returns null instead of creating it.
		if((instance == null) && (ctx != null))
			instance = new ClickManager(ctx);
		return instance;
	}

}
