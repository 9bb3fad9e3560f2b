package com.talnero.like;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.rmi.LikeRmi;
import com.talnero.stats.CardContentStats;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import funu.EventBus;
import funu.TaskExecutor;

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
    /** Ids of the items whose like request is on its way. */
    final Set<String> pendingItemIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** The screen of the last like, for the login prompt of a reply that asks for one. */
    WeakReference<Context> contextRef;
    LikeFrom likeFrom;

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

    /** Whether the item's like (or its taking back) is still on its way to the server. */
    public boolean isPending(String itemId) {
        return itemId != null && pendingItemIds.contains(itemId);
    }

    /**
     * Event 6 likes the item and 7 takes its like back: the listeners hear of it at once and the
     * request goes to the server. Returns the card area to report, null for another event or while
     * the item's last request is on its way.
     */
    public CardContentStats.ClickArea toggleLike(FragmentActivity activity, String portal, SZItem item, String statsPrefix,
                                                 int event, int playPosition, LikeFrom from) {
        InterestAction action = event == 6 ? InterestAction.CLICK_LIKE : event == 7 ? InterestAction.CANCEL_LIKE : null;
        if (action == null || !pendingItemIds.add(item.getItemId())) {
            return null;
        }
        contextRef = new WeakReference<Context>(activity);
        likeFrom = from;
        List<LikeListener> list = listeners.get(item.getItemId());
        if (list != null) {
            for (LikeListener listener : list) {
                listener.onExecuteLikeInterest(item, action);
            }
        }
        int interest = action == InterestAction.CLICK_LIKE ? 1 : -1;
        TaskExecutor.submit(new MediaLikeRequest(this, item, interest, action, item.getItemId(), statsPrefix + portal));
        return action == InterestAction.CLICK_LIKE ? CardContentStats.ClickArea.LIKE : CardContentStats.ClickArea.UNLIKE;
    }

    /** Sends the like (interest 1) or its taking back (-1); a reply with code 1 asks for a login. */
    void requestLike(String itemId, String authorId, int interest, String type) throws Exception {
        Logger.debug("MediaLikeHelper", "requestLike itemId = " + itemId + ", interest = " + interest);
        Object result = LikeRmi.sendFeedback(itemId, authorId, interest, type);
        if (result instanceof JSONObject && ((JSONObject) result).optInt("code") == 1) {
            throw new LikeException(1, "need login");
        }
    }

    /** Counts the like in or out of the item's like count. */
    void applyLikeCount(SZItem item, InterestAction action) {
        item.updateLikeCount(item.getLikeCount() + (action == InterestAction.CLICK_LIKE ? 1 : -1));
    }

    /** Tells the item's listeners, and the pages that show it ("item_info_updated"), of its new like state. */
    void notifyItemUpdate(SZItem item) {
        List<LikeListener> list = listeners.get(item.getItemId());
        if (list != null) {
            for (LikeListener listener : list) {
                listener.onItemUpdate(item);
            }
        }
        EventBus.getInstance().post("item_info_updated", item);
    }

    private static class Holder {
        private static final MediaLikeHelper instance = new MediaLikeHelper();
    }
}
