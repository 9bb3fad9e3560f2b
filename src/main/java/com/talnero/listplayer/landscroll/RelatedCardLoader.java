package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.rmi.CardListBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The landscape list's source: the cards that the server relates to a card's video
 * ("card_related"), a page at a time, with whether more follow.
 */
public class RelatedCardLoader implements LandScrollPresenter.LandScrollCallback {
    private final String scene;

    public RelatedCardLoader(String scene) {
        this.scene = scene;
    }

    @Override
    public Pair<List<SZCard>, Boolean> loadRelated(SZCard card, int pageNum, String referrer, String scene) throws Exception {
        List<SZCard> cards = new ArrayList<>();
        boolean hasMore = CardListBuilder.fill(cards, card.getId(), ((SZContentCard) card).getMainItem(), referrer, pageNum);
        return Pair.create(cards, hasMore);
    }

    @Override
    public String getScene() {
        return scene;
    }
}
