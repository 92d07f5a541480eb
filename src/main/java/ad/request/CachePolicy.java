/*
 * Groups ad cache settings: a CachePolicyBuilder starts with memory, disk and expiry checks on,
 * age and size at -1, and mode NO, and the CachePolicy constructor copies those values into final
 * fields.
 */
package ad.request;

/**
 * 广告缓存策略
 */
public class CachePolicy {
    public final boolean useMemory;
    public final boolean useDisk;
    public final boolean checkExpire;
    public final long maxAgeMillis;
    public final int maxSize;
    public final CacheMode mode;

    public CachePolicy(CachePolicyBuilder builder) {
        this.useMemory = builder.useMemory;
        // forceClear stays on the builder; the policy has no field for it.
        this.useDisk = builder.useDisk;
        this.checkExpire = builder.checkExpire;
        this.maxAgeMillis = builder.maxAgeMillis;
        this.maxSize = builder.maxSize;
        this.mode = builder.mode;
    }

    /**
     * 缓存策略.
     */
    public static class CachePolicyBuilder {
        public boolean useMemory = true;
        public boolean useDisk = true;
        public boolean checkExpire = true;
        public boolean forceClear = false;

        public long maxAgeMillis = -1L;
        public int maxSize = -1;

        public CacheMode mode = CacheMode.NO;
    }

    public enum CacheMode {
        NO,
        ALWAYS,
        DEPENDS
    }
}
