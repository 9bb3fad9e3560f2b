package com.talnero.base.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The one observer of the feed lists' scrolls, which each feed list hands its scroll events to.
 */
public class ListScrollObserver extends RecyclerView.OnScrollListener {
    private static final ListScrollObserver INSTANCE = new ListScrollObserver();

    public static ListScrollObserver getInstance() {
        return INSTANCE;
    }
}
