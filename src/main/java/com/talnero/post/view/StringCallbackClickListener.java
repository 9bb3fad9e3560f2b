package com.talnero.post.view;

import android.view.View;

import funu.SingleArgFunction;

/**
 * Passes the fixed string given at construction to the callback on every click.
 */
final class StringCallbackClickListener implements View.OnClickListener {
    final SingleArgFunction callback;
    final String value;

    StringCallbackClickListener(SingleArgFunction callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        callback.invoke(value);
    }
}
