package com.talnero.ads.sharemob.landing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video landing page's scroll view: it tells its listeners of each scroll, and once the ad's
 * banner is pinned at the top it leaves the touches to the web page below, until that page is
 * scrolled back to its top.
 */
public class ObservableScrollView extends ScrollView {
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();
    private boolean bannerShow;
    private boolean webContentOnTop = true;

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldX, int oldY);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    public void setBannerShow(boolean bannerShow) {
        this.bannerShow = bannerShow;
    }

    public void setWebContentOnTop(boolean webContentOnTop) {
        this.webContentOnTop = webContentOnTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bannerShow && !webContentOnTop) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
