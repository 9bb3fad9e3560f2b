/*
 * Lets a fetched pair go downstream only when the pair and its card list are both non-null; a null
 * hasMore flag still passes. The log line is written on every call, before the check.
 */
package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;

import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * 过滤条件
 */
class NonNullPairPredicate implements Predicate<Pair<List<SZCard>, Boolean>> {

    final LandScrollPresenter presenter;

    NonNullPairPredicate(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public boolean test(Pair<List<SZCard>, Boolean> pair) throws Exception {
        Logger.log("LandScrollPresenter", "--------------- push somethings is null -----------");
        return pair == null || pair.first == null ? false : true;
    }
}
