/*
 * Declares a single conversion from raw bytes to a string.
 */
package app.crypto;

/**
 * Stringify bytes.
 */
public interface ByteStringDecoder {

    String decode(byte[] bytes);
}
