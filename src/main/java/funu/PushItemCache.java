package funu;

/**
 * The pushed videos' JSON in the push-video store (StorageManager), under the video's id and the
 * kind of copy ("push2_simple" as the push gave it, "push2_detail" as the server gave it).
 */
class PushItemCache {
    private static final PushItemCache INSTANCE = new PushItemCache();
    private static final String[] KINDS = {"push2_simple", "push2_detail"};

    static PushItemCache getInstance() {
        return INSTANCE;
    }

    void save(String json, String itemId, String kind) {
        StorageManager.getInstance().put(kind + "_" + itemId, json);
    }

    /** Drops every copy of the video. */
    void remove(String itemId) {
        for (String kind : KINDS) {
            StorageManager.getInstance().removeKey(kind + "_" + itemId);
        }
    }
}
