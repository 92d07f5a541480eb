/*
 * The flag starts false, and volatile makes a change on one thread visible to readers on others.
 */
package app.commerce.ad.support.util;

/**
 * The SDK's debug switch.
 */
public class DebugConfig {
    private static volatile boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }
}
