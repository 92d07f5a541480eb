/*
 * Registers the report as repeating job id 1 on the shared scheduler, and calling start again
 * replaces that job and restarts the wait.
 */
package app.commerce.ad.core.report.store;

import android.content.Context;
import android.text.format.DateUtils;

import app.commerce.ad.core.report.ReportManager;
import app.commerce.ad.supply.SupplyUtils;

/**
 * Runs the report task every 8 hours (job 1).
 */
public class ReportScheduler {
    /**
     * 8 × 3,600,000 = 28,800,000 ms, and the first run also comes only after this delay.
     */
    public static final long INTERVAL = 8 * DateUtils.HOUR_IN_MILLIS;

    public static void start(final Context context) {
        SupplyUtils.getScheduler(context).schedule(1, INTERVAL, INTERVAL, true,
                id -> ReportManager.getInstance(context).task.execute());
    }
}
