package com.talnero.ads;

import com.talnero.entity.AdCard;
import com.talnero.entity.item.DetailAdItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads of a detail page's list: the ad items by ad id, the cards made for them (kept for the
 * items that cache theirs), and the list's cards, into which a loaded ad's card goes at its
 * position once the list has passed startPosition and the last ad's place.
 */
class DetailAdManager {
    final Map<String, DetailAdItem> adItems = new HashMap<>();
    final Map<String, AdCard> adCards = new HashMap<>();
    final List<Object> cards = new ArrayList<>();
    final String portal;
    int startPosition;
    int lastPosition = -1;

    DetailAdManager(String portal) {
        this.portal = portal;
    }

    /** Puts the card in at the position (the end if the list is shorter) and keeps it by its ad. */
    void insertAdCard(int position, AdCard card) {
        if (card == null) {
            return;
        }
        cards.add(Math.min(position, cards.size()), card);
        lastPosition = position;
        if (card.getAdObject() != null) {
            adCards.put(card.getAdObject().getAdId(), card);
        }
    }

    /** The owner of the items' reports ({@link ItemReportTask}). */
    static class ItemHandler {
    }
}
