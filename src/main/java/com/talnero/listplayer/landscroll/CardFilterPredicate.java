/*
 * Decides which related cards are kept. A card passes only if it is non-null, did not come from a
 * local, built-in, cached or offline load source, and is a content card. A youtube item must also
 * have a video URL that UrlChecker accepts.
 */
package com.talnero.listplayer.landscroll;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;

import io.reactivex.functions.Predicate;
import funu.UrlChecker;

/**
 * 过滤条件
 */
class CardFilterPredicate implements Predicate<SZCard> {

    final RelatedCardsMapper manager;

    CardFilterPredicate(RelatedCardsMapper relatedCardsMapper) {
        this.manager = relatedCardsMapper;
    }

    @Override
    public boolean test(SZCard card) throws Exception {
        if (card == null) {
            return false;
        }

        if (card.getLoadSource() == LoadSource.LOCAL
                || card.getLoadSource() == LoadSource.BUILT_IN
                || card.getLoadSource() == LoadSource.CACHED
                || card.getLoadSource() == LoadSource.OFFLINE
                || card.getLoadSource() == LoadSource.OFFLINE_BACKKEY) {
            return false;
        }

        if (!(card instanceof SZContentCard)) {
            return false;
        }

                SZItem item = ((SZContentCard) card).getItem();
        // Only items whose source is exactly "youtube" get the URL check; items from any other
        // source pass here unchecked.
        if ("youtube".equals(item.getSource()) && !UrlChecker.isValid(item.getVideoUrl())) {
            return false;
        }
        return true;
    }
}
