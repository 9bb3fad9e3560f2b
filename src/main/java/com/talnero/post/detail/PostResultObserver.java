/*
 * Turns reply-load results from the detail view model, a triple of state, reply info and error,
 * into fragment calls. Success hands the reply to onNetResponse and failure passes the error to
 * onNetError. Loading hides the error and empty views and shows the spinner.
 */
package com.talnero.post.detail;

import androidx.lifecycle.Observer;

import com.talnero.post.detail.vm.PostDetailViewModel;

import funu.ReplyInfo;

import kotlin.Triple;

final class PostResultObserver<T> implements Observer<Triple<? extends PostDetailViewModel.STATE, ? extends ReplyInfo, ? extends Throwable>> {
    final PostDetailFragment fragment;

    @Override
    public final void onChanged(Triple<? extends PostDetailViewModel.STATE, ? extends ReplyInfo, ? extends Throwable> triple) {
        PostDetailViewModel.STATE first;
        if (triple != null) {
            first = triple.getFirst();
        } else {
            first = null;
        }
        // A null triple or a null state is ignored.
        if (first != null) {
            switch (first) {
                case SUCCESS:
                    // A SUCCESS without reply info is dropped with no change to the view.
                    if (triple.getSecond() != null) {
                        fragment.onNetResponse(true, triple.getSecond());
                        return;
                    }
                    return;
                case FAIL:
                    fragment.onNetError(true, triple.getThird());
                    return;
                case LOADING:
                    fragment.showErrorView(false);
                    fragment.showEmptyView(false);
                    fragment.showProgressBar(true);
                    return;
                default:
                    return;
            }
        }
    }

    PostResultObserver(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
