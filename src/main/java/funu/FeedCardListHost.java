package funu;

import com.talnero.entity.card.SZCard;

import java.util.List;

/**
 * A feed list page as the detail page opened from it sees it, through ActivityStateManager: its
 * cards, whether it has or is loading more, and the calls that keep both pages in step.
 */
public interface FeedCardListHost {
    boolean isSameFeedList(String activityTag);

    List<SZCard> getFeedCardList();

    boolean hasFeedMore();

    boolean isFeedLoading();

    /** Returns whether a load of the next page started. */
    boolean loadFeedMore(String lastId);

    void handleDetailCardRemove(SZCard detailCard, int position);

    void scrollToFeedPosition(SZCard card, int position);
}
