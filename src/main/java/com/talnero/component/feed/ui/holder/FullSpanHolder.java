package com.talnero.component.feed.ui.holder;

/**
 * A row that may take all the columns of a staggered grid.
 */
public interface FullSpanHolder {
    boolean needFullSpanInStaggerFeed();
}
