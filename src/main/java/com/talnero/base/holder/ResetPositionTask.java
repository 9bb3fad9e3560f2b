/*
 * Runnable that asks the holder's cyclic view pager to reset its position when it runs.
 */
package com.talnero.base.holder;

class ResetPositionTask implements Runnable {
    private final BaseImgPagerHolder holder;

    ResetPositionTask(BaseImgPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getCyclicViewPager().resetPosition();
    }
}
