/*
 * Supplies a new mutable ArrayList as the seed of each collect, so every run gathers its cards
 * into its own list that CardCollector can add to.
 */
package com.talnero.listplayer.landscroll;

import com.talnero.entity.card.SZCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 生成空列表
 */
class EmptyListCallable implements Callable<List<SZCard>> {

    final RelatedCardsMapper manager;

    EmptyListCallable(RelatedCardsMapper relatedCardsMapper) {
        this.manager = relatedCardsMapper;
    }

    @Override
    public List<SZCard> call() throws Exception {
        return new ArrayList();
    }
}
