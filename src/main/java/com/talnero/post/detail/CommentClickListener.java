/*
 * On a tap by a user who is not logged in, starts login through the fragment's comment presenter
 * with the "comment" source; a logged-in user or a null presenter leads to nothing.
 */
package com.talnero.post.detail;

import android.view.View;

import funu.CommentPresenter2;
import funu.LoginManager;

final class CommentClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!LoginManager.isLogin()) {
            CommentPresenter2 commentPresenter2 = this.fragment.getPresenter();
            if (commentPresenter2 != null) {
                commentPresenter2.launchLogin("comment");
            }
        }
    }

    CommentClickListener(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
