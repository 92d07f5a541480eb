/*
 * Keeps one process-wide report runner whose task starts a fresh background thread on each
 * execute, and that thread stamps the current time into the report preferences. The context given
 * to the first getInstance call is kept for every later run, and later contexts are ignored.
 */
package app.commerce.ad.core.report;

import android.content.Context;

import app.commerce.ad.core.report.store.ReportPrefs;

/**
 * Runs the report task; each run records its time in ReportPrefs ("last_report_time").
 */
public class ReportManager {
    public static ReportManager instance;
    public final Context context;
    public final Task task = new Task();

    public ReportManager(Context context) {
        this.context = context;
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    public class Task implements Runnable {
        /** Runs on a new background thread; params are not read. */
        public void execute(Object... params) {
            new Thread(this, "adsdk-report").start();
        }

        @Override
        public void run() {
            // commit writes synchronously, but it only blocks this worker thread.
            ReportPrefs.get(context).edit().putLong("last_report_time", System.currentTimeMillis()).commit();
        }
    }
}
