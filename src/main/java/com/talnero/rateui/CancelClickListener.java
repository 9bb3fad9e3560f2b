package com.talnero.rateui;

import android.view.View;

/** Closes the dialog, telling the listener the grade chosen so far. */
class CancelClickListener implements View.OnClickListener {
    final GradeCustomDialogFragment fragment;

    CancelClickListener(GradeCustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCancel(fragment.mStarNum);
        fragment.dismiss();
    }
}
