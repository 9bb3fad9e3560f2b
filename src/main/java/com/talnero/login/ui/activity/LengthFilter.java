/*
 * Trims inserted text so the field's total UTF-8 size stays within the byte cap. It counts the
 * bytes of the existing text minus the range being replaced, then keeps the longest prefix of the
 * insertion that fits.
 */
package com.talnero.login.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.talnero.core.Logger;

import java.io.UnsupportedEncodingException;

// Limits the text to 18 bytes in UTF-8
class LengthFilter implements InputFilter {
    final FunuAccountSettingsActivity activity;

    LengthFilter(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            int replacedBytes = dest.subSequence(dstart, dend).toString().getBytes("UTF-8").length;
            int destBytes = dest.toString().getBytes("UTF-8").length;
            int sourceBytes = source.subSequence(start, end).toString().getBytes("UTF-8").length;
            // keep is the byte room left once the replaced range is removed. For example, 15 bytes
            // of existing text with nothing replaced leaves 3.
            int keep = 18 - (destBytes - replacedBytes);

            if (keep <= 0) {
                return "";
            }

            // Returning null accepts the whole insertion unchanged, while returning "" rejects all
            // of it.
            if (keep >= sourceBytes) {
                return null;
            }

            int index;
            int next;
            // Subtracts each char's byte size in turn. With keep 3 and source "aé", "a" leaves 2
            // and the 2-byte "é" leaves 0, so both are kept. A char that would overflow is dropped
            // along with everything after it.
            for (index = 0; index < source.length(); index = next) {
                next = index + 1;
                keep -= source.subSequence(index, next).toString().getBytes("UTF-8").length;
                if (keep == 0) {
                    index = next;
                    break;
                }
                if (keep < 0) {
                    break;
                }
            }

            if (index <= 0) {
                return "";
            }

            return source.subSequence(start, index + start);
        } catch (UnsupportedEncodingException e) {
            Logger.log("MyDAccountSettingsActivity", "filter exception: " + e);
            return "";
        }
    }
}
