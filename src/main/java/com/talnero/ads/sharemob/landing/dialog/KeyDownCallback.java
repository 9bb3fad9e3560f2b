/*
 * On a key press in the dialog, finishes the hosting activity. The cast relies on show() having
 * already required a FragmentActivity.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

final class KeyDownCallback implements AutoDownLoadDialog.KeyDownListener {

    final Context context;

    KeyDownCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onKeyDown() {
        ((FragmentActivity) context).finish();
    }
}
