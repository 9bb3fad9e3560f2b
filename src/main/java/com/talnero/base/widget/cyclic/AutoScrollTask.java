/*
 * Each run advances the helper's target one page, then reposts itself using the helper's current
 * interval.
 */
package com.talnero.base.widget.cyclic;

class AutoScrollTask implements Runnable {

    final AutoScrollHelper helper;

    AutoScrollTask(AutoScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.target.toNextPage();
        helper.handler.postDelayed(helper.task, helper.interval);
    }

}
