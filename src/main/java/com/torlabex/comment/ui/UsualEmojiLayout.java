/*
 * Builds a horizontal strip with a FlashView at the start, followed by four equal-width cells
 * holding the first four basic emojis. Clicks go to EmojiTabClickListener and
 * EmojiItemClickListener2, each given this layout; the latter also receives the cell index and the
 * emoji list. showFlashChange and showFlashSayHi switch the FlashView between its two states.
 */
package com.torlabex.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import funu.Emoji;

import java.util.List;

import video.watchit.R;

public class UsualEmojiLayout extends LinearLayout {
    private final int visibleCount = 4;
    /**
     * Set through setOnEmojiClickListener and null until then.
     */
    OnEmojiSelectListener listener;
    FlashView flashView;

    public UsualEmojiLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);

        flashView = new FlashView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gd);
        addView(flashView, layoutParams);
        flashView.setOnClickListener(new EmojiTabClickListener(this));
        // The basic list must hold at least four entries, since cells 0 to 3 read it by index.
        List<String> mEmojiList = Emoji.getBasicEmojiList();

        for (int i = 0; i < visibleCount; i++) {
            TextView textView = new TextView(getContext());
            // Width 0 with weight 1 splits the width left after the FlashView evenly among the
            // four cells.
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            textView.setLayoutParams(lp);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.jd));
            textView.setTextColor(getContext().getResources().getColor(android.R.color.black));
            textView.setText(mEmojiList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new EmojiItemClickListener2(this, i, mEmojiList));
            addView(textView);
        }
        // The right padding matches the FlashView's side margins.
        setPadding(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.gd), 0);
    }

    public void setOnEmojiClickListener(OnEmojiSelectListener listener) {
        this.listener = listener;
    }

    public UsualEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UsualEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showFlashChange() {
        if (null != flashView) {
            flashView.showChange();
        }
    }

    public void showFlashSayHi() {
        if (null != flashView) {
            flashView.showSayHi();
        }
    }

    /**
     * onEmojiClick receives the cell's index and text; onFlashClick receives the FlashView.
     */
    public interface OnEmojiSelectListener {
        void onEmojiClick(int index, String emoji);
        void onFlashClick(FlashView flashView);
    }
}
