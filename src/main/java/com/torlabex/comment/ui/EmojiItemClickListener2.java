/*
 * Click listener for one emoji cell in UsualEmojiLayout; it keeps the position and list from
 * creation and, on click, casts that item to String for the layout's listener.
 */
package com.torlabex.comment.ui;

import android.view.View;

import java.util.List;

class EmojiItemClickListener2 implements View.OnClickListener {

    private final UsualEmojiLayout layout;
    private final int position;
    private final List items;

    EmojiItemClickListener2(UsualEmojiLayout owner, int position, List items) {
        this.layout = owner;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            String emoji = (String) items.get(position);
            layout.listener.onEmojiClick(position, emoji);
        }
    }
}
