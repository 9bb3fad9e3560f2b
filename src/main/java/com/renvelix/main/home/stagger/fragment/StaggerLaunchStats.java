/*
 * Wraps four fragment callbacks with launch-page reporting. Each calls the fragment's own
 * implementation and reports a page view to LaunchTracker with a code. The code is 0 with the item
 * view when the item at index 0 binds, 1 when the empty view is shown, and 2 when the error view
 * is shown or a net error arrives.
 */
package com.renvelix.main.home.stagger.fragment;

import android.view.View;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.Logger;

class StaggerLaunchStats {
    static void onBindBasicItemStats(HomeNestedStaggerFragment fragment, BaseRecyclerViewHolder holder, int index) {
        fragment.onBindBasicItemSuper(holder, index);
        if (index == 0) {
            Logger.debug("LaunchStats", "home-stagger-on-bind-basic-item");
            LaunchTracker.getInstance().reportPageView(holder.itemView, 0);
        }
    }

    static void showEmptyViewStats(HomeNestedStaggerFragment fragment, boolean show) {
        fragment.showEmptyViewSuper(show);
        if (show) {
            Logger.debug("LaunchStats", "home-stagger-show-empty-view");
            LaunchTracker.getInstance().reportPageView((View) null, 1);
        }
    }

    /**
     * Unlike the other three hooks, this one reports before delegating, and it reports on every
     * call rather than only when a view is shown.
     */
    static void onNetErrorStats(HomeNestedStaggerFragment fragment, boolean refresh, Throwable error) {
        Logger.debug("LaunchStats", "home-stagger-show-error");
        LaunchTracker.getInstance().reportPageView((View) null, 2);
        fragment.onNetErrorOrigin(refresh, error);
    }

    static void showErrorViewStats(HomeNestedStaggerFragment fragment, boolean show) {
        fragment.showErrorViewSuper(show);
        if (show) {
            Logger.debug("LaunchStats", "home-stagger-show-error-view");
            LaunchTracker.getInstance().reportPageView((View) null, 2);
        }
    }
}
