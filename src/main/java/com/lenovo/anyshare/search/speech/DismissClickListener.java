/*
 * Click listener that dismisses the SpeechCustomDialogFragment passed to its constructor.
 */
package com.lenovo.anyshare.search.speech;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SpeechCustomDialogFragment fragment;

    DismissClickListener(SpeechCustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }

}
