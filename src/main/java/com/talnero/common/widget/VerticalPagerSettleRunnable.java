/*
 * When run, sets the pager's scroll state to 0 and only then repopulates its pages.
 */
package com.talnero.common.widget;

class VerticalPagerSettleRunnable implements Runnable {
    final VerticalViewPager pager;

    VerticalPagerSettleRunnable(VerticalViewPager verticalViewPager) {
        this.pager = verticalViewPager;
    }

    public void run() {
        this.pager.setScrollState(0);
        this.pager.populate();
    }
}
