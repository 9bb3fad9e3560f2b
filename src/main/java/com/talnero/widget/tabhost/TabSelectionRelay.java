/*
 * Decides, for each press from an SITabWidget, whether the host's listeners handle it or the host
 * switches tabs. The same-tab listener is told first. A local tab then stops processing, and an
 * activity tab goes to the callback. Only other tabs reach setCurrentTab.
 */
package com.talnero.widget.tabhost;

import android.view.View;

class TabSelectionRelay implements com.talnero.widget.tabhost.SITabWidget.TabSelectionListener {
    final SITabHost host;

    TabSelectionRelay(SITabHost host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(int tabIndex, boolean ifAnimation) {
        // This runs before setCurrentTab, so getCurrentTab still gives the tab that was showing
        // when it was pressed.
        if (ifAnimation && host.sameTabListener != null && tabIndex == host.getCurrentTab()) {
            host.sameTabListener.onSameTabSelected();
        }

        if (host.webTabListener != null && host.webTabListener.selectedTabIsLocal(tabIndex)) {
            return;
        }

        if(host.webTabListener != null && host.webTabListener.selectedTabIsActivity(tabIndex)) {
            host.webTabListener.onActivityTabSelected(tabIndex, ifAnimation);
            return;
        }

        host.setCurrentTab(tabIndex);

        if (ifAnimation && host.getTabContentView() != null) {
            host.getTabContentView().requestFocus(View.FOCUS_FORWARD);
        }
    }

}
