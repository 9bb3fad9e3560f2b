package com.talnero.comment;

import android.text.TextUtils;

import com.torlabex.comment.ui.FlashView;
import com.torlabex.comment.ui.UsualEmojiLayout;

/**
 * Handles taps on quick emoji and on the flash button of the emoji bar.
 */
class EmojiSelectListener implements UsualEmojiLayout.OnEmojiClickListener {
    final CommentLayout layout;

    EmojiSelectListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onEmojiClick(int position, String emoji) {
        // false marks this as a plain emoji post; the flash path passes true.
        layout.mCommentPresenter.submitText(emoji, false);
        layout.mCommentPresenter.statsEmojiClick(1, emoji, position);
        layout.mUsualEmojiLayout.onEmojiUsed();
    }

    public void onFlashClick(FlashView sayHelloFlash) {
        String content = layout.mCommentPresenter.getFlashText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        layout.mCommentPresenter.setSayHi(sayHelloFlash.isSayHi());
        // Flash text is appended to any text already typed, or sent alone when nothing is typed.
        if (TextUtils.isEmpty(layout.startContent)) {
            layout.mCommentPresenter.submitText(content, true);
        } else {
            layout.mCommentPresenter.submitText(layout.startContent + content, true);
        }
    }
}
