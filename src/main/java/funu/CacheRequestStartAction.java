/*
 * Applies one following-tag result to the presenter: whether cards exist, whether and where the
 * next page starts, and the hashtag read time. When markRead is set, it also moves the unread
 * count into pendingUpdateCount.
 */
package funu;

import com.talnero.entity.card.SZCard;
import com.talnero.unread.UnreadManager;

import java.util.List;

class CacheRequestStartAction implements Consumer<FollowingTagList> {
    final HashTagSubscribePresenter host;
    final boolean markRead;

    CacheRequestStartAction(HashTagSubscribePresenter hostIn, boolean markReadIn) {
        host = hostIn;
        markRead = markReadIn;
    }

    @Override
    public void accept(FollowingTagList result) throws Exception {
        List<SZCard> cards = result.getCards();
        List<SZCard> listCards = result.getCards();
        boolean exists = listCards != null && !result.getCards().isEmpty();
        host.hasSubscription.set(exists);
        // A next page needs a non-empty page here because the cursor is the last card's id; 10
        // cards set it to the tenth card's id.
        boolean haveNext = result.isHaveNext() && cards != null && !cards.isEmpty();
        UnreadManager.getInstance().markRead(UnreadManager.Type.HashTag, result.getServerTime());
        host.cacheHasMore.set(haveNext);
        if (haveNext) {
            host.cacheCursor.set(cards.get(cards.size() - 1).getId());
            host.cacheOffset.set(host.cacheOffset.get() + 1);
        }
        if (exists && markRead) {
            // Read before clearCount, which would otherwise leave zero to capture.
            host.pendingUpdateCount = UnreadManager.getInstance().getUnreadCount(UnreadManager.Type.HashTag);
            UnreadManager.getInstance().clearCount(UnreadManager.Type.HashTag);
        }
    }
}
