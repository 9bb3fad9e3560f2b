/*
 * Forwards each global layout pass of the activity's decor view to onKeyboardLayoutChanged; added
 * on attach and removed on detach.
 */
package com.torlabex.comment.ui;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommentInputView inputView;

    KeyboardLayoutListener(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void onGlobalLayout() {
        inputView.onKeyboardLayoutChanged();
    }
}
