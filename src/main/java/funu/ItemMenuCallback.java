/*
 * Menu click handler that first dismisses the owner's menu, then forwards the clicked entry along
 * with the item captured at creation.
 */
package funu;

import com.talnero.entity.item.SZItem;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.menu.ActionMenuCallback;

class ItemMenuCallback implements ActionMenuCallback<ActionMenuItemBean, SZItem> {
    final DislikeMenuHelper owner;
    final DislikeMenuHelper.MenuItemClickListener listener;
    final SZItem item;

    ItemMenuCallback(DislikeMenuHelper owner, DislikeMenuHelper.MenuItemClickListener listener, SZItem item) {
        this.owner = owner;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onActionClick(ActionMenuItemBean actionMenuItemBean, SZItem data) {
        // The menu closes on every click, even when no listener or item is present.
        this.owner.menuManager.dismiss();
        if (this.listener != null && this.item != null) {
            // Passes the captured item, not the data argument of the click.
            this.listener.onItemClick(actionMenuItemBean, this.item);
        }
    }
}
