/*
 * Passes the flash view to the layout's listener when one is set, then calls showChange on the
 * flash view in every case.
 */
package com.torlabex.comment.ui;

import android.view.View;

class EmojiTabClickListener implements View.OnClickListener {

    private final UsualEmojiLayout layout;

    EmojiTabClickListener(UsualEmojiLayout owner) {
        this.layout = owner;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onFlashClick(layout.flashView);
        }
        layout.flashView.showChange();
    }
}
