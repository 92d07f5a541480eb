/*
 * Lists HMAC algorithms with their JCA names, which toString returns directly, for example
 * HmacSHA256.
 */
package app.mac;

/**
 * Hmac algorithm.
 */
public enum HmacAlgorithm {

    HMAC_SHA_256("HmacSHA256")
    ;

    public final String algorithm;

    HmacAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public String toString() {
        return algorithm;
    }
}
