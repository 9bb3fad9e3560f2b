/*
 * Banner pager holder that starts and stops the pager's auto-scroll from the activity's
 * AutoScrollViewModel. It observes that LiveData on bind and removes the observer on unbind, and
 * the layouts for the pager and its items come from fixed resources.
 */
package com.talnero.video.stagger.viewholder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.talnero.base.widget.cyclic.model.AutoScrollViewModel;
import com.talnero.core.utils.Utils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.video.feed.holder.CommonPagerViewHolder;

import video.watchit.R;

public class StaggerHomeBannerViewHolder extends CommonPagerViewHolder implements Observer<Boolean> {
    public StaggerHomeBannerViewHolder(ViewGroup viewGroup, RequestManager requestManager, String portal) {
        super(viewGroup, R.layout.n9, requestManager, portal);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.n_;
    }

    /**
     * Empty override, so this holder resets no layout params.
     */
    @Override
    protected void resetLayoutParams() {
    }

    @Override
    public void onChanged(Boolean bool) {
        // Null values and a missing or detached pager are ignored; for example, a value delivered
        // on observe before the pager is attached does nothing.
        if (bool != null && getCyclicViewPager() != null && ViewCompat.isAttachedToWindow(getCyclicViewPager())) {
            if (bool.booleanValue()) {
                getCyclicViewPager().startAutoScroll();
            } else {
                getCyclicViewPager().stopAutoScroll();
            }
        }
    }

    @Override
    public void onUnbindViewHolder() {
        Activity activity = Utils.getActivity(getContext());
        // The observer is removed before the base unbind runs, the reverse of the order in
        // onBindViewHolder.
        if (activity instanceof FragmentActivity) {
            AutoScrollViewModel.get((FragmentActivity) activity).data().removeObserver(this);
        }
        super.onUnbindViewHolder();
    }

    @Override
    public void onBindViewHolder(SZContentCard card) {
        Activity activity = Utils.getActivity(getContext());
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Observing with the activity as owner may deliver the current value at once, before
            // the base bind runs.
            AutoScrollViewModel.get(fragmentActivity).data().observe(fragmentActivity, this);
        }
        super.onBindViewHolder(card);
    }
}
