/*
 * Delivers a successful related result. While the presenter is active, it stores the hasMore flag,
 * logs, and hands the card list to onRelatedLoadedCardSuccess. Results that arrive while the
 * presenter is inactive are dropped.
 */
package com.talnero.listplayer.landscroll;

import android.util.Pair;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;

import funu.Consumer;

import java.util.List;

/**
 * related 请求成功回调
 */
class RelatedSuccessConsumer implements Consumer<Pair<List<SZCard>, Boolean>> {

    final LandScrollPresenter presenter;

    RelatedSuccessConsumer(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void accept(Pair<List<SZCard>, Boolean> pair) throws Exception {
        if (!this.presenter.mIsActive) {
            return;
        }
        // The flag is stored before the cards are handed over, so code run from
        // onRelatedLoadedCardSuccess already sees the new hasMore value.
        this.presenter.mHasMore.set(pair.second);
        Logger.log("LandScrollPresenter", "<request finish>");
        this.presenter.onRelatedLoadedCardSuccess(pair.first);
    }
}
