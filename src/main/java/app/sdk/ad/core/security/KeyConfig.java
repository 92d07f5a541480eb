/*
 * The flag is false by default, so the main key is used until it is set.
 */
package app.sdk.ad.core.security;

/**
 * Which product DES key the ciphers use: the alternate one when set.
 */
public class KeyConfig {
    public static boolean useAlternateKey;
}
