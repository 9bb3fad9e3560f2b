/*
 * On the dialog's OK, asks the owning post list fragment to delete the post entity that was
 * captured when this listener was built.
 */
package com.talnero.post;

import com.talnero.post.bean.PostEntity;
import com.talnero.widget.dialog.base.DialogOkListener;

final class PostDeleteConfirmListener implements DialogOkListener {
    final PostEntity entity;
    final PostListFragment fragment;

    @Override
    public final void onOK() {
        PostDeleteConfirmListener.this.fragment.deletePosts(PostDeleteConfirmListener.this.entity);
    }

    PostDeleteConfirmListener(PostListFragment postListFragment, PostEntity postEntity) {
        this.fragment = postListFragment;
        this.entity = postEntity;
    }
}
