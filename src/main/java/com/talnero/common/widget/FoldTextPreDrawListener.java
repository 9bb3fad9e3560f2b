/*
 * One-shot pre-draw listener that marks the FoldTextView as pre-drawn and then sets the held text
 * with its buffer type.
 */
package com.talnero.common.widget;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class FoldTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TextView.BufferType bufferType;
    final FoldTextView textView;
    final CharSequence text;

    FoldTextPreDrawListener(FoldTextView foldTextView, CharSequence charSequence, TextView.BufferType bufferType2) {
        this.textView = foldTextView;
        this.text = charSequence;
        this.bufferType = bufferType2;
    }

    public boolean onPreDraw() {
        this.textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The flag is set before setText, so anything that reads isPreDrawn during setText already
        // sees true.
        this.textView.isPreDrawn = true;
        this.textView.setText(this.text, this.bufferType);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
