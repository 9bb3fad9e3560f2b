package com.renvelix.main.pc.navigation.holder;

class NavigationScrollTask implements Runnable {
    final NavigationGroupHolder holder;
    final int scrollOffset;

    NavigationScrollTask(NavigationGroupHolder holder, int scrollOffset) {
        this.holder = holder;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void run() {
        this.holder.mRecyclerView.scrollBy(this.scrollOffset - this.holder.mRecyclerView.computeHorizontalScrollOffset(), 0);
    }
}
