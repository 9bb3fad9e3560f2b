package com.talnero.core.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(View view) {
        hideSoftKeyboard(view);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        hideSoftKeyboard(view != null ? view : activity.getCurrentFocus());
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftKeyboard(Activity activity, View view) {
        if (view != null) {
            view.requestFocus();
            imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
