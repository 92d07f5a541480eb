// Stand-in for the OkSpin SDK (an ad service that can't be had here): init takes any non-empty
// app key, keeps it and tells the listener.
package com.spin.ok.gp;

public class OkSpin {
    public interface SpinListener {
        void onInitSuccess();

        void onInitFailed(String message);
    }

    private static SpinListener listener;
    private static String appKey;

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static boolean isInit() {
        return appKey != null;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void initSDK(String key) {
        if (key == null || key.isEmpty()) {
            if (listener != null) listener.onInitFailed("empty app key");
            return;
        }
        appKey = key;
        if (listener != null) listener.onInitSuccess();
    }
}
