/*
 * Sets the SDK debug flag from a properties file when one exists, and with no file the flag keeps
 * its current value.
 */
package app.commerce.ad.debug;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import app.commerce.ad.core.SdkPaths;
import app.commerce.ad.support.util.DebugConfig;

/**
 * Reads the debug switch "debug=true|false" from SdkPaths.debugIniPath when that file exists.
 */
public class DebugManager {

    public static void init() {
        if (SdkPaths.debugIniPath == null || !new File(SdkPaths.debugIniPath).isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(SdkPaths.debugIniPath)) {
            properties.load(in);
            // parseBoolean ignores case and gives false for a missing key, so a file without a
            // debug line turns debug off; a read error leaves the flag as it was.
            DebugConfig.setDebugMode(Boolean.parseBoolean(properties.getProperty("debug")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
