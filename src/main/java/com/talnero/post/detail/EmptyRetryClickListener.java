/*
 * Retries from the empty state: it shows the fragment's progress bar first, then restarts the
 * network load with a null argument.
 */
package com.talnero.post.detail;

import android.view.View;

final class EmptyRetryClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.showProgressBar(true);
        fragment.loadNetData(null);
    }

    EmptyRetryClickListener(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
