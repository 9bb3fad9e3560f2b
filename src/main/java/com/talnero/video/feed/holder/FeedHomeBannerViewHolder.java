/*
 * Banner pager holder that starts and stops its cyclic pager's auto scroll from a Boolean flag
 * held in an activity-scoped view model. On bind, it observes that flag with the hosting
 * FragmentActivity as the lifecycle owner. On unbind, it removes itself, so a recycled holder
 * stops reacting. When the host is not a FragmentActivity, the flag is never observed.
 */
package com.talnero.video.feed.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.talnero.base.widget.cyclic.model.AutoScrollViewModel;
import com.talnero.core.utils.Utils;
import com.talnero.entity.card.SZContentCard;

import video.watchit.R;

public class FeedHomeBannerViewHolder extends CommonPagerViewHolder implements Observer<Boolean> {

    public FeedHomeBannerViewHolder(ViewGroup parent, RequestManager requestManager, String centerLayPosition) {
        super(parent, R.layout.ln, requestManager, centerLayPosition);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.lo;
    }

    /**
     * Overrides the base hook with an empty body, so this holder resets no layout params.
     */
    @Override
    protected void resetLayoutParams() {

    }

    @Override
    public void onUnbindViewHolder() {
        Activity activity = Utils.getActivity(getContext());
        if (activity instanceof FragmentActivity) {
            // Observer removal uses the same activity-scoped view model that bind subscribed to.
            AutoScrollViewModel.get((FragmentActivity) activity).data().removeObserver(this);
        }
        super.onUnbindViewHolder();
    }

    @Override
    public void onBindViewHolder(SZContentCard card) {
        Activity activity = Utils.getActivity(getContext());
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // LiveData sends an already set value to a new observer once the owner is at least
            // started, so a bind can start or stop scrolling at once.
            AutoScrollViewModel.get(fragmentActivity).data().observe(fragmentActivity, this);
        }
        super.onBindViewHolder(card);
    }

    @Override
    public void onChanged(Boolean isAutoScroll) {
        // Null values are ignored, as are a missing pager and a pager not attached to a window.
        if (isAutoScroll == null || getCyclicViewPager() == null || !ViewCompat.isAttachedToWindow(getCyclicViewPager())) {
            return;
        }

        if (isAutoScroll) {
            getCyclicViewPager().startAutoScroll();
        } else {
            getCyclicViewPager().stopAutoScroll();
        }
    }

}
