/*
 * Runnable that onResponse posts to the main looper after scrolling to the top; it holds the
 * response's arguments and passes them to the fragment's base response handling.
 */
package com.renvelix.main.home.stagger.fragment;

import java.util.List;

class ResponseTask implements Runnable {

    final HomeNestedStaggerFragment fragment;
    final boolean isSuccess;
    /**
     * Carries the isFromUser value passed to onResponse.
     */
    final boolean isRefreshComplete;
    final List cards;


    ResponseTask(HomeNestedStaggerFragment fragment, boolean isSuccess, boolean isRefreshComplete, List cards) {
        this.fragment = fragment;
        this.isSuccess = isSuccess;
        this.isRefreshComplete = isRefreshComplete;
        this.cards = cards;
    }

    @Override
    public void run() {
        fragment.onResponseSuper(isSuccess, isRefreshComplete, cards);
    }
}
