/*
 * Footer row for the video feed that switches between a loading wheel and a text message, based on
 * the integer given to setState. The message is the failed string, the no-more-data string, or the
 * failed string tagged with an unknown state. A subclass can change the no-more-data string by
 * overriding getNoMoreTxt, and callers can change it with setEmptyString. A show event for the
 * no-more-data state is reported only when a portal was given.
 */
package com.talnero.video.feed.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;

import funu.StatsReporter;

import video.watchit.R;

public class VideoFeedFooterHolder extends BaseFooterHolder {

    private View mWheelProgress;
    private TextView mTvFooter;
    private String mEmptyString = null;
    private String mFailedString = null;
    private String mPortal;

    /**
     * The portal is stored after delegating, and only this constructor sets it. Holders built with
     * the other constructor never report the no-more-data show.
     */
    public VideoFeedFooterHolder(ViewGroup parent, String portal, RequestManager requestManager) {
        this(parent, parent.getContext().getString(R.string.ic), parent.getContext().getString(R.string.i_), requestManager);
        this.mPortal = portal;
    }

    public VideoFeedFooterHolder(ViewGroup parent, String emptyString, String failedString, RequestManager requestManager) {
        super(parent, R.layout.ga, requestManager);
        mWheelProgress = getView(R.id.akw);
        mTvFooter = (TextView) getView(R.id.w1);
        mEmptyString = emptyString;
        mFailedString = failedString;
    }

    protected String getNoMoreTxt() {
        return mEmptyString;
    }

    public void setEmptyString(String mEmptyString) {
        this.mEmptyString = mEmptyString;
    }

    @Override
    public void setState(int state) {
        switch (state) {
            case 0: // loading
                mWheelProgress.setVisibility(View.VISIBLE);
                mTvFooter.setVisibility(View.GONE);
                break;
            case 1: // failed
                // The failed, no-more-data and unknown states use INVISIBLE for the wheel rather
                // than GONE, so it keeps its space.
                mWheelProgress.setVisibility(View.INVISIBLE);
                mTvFooter.setText(mFailedString);
                mTvFooter.setVisibility(View.VISIBLE);
                break;
            case 2: // no more data
                mTvFooter.setText(getNoMoreTxt());
                // The reported show key is the portal followed by "/loadmore".
                if (mPortal != null) {
                    StatsReporter.reportShow(mPortal + "/loadmore");
                }
                mWheelProgress.setVisibility(View.INVISIBLE);
                mTvFooter.setVisibility(View.VISIBLE);
                break;
            default:
                // Unknown states show the failed text with the state appended; for example, state
                // 5 shows the failed string followed by "(5)".
                mTvFooter.setText(mFailedString + "(" + state + ")");
                getView(R.id.w1).setVisibility(View.VISIBLE);
                mWheelProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
