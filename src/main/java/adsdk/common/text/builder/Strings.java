/*
 * Static helpers that build strings from parts and URL-decode text.
 */
package adsdk.common.text.builder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * String building helpers of the SDK.
 */
public class Strings {

    public static StringBuilder builder(String start) {
        // A null start throws, as the StringBuilder(String) constructor requires text.
        return new StringBuilder(start);
    }

    public static String concat(String... parts) {
        // No parts give an empty string.
        return appendAll(new StringBuilder(), parts);
    }

    /** Appends the parts to builder and returns its text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            // A null part appends the text "null".
            builder.append(part);
        }
        return builder.toString();
    }

    /** URL-decodes text ("%41+b" gives "A b") in the given charset. */
    public static String decode(String text, String charset) throws UnsupportedEncodingException {
        // A charset name unknown to Java throws UnsupportedEncodingException.
        return URLDecoder.decode(text, charset);
    }
}
