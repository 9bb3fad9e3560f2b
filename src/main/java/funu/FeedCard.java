package funu;

import com.talnero.entity.card.SZCard;

/**
 * A card that a feed tab puts in its own list (such as its network notice): its id is the tab's.
 */
public class FeedCard extends SZCard {

    public FeedCard(String tabId) {
        this.cardId = tabId;
    }

    public String getTabId() {
        return cardId;
    }
}
