/*
 * Acts on the play and delete entries of a row's overflow menu, reaching the activity through the
 * MoreButtonClickListener that created this callback. Play opens only the chosen item with the
 * "history" source and records an "item_menu_play" action. Delete shows a confirmation dialog
 * whose OK handler performs the deletion.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;
import funu.ContentOpenHelper;
import funu.PlayHistoryStats;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

class ItemMenuCallback implements VideoItemMenuHelper.ItemMenuActionListener {
    final MoreButtonClickListener holder;
    /**
     * This is the more button that opened the menu; it is used for the fast-click check.
     */
    final View view;

    ItemMenuCallback(MoreButtonClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onPlay(VideoContent item) {
        // A repeated selection that ClickUtils reports as a fast click is ignored, so the player
        // is not opened twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // The play list holds just this one item, unlike a row tap, which passes all the items of
        // the item's container.
        List<ContentItem> selectedItems = new ArrayList<>();
        selectedItems.add(item);
        ContentOpenHelper.openContent(holder.activity, selectedItems, holder.activity.handleContentItemBeforeJumpVideoPage(item), "history");
        PlayHistoryStats.recordAction(holder.activity, "item_menu_play", holder.activity.mPortal);
    }

    @Override
    public void onDelete(VideoContent item) {
        // The factory's builder is cast to ConfirmDialogFragment.Builder to attach the OK listener
        // and show the dialog under the "deleteItem" tag.
        DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
        builder.setMessage(holder.activity.getString(R.string.vf));
        ((ConfirmDialogFragment.Builder) builder).setOkListener(new DeleteItemConfirmListener(this, item));
        ((ConfirmDialogFragment.Builder) builder).show(holder.activity, "deleteItem");
    }
}
