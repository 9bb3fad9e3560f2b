/*
 * Receives pairs of a reply item and its loaded page of replies. A null item is ignored. A null
 * page counts as a failure, which clears the loading flag and shows a toast. Otherwise any replies
 * are inserted after the item's last shown reply, or after the parent comment when none is shown
 * yet. The item then keeps the new next page token.
 */
package com.talnero.post.detail

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.talnero.core.utils.ui.ToastUtils
import funu.Comment2
import funu.ReplyInfo
import funu.ReplyItem
import kotlin.Pair
import video.watchit.R

/**
 * Inserts loaded replies below their comment, or shows a toast when loading failed.
 */
internal class CommentsLoadObserver(private val fragment: PostDetailFragment
): Observer<Pair<ReplyItem?, ReplyInfo?>> {
    override fun onChanged(pair: Pair<ReplyItem?, ReplyInfo?>) {
        if (pair.first == null) {
            return
        }
        if (pair.second != null) {
            val ri = pair.second
            if (ri!!.comments != null && ri!!.comments!!.size > 0) {
                val lastId = if (TextUtils.isEmpty(pair.first!!.lastReplyId))
                    pair.first!!.parentComment.id
                else
                    pair.first!!.lastReplyId
                fragment.insertComments(lastId!!, ri.comments!!)
                // Records the last inserted reply's id so that the next page is placed below it.
                pair!!.first!!.lastReplyId = ri.comments!![ri.comments!!.size - 1].id
            }
            pair!!.first!!.loading = false
            pair!!.first!!.parentComment!!.replyInfo!!.nextPageToken = ri!!.nextPageToken
            fragment.loadReplyComplete(pair.first!!)
            fragment.presenter?.showCommentGuide(pair.first as Comment2, "unfold")
        } else {
            pair.first!!.loading = false
            fragment.loadReplyComplete(pair.first!!)
            ToastUtils.showToast(R.string.al9, 0)
        }
    }

}
