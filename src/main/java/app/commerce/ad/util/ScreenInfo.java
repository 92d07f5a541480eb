/*
 * Both sizes read 0 until they are assigned.
 */
package app.commerce.ad.util;

/**
 * The screen size in pixels, filled by AdSdkManager.init.
 */
public class ScreenInfo {
    public static int width;
    public static int height;
}
