/*
 * Appends each card to the list it is given, changing that list in place; RelatedCardsMapper uses
 * it as the collect step, seeded with a fresh empty list.
 */
package com.talnero.listplayer.landscroll;

import com.talnero.entity.card.SZCard;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * 收集结果
 */
class CardCollector implements BiConsumer<List<SZCard>, SZCard> {

    final RelatedCardsMapper manager;

    CardCollector(RelatedCardsMapper relatedCardsMapper) {
        this.manager = relatedCardsMapper;
    }

    @Override
    public void accept(List<SZCard> list, SZCard card) throws Exception {
        list.add(card);
    }
}
