/*
 * Runnable that captures a tab's id, type, source and extra strings and, when run, sends them to
 * the fragment as activity event 21.
 */
package com.renvelix.main;

import com.talnero.base.event.TabEventData;

final class TabEventDispatchTask implements Runnable {
    final HomeTabsFragment fragment;
    final String tabExtra;
    final String tabId;
    final String tabSource;
    final String tabType;

    TabEventDispatchTask(HomeTabsFragment fragment, String tabId, String tabType, String tabSource, String tabExtra) {
        super();
        this.fragment = fragment;
        this.tabId = tabId;
        this.tabType = tabType;
        this.tabSource = tabSource;
        this.tabExtra = tabExtra;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // The TabEventData arguments keep the constructor's order, which differs from the field
        // declaration order.
        this.fragment.dispatchActivityEvent(21, new TabEventData(this.tabId, this.tabType, this.tabSource, this.tabExtra));
    }
}
