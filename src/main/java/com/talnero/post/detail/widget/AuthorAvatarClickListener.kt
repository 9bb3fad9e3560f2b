package com.talnero.post.detail.widget

import android.view.View
import com.talnero.post.bean.PostEntity

/**
 * The post author's avatar (and name, AuthorNameClickListener): opens the author's page.
 */
internal class AuthorAvatarClickListener(
    private val view: PostDetailView,
    private val entity: PostEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val authorId = entity.author?.id ?: return
        view.detailCallback?.onUserClick(authorId)
    }
}
