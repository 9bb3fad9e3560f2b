/*
 * Passes the fixed string captured at construction to the Kotlin callback on each tap. The clicked
 * view is ignored, and the callback's return value is dropped.
 */
package com.talnero.post.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class StringCallbackClickListener implements View.OnClickListener {
    final Function1 callback;
    final String value;

    StringCallbackClickListener(Function1 callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        callback.invoke(value);
    }
}
