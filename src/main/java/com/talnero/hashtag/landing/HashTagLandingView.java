package com.talnero.hashtag.landing;

import funu.Presenter;

/** The hashtag landing page: its header, and the video tabs under it that report back to it. */
public interface HashTagLandingView extends IHashTagHeaderView {

    Presenter getPresenter();

    /** The header stays expanded while the list below it has no cards. */
    void disableNestedScroll();

    /** The header may collapse now that the list below it has cards. */
    void enableNestedScroll();

    /** The default tab's first page is in (e null) or failed. */
    void onDefaultChildFragmentRequestComplete(Throwable e);
}
