/*
 * Gives tags a follow-status button built on the base follow view. After the base setup in
 * initView, it sets subscribe wording, a gray color for the followed text, its own background
 * drawable and the inherited click listener.
 */
package com.talnero.hashtag.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.talnero.follow.ui.view.FollowStatusView;

import video.watchit.R;

public class TagFollowStatusView extends FollowStatusView {

    public TagFollowStatusView(Context context) {
        this(context, null);
    }

    public TagFollowStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFollowStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // The base setup runs first, so each setting below replaces whatever default the base
        // applied.
        super.initView(context, attrs);
        setOnClickListener(clickListener);
        setFollowBgResId(R.drawable.i0);
        setFollowText("SUBSCRIBED");
        setUnFollowText("SUBSCRIBE");
        setFollowTextColor(Color.parseColor("#AEAEAE"));
    }

    /**
     * Applies the typeface to the inherited status label only.
     */
    public void setTextStyle(Typeface typeface) {
        statusTextView.setTypeface(typeface);
    }
}
