/*
 * Keeps the last config passed to setup in a static field; the context is not stored.
 */
package app.commerce.ad.core.config;

import android.content.Context;

/**
 * The SDK's start options, kept by setup.
 */
public class SdkConfig {
    public static SdkConfig current;

    public static void setup(Context context, SdkConfig config) {
        current = config;
    }
}
