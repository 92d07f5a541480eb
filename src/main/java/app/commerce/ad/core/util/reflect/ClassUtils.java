/*
 * Tests whether a class can be loaded by name, and any load failure, linkage errors included,
 * counts as absent.
 */
package app.commerce.ad.core.util.reflect;

/**
 * Class lookups by name.
 */
public class ClassUtils {

    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
