/*
 * Drives the detail screen from post-load results, which arrive as a pair of state and post
 * entity. Whether the fragment already holds a post decides the reaction. Before the first post
 * arrives, loading and failure show the spinner or the error view; after that they are ignored, so
 * a refresh does not replace the content already shown. A success that carries a post stores it
 * and redraws it.
 */
package com.talnero.post.detail;

import androidx.lifecycle.Observer;

import com.talnero.post.bean.PostEntity;
import com.talnero.post.detail.vm.PostDetailViewModel;

import kotlin.Pair;

final class PostStateObserver<T> implements Observer<Pair<? extends PostDetailViewModel.STATE, ? extends PostEntity>> {
    final PostDetailFragment fragment;

    @Override
    public final void onChanged(Pair<? extends PostDetailViewModel.STATE, ? extends PostEntity> pair) {
        PostDetailViewModel.STATE first;
        if (pair != null) {
            first = pair.getFirst();
        } else {
            first = null;
        }
        if (first != null) {
            switch (first) {
                case SUCCESS:
                    PostEntity second = pair.getSecond();
                    if (second != null) {
                        // This is read before setPostEntity, because after that call the fragment
                        // holds a post and the first load could no longer be told apart.
                        boolean isFirstLoad = fragment.getPostEntity() == null;
                        fragment.setPostEntity(second);
                        // Views are cleared on the first load, when a spinner or error may be showing.
                        if (isFirstLoad) {
                            fragment.showEmptyView(false);
                            fragment.showErrorView(false);
                            fragment.showProgressBar(false);
                        }
                        fragment.updatePostItemView(second, isFirstLoad);
                        if (isFirstLoad) {
                            // Only the first successful load forces a refresh and opens the
                            // keyboard; later successes just update the post view.
                            fragment.forceRefresh();
                            fragment.showKeyBoard();
                            return;
                        }
                        return;
                    }
                    return;
                case FAIL:
                    // A failure after a post is already shown leaves the screen unchanged.
                    if (fragment.getPostEntity() == null) {
                        fragment.showErrorView(true);
                        fragment.showEmptyView(false);
                        fragment.showProgressBar(false);
                        return;
                    }
                    return;
                case LOADING:
                    // Likewise, loading shows the spinner only while no post has been shown yet.
                    if (fragment.getPostEntity() == null) {
                        fragment.showErrorView(false);
                        fragment.showEmptyView(false);
                        fragment.showProgressBar(true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    PostStateObserver(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
