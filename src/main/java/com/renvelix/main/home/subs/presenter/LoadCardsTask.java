/*
 * Task that reloads the subscription card list for one view holder and then updates the adapter.
 * execute gets the activity's CacheModel and has the presenter request the data. It numbers each
 * returned card from zero and marks it as loaded from the network. callback then reads the cards
 * and noMoreData that execute left in the fields. It resets the request flag, sets the footer
 * state, refreshes the holder's row and the video list, and schedules playback to resume.
 */
package com.renvelix.main.home.subs.presenter;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.renvelix.main.home.subs.INestedSubscriptionView;
import com.renvelix.main.home.subs.model.CacheModel;
import com.renvelix.main.home.subs.model.FollowedAccountCard;
import com.renvelix.main.home.subs.model.TypeCard;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;

import funu.TaskExecutor;

import java.util.List;

import video.watchit.R;

class LoadCardsTask extends TaskExecutor.Task {
    final NestedSubscriptionPresenter<INestedSubscriptionView> presenter;
    final BaseRecyclerViewHolder holder;
    /**
     * Stays null when the fragment has no activity or the request returns null; callback then only
     * resets the flag and hides loading.
     */
    List<SZCard> cards = null;
    boolean noMoreData = false;

    LoadCardsTask(NestedSubscriptionPresenter presenter, BaseRecyclerViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void callback(Exception exception) {

        // Runs before the exception check so a failed load still allows a new category request and
        // removes the spinner.
        presenter.mChangeCategoryIsRequest.set(false);
        presenter.hideLoadingView();
        if (exception != null) {
            ToastUtils.showResource(R.string.a7y, Toast.LENGTH_SHORT);
            return;
        }
        if(cards != null) {
            if(noMoreData){
                presenter.getAdapter().setNoFooter();
            }else {
                presenter.getAdapter().setFooterLoadingState();
            }



            if(presenter.isFragmentRealVisible()) {
                presenter.getView().pausePlayVideo();
            }
            // The current adapter position is read here because the holder may have moved since
            // the task was created.
            int position = holder.getAdapterPosition();

            // The resource type value is passed as the payload, so the row can be bound partially
            // instead of fully rebound.
            presenter.getAdapter().notifyItemChanged(position,presenter.mResource.get().getType().getValue());
            presenter.updateVideoList(holder,cards);

            if(!noMoreData) {
                // Removing any pending resume first keeps repeated loads from queuing several
                // resume actions.
                presenter.mHandler.removeCallbacks(presenter.mResumePlayAction);
                if(presenter.isFragmentRealVisible()){
                    presenter.mHandler.postDelayed(presenter.mResumePlayAction,800);
                }else {
                    // When the fragment is not visible, the resume is deferred by setting a flag
                    // for the presenter to handle later.
                    presenter.isDelayResumePlay = true;
                }
            }
        }

    }

    @Override
    public void execute() throws Exception {
        FragmentActivity fragmentActivity = presenter.getView().getFragment().getActivity();

        if (fragmentActivity == null) {
            return;
        }

        CacheModel cacheModel = CacheModel.get(fragmentActivity);
        presenter.mOnlyRequestVideoList.set(true);
        cards = presenter.requestData(cacheModel);
        if(cards != null) {
            // A single TypeCard or FollowedAccountCard means the result holds no content beyond
            // that card, so the footer is removed. A list of 2 or more cards, or of 0 cards, keeps
            // the loading footer.
            noMoreData = cards.size() == 1 && ((cards.get(0) instanceof TypeCard) || cards.get(0) instanceof FollowedAccountCard);
            // Resetting the counter makes indexes start at 0 for this fresh list; example: 3 cards
            // get 0, 1 and 2, and the counter ends at 3.
            presenter.mContentCardIndex.set(0);
            for (SZCard card : cards) {
                presenter.touch(card);
                card.setListIndex(presenter.mContentCardIndex.getAndIncrement());
                card.setLoadSource(LoadSource.NETWORK);
            }
        }
    }
}
