/*
 * Touch listener that hides the soft keyboard for the touched view on every touch event it
 * receives.
 */
package com.talnero.search.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.talnero.core.utils.ui.KeyboardUtils;

/**
 * 隐藏输入法
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

    final SearchMiddlePageFragment fragment;

    HideKeyboardTouchListener(SearchMiddlePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideSoftKeyboard(view);
        // Returning false leaves the event unconsumed, so the view's own scrolling and click
        // handling still run.
        return false;
    }
}
