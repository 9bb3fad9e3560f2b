/*
 * Handles a child row click by reading the ChildViewHolder that AboutExpandableListAdapter stored
 * in the row's tag. The item bound to that holder is passed, with the activity, to
 * ContentModel.handleChildClick.
 */
package com.lenovo.anyshare.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final AboutActivity activity;

    ChildClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AboutExpandableListAdapter.ChildViewHolder vh = (AboutExpandableListAdapter.ChildViewHolder) v.getTag();
        AboutExpandableListAdapter.ChildItem child = null;
        if (vh != null) {
            child = vh.child;
        }
        // Returning false leaves the click to the list's default handling; true marks it consumed.
        if (child == null) {
            return false;
        }
        ContentModel.handleChildClick(this.activity, child);
        return true;
    }
}
