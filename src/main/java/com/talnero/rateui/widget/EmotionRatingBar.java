package com.talnero.rateui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Five stars in a row; a tap on the n-th sets the rating to n and tells the listener. */
public class EmotionRatingBar extends LinearLayout {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(EmotionRatingBar ratingBar, int rating);
    }

    private static final int STARS = 5;
    private OnRatingBarChangeListener listener;
    private int rating;

    public EmotionRatingBar(Context context) {
        this(context, null);
    }

    public EmotionRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 1; i <= STARS; i++) {
            final int value = i;
            TextView star = new TextView(context);
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        updateStars();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        updateStars();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating);
        }
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < rating ? "\u2605" : "\u2606");
            star.setTextColor(i < rating ? 0xFFFFB300 : 0xFF9E9E9E);
        }
    }
}
