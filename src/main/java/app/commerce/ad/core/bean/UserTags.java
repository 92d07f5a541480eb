/*
 * Holds the parsed tag list and its fetch time, and decides whether the tags are still fresh.
 */
package app.commerce.ad.core.bean;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's tags (sent as "a,b,c") and when they were fetched; fresh for a day.
 */
public class UserTags {
    public static final long VALID_MILLIS = DateUtils.DAY_IN_MILLIS;
    public List<String> tags = new ArrayList<>();
    public long updateTime;

    public void parse(String text) {
        // Splits on commas, e.g. "a,b,c" gives three tags; empty or null text gives none, and
        // split drops trailing empty parts.
        tags = TextUtils.isEmpty(text) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }

    public boolean isValid(Context context) {
        long age = System.currentTimeMillis() - updateTime;
        // A zero or future time counts as stale; tags fetched 23 hours ago are fresh, 25 hours ago
        // stale.
        return updateTime > 0 && age >= 0 && age < VALID_MILLIS;
    }
}
