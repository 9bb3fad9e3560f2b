package funu;

import com.talnero.entity.card.SZCard;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Joins a feed list page and the detail page opened from it by the list's activity tag: the list
 * registers itself as the tag's host, the detail page its state while it is open, and the list
 * hands that state each further page it loads. While a state is set the list is deferred (covered
 * by the detail page).
 */
public class ActivityStateManager {
    /** The detail page's side: the pages its list host loads after it opened. */
    public interface FeedState {
        void onResult(List<SZCard> cards, boolean hasMore);

        void onError(Throwable e);

        default void onData(List<SZCard> cards, boolean hasMore) {
            onResult(cards, hasMore);
        }
    }

    private static final ActivityStateManager INSTANCE = new ActivityStateManager();

    private final Map<String, FeedCardListHost> mHosts = new ConcurrentHashMap<>();
    private final Map<String, FeedState> mStates = new ConcurrentHashMap<>();

    public static ActivityStateManager getInstance() {
        return INSTANCE;
    }

    public static ActivityStateManager get() {
        return INSTANCE;
    }

    public static ActivityStateManager create() {
        return INSTANCE;
    }

    /** Sets the list host of the tag; null removes it. */
    public void register(String activityTag, FeedCardListHost host) {
        if (activityTag == null) {
            return;
        }
        if (host == null) {
            mHosts.remove(activityTag);
        } else {
            mHosts.put(activityTag, host);
        }
    }

    public void bind(String activityTag, FeedCardListHost host) {
        register(activityTag, host);
    }

    public void setFragment(String activityTag, FeedCardListHost host) {
        register(activityTag, host);
    }

    public void setFeedHost(String activityTag, FeedCardListHost host) {
        register(activityTag, host);
    }

    public void setListener(String activityTag, FeedCardListHost host) {
        register(activityTag, host);
    }

    public FeedCardListHost getHost(String activityTag) {
        return activityTag == null ? null : mHosts.get(activityTag);
    }

    /** Sets the open detail page's state of the tag; null removes it. */
    public void setState(String activityTag, FeedState state) {
        if (activityTag == null) {
            return;
        }
        if (state == null) {
            mStates.remove(activityTag);
        } else {
            mStates.put(activityTag, state);
        }
    }

    public FeedState getState(String activityTag) {
        return activityTag == null ? null : mStates.get(activityTag);
    }

    public FeedState getListener(String activityTag) {
        return getState(activityTag);
    }

    /** Whether a detail page opened from the tag's list is showing over it. */
    public boolean isDeferred(String activityTag) {
        return getState(activityTag) != null;
    }
}
