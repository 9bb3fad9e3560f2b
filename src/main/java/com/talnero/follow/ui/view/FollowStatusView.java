package com.talnero.follow.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnero.entity.item.FollowableItem;

import video.watchit.R;

/**
 * A follow button: it shows whether its item is followed, with a text, a text colour and a
 * background for each state, or a spinner while a follow request runs. A click goes to its
 * FollowClickListener.
 */
public class FollowStatusView extends FrameLayout {
    public interface FollowClickListener {
        void onFollowClick();
    }

    protected TextView statusTextView;
    /** The status text under the name that buttons with a layout of their own use. */
    protected TextView followTextView;
    private ProgressBar progressBar;
    protected FollowableItem item;
    private FollowClickListener followClickListener;
    private int followBgResId;
    private Drawable unFollowBackground;
    private String followText;
    private String unFollowText;
    private int followTextColor;
    private int unFollowTextColor;

    protected final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (followClickListener != null) {
                followClickListener.onFollowClick();
            }
        }
    };

    public FollowStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /** Builds the text and the spinner, with the follow texts; subclasses set their own texts, colours and the
     * followed background; the unfollowed state keeps the view's own background and text colour. */
    protected void initView(Context context, AttributeSet attrs) {
        if (getLayoutId() != 0) {
            initViews(context, attrs);
        } else {
            statusTextView = new TextView(context);
            statusTextView.setGravity(Gravity.CENTER);
            addView(statusTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        followTextView = statusTextView;
        unFollowBackground = getBackground();
        unFollowTextColor = statusTextView.getCurrentTextColor();
        followTextColor = unFollowTextColor;
        followText = context.getString(R.string.author_following_state);
        unFollowText = context.getString(R.string.author_follow);
        setOnClickListener(clickListener);
    }

    /** A button's own layout, which initViews builds; 0, the plain text and spinner. */
    protected int getLayoutId() {
        return 0;
    }

    /** Inflates getLayoutId(): its status text is the view follow_status_text, its spinner alt. */
    protected void initViews(Context context, AttributeSet attrs) {
        inflate(context, getLayoutId(), this);
        statusTextView = findViewById(R.id.follow_status_text);
        followTextView = statusTextView;
        progressBar = findViewById(R.id.alt);
    }

    public void setFollowBgResId(int resId) {
        followBgResId = resId;
    }

    public void setFollowText(String text) {
        followText = text;
    }

    public void setUnFollowText(String text) {
        unFollowText = text;
    }

    public void setFollowTextColor(int color) {
        followTextColor = color;
    }

    /** The status text's size, in pixels. */
    public void setFollowTextSizePixels(int size) {
        statusTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** The follow text's size in sp. */
    public void setFollowTextSize(float size) {
        statusTextView.setTextSize(size);
    }

    public void setFollowClickListener(FollowClickListener listener) {
        followClickListener = listener;
    }

    public void bindTag(FollowableItem followable) {
        item = followable;
        refreshStatus();
    }

    public void showProgress() {
        statusTextView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void refreshStatus() {
        updateView();
    }

    /** Shows the bound item's follow state and ends the spinner. */
    public void updateView() {
        progressBar.setVisibility(GONE);
        statusTextView.setVisibility(VISIBLE);
        boolean followed = item != null && item.isFollowed();
        statusTextView.setText(followed ? followText : unFollowText);
        statusTextView.setTextColor(followed ? followTextColor : unFollowTextColor);
        if (followed) {
            setBackgroundResource(followBgResId);
        } else {
            setBackground(unFollowBackground);
        }
    }
}
