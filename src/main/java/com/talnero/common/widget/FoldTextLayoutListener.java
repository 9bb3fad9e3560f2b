/*
 * One-shot global layout listener that, once the FoldTextView has been laid out, calls fold with
 * its current layout and the stored buffer type.
 */
package com.talnero.common.widget;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class FoldTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextView.BufferType bufferType;
    final FoldTextView textView;

    FoldTextLayoutListener(FoldTextView foldTextView, TextView.BufferType bufferType2) {
        this.textView = foldTextView;
        this.bufferType = bufferType2;
    }

    public void onGlobalLayout() {
        // It removes itself first, so fold runs once and not on every later layout pass.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.textView.fold(this.textView.getLayout(), this.bufferType);
    }
}
