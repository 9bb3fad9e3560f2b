/*
 * Memoizes the item-detail retry flag for the process, loading it once through ConfigCache.
 */
package funu;

public class RetryConfig {

  private static Boolean retryCache = null;

  public static boolean isItemDetailRetry() {
    if (retryCache == null) {
      retryCache = ConfigCache.getOrLoad("cfg_get_item_detail_retry",
              new RetryConfigFetcher());
    }
    return retryCache;
  }
}
