package funu;

import com.talnero.entity.card.SZCard;

import java.util.List;

/**
 * Handles a page of recommended hashtags: numbers its cards after those already shown and keeps
 * the paging state (whether more follow, the cursor, the page index) for the next request.
 */
class RequestStartAction implements Consumer<FollowingTagList> {
    final HashTagSubscribePresenter host;

    RequestStartAction(HashTagSubscribePresenter host) {
        this.host = host;
    }

    @Override
    public void accept(FollowingTagList result) throws Exception {
        List<SZCard> cards = result.getCards();
        boolean haveNext = result.isHaveNext() && cards != null && !cards.isEmpty();
        host.remoteHasMore.set(haveNext);
        if (cards == null) {
            return;
        }
        for (SZCard card : cards) {
            card.setPosition(host.remoteLoadCount.getAndAdd(1));
        }
        if (haveNext) {
            host.remoteCursor.set(cards.get(cards.size() - 1).getId());
            host.remoteOffset.set(host.remoteOffset.get() + 1);
        }
    }
}
