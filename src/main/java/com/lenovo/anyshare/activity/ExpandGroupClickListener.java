/*
 * Handles group row clicks using the GroupViewHolder2 in the row's tag. A group without children
 * goes to ContentModel.handleGroupClick. A group with children is expanded or collapsed by hand,
 * and the activity's expandFlag holds the last group expanded here, or -1.
 */
package com.lenovo.anyshare.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AboutActivity activity;

    ExpandGroupClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        AboutExpandableListAdapter.GroupItem group;
        AboutExpandableListAdapter.GroupViewHolder2 vh = (AboutExpandableListAdapter.GroupViewHolder2) v.getTag();
        // Without a holder or a bound group, returning false leaves the click to the list's
        // default handling.
        if (vh == null || (group = vh.group) == null) {
            return false;
        }
        // Groups without children are handled directly; others toggle expansion
        if (!group.hasChildren()) {
            ContentModel.handleGroupClick(this.activity, vh, group);
        } else if (this.activity.expandFlag == groupPosition) {
            // Clicking the recorded group again collapses it and clears the record.
            this.activity.mContentView.collapseGroup(groupPosition);
            this.activity.expandFlag = -1;
        } else {
            // Expanding another group does not collapse the previous one; only the flag moves to
            // the new position.
            this.activity.mContentView.expandGroup(groupPosition);
            this.activity.expandFlag = groupPosition;
        }
        // Returning true keeps ExpandableListView from also toggling the group, which would undo
        // the manual expand or collapse.
        return true;
    }
}
