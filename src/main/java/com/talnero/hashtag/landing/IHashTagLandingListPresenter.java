package com.talnero.hashtag.landing;

import com.talnero.entity.card.SZCard;

import java.util.List;

/**
 * Presenter of a hashtag landing page tab: loads the tag's videos page by page.
 */
public interface IHashTagLandingListPresenter {
    List<SZCard> loadRemote(boolean isRefresh) throws Exception;

    boolean hasMore();
}
