/*
 * Fetches related cards for a card and an integer through the presenter's callback. It passes the
 * presenter's buildReferred value and a label made of "landscroll_" followed by the callback's
 * scene, and returns the callback's pair of cards and hasMore flag as it is.
 */
package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.entity.card.SZCard;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 请求 related 列表
 */
class RelatedCardFetcher implements BiFunction<SZCard, Integer, Pair<List<SZCard>, Boolean>> {

    final LandScrollPresenter presenter;

    RelatedCardFetcher(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public Pair<List<SZCard>, Boolean> apply(SZCard card, Integer num) throws Exception {
        return this.presenter.mLandScrollCallback.loadRelated(card, num, this.presenter.buildReferred(),
                "landscroll_" + this.presenter.mLandScrollCallback.getScene());
    }
}
