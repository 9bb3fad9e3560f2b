package com.talnero.common.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows at most {@link #FOLD_LINES} lines of its text, ending the last one with an
 * ellipsis. The text is folded once the view knows its width: after its first draw, then after the
 * layout of the full text.
 */
public class FoldTextView extends TextView {
    static final int FOLD_LINES = 3;

    /** Set once the view has been drawn and so has its width. */
    boolean isPreDrawn;
    private CharSequence fullText;

    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
        } else if (!isPreDrawn) {
            super.setText(text, type);
            getViewTreeObserver().addOnPreDrawListener(new FoldTextPreDrawListener(this, text, type));
        } else {
            super.setText(text, type);
            getViewTreeObserver().addOnGlobalLayoutListener(new FoldTextLayoutListener(this, type));
        }
    }

    /** Cuts the full text after the last line that may show, when its layout has more. */
    void fold(Layout layout, BufferType type) {
        if (layout == null || fullText == null || layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - 1);
        CharSequence folded = new SpannableStringBuilder(fullText.subSequence(0, end)).append('\u2026');
        super.setText(folded, type);
    }
}
