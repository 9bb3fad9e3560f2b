/*
 * Turns one fetched pair into an observable of a new pair. The card list is filtered with
 * CardFilterPredicate and collected into a fresh list, then zipped with the original hasMore flag.
 */
package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.entity.card.SZCard;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * 对 related 数据进行转换生成新列表
 */
class RelatedCardsMapper implements Function<Pair<List<SZCard>, Boolean>, ObservableSource<Pair<List<SZCard>, Boolean>>> {

    final LandScrollPresenter presenter;

    RelatedCardsMapper(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public ObservableSource<Pair<List<SZCard>, Boolean>> apply(Pair<List<SZCard>, Boolean> pair) throws Exception {
        // Both zipped sources emit exactly once, so the result is one pair. An empty input list
        // gives an empty list with the same flag.
        return Observable.zip(Observable.fromIterable(pair.first).filter(new CardFilterPredicate(this)).collect(new EmptyListCallable(this), new CardCollector(this)).toObservable(), Observable.just(pair.second), new PairCombiner(this));
    }
}
