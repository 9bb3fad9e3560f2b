/*
 * Handles a confirmed single-item delete. It reaches the activity through the menu callback and
 * the more-button listener that created that callback, records an "item_menu_delete" stats action
 * with the activity's portal, and then asks the activity to delete the item.
 */
package com.renvelix.main.pc.history;

import funu.PlayHistoryStats;

import com.talnero.content.item.VideoContent;
import com.talnero.widget.dialog.base.DialogOkListener;

class DeleteItemConfirmListener implements DialogOkListener {
    final ItemMenuCallback owner;
    final VideoContent item;

    DeleteItemConfirmListener(ItemMenuCallback owner, VideoContent item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onOK() {
        PlayHistoryStats.recordAction(owner.holder.activity, "item_menu_delete", owner.holder.activity.mPortal);
        owner.holder.activity.doDeleteItem(item);
    }
}
