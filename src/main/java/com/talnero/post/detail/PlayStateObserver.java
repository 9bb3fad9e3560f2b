/*
 * Follows a boolean play flag, resuming the fragment's play presenter on true and pausing it on
 * false; a null value changes nothing.
 */
package com.talnero.post.detail;

import androidx.lifecycle.Observer;

final class PlayStateObserver<T> implements Observer<Boolean> {
    final PostDetailFragment fragment;

    @Override
    public final void onChanged(Boolean bool) {
        if (bool != null) {
            if (bool) {
                fragment.getMPostPlayPresenter().resume();
            } else {
                fragment.getMPostPlayPresenter().pause();
            }
        }
    }

    PlayStateObserver(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
