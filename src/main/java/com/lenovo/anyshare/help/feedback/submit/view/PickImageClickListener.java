/*
 * Opens the item tied to a tile when its thumbnail is tapped. It calls ContentOpener with the
 * layout's context, no container, a false flag and the string "help_feedback_image_pick".
 */
package com.lenovo.anyshare.help.feedback.submit.view;

import android.view.View;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;

import funu.ContentOpener;

class PickImageClickListener implements View.OnClickListener {

    final ImageAttachLayout layout;
    final ContentItem data;

    PickImageClickListener(ImageAttachLayout layout, ContentItem data) {
        this.layout = layout;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ContentOpener.open(layout.getContext(), (ContentContainer) null, data, false, "help_feedback_image_pick");
    }
}
