/*
 * Shows a two-entry action menu, play and delete, for one history item, and dispatches the chosen
 * entry through MenuItemSelectListener. The popup menu is created once and reused, while its
 * entries, data and click listener are replaced on every showMenu call.
 */
package com.renvelix.main.pc.history;

import android.content.Context;
import android.view.View;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.menu.ActionMenu;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.menu.ActionMenuController;

import funu.ContentOpenHelper;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class VideoItemMenuHelper {
    private final String name;
    private final int playActionId;
    private final int deleteActionId;
    /**
     * Package-private so MenuItemSelectListener can dismiss the menu before acting.
     */
    ActionMenuController<ActionMenuItemBean, VideoContent> menuView;
    /**
     * Created lazily on the first showMenu call and reused after that.
     */
    private ActionMenu menuPopup;

    public VideoItemMenuHelper() {
        this.name = "VideoItemMenuHelper";
        this.playActionId = 0;
        this.deleteActionId = 2;
        this.menuView = new ActionMenuController<>();
    }

    /**
     * Ids 0 and 2 must match the cases that MenuItemSelectListener switches on.
     */
    private List<ActionMenuItemBean> buildMenuItems() {
        List<ActionMenuItemBean> menuItems = new ArrayList<>();
        menuItems.add(new ActionMenuItemBean(0, R.drawable.ag_, R.string.jm));
        menuItems.add(new ActionMenuItemBean(2, R.drawable.ag8, R.string.it));
        return menuItems;
    }


    public void showMenu(Context context, View anchor, VideoContent item, ItemMenuActionListener callback) {
        if (this.menuPopup == null) {
            this.menuPopup = new ActionMenu();
        }

        this.menuPopup.setItems(this.buildMenuItems());
        this.menuView.setMenu(this.menuPopup);
        this.menuView.setData(item);
        // A new listener on each call replaces the previous one, so clicks act on the item and
        // callback of the latest showMenu call.
        this.menuView.setOnItemClickListener(new MenuItemSelectListener(this, callback, item, context));
        this.menuView.show(context, anchor);
    }

    public void dismissMenu() {
        if (this.menuView != null) {
            this.menuView.dismiss();
        }

    }

    /**
     * Opens a one-item list that starts at that item. It is used when no menu callback is
     * supplied.
     */
    final void playSingleItem(Context context, VideoContent item, String source) {
        List<ContentItem> selectedItems = new ArrayList<>();
        selectedItems.add(item);
        ContentOpenHelper.openContent(context, selectedItems, item, source);
    }

    /**
     * Empty base type for menu callbacks.
     */
    public interface ItemMenuCallbackBase {
    }

    /**
     * Receives the play and delete menu choices for the item the menu was shown for.
     */
    public interface ItemMenuActionListener extends ItemMenuCallbackBase {
        void onPlay(VideoContent item);

        void onDelete(VideoContent item);
    }
}
