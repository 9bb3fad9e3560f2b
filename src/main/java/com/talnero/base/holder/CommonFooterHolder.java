package com.talnero.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import video.watchit.R;

/**
 * The list's footer row: a progress while the next page loads, a tap-to-retry text when loading
 * failed, and the end text when there is no more.
 */
public class CommonFooterHolder extends BaseFooterHolder {
    public static final int STATE_LOADING = 0;
    public static final int STATE_RETRY = 1;
    public static final int STATE_NO_MORE = 2;

    private final View mProgress;
    private final TextView mText;
    private final String mLoadingText;
    private final String mNoMoreText;

    public CommonFooterHolder(ViewGroup parent, RequestManager requestManager) {
        this(parent, "", parent.getContext().getString(R.string.common_footer_no_more), requestManager);
    }

    public CommonFooterHolder(ViewGroup parent, String loadingText, String noMoreText, RequestManager requestManager) {
        super(parent, R.layout.common_footer_holder, requestManager);
        mProgress = getView(R.id.common_footer_progress);
        mText = getView(R.id.common_footer_text);
        mLoadingText = loadingText;
        mNoMoreText = noMoreText;
        // A tap on a failed footer asks the list's listener to load again.
        itemView.setOnClickListener(v -> {
            if (STATE_RETRY == (getData() == null ? STATE_LOADING : getData()) && mItemClickListener != null) {
                mItemClickListener.onHolderChildViewEvent(this, STATE_RETRY);
            }
        });
    }

    @Override
    public void setState(int state) {
        mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_RETRY) {
            mText.setText(R.string.common_footer_retry);
        } else {
            mText.setText(state == STATE_NO_MORE ? mNoMoreText : mLoadingText);
        }
    }
}
