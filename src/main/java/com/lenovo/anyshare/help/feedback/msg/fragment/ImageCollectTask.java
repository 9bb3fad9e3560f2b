/*
 * Turns picked content items into an array of strings and reports them to the controller's
 * listener. execute fills imagePaths from the key set of ImagePathMapper.map. callback then drops
 * the result if release has cleared the listener, or shows a toast when nothing was collected.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import com.talnero.core.utils.ui.ToastUtils;

import funu.ImagePathMapper;
import funu.TaskExecutor;

import java.util.List;
import java.util.Set;

import video.watchit.R;

class ImageCollectTask extends TaskExecutor.Task {
    final FeedbackInputController controller;
    final List images;
    String[] imagePaths;

    ImageCollectTask(FeedbackInputController feedbackInputController, List list) {
        this.controller = feedbackInputController;
        this.imagePaths = null;
        this.images = list;
    }

    @Override
    public void callback(Exception e) {
        if (this.controller.listener == null) {
            return;
        }
        // imagePaths stays null if execute threw before assigning it, since the constructor starts
        // it at null.
        if (this.imagePaths == null || this.imagePaths.length == 0) {
            ToastUtils.show(R.string.t8, 0);
        } else {
            this.controller.listener.onImgMessageSend(this.imagePaths);
        }
    }

    @Override
    public void execute() throws Exception {
        Set keySet = ImagePathMapper.map(this.images).keySet();
        this.imagePaths = (String[]) keySet.toArray(new String[keySet.size()]);
    }
}
