/*
 * Takes a click from the like action menu, closes the popup, then passes the entity this listener
 * was built with to the matching ActionListener method.
 */
package com.talnero.like.ui;

import com.talnero.menu.ActionMenuItemBean;
import com.talnero.menu.ActionMenuCallback;
import com.talnero.like.ui.entity.LikeEntity;

class LikeMenuListener implements ActionMenuCallback<ActionMenuItemBean, LikeEntity> {

    final LikeActionMenu owner;

    final LikeActionMenu.ActionListener listener;

    final LikeEntity item;

    LikeMenuListener(LikeActionMenu owner, LikeActionMenu.ActionListener listener, LikeEntity entity) {
        this.owner = owner;
        this.listener = listener;
        this.item = entity;
    }

    @Override
    public void onActionClick(ActionMenuItemBean bean, LikeEntity entity) {
        owner.menuPopup.dismiss();
        // Id 0 goes to onSecondaryAction and id 2 to onPrimaryAction; other ids only dismiss, and
        // so does every click when the listener is null.
        switch (bean.getId()) {
            case 0:
                if (listener != null) {
                    // Passes the entity captured at construction, not the one the menu callback
                    // supplies.
                    listener.onSecondaryAction(item);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onPrimaryAction(item);
                }
                break;
        }
    }
}
