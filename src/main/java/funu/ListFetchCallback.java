/*
 * Consumer that appends each received card to a shared list and sets a shared flag once any card
 * is HashTagData, so the presenter that supplied both can read them afterwards.
 */
package funu;

import com.talnero.entity.card.SZCard;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class ListFetchCallback
implements Consumer<SZCard> {
    final List cards;
    final AtomicBoolean hasVideo;
    final HashTagSubscribePresenter owner;

    ListFetchCallback(HashTagSubscribePresenter hashTagSubscribePresenter, AtomicBoolean atomicBoolean, List list) {
        this.owner = hashTagSubscribePresenter;
        this.hasVideo = atomicBoolean;
        this.cards = list;
    }

    @Override
    public void accept(SZCard card) throws Exception {
        if (!this.hasVideo.get() && card instanceof HashTagData) {
            this.hasVideo.set(true);
        }
        this.cards.add(card);
    }
}
