/*
 * Schedules one delayed callback on a Handler and guards it with a finished flag. The timer job,
 * cancel and isFinished all share that flag under the timer's lock.
 */
package sdk.ads.core.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timeout on a looper (the main one when none is given). It is finished once it fired
 * or was cancelled; onTimeout runs at most once.
 */
public class AdTimer {

    public interface AdTimerCallback {
        void onTimeout();
    }

    private Handler handler;
    private Runnable job;
    private boolean finished;

    public synchronized void schedule(long delay, final AdTimerCallback callback, Looper looper) {
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        job = () -> {
            // The flag is read and set under the lock, so a cancel that lands just before the job
            // runs suppresses the callback.
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
            }
            // Runs outside the lock, so other threads calling cancel or isFinished are not held up
            // while it runs.
            callback.onTimeout();
        };
        handler.postDelayed(job, delay);
    }

    public synchronized void cancel() {
        finished = true;
        if (handler != null) {
            handler.removeCallbacks(job);
        }
    }

    public synchronized boolean isFinished() {
        return finished;
    }
}
