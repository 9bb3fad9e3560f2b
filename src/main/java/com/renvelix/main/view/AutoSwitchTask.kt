/*
 * Runs one auto-switch step: it moves currentIndex forward and wraps to 0 after the last item,
 * binds that item into the hidden child, flips to that child and then schedules itself again after
 * the interval.
 */
package com.renvelix.main.view

class AutoSwitchTask constructor(private val switcher: CustomViewSwitcher) : Runnable {
    override fun run() {
        switcher.reset()
        val adapter = switcher.adapter!!
        if (adapter.getCount() == 0) return
        if (switcher.currentIndex < adapter.getCount() - 1) {
            switcher.currentIndex++
        } else {
            switcher.currentIndex = 0
        }
        // A ViewSwitcher holds two children, so the hidden one is index 1 when child 0 is shown,
        // and the reverse. With 3 items, the index goes 1, 2, 0.
        adapter.bindView(switcher.currentIndex, adapter.getItem(switcher.currentIndex), switcher.getChildAt(if (switcher.displayedChild == 0) 1 else 0))
        (if (switcher.displayedChild == 0) switcher.showNext() else switcher.showPrevious())
        switcher.getMainHandler().postDelayed(this, switcher.intervalMillis)
    }
}
