package com.talnero.rateui;

import funu.TaskExecutor;

/** Hands the rating, the chosen issues and the feedback text to the presenter's tracker. */
class SubmitFeedbackTask extends TaskExecutor.Task {
    final GradeCustomDialogFragment fragment;

    SubmitFeedbackTask(GradeCustomDialogFragment fragment) {
        super("submitFeedback");
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        String tags = fragment.getChooseTags();
        String[] keys = tags == null || tags.isEmpty() ? new String[0] : tags.split(",");
        fragment.mRatePresenter.submitRate(fragment.getType(), fragment.mStarNum, keys, fragment.getFeedbackContent());
    }
}
