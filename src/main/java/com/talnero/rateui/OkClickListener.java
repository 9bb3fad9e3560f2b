package com.talnero.rateui;

import android.view.View;

import video.watchit.R;

/**
 * The suggest link opens the feedback; OK reports a low rating's issues, hands the rating to the
 * listener and closes the dialog.
 */
class OkClickListener implements View.OnClickListener {
    final GradeCustomDialogFragment fragment;

    OkClickListener(GradeCustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b00) {
            fragment.jumpSuggest();
            return;
        }
        fragment.submitIssues();
        fragment.onOk(fragment.mHasGivenFiveStars, fragment.mStarNum);
        fragment.dismiss();
    }
}
