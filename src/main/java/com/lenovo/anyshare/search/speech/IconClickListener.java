/*
 * Click listener for the speech icon that forwards the click to the view's own clickListener when
 * one is set, and otherwise calls startRecognition(true) itself.
 */
package com.lenovo.anyshare.search.speech;

import android.view.View;

class IconClickListener implements View.OnClickListener {

    final SpeechIconView view;

    IconClickListener(SpeechIconView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        } else {
            view.startRecognition(true);
        }
    }

}
