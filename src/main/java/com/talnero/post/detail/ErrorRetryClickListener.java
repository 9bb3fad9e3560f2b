/*
 * Retries from the error state: it shows the progress bar first, then restarts the network load
 * through loadNetData(null).
 */
package com.talnero.post.detail;

import android.view.View;

final class ErrorRetryClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.showProgressBar(true);
        fragment.loadNetData(null);
    }

    ErrorRetryClickListener(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
