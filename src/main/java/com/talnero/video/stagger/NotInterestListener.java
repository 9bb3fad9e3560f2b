/*
 * Links a menu action on a card back to the fragment. canProceed asks the fragment whether the
 * card should go, and onItemHandled removes the captured card.
 */
package com.talnero.video.stagger;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.video.stagger.helper.MenuActionHandler;

class NotInterestListener implements MenuActionHandler.ActionListener {
    final BaseStaggerFeedFragment fragment;
    final SZContentCard card;

    NotInterestListener(BaseStaggerFeedFragment fragment, SZContentCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onItemHandled(SZItem item) {
        this.fragment.handleMenuActionRemoveCard(this.card);
    }

    @Override
    public boolean canProceed() {
        return this.fragment.shouldRemoveCardWhenNotInterest();
    }
}
