package com.talnero.like;

import com.talnero.entity.item.SZItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps, per item id, the views that show the item's like state, so that they hear of its likes.
 */
public class MediaLikeHelper {
    /** What a like click did to an item. */
    public enum InterestAction {
        CLICK_LIKE, CANCEL_LIKE
    }

    public interface LikeListener {
        void onExecuteLikeInterest(SZItem item, InterestAction action);

        void onItemUpdate(SZItem item);
    }

    private final Map<String, List<LikeListener>> listeners = new ConcurrentHashMap<>();

    public static MediaLikeHelper getInstance() {
        return Holder.instance;
    }

    /** A listener already kept for the id is not added twice. */
    public void addLikeListener(String itemId, LikeListener listener) {
        List<LikeListener> list = listeners.get(itemId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(itemId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** The id is dropped once its last listener goes. */
    public void removeLikeListener(String itemId, LikeListener listener) {
        List<LikeListener> list = listeners.get(itemId);
        if (list != null && list.remove(listener) && list.isEmpty()) {
            listeners.remove(itemId);
        }
    }

    private static class Holder {
        private static final MediaLikeHelper instance = new MediaLikeHelper();
    }
}
