package funu;

/**
 * Hears once how a follow request ended: the item's id and whether it is now followed.
 */
public interface FollowCallback {
    void onFollowResult(String id, boolean followed);
}
