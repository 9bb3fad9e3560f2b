/*
 * Ties one content card to a menu action listener: when the menu handler reports an item handled,
 * the stored card goes to the fragment's removal handler, and whether to proceed is left to the
 * fragment.
 */
package com.talnero.search.fragment;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.video.stagger.helper.MenuActionHandler;

class CardRemoveCallback implements MenuActionHandler.ActionListener {

    final SZContentCard card;

    final SearchResultCloudFragment fragment;

    CardRemoveCallback(SearchResultCloudFragment fragment, SZContentCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onItemHandled(SZItem item) {
        // The handled item argument is ignored; only the card captured at construction is passed
        // on.
        fragment.handleMenuActionRemoveCard(card);
    }

    @Override
    public boolean canProceed() {
        return fragment.shouldRemoveCardWhenNotInterest();
    }
}
