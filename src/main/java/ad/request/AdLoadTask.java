/*
 * Runs one asynchronous ad load under a timeout and reports start and result statistics around it.
 * load takes the config's task, attaches the AdInfo, starts a timer for the task's delay, and
 * calls execute with a LoadCallbackWrapper. If the timer fires first, the result is reported as -2
 * and the listener gets a null response. Otherwise the task's succeed or fail cancels the timer,
 * reports the item count or -1, and notifies the listener. The wrapper forwards only the first of
 * those calls.
 */
package ad.request;

import android.content.Context;

import app.commerce.ad.core.data.module.AdInfo;
import sdk.ads.core.ad.manager.AdLoader;
import sdk.ads.core.ad.state.response.AdResponse;
import sdk.ads.core.stat.AdStatsReporter;
import sdk.ads.core.tool.AdTimer;

/**
 * 异步请求广告
 */
public abstract class AdLoadTask {
    /**
     * Set by load before execute runs; getAdId and getAdvDataSource read it, so they need it set
     * first.
     */
    public AdInfo info;

    public abstract long getDelay();

    public abstract void execute(LoadCallbackWrapper callback);

    public final String getAdId() {
        return info.getAdId();
    }

    public final int getAdvDataSource() {
        return info.getAdvDataSource();
    }

    public static void load(final AdRequestConfig config, final AdInfo info, final AdLoader.LoadListener listener) {
        AdLoadTask task = config.loadTask;
        // The task object comes from the config, so each load on the same config replaces the info
        // of the previous one.
        task.info = info;
        final Context context = config.context;

        AdTimer timer = new AdTimer();
        // A delay of zero or less is raised to 1 ms, so a getDelay of 0 times out almost at once.
        long timeout = Math.max(1L, task.getDelay());
        final String adId = task.getAdId();
        final long startTime = System.currentTimeMillis();

        //upper layer timer
        timer.schedule(timeout, new AdTimer.AdTimerCallback() {
            @Override
            public void onTimeout() {
                // -2 marks a timeout in the load-result statistics.
                AdStatsReporter.reportLoadResult(context, adId, config.adKey, -2,
                        info, System.currentTimeMillis() - startTime, config);
                listener.onResult(null);
            }

        }, null);

        AdStatsReporter.reportLoadStart(context, adId, config.adKey, info, config);
        task.execute(new LoadCallbackWrapper(new AdLoader.LoadListener() {
            @Override
            public void onResult(AdResponse response) {
                // For example, 3 items report 3; a null response or a null item list reports 0.
                int result = response != null && response.items != null ? response.items.size() : 0;
                AdStatsReporter.reportLoadResult(context, adId, config.adKey, result,
                        info, System.currentTimeMillis() - startTime, config);
                listener.onResult(response);
            }

            @Override
            public void onBlocked(int reason) {
                // -1 marks a blocked load in the load-result statistics.
                AdStatsReporter.reportLoadResult(context, adId, config.adKey, -1,
                        info, System.currentTimeMillis() - startTime, config);
                listener.onBlocked(reason);
            }

            @Override
            public void onLoaded(Object target) {
                // The remaining events go straight to the caller's listener without being
                // reported.
                listener.onLoaded(target);
            }

            @Override
            public void onLoadFailed(Object target) {
                listener.onLoadFailed(target);
            }

            @Override
            public void onShown(Object target) {
                listener.onShown(target);
            }

            @Override
            public void onClicked(Object target) {
                listener.onClicked(target);
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

        }, timer));
    }

    /**
     * Guards the task's callback with the timer. Only the first call of succeed or fail forwards,
     * and only when the timer has not finished; it cancels the timer before forwarding.
     */
    public static class LoadCallbackWrapper {
        public AdLoader.LoadListener listener;
        public AdTimer timer;
        public boolean finished = false;

        public LoadCallbackWrapper(AdLoader.LoadListener listener, AdTimer timer) {
            this.listener = listener;
            this.timer = timer;
        }

        public void succeed(AdResponse response) {
            boolean done;
            // Reading and setting the flag under one lock means only one caller of succeed or fail
            // sees false, even across threads.
            synchronized (this) {
                done = finished;
                finished = true;
            }

            if (!done && !timer.isFinished()) {
                timer.cancel();
                listener.onResult(response);
            }
        }

        public void fail(int reason) {
            boolean done;
            synchronized (this) {
                done = finished;
                finished = true;
            }

            if (!done && !timer.isFinished()) {
                timer.cancel();
                listener.onBlocked(reason);
            }
        }
    }

}
