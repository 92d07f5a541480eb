/*
 * Decodes Base64 text and builds a string from the decoded bytes using the platform default
 * charset, which is read once into a shared static field.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Helper {

    @SuppressWarnings("CharsetObjectCanBeUsed") public static final Charset defaultCharset = Charset.defaultCharset();

    /**
     * Decodes the Base64 encoded base64String using the default charset.
     */
    public static String decodeBase64(String base64String) {
        byte[] data = Base64.decode(base64String, Base64.DEFAULT);
        return new String(data, defaultCharset);
    }
}
