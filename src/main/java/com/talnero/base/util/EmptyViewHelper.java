package com.talnero.base.util;

import android.view.View;

/**
 * A list's empty view: shown while the list has nothing, hidden otherwise; a tap on it goes to
 * the callback.
 */
public class EmptyViewHelper {
    public interface Callback {
        void onViewClicked(View view);
    }

    private final View emptyView;

    public EmptyViewHelper(View emptyView, Callback callback) {
        this.emptyView = emptyView;
        emptyView.setOnClickListener(callback::onViewClicked);
    }

    public void setVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
