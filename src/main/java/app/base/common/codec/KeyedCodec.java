/*
 * Static entry points that build a throwaway anonymous DesStringCipher with the given key for each
 * call.
 */
package app.base.common.codec;

import java.nio.charset.StandardCharsets;

import app.crypto.DesStringCipher;

/**
 * DES with a given key, through DesStringCipher's own encrypt/decrypt (Base64 text); null on a bad
 * key or text, and the text as it is with an empty key.
 */
public class KeyedCodec {

    public static String encrypt(String content, String key) {
        return new DesStringCipher(key, null) { }.encrypt(content);
    }

    public static String decrypt(byte[] bytes, String key) {
        // The bytes are read as UTF-8 text before decryption, so they must hold the cipher's
        // Base64 text rather than raw cipher bytes.
        return new DesStringCipher(key, null) { }.decrypt(new String(bytes, StandardCharsets.UTF_8));
    }
}
