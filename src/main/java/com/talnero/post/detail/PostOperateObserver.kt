/*
 * Opens the operate dialog for each post that is emitted, labeling and wiring it by whether the
 * author of the shown post is the current user.
 */
package com.talnero.post.detail

import androidx.lifecycle.Observer
import com.talnero.follow.FollowManager
import com.talnero.post.bean.PostEntity
import com.talnero.post.view.OperateDialog
import video.watchit.R

class PostOperateObserver(val fragment: PostDetailFragment) : Observer<PostEntity> {
    override fun onChanged(entity: PostEntity) {
        if (entity != null) {
            val dialog = OperateDialog.getInstance();
            // Ownership is read from the fragment's postEntity, not from the emitted entity.
            val isMyself = FollowManager.isCurrentUser(fragment.postEntity?.author?.id);
            dialog.setOperateText(
                        if (isMyself) fragment.getString(R.string.it) else fragment.getString(R.string.jt))
            dialog.setOperateListener(PostOperateListener(dialog,isMyself,this,entity))

            // Nothing is shown when the fragment has no fragment manager.
            fragment.fragmentManager?.let {
                dialog.show(it, "operate")
            }
        }
    }
}
