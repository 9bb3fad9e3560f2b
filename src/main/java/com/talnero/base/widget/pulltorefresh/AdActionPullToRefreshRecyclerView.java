/*
 * Pull-to-refresh RecyclerView whose pull action can show a banner ad instead of only notifying a
 * listener. As the user pulls far enough, showAdOnScroll loads the current item's ad into adView
 * and attaches it, hidden, to the activity's outermost frame. updatePullState then moves between
 * pull, refresh and action states, using an extra band when the item has a label. Releasing in the
 * action state reaches triggerAction, which slides adView down into view. These methods share
 * adView, adItem and the inherited mode, state and threshold fields.
 */
package com.talnero.base.widget.pulltorefresh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.DensityUtils;

import funu.AdBannerView;
import funu.AdConfig;
import funu.AdItem;

public class AdActionPullToRefreshRecyclerView extends ActionPullToRefreshRecyclerView {
    AdBannerView adView;
    AdItem adItem;

    public AdActionPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public AdActionPullToRefreshRecyclerView(Context context, AttributeSet att) {
        super(context, att);
    }

    public AdActionPullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode inputToRefresh) {
        super(context, inputToRefresh);
    }

    @Override
    protected int getItemDimensionForPullAction() {
        // A labelled ad item makes the pull action need the full action item height; otherwise the
        // refresh threshold is enough.
        if (adItem != null && !TextUtils.isEmpty(adItem.label)) {
            return actionItemHeight;
        }
        return pullThreshold;
    }

    public boolean isAdReady() {
        return adView != null && adView.isReady();
    }


    /**
     * View.post defers the update to the UI thread's queue, so the new item is not in place when
     * this method returns.
     */
    public void setAdItem(AdItem adItem) {
        post(new AdItemUpdater(this, adItem));
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        switch (mode) {
            case PULL_FROM_START:
            case PULL_ACTION:
                // Only the start and action modes get a header; any other mode yields null.
                return new AdActionLoadingLayout(context, mode, currentMode, headerLabels);
        }
        return null;
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // The banner is created here but stays detached until showAdOnScroll adds it to the
        // window.
        adView = new AdBannerView(getContext());
        adView.setAutoImpressionTracking(true);
    }

    @Override
    protected void updatePullState(int scrollY, int yOffset) {
        // With a labelled ad there are three bands, and each step moves only one state at a time.
        // With pullThreshold 100 and scrollY 300, an offset of 150 turns PULL_TO_REFRESH into
        // RELEASE_TO_REFRESH, 320 then gives RELEASE_TO_ACTION, and 80 falls back to
        // PULL_TO_REFRESH.
        if (currentMode == Mode.PULL_ACTION && adItem != null && !TextUtils.isEmpty(adItem.label)) {
            if (yOffset >= scrollY) {
                if (currentState == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                    setState(PullToRefreshBase.State.RELEASE_TO_ACTION);
                }
            } else if (yOffset < scrollY && yOffset >= pullThreshold) {
                if (currentState == PullToRefreshBase.State.PULL_TO_REFRESH) {
                    setState(PullToRefreshBase.State.RELEASE_TO_REFRESH);
                }
            } else if (pullThreshold > yOffset && currentState != PullToRefreshBase.State.PULL_TO_REFRESH) {
                setState(PullToRefreshBase.State.PULL_TO_REFRESH);
            }
        } else if (yOffset >= scrollY) {
            if (currentState == PullToRefreshBase.State.PULL_TO_REFRESH) {
                setState(PullToRefreshBase.State.RELEASE_TO_REFRESH);
            }
        } else if (currentState != PullToRefreshBase.State.PULL_TO_REFRESH) {
            setState(PullToRefreshBase.State.PULL_TO_REFRESH);
        }

    }

    @Override
    protected boolean triggerAction() {
        if (actionListener != null) {
            setState(PullToRefreshBase.State.ACTIONING, true);
            // Without an ad item, or without ad info, the listener is told at once. The result is
            // true for the first case and false for the second.
            if (adItem == null) {
                actionListener.onAction(this);
                return true;
            } else if (adItem.adInfo == null) {
                actionListener.onAction(this);
            } else {
                if (!(getContext() instanceof Activity)) {
                    actionListener.onAction(this);
                    return false;
                }
                if ((Activity) getContext() == null) {
                    actionListener.onAction(this);
                    return true;
                }
                // On the ad path the listener is not called here; an ActionAnimatorListener is
                // attached to the slide animation instead.
                try {
                    adView.setVisibility(View.VISIBLE);
                    Rect bound = new Rect();
                    getGlobalVisibleRect(bound);
                    // The start offset puts the ad view one screen above its resting place. It is
                    // the screen height plus the current scroll, minus this view's top, minus 48
                    // converted to px, minus the status bar.
                    float screenHeight = getContext().getResources().getDisplayMetrics().heightPixels + getScrollY() - bound.top - DensityUtils.dpToPx(48) - Utils.getStatusBarHeight(ContextHolder.getContext());
                    // slide the ad view down from above the screen into place
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationY", -screenHeight, 0f);
                    // With a 1920 px screen, no scroll, a top of 200, 48 dp = 144 px and a 72 px
                    // status bar, the offset is 1504, so the banner moves from -1504 to 0 over 600
                    // ms.
                    animator.setDuration(600);
                    animator.start();
                    animator.addListener(new ActionAnimatorListener(this));
                } catch (Throwable e) {
                }
            }
            return false;
        }
        return false;
    }

    @Override
    protected void showAdOnScroll(int scrollY) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // With a 2000 px screen, a scroll of -600 gives a ratio of 0.3. If the configured ratio
        // were 0.8, the cutoff would be 0.4 and nothing would load yet.
        float ratio = (float) Math.abs(scrollY) / Utils.getScreenHeight(getContext());
        if (ratio < AdConfig.getScrollRatio() / 2.0) {
            return;
        }
        if (adView == null) {
            return;
        }
        // Only ShareMobAd objects not already loaded into adView are loaded. The banner is
        // attached just once, and it stays invisible until triggerAction shows it.
        if (adItem != null && !adView.isLoadedFor(adItem.adInfo)) {
            AdObject adObject = adItem.adInfo;
            if (adObject == null) {
                return;
            }
            if (!(adObject.getAd() instanceof ShareMobAd)) {
                return;
            }
            adView.load(adItem.adInfo);
            if (adView.getParent() != null) {
                return;
            }
            findContentFrame((Activity) getContext(), true).addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adView.setVisibility(INVISIBLE);
        }
    }

    /**
     * With findRoot set, the loop climbs from the content frame to the topmost ancestor that is a
     * View and keeps it. A null content frame skips the loop, so the decor fallback is used.
     */
    private FrameLayout findContentFrame(Activity activity, boolean findRoot) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        Object parent;
        for (parent = frameLayout; findRoot && parent != null; parent = ((View) parent).getParent()) {
            Object n = ((View) parent).getParent();
            if (!(n instanceof View)) {
                frameLayout = (FrameLayout) parent;
                break;
            }
        }
        Object root = parent;


        // Without findRoot, root is the content frame itself.
        if (root != null && root instanceof FrameLayout) {
            return frameLayout;
        } else {
            // fall back to the decor view's last child, or a new frame added to the decor view
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View child = decor.getChildAt(decor.getChildCount() - 1);
            if (child != null && child instanceof FrameLayout) {
                return (FrameLayout) child;
            } else {
                frameLayout = new FrameLayout(activity);
                decor.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
        }
    }

}
