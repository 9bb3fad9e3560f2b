/*
 * Activity-scoped ViewModel that caches lists of SZCard per Category and tracks when any list was
 * last stored, so callers can check whether the cached feed is still fresh. Cached lists are keyed
 * by the Category's ordinal in a SparseArray. Every instance read and write locks on that array,
 * so the timestamp, the follow-count flag and the lists stay consistent with each other. The
 * static get keeps a single instance in an AtomicReference, and onCleared empties that reference
 * so the next lookup creates a new ViewModel.
 */
package com.renvelix.main.home.subs.model;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talnero.entity.card.SZCard;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class CacheModel extends ViewModel {
    /**
     * Process-wide handle to the current instance; it is set by get(FragmentActivity) and reset to
     * null by onCleared.
     */
    public static AtomicReference<CacheModel> model = new AtomicReference(null);
    private final SparseArray<List<SZCard>> mCacheData;
    private boolean mFollowCountChanged;
    /**
     * One timestamp shared by all categories, so a put to any category makes the whole cache fresh
     * again; zero means nothing has been stored since creation or clearAll.
     */
    private long mLastUpdateTime;

    /**
     * The ordinal is the SparseArray key, so reordering or inserting constants changes which key
     * each category maps to.
     */
    public static enum Category {
        FOLLOWED_ACCOUNT_LIST, FOLLOWED_VIDEO_LIST, RECOMMEND_VIDEO_LIST, FOLLOWED_HASHTAG_LIST,RECOMMEND_AUTHOR_LIST, CATEGORY_TYPE
    }

    public CacheModel() {
        mFollowCountChanged = false;
        mLastUpdateTime = 0;
        mCacheData = new SparseArray<>();
    }

    public void clearAll() {
        synchronized (mCacheData) {
            mCacheData.clear();
            mLastUpdateTime = 0L;
            mFollowCountChanged = false;
        }
    }

    public List<SZCard> get(Category type) {
        synchronized (mCacheData) {
            // Never returns null: a missing category yields an immutable empty list, and a stored
            // list is returned as the same object that was passed to put.
            return mCacheData.get(type.ordinal()) == null? Collections.emptyList() : mCacheData.get(type.ordinal());
        }
    }

    public boolean has(Category type) {
        synchronized (mCacheData) {
            // The nested synchronized block is fine because Java monitors are re-entrant on the
            // same thread.
            List<SZCard> list = get(type);
            return list != null && !list.isEmpty();
        }
    }

    public boolean isEmpty() {
        synchronized (mCacheData) {
            return mCacheData.size() == 0;
        }
    }

    public boolean isExpired() {
        synchronized (mCacheData) {
            if (mLastUpdateTime <= 0) {
                return true;
            }
            long timeDiff = System.currentTimeMillis() - mLastUpdateTime;
            // toMinutes truncates, so an age of 4 min 59 s gives 4 and is still fresh, while
            // exactly 5 min gives 5 and counts as expired.
            return TimeUnit.MILLISECONDS.toMinutes(timeDiff) >= 5;
        }
    }

    public boolean isFollowCountChanged() {
        synchronized (mCacheData) {
            return mFollowCountChanged;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        model.set(null);
    }

    public void put(Category type, List<SZCard> cards) {
        synchronized (mCacheData) {
            // The timestamp is refreshed even when the list is empty, so storing an empty result
            // still resets the expiry.
            mLastUpdateTime = System.currentTimeMillis();
            mCacheData.put(type.ordinal(), cards);
        }
    }

    public void setFollowCountChanged(boolean changed) {
        synchronized (mCacheData) {
            mFollowCountChanged = changed;
        }
    }

    public static CacheModel get(FragmentActivity activity) {
        if (model.get() == null) {
            // Once an instance is held, the activity argument is not used until onCleared resets
            // the reference.
            model.set(new ViewModelProvider(activity).get(CacheModel.class));
        }

        return model.get();
    }
}
