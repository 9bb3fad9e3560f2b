/*
 * UI task whose callback picks the unselected icon of the fragment's "m_me" tab from the pager's
 * home tab selection.
 */
package com.renvelix.main;

import com.renvelix.main.navi.NaviTab;

import funu.TaskExecutor;

import video.watchit.R;

public final class MeTabIconUpdater extends TaskExecutor.UITask {
    final HomeTabsFragment fragment;

    MeTabIconUpdater(HomeTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception e) {
        NaviTab meTab = this.fragment.getChildIndicatorByTag("m_me");
        if(meTab != null) {
            // Index 1 gets one icon and every other index gets the other; a missing tab skips the
            // update, and the exception argument is ignored.
            if(this.fragment.getMPagerUiViewModel().getHomeTabSelectIndex() == 1) {
                meTab.setUnselectedIconRes(R.drawable.ajt);
            }
            else {
                meTab.setUnselectedIconRes(R.drawable.ajs);
            }
        }
    }
}
