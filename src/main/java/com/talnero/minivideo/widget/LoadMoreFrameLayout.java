package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around the detail page's pager that shows a loading mark while more videos load past
 * the last one; a change of screen mode resets it.
 */
public class LoadMoreFrameLayout extends FrameLayout {
    private boolean loadingMore;

    public LoadMoreFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        View mark = findViewById(video.watchit.R.id.detail_load_more_mark);
        if (mark != null) {
            mark.setVisibility(loadingMore ? VISIBLE : GONE);
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void resetLoadMoreState() {
        setLoadingMore(false);
    }
}
