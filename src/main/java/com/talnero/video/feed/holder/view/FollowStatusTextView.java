/*
 * Follow button that shows either a label or a progress spinner for one followable item. bindItem
 * copies the followed flag from FollowManager into the item, then shows the spinner while
 * FollowManager reports that id as following, or the label otherwise; refreshState sets the label
 * text and selected state from the flag. Label taps go to FollowTextClickListener, which receives
 * this view and can read mItem and mFollowClickListener through their package-private fields.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.entity.item.FollowableItem;
import com.talnero.follow.FollowManager;
import com.talnero.widget.materialprogressbar.MaterialProgressBar;

import video.watchit.R;

public class FollowStatusTextView extends FrameLayout {
    private final TextView mTextView;
    private final MaterialProgressBar mProgressBar;
    FollowClickListener mFollowClickListener;
    FollowableItem mItem;
    /**
     * Field initializers run before the constructor body, so this is already set when the label
     * gets it below.
     */
    protected OnClickListener mClickListener = new FollowTextClickListener(this);

    public FollowStatusTextView(Context context) {
        this(context, null);
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        mFollowClickListener = followClickListener;
    }

    public FollowStatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowStatusTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.ls, this);
        mTextView = findViewById(R.id.vv);
        mTextView.getPaint().setFakeBoldText(true);
        mProgressBar = findViewById(R.id.ako);

        mTextView.setOnClickListener(mClickListener);
    }

    public void bindItem(FollowableItem item) {
        mItem = item;
        // A null item is kept, making later refreshState calls no-ops, and the current display
        // stays as it was.
        if (mItem == null) {
            return;
        }
        item.setIsFollowed(FollowManager.getInstance().isFollowed(item));
        if (FollowManager.getInstance().isFollowing(item.getId())) {
            showProgress();
        } else {
            refreshState();
        }
    }

    public void refreshState() {
        if (mItem == null) {
            return;
        }

        final boolean followed = mItem.isFollowed();
        // INVISIBLE keeps each child's space, so swapping spinner and label does not resize the
        // frame.
        mProgressBar.setVisibility(INVISIBLE);
        if (mTextView.getVisibility() != VISIBLE) {
            mTextView.setVisibility(VISIBLE);
        }
        if (followed) {
            mTextView.setSelected(true);
            mTextView.setText(getContext().getString(R.string.ra));
        } else {
            mTextView.setSelected(false);
            mTextView.setText(getContext().getString(R.string.rb));
        }
    }

    public void showProgress() {
        // If the spinner is already showing nothing changes, so the label is only hidden on the
        // switch to the spinner.
        if (mProgressBar != null && mProgressBar.getVisibility() != VISIBLE) {
            mProgressBar.setVisibility(VISIBLE);
            if (mTextView.getVisibility() == VISIBLE) {
                mTextView.setVisibility(INVISIBLE);
            }
        }
    }

    public interface FollowClickListener {
        void onFollowClick();
    }
}
