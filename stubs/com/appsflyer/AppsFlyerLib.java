// Stand-in for the AppsFlyer SDK: logEvent keeps each event (name and values) in EVENTS.
package com.appsflyer;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each logged event in EVENTS instead of sending it to AppsFlyer, as the real SDK does.
 */
public class AppsFlyerLib {
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    public static final List<Event> EVENTS = new ArrayList<>();
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        EVENTS.add(new Event(name, values == null ? new HashMap<>() : new HashMap<>(values)));
    }
}
