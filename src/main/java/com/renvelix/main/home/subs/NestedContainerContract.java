/*
 * Callbacks a parent container receives when a nested page's refresh starts and finishes.
 */
package com.renvelix.main.home.subs;

public interface NestedContainerContract {
    void notifyNaviPageRefreshFinish(boolean success, boolean isRefresh);

    void notifyNaviPageRefreshStart();
}
