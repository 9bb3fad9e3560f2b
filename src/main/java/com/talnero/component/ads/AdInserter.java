package com.talnero.component.ads;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import java.util.List;

import org.json.JSONObject;

/**
 * Puts the feed card layer's ads in among a page of a feed's cards: an ad that a preload of the
 * layer left fresh in the cache goes in as an ad card at the page's ad slot, and the layer is
 * preloaded again for the next page. A page that comes while no ad is cached stays as it came.
 */
public class AdInserter {
    private static final AdInserter INSTANCE = new AdInserter();
    /** The ad slot of a page: after this many of its cards. */
    static final int AD_SLOT = 4;

    public static AdInserter getInstance() {
        return INSTANCE;
    }

    /** Puts the page's ad in among the cards (online pages only), and preloads the next. */
    public void insertAds(AdPageInfo pageInfo, List<SZCard> cards, boolean online, JSONObject thirdParams) {
        if (!online || cards == null || cards.isEmpty()) {
            return;
        }
        AdInfo layer = AdListCleaner.createAdInfo(AdSlotIds.homeFeedcardId);
        AdObject ad = AdLayerManager.pollCachedAd(layer);
        if (ad != null) {
            SZAdCard card = new SZAdCard();
            card.setId("ad_" + pageInfo.pageId + "_" + pageInfo.startPosition);
            card.setAdObject(ad);
            cards.add(Math.min(AD_SLOT, cards.size()), card);
        }
        AdLayerManager.preload(layer, false, null);
    }

    /** Marks the ad as shown in the portal (its "portal" extra), which its reports carry. */
    public static void attach(AdObject ad, String portal) {
        ad.putString("portal", portal);
    }

    /** A page of a feed that ads may go in: the feed's id and the place of the page's first card. */
    public static class AdPageInfo {
        public final String pageId;
        public final int startPosition;
        private boolean staggerFeed;
        private boolean enabled;
        private boolean hasTopBanner;
        private boolean forceInsert;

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

        /** Whether the page's ad goes in even where the page's own rules would leave it out. */
        public void setForceInsert(boolean forceInsert) {
            this.forceInsert = forceInsert;
        }

        /** Whether the feed lays its cards out in a staggered grid. */
        public void setStaggerFeed(boolean staggerFeed) {
            this.staggerFeed = staggerFeed;
        }
    }
}
