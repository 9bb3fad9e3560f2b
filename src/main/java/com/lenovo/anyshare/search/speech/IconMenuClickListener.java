/*
 * Click listener that passes every click on to the SpeechIconView's handleActionClick.
 */
package com.lenovo.anyshare.search.speech;

import android.view.View;

class IconMenuClickListener implements View.OnClickListener{

    final SpeechIconView view;

    IconMenuClickListener(SpeechIconView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.handleActionClick();
    }

}
