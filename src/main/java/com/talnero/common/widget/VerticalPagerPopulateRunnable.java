/*
 * Calls setCurrentItemInternal with the pager's own current item and the fixed arguments false, 10
 * and false, so the pager is set again to the page it already shows.
 */
package com.talnero.common.widget;

class VerticalPagerPopulateRunnable implements Runnable {
    final VerticalViewPager pager;

    VerticalPagerPopulateRunnable(VerticalViewPager verticalViewPager) {
        this.pager = verticalViewPager;
    }

    public void run() {
        this.pager.setCurrentItemInternal(this.pager.getCurrentItem(), false, 10, false);
    }
}
