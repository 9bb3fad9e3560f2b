package funu;

import com.talnero.entity.item.FollowableItem;

/**
 * One follow or unfollow of an item, which FollowManager runs as a request task.
 */
public class FollowRequest implements ApiRequest {
    private final FollowableItem item;

    public FollowRequest(FollowableItem item) {
        this.item = item;
    }

    public FollowableItem getItem() {
        return item;
    }
}
