/*
 * Gives each card that is a HashTagData the next position from the loader's shared cacheLoadCount
 * and marks it cached. Other cards are left unchanged.
 */
package funu;

import com.talnero.entity.card.SZCard;

class CardPositionAssigner implements Consumer<SZCard> {
    final CacheRequestSuccessAction board;

    CardPositionAssigner(CacheRequestSuccessAction cacheRequestSuccessAction) {
        this.board = cacheRequestSuccessAction;
    }

    @Override
    public void accept(SZCard sZCard) throws Exception {
        if (sZCard instanceof HashTagData) {
            HashTagData hashTagData = (HashTagData) sZCard;
            // getAndAdd(1) returns the count before the increment, so successive cards get
            // consecutive positions in the order accept is called.
            hashTagData.setPosition(this.board.loader.cacheLoadCount.getAndAdd(1));
            hashTagData.setCached(true);
        }
    }
}
