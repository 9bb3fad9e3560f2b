/*
 * Scrolls the fragment's sliding tab layout to the tab index captured at construction, passing 0
 * as the second argument.
 */
package com.talnero.maintab;

class TabScrollRunnable implements Runnable {

    final BaseMainTabFragment fragment;
    final int tabIndex;

    TabScrollRunnable(BaseMainTabFragment fragment, int index) {
        this.fragment = fragment;
        this.tabIndex = index;
    }

    @Override
    public void run() {
        fragment.mSlidingTabLayout.scrollToTab(this.tabIndex, 0);
    }
}
