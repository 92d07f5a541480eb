/*
 * Local calendar helpers that use the default time zone through Calendar.
 */
package app.commerce.ad.util;

import java.util.Calendar;

/**
 * Time helpers.
 */
public class TimeUtils {

    /** True when both times fall on the same local calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day of year together decide the result, so 23:59 and 00:01 of the next day
        // differ.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** The next local midnight after now. */
    public static long nextMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Truncating to today's 00:00 and then adding a day turns 15:30 into tomorrow's 00:00.
        // Exactly at midnight it gives the midnight 24 hours later.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }
}
