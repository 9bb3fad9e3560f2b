package funu;

/**
 * The strategy of a list that always loads from the network, without showing kept cards first.
 */
public final class NoCacheStrategy implements CacheStrategy {
    private static final NoCacheStrategy INSTANCE = new NoCacheStrategy();

    private NoCacheStrategy() {
    }

    public static NoCacheStrategy getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLoadCacheFirst() {
        return false;
    }
}
