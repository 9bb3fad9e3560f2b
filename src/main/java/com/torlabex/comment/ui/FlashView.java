/*
 * A toggle chip with an icon and a label: showChange and showSayHi swap both to one of two
 * resource pairs and record which pair is shown in isSayHi. init sets the flag to true without
 * touching the icon or label, so the inflated layout's own content shows until one of those two
 * methods runs.
 */
package com.torlabex.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import video.watchit.R;

public class FlashView extends ConstraintLayout {
    ImageView icon;
    TextView content;
    boolean isSayHi = true;

    public FlashView(Context context) {
        super(context);
        init();
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.us);
        LayoutInflater.from(getContext()).inflate(R.layout.iq, this, true);
        icon = findViewById(R.id.v8);
        content = findViewById(R.id.v_);
        isSayHi = true;
    }

    /**
     * Reflects the last show call, or true if neither has run.
     */
    public boolean isSayHi() {
        return isSayHi;
    }

    public void showChange() {
        icon.setImageResource(R.drawable.lu);
        content.setText(R.string.ek);
        isSayHi = false;
    }

    public void showSayHi() {
        icon.setImageResource(R.drawable.lv);
        content.setText(R.string.bd);
        isSayHi = true;
    }
}
