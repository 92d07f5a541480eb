/*
 * Holds only a static slot for the shared helper and has no behavior of its own.
 */
package app.commerce.ad.core;

/**
 * The SDK's debug helper, made once by AdSdkManager.init on a debug build.
 */
public class DebugHelper {
    public static DebugHelper instance;
}
