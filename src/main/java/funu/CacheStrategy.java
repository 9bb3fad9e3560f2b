package funu;

/**
 * How a list page uses the cards it kept from its last load.
 */
public interface CacheStrategy {
    /** Whether the page shows its kept cards before the network's first page comes. */
    boolean isLoadCacheFirst();
}
