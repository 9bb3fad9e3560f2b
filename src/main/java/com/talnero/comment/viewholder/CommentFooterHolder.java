/*
 * Footer row of the comment list that shows either a spinner or a message. setState maps a numeric
 * state to which of the two views is visible and which text the message shows. The one-argument
 * constructor reads the default empty and failure texts from resources. A tap anywhere on the row
 * is handed to FooterClickListener.
 */
package com.talnero.comment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.base.holder.BaseFooterHolder;

import video.watchit.R;

public class CommentFooterHolder extends BaseFooterHolder {
    private View mWheelProgress;
    private TextView mTvFooter;
    private String mEmptyString;
    private String mFailedString;

    public CommentFooterHolder(final ViewGroup parent) {
        // Delegates to the three-argument constructor with resource strings, so callers that need
        // other wording use that constructor directly.
        this(parent, parent.getContext().getString(R.string.ib), parent.getContext().getString(R.string.i_));
    }

    public CommentFooterHolder(ViewGroup parent, String mEmptyString, String mFailedString) {
        super(parent, R.layout.fx);

        itemView.setOnClickListener(new FooterClickListener(this));

        mWheelProgress = getView(R.id.akw);
        mTvFooter = (TextView) getView(R.id.w1);
        this.mEmptyString = mEmptyString;
        this.mFailedString = mFailedString;
    }

    @Override
    public void setState(int state) {
        switch (state) {
            case 0: //Loading
                mWheelProgress.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                mTvFooter.setVisibility(View.INVISIBLE);
                break;
            case 1: //Error
                mTvFooter.setText(mFailedString);
                mTvFooter.setVisibility(View.VISIBLE);
                mWheelProgress.setVisibility(View.INVISIBLE);
                break;
            case 2: //load Complete
                mTvFooter.setText(mEmptyString);
                mWheelProgress.setVisibility(View.INVISIBLE);
                mTvFooter.setVisibility(View.VISIBLE);
                break;
            default:
                // An unknown state shows the failure text with the code appended; for example,
                // state 5 gives the failed text followed by (5).
                mTvFooter.setText(mFailedString + "(" + state + ")");
                getView(R.id.w1).setVisibility(View.VISIBLE);
                mWheelProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
