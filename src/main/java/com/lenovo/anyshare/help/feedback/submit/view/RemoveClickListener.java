/*
 * Removes a tile from the layout when its remove button is clicked, and reports the removed item
 * to the layout's operateListener if one is set.
 */
package com.lenovo.anyshare.help.feedback.submit.view;

import android.view.View;
import android.widget.LinearLayout;

import com.talnero.content.base.ContentItem;

class RemoveClickListener implements View.OnClickListener {

    final ImageAttachLayout layout;
    final ImageAttachLayout.ItemView item;
    final ContentItem data;

    RemoveClickListener(ImageAttachLayout layout, ImageAttachLayout.ItemView item, ContentItem data) {
        this.layout = layout;
        this.item = item;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(item);
        if (layout.operateListener != null) {
            layout.operateListener.onRemoved(data);
        }
        // 删除图片后重新显示添加icon
        LinearLayout parent = layout;
        // Image tiles are always inserted before the add tile, so the last remaining child is the
        // add tile; it is made visible whether or not it was hidden.
        parent.getChildAt(parent.getChildCount() - 1).setVisibility(View.VISIBLE);
    }
}
