package com.torlabex.comment.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the dot of the emoji page that is shown.
 */
class EmojiPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommentInputView inputView;

    EmojiPageChangeListener(CommentInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onPageSelected(int position) {
        inputView.pageDot.selectDot(position);
    }
}
