/*
 * Opens the more menu when a post is emitted. The menu text depends on whether the list shows the
 * user's own posts, and the chosen post is bound into an OperateDialogListener.
 */
package com.talnero.post

import androidx.lifecycle.Observer
import com.talnero.post.bean.PostEntity
import com.talnero.post.view.OperateDialog
import video.watchit.R

class OperateMenuObserver(val fragment: PostListFragment) : Observer<PostEntity?> {


    override fun onChanged(t: PostEntity?) {
        t ?: return
        val dialog = OperateDialog.getInstance()
        val menuTitle = if (fragment.isMyself) {
            fragment.getString(R.string.it)
        } else {
            fragment.getString(R.string.jt)
        }
        dialog.setOperateText(menuTitle)
        dialog.setOperateListener(OperateDialogListener(dialog, this@OperateMenuObserver, t))
        // If the fragment has no fragment manager, for example after it is detached, the dialog is
        // not shown.
        fragment.fragmentManager?.run {
            dialog.show(this, "operate")
        }
    }
}
