/*
 * Watches a RecyclerView's child views and sets the helper's positionChanged flag when the view of
 * its current holder is detached from the window.
 */
package funu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Flags the owner when the current holder's view is detached from the window. */
class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ListAutoPlayHelper owner;

    ChildAttachListener(ListAutoPlayHelper helper) {
        owner = helper;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {}

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Views are compared by reference, and with no current holder the target is null.
        View currentView = (owner.currentHolder != null) ? owner.currentHolder.getItemView() : null;
        if (view == currentView) {
            // The flag is only ever set here, never cleared.
            owner.positionChanged = true;
        }
    }
}
