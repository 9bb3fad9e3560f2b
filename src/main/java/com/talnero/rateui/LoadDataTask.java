package com.talnero.rateui;

import funu.TaskExecutor;

/** Loads the issue lists; a low rating chosen meanwhile then gets its issues shown. */
class LoadDataTask extends TaskExecutor.Task {
    final GradeCustomDialogFragment fragment;

    LoadDataTask(GradeCustomDialogFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.mRatePresenter.loadData();
    }

    @Override
    public void callback(Exception e) {
        if (fragment.isAdded() && fragment.mStarNum > 0 && fragment.mStarNum < 4) {
            fragment.showGridView();
        }
    }
}
