/*
 * Extends the shared follow-status widget with its own layout, a bold follow label and an extra
 * progress bar, and restyles it after each base update. updateView picks the follow view's
 * background, enabled and clickable state, and the progress tint from the item's followed and
 * valid flags and whether progressBar2 is showing. Taps on the follow view go through
 * AuthorFollowClickListener to the listener set with setAuthorRecommendClickListener.
 */
package com.talnero.profile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.widget.materialprogressbar.MaterialProgressBar;

import video.watchit.R;

public class AuthorFollowStatusView extends FollowStatusView {
    private ImageView avatarView;
    private View followView;
    private MaterialProgressBar progressBar2;
    /**
     * Package-private so AuthorFollowClickListener can read it on each tap; null until a listener
     * is set.
     */
    AuthorRecommendClickListener recommendClickListener;

    @Override
    public void updateView() {
        // Captured before super.updateView() runs, and the branches below use this value rather
        // than one read afterward.
        boolean origin = item.isFollowed();
        super.updateView();
        // Clickable is set true first and only the invalid, unfollowed branch turns it back off.
        setClickable(true);
        if (origin) {
            // The tint is changed only while the progress bar shows, gray here for a followed item
            // and white in the valid unfollowed branch.
            if (isLoading()) {
                ColorStateList color = ColorStateList.valueOf(Color.parseColor("#BABABA"));
                progressBar2.setSupportIndeterminateTintList(color);
            }
            setEnabled(true);
            followView.setBackgroundResource(R.drawable.v4);
        } else {
            // An unfollowed item that is not valid leaves the view disabled and not clickable,
            // with the same background as a valid unfollowed one.
            if (!item.isValid()) {
                setClickable(false);
                setEnabled(false);
                setClickable(false);
                followView.setBackgroundResource(R.drawable.ml);
            } else {
                if (isLoading()) {
                    ColorStateList color = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
                    progressBar2.setSupportIndeterminateTintList(color);
                }
                setEnabled(true);
                followView.setBackgroundResource(R.drawable.ml);
            }
        }
    }

    public boolean isLoading() {
        // progressBar2 is assigned in initViews, so calling this before that has run throws a
        // NullPointerException.
        return progressBar2.getVisibility() == View.VISIBLE;
    }

    public AuthorFollowStatusView(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        followView = findViewById(R.id.alp);
        // Taps on this child go to recommendClickListener, not to the base class follow handling.
        followView.setOnClickListener(new AuthorFollowClickListener(this));
        avatarView = (ImageView) findViewById(R.id.alm);
        progressBar2 = (MaterialProgressBar) findViewById(R.id.alt);
        followTextView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setAuthorRecommendClickListener(AuthorRecommendClickListener recommendClickListener) {
        this.recommendClickListener = recommendClickListener;
    }

    public AuthorFollowStatusView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public AuthorFollowStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qt;
    }

    public interface AuthorRecommendClickListener {
        void onClick();
    }
}
