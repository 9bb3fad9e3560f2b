/*
 * Length filter that trims incoming text to the room left under maxLength and tells its listener
 * when input is dropped or cut short.
 */
package com.torlabex.comment.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class WordLimitFilter extends InputFilter.LengthFilter {

    public interface WordLimitListener {
        void onWordLimitReached();
    }

    private WordLimitListener listener;
    private int maxLength;

    public WordLimitFilter(int maxLen, WordLimitListener listener) {
        super(maxLen);
        this.maxLength = maxLen;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is gone: limit 150, 148 chars present and nothing
        // replaced give 2.
        int remaining = maxLength - (dest.length() - (dend - dstart));
        if (remaining <= 0) {
            if (listener != null) {
                listener.onWordLimitReached();
            }
            return "";
        }
        // Everything fits; null keeps the source unchanged.
        if (remaining >= end - start) {
            return null;
        }
        // With room 2 and source "abc", "ab" is kept and the listener is told; a high surrogate as
        // the last kept char is dropped too.
        int endPos = start + remaining;
        // Avoid cutting a surrogate pair in half
        if (Character.isHighSurrogate(source.charAt(endPos - 1)) && --endPos == start) {
            return "";
        }
        if (endPos < source.length() && listener != null) {
            listener.onWordLimitReached();
        }
        return source.subSequence(start, endPos);
    }
}
