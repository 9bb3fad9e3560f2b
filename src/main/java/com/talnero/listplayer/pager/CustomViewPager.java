/*
 * A ViewPager that keeps its own reference to the adapter, watches that adapter with a data-set
 * observer while the pager is attached to a window, and records the item count and the last
 * selected page. Its constructor installs one internal page-change listener, and that is the only
 * listener ViewPager itself sees. The internal listener updates mCurrentItem and then forwards
 * each event to whatever listener callers set, which is kept in mOnPageChangeListener. The
 * mObserverRegistered flag guards registration, so setAdapter, attach and detach can run in any
 * order without registering twice.
 */
package com.talnero.listplayer.pager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    PagerAdapter mPagerAdapter;
    int mItemCount = 0;
    int mCurrentItem = 0;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The listener field must be assigned before the call below, because the overridden setter
        // passes a listener to ViewPager only when it is this same object; otherwise it would be
        // stored as the forwarded listener.
        mDataSetObserver = new PagerDataSetObserver(this);
        mSimpleOnPageChangeListener = new PagerPageChangeListener(this);
        setOnPageChangeListener(mSimpleOnPageChangeListener);
    }

    DataSetObserver mDataSetObserver;

    private void registerInternalDataSetObserver() {
        if ((mPagerAdapter != null)) {
            // The flag stops setAdapter followed by onAttachedToWindow from registering the same
            // observer twice.
            if (!mObserverRegistered) {
                mObserverRegistered = true;
                mPagerAdapter.registerDataSetObserver(mDataSetObserver);
            }
        }
    }

    private void unregisterInternalDataSetObserver() {
        if ((mPagerAdapter != null)) {
            if (mObserverRegistered) {
                mObserverRegistered = false;
                mPagerAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
        }
    }

    public int getCount() {

        // With no adapter the count is 0; otherwise it is the adapter's own count.
        if (getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = getAdapter();
        if ((adapter != null)) {
            return adapter.getCount();
        }

        return 0;
    }

    boolean mObserverRegistered;
    OnPageChangeListener mOnPageChangeListener;
    SimpleOnPageChangeListener mSimpleOnPageChangeListener;

    public OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerInternalDataSetObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterInternalDataSetObserver();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Unregistering before the field is replaced detaches the observer from the old adapter,
        // not the new one.
        unregisterInternalDataSetObserver();
        mPagerAdapter = adapter;
        registerInternalDataSetObserver();
        // mItemCount is set only here, so it holds the count from the moment the adapter was set.
        mItemCount = getCount();
    }

    // Only the internal listener reaches ViewPager; any other listener is forwarded by it.
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (listener == mSimpleOnPageChangeListener) {
            super.setOnPageChangeListener(listener);
        } else {
            mOnPageChangeListener = listener;
        }
    }
}
