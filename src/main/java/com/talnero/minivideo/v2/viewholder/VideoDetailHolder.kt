/*
 * Binds the top of a video detail page from a CommentUiState: author, info and operate views plus
 * a keyword tag row, each fed the state's item and unbound when the holder is recycled. Tag taps
 * post the tapped Tag to the activity's EventViewModel, which is null outside
 * DetailFeedListActivity. Tag shows are reported through TagReporter with the bound item.
 * handleProgress lets callers start the share animation from a current and total value.
 */
package com.talnero.minivideo.v2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.Tag
import com.talnero.minivideo.helper.ShareProgressHelper
import com.talnero.minivideo.helper.TagReporter
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.adapter.VideoTagAdapter
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.vm.EventViewModel
import com.talnero.minivideo.v2.widget.TagFlowLayout
import com.talnero.minivideo.v2.widget.VideoAuthorView
import com.talnero.minivideo.v2.widget.VideoInfoView
import com.talnero.minivideo.v2.widget.VideoOperateView
import video.watchit.R

class VideoDetailHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommentUiState>(LayoutInflater.from(parent.context).inflate(R.layout.nx, parent, false)) {
    var isActive = false
        private set
    /**
     * Internal so the nested TagClickListener, which is not an inner class, can reach it through
     * its holder; it is resolved lazily on the first tag tap.
     */
    internal val mEventVM: EventViewModel? by lazy(DetailEventViewModelProvider(this))
    private val mAuthorView = itemView.findViewById<VideoAuthorView>(R.id.oa)
    private val mInfoView = itemView.findViewById<VideoInfoView>(R.id.oc)
    private val mOperateView = itemView.findViewById<VideoOperateView>(R.id.of)
    private val mTagView = itemView.findViewById<TagFlowLayout>(R.id.oh)

    /**
     * Exposes the operate view to callers outside the holder.
     */
    val videoOperateView: VideoOperateView?
        get() = mOperateView

    private class DetailEventViewModelProvider(private val holder: VideoDetailHolder) : () -> EventViewModel? {
        override fun invoke(): EventViewModel? {
            return if (holder.context is DetailFeedListActivity) {
                ViewModelProvider(holder.context as ViewModelStoreOwner).get(EventViewModel::class.java)
            } else {
                null
            }
        }
    }

    private class TagClickListener(
        private val holder: VideoDetailHolder,
        private val item: SZItem
    ) : TagFlowLayout.OnTagClickListener {
        override fun onTagClick(tag: Tag) {
            holder.mEventVM?.clickTagLD?.value = tag
        }
    }

    private class TagShowListener(
        private val holder: VideoDetailHolder,
        private val item: SZItem
    ) : TagFlowLayout.OnTagShowListener {
        override fun onTagShow(tag: Tag) {
            TagReporter.reportShow(tag, item)
        }
    }

    /**
     * Starts the share animation whenever ShareProgressHelper.shouldShowBreath accepts the pair;
     * this method keeps no state, so repeated calls can start it again.
     */
    fun handleProgress(current: Long, total: Long) {
        if (ShareProgressHelper.shouldShowBreath(current, total)) {
            mOperateView.showShareAnim()
        }
    }

    /**
     * Releases each child view's binding and marks the holder inactive.
     */
    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        mAuthorView.unbind()
        isActive = false
        mOperateView.unbind()
        mInfoView.unbind()
    }

    override fun onBindViewHolder(data: CommentUiState?) {
        super.onBindViewHolder(data)
        // Null data, or a state without an item, returns early and leaves the previous views and
        // isActive as they were.
        if (data == null) {
            return
        }
        val item = data.item
        if (item == null) {
            return
        }
        mAuthorView.bindData(requestManager, item, data.authorListState)
        mInfoView.bindData(data)
        mOperateView.bindData(item)
        // Null or empty keywords hide the tag row.
        if (item.keywords.isNullOrEmpty()) {
            mTagView.visibility = View.GONE
        } else {
            mTagView.visibility = View.VISIBLE
            // The adapter is rebuilt only when none exists or its dataList is not equal to the new
            // keywords, so rebinding the same list keeps the current tags.
            if (!(mTagView.adapter != null && mTagView.adapter.dataList == item.keywords)) {
                mTagView.adapter = VideoTagAdapter(item.keywords)
            }
            // Listeners are replaced on every bind, so tap and show events carry the newly bound
            // item.
            mTagView.setOnTagClickListener(TagClickListener(this, item))
            mTagView.setOnTagShowListener(TagShowListener(this, item))
        }
        isActive = true
    }
}
