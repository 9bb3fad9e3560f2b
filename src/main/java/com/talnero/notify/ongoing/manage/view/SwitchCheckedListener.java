/*
 * Connects a row's switch to the holder's StatusChangeListener, passing whichever item is bound to
 * that holder when the switch changes.
 */
package com.talnero.notify.ongoing.manage.view;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RecyclerViewAdapter.OngoingNotificationViewHolder holder;
    final RecyclerViewAdapter adapter;

    SwitchCheckedListener(RecyclerViewAdapter.OngoingNotificationViewHolder holder, RecyclerViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A holder that has never been bound has no item, so toggles before the first bind are
        // ignored.
        if (holder.mItem == null) {
            return;
        }
        if (isChecked) {
            // Turns the switch back off when enabling is refused
            holder.mSwitchButton.setChecked(holder.mStatusChangeListener.onStatusChange(holder.mItem, true));
        } else {
            // The result is not used when turning off, so the switch stays off whatever the
            // listener returns.
            holder.mStatusChangeListener.onStatusChange(holder.mItem, false);
        }
    }
}
