/*
 * Click handler for the attach button that opens FeedbackImageActivity for a result and reports a
 * "/photo" stats event.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageActivity;

import funu.StatsReporter;

class PhotoPickClickListener implements View.OnClickListener {
    final Fragment fragment;
    final FeedbackInputController controller;

    PhotoPickClickListener(FeedbackInputController feedbackInputController, Fragment fragment2) {
        this.controller = feedbackInputController;
        this.fragment = fragment2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Request code 2087 must match the code that FeedbackInputController.handleActivityResult
        // checks. Starting from the fragment delivers the result back to that fragment.
        this.fragment.startActivityForResult(FeedbackImageActivity.getStartIntent(this.fragment.getContext(), "help_feedback_chat"), 2087);
        StatsReporter.report("/photo");
    }
}
