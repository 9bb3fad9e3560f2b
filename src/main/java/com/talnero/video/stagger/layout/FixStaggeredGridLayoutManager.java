/*
 * Extends StaggeredGridLayoutManager to call RecyclerView's non-public markItemDecorInsetsDirty on
 * the bound view, so item decoration insets are recomputed. It does this before a layout that runs
 * simple animations and whenever simple animations are requested. The method is looked up by
 * reflection on the first layout and cached in reflectMethod. If the lookup or a call fails, the
 * stack trace is printed and the normal layout goes ahead.
 */
package com.talnero.video.stagger.layout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Method;

public class FixStaggeredGridLayoutManager
    extends StaggeredGridLayoutManager {

    // RecyclerView.markItemDecorInsetsDirty, looked up via reflection
    private Method reflectMethod = null;
    /**
     * Must be the RecyclerView this manager lays out; the reflective calls mark that view's insets
     * dirty.
     */
    private final RecyclerView recyclerView;

    public FixStaggeredGridLayoutManager(final RecyclerView recyclerView,
                                         int spanCount, int orientation) {
        super(spanCount, orientation);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            // If the method is missing, reflectMethod stays null. The lookup is then repeated on
            // every layout, and all the invalidation calls are skipped.
            if (null == reflectMethod) {
                reflectMethod =
                    RecyclerView.class
                        .getDeclaredMethod("markItemDecorInsetsDirty");
                reflectMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Force item decoration insets to be recomputed before an animated layout.
        if (null != reflectMethod && state.willRunSimpleAnimations()) {
            try {
                reflectMethod.invoke(recyclerView);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        // The superclass layout always runs, whatever happened with reflection.
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void requestSimpleAnimationsInNextLayout() {
        super.requestSimpleAnimationsInNextLayout();
        // Until the first onLayoutChildren has resolved the method, requests made here do not
        // invalidate the insets.
        if (null != reflectMethod) {
            try {
                reflectMethod.invoke(recyclerView);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }

}
