package com.talnero.component.ads;

import com.talnero.entity.card.SZCard;

import java.util.List;

import org.json.JSONObject;

/**
 * Stands in for the ads part's feed ad inserter (an ad service, not rebuilt). It would put ad cards
 * into a page of feed cards at the page's ad slots; no ad network stands behind the ad layer (see
 * {@code AdLayerManager}: every load is "no fill"), so no ad card is put in and the feed's cards
 * stay as they came.
 */
public class AdInserter {
    private static final AdInserter INSTANCE = new AdInserter();

    public static AdInserter getInstance() {
        return INSTANCE;
    }

    /** Puts the page's ads in among the cards; with no ad to show, the cards stay as they are. */
    public void insertAds(AdPageInfo pageInfo, List<SZCard> cards, boolean online, JSONObject thirdParams) {
    }

    /** A page of a feed that ads may go in: the feed's id and the place of the page's first card. */
    public static class AdPageInfo {
        public final String pageId;
        public final int startPosition;
        private boolean staggerFeed;
        private boolean enabled;
        private boolean hasTopBanner;

        public AdPageInfo(String pageId, int startPosition) {
            this.pageId = pageId;
            this.startPosition = startPosition;
        }

        /** Whether ads may go into this page at all. */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Whether the page begins with a banner card, which an ad must not push down. */
        public void setHasTopBanner(boolean hasTopBanner) {
            this.hasTopBanner = hasTopBanner;
        }

        /** Whether the feed lays its cards out in a staggered grid. */
        public void setStaggerFeed(boolean staggerFeed) {
            this.staggerFeed = staggerFeed;
        }
    }
}
