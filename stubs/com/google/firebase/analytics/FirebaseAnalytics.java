// Stand-in for Firebase Analytics: logEvent, and the internal logger in field `a` (zzx), keep each
// event (name and parameters) in EVENTS.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }
    }

    /** The SDK's internal event logger. */
    public static final class Logger {
        public void zzx(String name, Bundle params) {
            EVENTS.add(new Event(name, params));
        }
    }

    public static final List<Event> EVENTS = new ArrayList<>();
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final Logger a = new Logger();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        a.zzx(name, params);
    }
}
