/*
 * Repeating step of an AutoScroller: it advances a page, then re-posts the scroller's shared task
 * after the interval, so it runs until stop removes it.
 */
package com.talnero.ads.ui.view.circlepager;

class AutoScrollTask implements Runnable {
    final AutoScroller scroller;

    AutoScrollTask(AutoScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        scroller.advancer.toNextPage();
        scroller.handler.postDelayed(scroller.scrollTask, scroller.interval);
    }
}
