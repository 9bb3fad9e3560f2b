package com.talnero.rateui;

import com.talnero.rateui.widget.EmotionRatingBar;

/**
 * A rating chosen: OK turns on, the star's tip shows, and a low rating (under four) offers its
 * issues and the suggest link.
 */
class RatingBarChangeListener implements EmotionRatingBar.OnRatingBarChangeListener {
    final GradeCustomDialogFragment fragment;

    RatingBarChangeListener(GradeCustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(EmotionRatingBar ratingBar, int rating) {
        fragment.mStarNum = rating;
        fragment.mHasGivenFiveStars = rating == 5;
        fragment.mOk.setEnabled(rating > 0);
        fragment.mOk.setOnClickListener(fragment.mOKClickListener);
        if (rating > 0) {
            fragment.mRVReceiveUser.showItem(rating);
        }
        if (rating > 0 && rating < 4) {
            fragment.showGridView();
            fragment.showSuggestView();
        } else {
            fragment.hideGridView();
            fragment.hideSuggestView();
        }
    }
}
