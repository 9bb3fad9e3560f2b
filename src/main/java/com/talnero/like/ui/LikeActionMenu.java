/*
 * Shows a two-entry popup menu for one liked entry and reports the user's choice to a
 * caller-supplied ActionListener. show builds the entries for the given entity, hands them and the
 * entity to the shared ActionMenuController, and installs a LikeMenuListener that dismisses the
 * popup and dispatches by item id. The ActionMenu is created on the first show and reused after
 * that.
 */
package com.talnero.like.ui;

import android.content.Context;
import android.view.View;

import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.menu.ActionMenu;
import com.talnero.menu.ActionMenuController;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class LikeActionMenu {

    private interface ActionTag {
    }

    public interface ActionListener extends ActionTag {
        void onPrimaryAction(LikeEntity entity);

        void onSecondaryAction(LikeEntity entity);
    }

    private final int firstItemId = 0;

    private final int secondItemId = 2;

    private ActionMenu menu;

    /**
     * Package-visible so LikeMenuListener can dismiss the popup through its owner reference.
     */
    ActionMenuController<ActionMenuItemBean, LikeEntity> menuPopup = new ActionMenuController<>();

    /**
     * The first entry keeps id 0 for every type and only swaps icon and label: VIDEO and
     * GAME_VIDEO get one pair, every other type the other; the second entry, id 2, is the same for
     * all types.
     */
    private List<ActionMenuItemBean> buildMenuItems(LikeEntity entity) {
        List<ActionMenuItemBean> items = new ArrayList<>();
        if (entity.getType() == LikeResourceType.VIDEO || entity.getType() == LikeResourceType.GAME_VIDEO) {
            items.add(new ActionMenuItemBean(firstItemId, R.drawable.ag_, R.string.jm));
        } else {
            items.add(new ActionMenuItemBean(firstItemId, R.drawable.a_a, R.string.jk));
        }
        items.add(new ActionMenuItemBean(secondItemId, R.drawable.a_i, R.string.y3));
        return items;
    }

    public void show(Context context, View anchor, LikeEntity entity, ActionListener listener) {
        if (menu == null) {
            menu = new ActionMenu();
        }
        menu.setItems(buildMenuItems(entity));
        menuPopup.setMenu(menu);
        menuPopup.setData(entity);
        menuPopup.setOnItemClickListener(new LikeMenuListener(this, listener, entity));
        menuPopup.show(context, anchor);
    }

}
