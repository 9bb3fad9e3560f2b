/*
 * Passes the emoji bar's two callbacks to the CommentLayout presenter, reading the layout's
 * package-visible fields directly. A tap on an emoji appends it to the input, reports it and
 * refreshes the flash view. A tap on the flash view fills the input with the presenter's next hint
 * text.
 */
package com.talnero.comment;

import android.text.TextUtils;

import com.torlabex.comment.ui.FlashView;
import com.torlabex.comment.ui.UsualEmojiLayout;

class EmojiSelectListener implements UsualEmojiLayout.OnEmojiSelectListener {
    final CommentLayout layout;

    EmojiSelectListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onEmojiClick(int position, String emoji) {
        layout.mCommentPresenter.appendText(emoji, false);
        // Reports the insertion with a count of 1, the emoji and its position in the bar, after
        // the text has been appended.
        layout.mCommentPresenter.onEmojiInserted(1, emoji, position);
        layout.mUsualEmojiLayout.showFlashChange();
    }

    public void onFlashClick(FlashView sayHelloFlash) {
        // An empty hint stops the method before anything is reported or appended, so
        // onSayHiChanged is only sent when there is text to insert.
        String content = layout.mCommentPresenter.nextHintText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        layout.mCommentPresenter.onSayHiChanged(sayHelloFlash.isSayHi());
        // A non-empty layout.startContent is placed in front of the hint. For example, "@user "
        // and "Hi" give "@user Hi".
        if (TextUtils.isEmpty(layout.startContent)) {
            layout.mCommentPresenter.appendText(content, true);
        } else {
            layout.mCommentPresenter.appendText(layout.startContent + content, true);
        }
    }
}
