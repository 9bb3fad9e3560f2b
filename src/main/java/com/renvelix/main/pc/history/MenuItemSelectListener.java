/*
 * Routes a click on the item menu to an action by entry id. Id 0 plays the item and id 2 deletes
 * it, matching the ids built by VideoItemMenuHelper.
 */
package com.renvelix.main.pc.history;

import android.content.Context;

import com.talnero.content.item.VideoContent;
import com.talnero.menu.ActionMenuCallback;
import com.talnero.menu.ActionMenuItemBean;

class MenuItemSelectListener implements ActionMenuCallback<ActionMenuItemBean, VideoContent> {
    /**
     * This may be null; in that case play falls back to the helper, and delete does nothing.
     */
    final VideoItemMenuHelper.ItemMenuActionListener callback;
    final VideoItemMenuHelper menuHelper;
    final VideoContent item;
    final Context context;


    MenuItemSelectListener(VideoItemMenuHelper menuHelper, VideoItemMenuHelper.ItemMenuActionListener callback, VideoContent item, Context context) {
        this.menuHelper = menuHelper;
        this.callback = callback;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onActionClick(ActionMenuItemBean itemBean, VideoContent item) {
        // The menu is dismissed before any action, so it is not left open over the player or the
        // confirmation dialog.
        this.menuHelper.menuView.dismiss();
        switch (itemBean.getId()) {
            case 0:
                if (this.callback != null) {
                    // The callback receives the item captured when the menu was shown, not the
                    // item argument of this call.
                    this.callback.onPlay(this.item);
                } else {
                    // The fallback plays the item passed to this call with the "history" source.
                    this.menuHelper.playSingleItem(this.context, item, "history");
                }
                break;
            case 2:
                if (this.callback != null) {
                    this.callback.onDelete(this.item);
                }
                break;
            // Ids other than 0 and 2 are ignored.
            default:
                break;
        }
    }
}
