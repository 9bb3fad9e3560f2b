package funu;

/**
 * Hands SearchRmi the store of the search words kept on the device.
 */
public class SearchStoreFactory {
    public static SearchHistoryStore getStore() {
        return SearchHistoryStore.getInstance();
    }
}
