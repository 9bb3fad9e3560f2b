/*
 * Header row that shows the progress of one or two pending posts in two PostProgressView rows
 * separated by a divider. The constructor's prefix and portal are stored and passed to every
 * bindData call. Callers can change the background and margins and can set one operate listener,
 * which is shared by both progress views.
 */
package com.talnero.post.vh

import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.post.publish.db.PostWithImages
import com.talnero.post.view.PostProgressView

import video.watchit.R

class PostProgressHeader(parent: ViewGroup?,
                         requestManager: RequestManager?,
                         pvePrefix: String,
                         portal: String?) :
        BaseRecyclerViewHolder<List<PostWithImages>>(parent, R.layout.mw, requestManager) {

    private val mProgress1: PostProgressView
    private val mProgress2: PostProgressView
    private val mDivider: View

    private val mPvePrefix: String
    private val mPortal: String?

    init {
        mPvePrefix = pvePrefix
        mPortal = portal

        mProgress1 = itemView.findViewById(R.id.akm) as PostProgressView
        mProgress2 = itemView.findViewById(R.id.akn) as PostProgressView
        mDivider = itemView.findViewById(R.id.p7) as View
    }
    fun setCustomBackGround(resId: Int){
        itemView.setBackgroundResource(resId)
    }

    /**
     * JvmOverloads lets Java callers pass only the leading margins. A null argument leaves that
     * margin as it is, and assigning the params again makes the view lay out anew.
     */
    @JvmOverloads
    fun setMargin(
            left: Int? = null,
            top: Int? = null,
            right: Int? = null,
            bottom: Int? = null) {
        val lp = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            left?.apply { lp.leftMargin = this }
            top?.apply { lp.topMargin = this }
            right?.apply { lp.rightMargin = this }
            bottom?.apply { lp.bottomMargin = this }
        }

        itemView.layoutParams = lp
    }

    /**
     * The same listener goes to both views, so it receives operations from either post.
     */
    fun setPostProgressOperateListener(listener: PostProgressView.OperateListener) {

        mProgress1.setOnOperateListener(listener)
        mProgress2.setOnOperateListener(listener)

    }

    override fun onBindViewHolder(item: List<PostWithImages>?) {
        super.onBindViewHolder(item)

        // A null list gives a null size and falls to the else branch.
        val size = item?.size
        when (size) {
            1 -> {
                mDivider.visibility = View.GONE
                mProgress1.visibility = View.GONE
                mProgress2.visibility = View.VISIBLE
                mProgress2.bindData(item!![0], getRequestManager(), mPvePrefix, mPortal)
            }
            2 -> {
                mDivider.visibility = View.VISIBLE
                mProgress1.visibility = View.VISIBLE
                mProgress2.visibility = View.VISIBLE
                // In both cases mProgress2 shows item[0], and a second post goes to mProgress1
                // with the divider shown.
                mProgress1.bindData(item!![1], getRequestManager(), mPvePrefix, mPortal)
                mProgress2.bindData(item[0], getRequestManager(), mPvePrefix, mPortal)
            }
            else -> {

            }
        }
    }
}
