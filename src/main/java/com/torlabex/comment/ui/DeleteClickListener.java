/*
 * Handles a tap on the emoji pager's delete key: it cancels any pending repeat-delete message 0,
 * then fires one delete through the adapter.
 */
package com.torlabex.comment.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final EmojiViewPagerAdapter adapter;

    DeleteClickListener(EmojiViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mHandler.removeMessages(0);
        adapter.notifyDeleteClick();
    }
}
