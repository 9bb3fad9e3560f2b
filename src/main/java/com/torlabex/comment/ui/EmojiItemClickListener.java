/*
 * Reports a tap on an emoji cell by passing the cell's current text to the adapter, which forwards
 * it to its listener if one is set.
 */
package com.torlabex.comment.ui;

import android.view.View;
import android.widget.TextView;

class EmojiItemClickListener implements View.OnClickListener {
    final EmojiViewPagerAdapter adapter;
    final TextView textView;

    EmojiItemClickListener(EmojiViewPagerAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyEmojiClick(textView.getText().toString());
    }
}
