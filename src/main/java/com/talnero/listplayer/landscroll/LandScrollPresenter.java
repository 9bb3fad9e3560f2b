package com.talnero.listplayer.landscroll;

import android.animation.ValueAnimator;
import android.util.Pair;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestManager;
import com.talnero.core.Logger;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.card.SZCard;
import com.talnero.listplayer.landscroll.adapter.LandscapeListCardAdapter;

import funu.FeedLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

/**
 * The landscape (full screen) list: a pager of cards that starts at the card being played and
 * goes on with the cards that the server relates to it, fetched a page at a time as the pager
 * nears the end. The first time the list has a next card, a guide shows the swipe by dragging
 * the pager a little (once per install).
 */
public class LandScrollPresenter {
    static final String TAG = "LandScrollPresenter";
    static final String KEY_GUIDE_SHOWN = "landscape_scroll_guide_shown";

    /** Where the related cards come from, and the scene they are asked for. */
    public interface LandScrollCallback {
        Pair<List<SZCard>, Boolean> loadRelated(SZCard card, int pageNum, String referrer, String scene) throws Exception;

        String getScene();
    }

    final ViewPager2 mViewPager;
    final LandscapeListCardAdapter mAdapter;
    final LandScrollCallback mLandScrollCallback;
    final AtomicBoolean mHasMore = new AtomicBoolean(true);
    final AtomicBoolean mIsRequesting = new AtomicBoolean(false);
    boolean mIsActive;
    private final String mReferrer;
    private SZCard mStartCard;
    private int mPageNum;
    private Disposable mRequest;

    public LandScrollPresenter(ViewPager2 viewPager, RequestManager requestManager, LandScrollCallback callback, String referrer) {
        mViewPager = viewPager;
        mLandScrollCallback = callback;
        mReferrer = referrer;
        mAdapter = new LandscapeListCardAdapter(requestManager, new FeedLoader());
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    public LandscapeListCardAdapter getAdapter() {
        return mAdapter;
    }

    /** Shows the list from the card and fetches the cards related to it. */
    public void start(SZCard card) {
        mIsActive = true;
        if (mRequest != null) {
            mRequest.dispose();
        }
        mIsRequesting.set(false);
        mStartCard = card;
        mPageNum = 0;
        mHasMore.set(true);
        mAdapter.updateDataAndNotify(Collections.singletonList(card), true);
        loadRelated();
    }

    /** The list is left: answers still on their way are dropped. */
    public void stop() {
        mIsActive = false;
        if (mRequest != null) {
            mRequest.dispose();
        }
        mIsRequesting.set(false);
    }

    /** Fetches the next page of related cards unless one is on its way or none are left. */
    void loadRelated() {
        if (!mIsActive || mStartCard == null || !mHasMore.get() || !mIsRequesting.compareAndSet(false, true)) {
            return;
        }
        Logger.log(TAG, "<request start> page " + mPageNum);
        mRequest = Observable.zip(Observable.just(mStartCard), Observable.just(mPageNum), new RelatedCardFetcher(this))
                .flatMap(new RelatedCardsMapper(this))
                .filter(new NonNullPairPredicate(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new RequestFinishAction(this))
                .subscribe(new RelatedSuccessConsumer(this), new RelatedErrorConsumer(this));
    }

    String buildReferred() {
        return mReferrer;
    }

    void onRelatedLoadedCardSuccess(List<SZCard> cards) {
        mAdapter.updateDataAndNotify(cards, false);
        if (mPageNum++ == 0) {
            // Once there is a next card to swipe to, the guide may show.
            mViewPager.post(new GuideTipRunnable(this));
        }
    }

    void onRelatedLoadedFailed() {
        Logger.log(TAG, "related cards not loaded, page " + mPageNum);
    }

    /** Shows the swipe guide over the pager once, when there is a next card to swipe to. */
    void checkShowLandscapeScrollGuideTip() {
        Settings settings = new Settings(AppContext.getContext());
        if (!mIsActive || mAdapter.getBasicItemCount() < 2 || settings.getBoolean(KEY_GUIDE_SHOWN, false)
                || !(mViewPager.getParent() instanceof ViewGroup)) {
            return;
        }
        settings.setBoolean(KEY_GUIDE_SHOWN, true);
        ViewGroup parent = (ViewGroup) mViewPager.getParent();
        TextView guide = new TextView(parent.getContext());
        guide.setId(R.id.add);
        guide.setText(R.string.landscroll_guide);
        guide.setTextColor(Color.WHITE);
        guide.setBackgroundColor(0x99000000);
        guide.setGravity(Gravity.CENTER);
        parent.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.postDelayed(new FakeDragRunnable(this), 500);
    }

    /** Drags the pager a third of its width and back, so the next card peeks in. */
    void doFakeDrag() {
        final float distance = mViewPager.getWidth() / 3f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance, 0f);
        final float[] last = {0f};
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) {
                mViewPager.fakeDragBy(last[0] - value);
            }
            last[0] = value;
        });
        animator.addListener(new FakeDragCallback(this));
        animator.setDuration(1200);
        animator.start();
    }
}
