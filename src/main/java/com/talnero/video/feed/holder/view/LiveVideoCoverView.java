/*
 * Cover for a live item: loads the cover image through ImageLoader, shows a live tag, and reports
 * taps on the image or the play button to one CoverClickListener. Portal and request manager are
 * read when the load runs, so values set after setData apply only to later loads; a missing
 * request manager is replaced with one from Glide for this view's context.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.listplayer.widget.RatioByWidthImageView;
import com.talnero.siplayer.component.view.LiveTagView;

import funu.Marker;

import video.watchit.R;

public class LiveVideoCoverView extends FrameLayout implements View.OnClickListener, Marker {

    protected RatioByWidthImageView mCoverView;
    protected ImageView mPlayButton;
    protected String mPortal;
    private RequestManager mRequestManager;
    private CoverClickListener mCoverClickListener;
    private LiveTagView mLiveTagView;

    public LiveVideoCoverView(Context context) {
        this(context, null);
    }

    public LiveVideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveVideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.o5, this);
        mCoverView = findViewById(R.id.n4);
        mCoverView.setOnClickListener(this);
        mPlayButton = findViewById(R.id.ata);
        mPlayButton.setOnClickListener(this);
        mLiveTagView = findViewById(R.id.a85);
        // The same dimension pads top and bottom; left and right stay zero.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.im);
        setPadding(0, margin, 0, margin);
        setBackgroundResource(R.drawable.am5);
    }

    @Override
    public void onClick(View v) {
        // The R.id.auy tag is reset to 0 before the fast-click check, so even dropped taps write
        // it.
        v.setTag(R.id.auy, 0);
        if (ViewStateUtils.isClickTooFast(v, 500)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.n4 || id == R.id.ata) {
            if (mCoverClickListener != null) {
                mCoverClickListener.onCoverClick();
            }

        }
    }

    public void setData(SZItem item) {
        // A null item leaves the previous cover and live tag as they were.
        if (item == null) {
            return;
        }

        // The content item is cast to OnlineItemUtils to read the cover URL.
        OnlineItemUtils onlineItem = (OnlineItemUtils) item.getContentItem();
        loadCover(onlineItem.getCoverUrl(), item);

        mLiveTagView.setVisibility(VISIBLE);
    }

    /**
     * This overloads, rather than overrides, View.setOnClickListener because the parameter is a
     * CoverClickListener; the frame's own click listener is untouched.
     */
    public void setOnClickListener(CoverClickListener listener) {
        mCoverClickListener = listener;
    }

    public void setPortal(String portal) {
        mPortal = portal;
    }

    public void setRequestManager(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    private void loadCover(String coverUrl, SZItem item) {
        if (mRequestManager == null) {
            mRequestManager = Glide.with(getContext());
        }
        ImageLoader.display(mRequestManager, coverUrl, mCoverView, mPortal, R.color.gi);
    }

    public interface CoverClickListener {
        void onCoverClick();
    }
}
