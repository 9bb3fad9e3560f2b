package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.view.View;

/** Sends the typed text and clears the input; an empty or blank text is not sent. */
class SendClickListener implements View.OnClickListener {
    final FeedbackInputController controller;

    SendClickListener(FeedbackInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        String text = controller.inputText.getText().toString().trim();
        if (text.isEmpty() || controller.listener == null) {
            return;
        }
        controller.listener.onTxtMessageSend(text);
        controller.inputText.setText("");
    }
}
