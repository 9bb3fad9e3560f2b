package com.talnero.listplayer.landscroll;

/**
 * Loads the next page of related cards, posted when the pager nears the end of its list.
 */
class LoadMoreRunnable implements Runnable {
    final PageChangeListener listener;

    LoadMoreRunnable(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.loadRelated();
    }
}
