/*
 * Rebuilds the result pair from the filtered card list and the unchanged hasMore flag. It is the
 * zip function that joins the two single-value streams in RelatedCardsMapper.
 */
package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.entity.card.SZCard;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 合并卡片列表和 hasMore 生成 Pair
 */
class PairCombiner implements BiFunction<List<SZCard>, Boolean, Pair<List<SZCard>, Boolean>> {

    final RelatedCardsMapper manager;

    PairCombiner(RelatedCardsMapper relatedCardsMapper) {
        this.manager = relatedCardsMapper;
    }

    @Override
    public Pair<List<SZCard>, Boolean> apply(List<SZCard> list, Boolean bool) throws Exception {
        return Pair.create(list, bool);
    }
}
