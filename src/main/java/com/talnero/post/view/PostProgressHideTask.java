/*
 * Runnable that, when run, hides the PostProgressView with GONE, so the view also stops taking
 * layout space.
 */
package com.talnero.post.view;

import android.view.View;

final class PostProgressHideTask implements Runnable {
    final PostProgressView view;

    PostProgressHideTask(PostProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
