/*
 * Click listener whose onClick ignores the click, so a view given it reacts to taps with no
 * action.
 */
package com.lenovo.anyshare.search.speech;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final SpeechCustomDialogFragment fragment;

    NoOpClickListener(SpeechCustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // no op
    }

}
