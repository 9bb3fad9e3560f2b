/*
 * A click asks the presenter to update input with false, and reports a no-comment stat only when
 * the fragment has both a context and a post.
 */
package com.talnero.post.detail

import android.view.View

class PostDetailClickListener(private val fragment: PostDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter?.updateInput(false)
        if (fragment.context != null && fragment.postEntity != null) {
            PostStats.sendNoComment(fragment.context!!, fragment.portal, fragment.postEntity!!)
        }
    }
}
