/*
 * Immutable event payload carrying a scroll offset and whether it came from the first recycler
 * view; both values are set once in the constructor and only read through getters.
 */
package com.renvelix.main.event;

import com.talnero.base.event.IEventData;

public final class OnHomePageScrollEvent implements IEventData {
    private final boolean isFirstRecyclerView;
    private final int offset;

    public OnHomePageScrollEvent(boolean isFirstRecyclerView, int offset) {
        super();
        this.isFirstRecyclerView = isFirstRecyclerView;
        this.offset = offset;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final boolean isFirstRecyclerView() {
        return this.isFirstRecyclerView;
    }
}
