/*
 * Text view that rebuilds its own text before drawing whenever the layout reaches the max line
 * count. The new text is everything up to the last visible character of the final allowed line,
 * followed by three dots. onDraw does the cut with a reused SpannableStringBuilder. When the kept
 * part has no line break, it asks getLastCanUseIndex to step back one or three code points to make
 * room for the dots. setEnableEllipsizeWorkaround turns the whole step off.
 */
package com.talnero.post.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import funu.Emoji;

/**
 * Text view that cuts the last visible line by hand and appends an ellipsis.
 */
public class EllipsizeTextView extends AppCompatTextView {

    /**
     * Length of the appended dots. It is also the smallest allowed cut index and the step back in
     * code points for a flagged character.
     */
    private static final int THREE_DOTS_LENGTH = 3;

    /**
     * volatile, so a change made from another thread is seen by the next onDraw.
     */
    private volatile boolean enableEllipsizeWorkaround = true;
    /**
     * Reused between draws and cleared each time, rather than reallocated on every frame.
     */
    private SpannableStringBuilder spannableStringBuilder;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (enableEllipsizeWorkaround) {
            Layout layout = getLayout();
            // Only acts when the text laid out into at least maxLines lines; shorter text is drawn
            // unchanged.
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                // Index just past the last visible character of the last allowed line. For
                // example, with maxLines 2 it is the visible end of line index 1.
                int ellipsizeIndex = layout.getLineVisibleEnd(getMaxLines() - 1);
                // Needs at least three characters before the cut and some text after it. Otherwise
                // nothing is hidden and the text is drawn as is.
                if (ellipsizeIndex >= THREE_DOTS_LENGTH && text.length() > ellipsizeIndex) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    if (text instanceof String) {
                        String firstDot = "...";
                        // When the kept part contains a line break, the dots go right at the
                        // visible end without stepping back.
                        if (((String) text).substring(0, ellipsizeIndex).contains("\n")) {
                            spannableStringBuilder.append(text.subSequence(0, ellipsizeIndex)).append(firstDot);
                        } else {
                            ellipsizeIndex = getLastCanUseIndex(text, ellipsizeIndex);
                            spannableStringBuilder.append(text.subSequence(0, ellipsizeIndex)).append(firstDot);
                        }
                    } else {
                        String secondDot = "...";
                        if (text.toString().substring(0, ellipsizeIndex).contains("\n")) {
                            spannableStringBuilder.append(text.subSequence(0, ellipsizeIndex)).append(secondDot);
                        } else {
                            ellipsizeIndex = getLastCanUseIndex(text, ellipsizeIndex);
                            // The kept part comes from toString here, so spans of the original
                            // text are lost, unlike in the line-break case above.
                            spannableStringBuilder.append(text.toString().substring(0, ellipsizeIndex)).append(secondDot);
                        }
                    }
                    // setText inside onDraw makes the view lay out and draw again, so the next
                    // pass sees the shortened text.
                    setText(spannableStringBuilder);
                }
            }
        }
        // The parent draws whatever text is current, whether shortened or not.
        super.onDraw(canvas);
    }

    /**
     * Moves the cut point back by code points. It steps back one when Emoji.isInvalidXmlChar is
     * false for the char just before the cut, and three otherwise. For example, with a cut at 5 in
     * "abcdef", 'e' is checked and the result is 4 or 2.
     */
    private int getLastCanUseIndex(CharSequence text, int ellipsizeIndex) {
        int offset = 1;
        if (!Emoji.isInvalidXmlChar(text.toString().charAt(ellipsizeIndex - offset))) {
            ellipsizeIndex = text.toString().offsetByCodePoints(ellipsizeIndex, -offset);
        } else {
            ellipsizeIndex = text.toString().offsetByCodePoints(ellipsizeIndex, -THREE_DOTS_LENGTH);
        }
        return ellipsizeIndex;
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }
}
