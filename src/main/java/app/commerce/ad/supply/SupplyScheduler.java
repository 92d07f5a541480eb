/*
 * One main-looper handler runs every job, and jobs maps each id to its posted runnable so cancel
 * can remove it.
 */
package app.commerce.ad.supply;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Runs numbered jobs on the main looper after a delay, then every interval when repeating;
 * scheduling an id again replaces its job.
 */
public class SupplyScheduler {

    public interface Task {
        void onSchedule(int id);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> jobs = new SparseArray<>();

    public synchronized void schedule(final int id, long delay, final long interval, final boolean repeat, final Task task) {
        // Rescheduling an id drops its pending job first.
        cancel(id);
        Runnable job = new Runnable() {
            @Override
            public void run() {
                if (repeat) {
                    // Reposting the same runnable before the task keeps it findable by cancel.
                    // With delay 8h and interval 8h, runs come at 8h, 16h and 24h.
                    handler.postDelayed(this, interval);
                }
                task.onSchedule(id);
            }
        };
        jobs.put(id, job);
        // A negative delay is clamped to zero.
        handler.postDelayed(job, Math.max(0L, delay));
    }

    public synchronized void cancel(int id) {
        Runnable job = jobs.get(id);
        if (job != null) {
            handler.removeCallbacks(job);
            jobs.remove(id);
        }
    }
}
