package sdk.ads.core.ad.cache;

/**
 * A cached ad of a request config's cache map.
 */
public class AdCacheEntry {
}
