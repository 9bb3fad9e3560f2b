/*
 * Forwards callbacks from an AuthorRecommendLayout to the event view model of the owning
 * VideoAuthorView. Clicks, impressions and load-more requests become LiveData posts. Each handler
 * fetches the view model again through getMEventVM and does nothing when the view model, or the
 * LiveData it needs, is null. Author actions are posted as a Triple of action kind, account and
 * position on the recommend-author action LiveData. Load-more requests write false to the expand
 * LiveData. onRecommendAuthorDeleteEmpty does not post anything; it clears the view's expand flag
 * and updates its height.
 */
package com.talnero.minivideo.v2.widget;

import androidx.lifecycle.MutableLiveData;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.minivideo.v2.vm.Action;
import com.talnero.minivideo.v2.vm.EventViewModel;
import com.talnero.profile.formal.widgets.AuthorRecommendLayout;

import kotlin.Triple;

public final class AuthorRecommendListener implements AuthorRecommendLayout.Callback {

    /**
     * Owning author view; every callback reaches the view model, the expand flag and the recommend
     * list through this reference.
     */
    final VideoAuthorView authorView;

    AuthorRecommendListener(VideoAuthorView authorView) {
        this.authorView = authorView;
    }

    @Override
    public void loadRecommendAuthorMore() {
        // A load-more request is signalled by writing false to the expand LiveData, the same
        // signal onRecommendAuthorShow sends when a shown item is near the end of the list.
        EventViewModel model = this.authorView.getMEventVM();
        if (model != null) {
            MutableLiveData expandLD = model.getClickRecommendAuthorExpandLD();
            if (expandLD != null) {
                expandLD.setValue(false);
            }
        }
    }

    @Override
    public void onRecommendAuthorClick(int action, SZSubscriptionAccount account, int position) {
        EventViewModel model;
        MutableLiveData actionLD;
        Triple value;
        // Action codes 8, 13 and 42 map to OPEN, FOLLOW and DISLIKE; any other code is ignored.
        // Each case skips a null account, so no posted Triple ever carries a null account.
        switch (action) {
            default:
                break;
            case 8:
                if (account != null) {
                    model = this.authorView.getMEventVM();
                    if (model != null) {
                        actionLD = model.getRecommendAuthorActionLD();
                        if (actionLD != null) {
                            // The adapter position travels with the action, so observers can tell
                            // which row the action came from.
                            value = new Triple(Action.OPEN, account, position);
                            actionLD.setValue(value);
                        }
                    }
                }
                break;
            case 13:
                if (account != null) {
                    model = this.authorView.getMEventVM();
                    if (model != null) {
                        actionLD = model.getRecommendAuthorActionLD();
                        if (actionLD != null) {
                            value = new Triple(Action.FOLLOW, account, position);
                            actionLD.setValue(value);
                        }
                    }
                }
                break;
            case 42:
                if (account != null) {
                    model = this.authorView.getMEventVM();
                    if (model != null) {
                        actionLD = model.getRecommendAuthorActionLD();
                        if (actionLD != null) {
                            value = new Triple(Action.DISLIKE, account, position);
                            actionLD.setValue(value);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onRecommendAuthorDeleteEmpty() {
        // The expand flag is cleared before updateHeight runs, so the height update happens with
        // expand already false.
        this.authorView.expand = false;
        this.authorView.updateHeight(true);
    }

    @Override
    public void onRecommendAuthorShow(SZSubscriptionAccount account, int position) {
        // A null account suppresses both the SHOW post and the load-more check below.
        if (account != null) {
            EventViewModel model = this.authorView.getMEventVM();
            if (model != null) {
                MutableLiveData actionLD = model.getRecommendAuthorActionLD();
                if (actionLD != null) {
                    actionLD.setValue(new Triple(Action.SHOW, account, position));
                }
            }

            // With 10 items the threshold is 10 - 3 = 7, so showing position 7, 8 or 9 sends a
            // load-more signal each time. With 3 or fewer items the threshold is at most 0, so
            // every shown position qualifies.
            AuthorRecommendLayout recommendView = this.authorView.mRecommendAuthorView;
            // 接近列表末尾时请求加载更多
            if (recommendView != null && position >= recommendView.getItemCount() - 3) {
                model = this.authorView.getMEventVM();
                if (model != null) {
                    MutableLiveData expandLD = model.getClickRecommendAuthorExpandLD();
                    if (expandLD != null) {
                        expandLD.setValue(false);
                    }
                }
            }
        }

    }
}
