/*
 * Starts playback of a post's media item through the fragment's play presenter with the "enter"
 * reason, and does nothing when the captured entity has no item.
 */
package com.talnero.post.detail;

import com.talnero.entity.item.SZItem;
import com.talnero.post.bean.PostEntity;

final class PlayPostRunnable implements Runnable {
    final PostDetailFragment fragment;
    final PostEntity entity;

    @Override
    public final void run() {
        SZItem sZItem = this.entity.getItem();
        if (sZItem != null) {
            // The item comes from the captured entity, but the post passed to play is whatever the
            // fragment holds at the moment the runnable runs.
            this.fragment.getMPostPlayPresenter().play(PlayPostRunnable.this.fragment.getPostEntity(), sZItem, "enter");
        }
    }

    PlayPostRunnable(PostDetailFragment postDetailFragment, PostEntity postEntity) {
        this.fragment = postDetailFragment;
        this.entity = postEntity;
    }
}
