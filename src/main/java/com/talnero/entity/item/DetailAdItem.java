package com.talnero.entity.item;

/**
 * An ad's place in a detail page's list: the ad's item id, the card it shows in and its position,
 * the page's portal, and whether the page keeps the ad's card to show it again.
 */
public class DetailAdItem {
    private final String itemId;
    private final String cardId;
    private final int position;
    private final String portal;
    private final boolean cardCached;

    public DetailAdItem(String itemId, String cardId, int position, String portal, boolean cardCached) {
        this.itemId = itemId;
        this.cardId = cardId;
        this.position = position;
        this.portal = portal;
        this.cardCached = cardCached;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCardId() {
        return cardId;
    }

    public int getPosition() {
        return position;
    }

    public String getPortal() {
        return portal;
    }

    public boolean isCardCached() {
        return cardCached;
    }
}
