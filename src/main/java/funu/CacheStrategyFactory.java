package funu;

/**
 * The lists' usual cache strategy: the kept cards show first, then the network's page.
 */
public final class CacheStrategyFactory {
    private static final CacheStrategy CACHE_FIRST = () -> true;

    private CacheStrategyFactory() {
    }

    public static CacheStrategy create() {
        return CACHE_FIRST;
    }
}
