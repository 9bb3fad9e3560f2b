/*
 * A vertical card that shows a horizontal list of recommended authors and forwards list events to
 * an optional Callback. setupAdapter must run once before the data methods, because they all use
 * the lateinit adapter. Child-view events can report a click, remove an item or scroll the list
 * forward by one item. A scroll listener asks the callback for more authors when a forward scroll
 * settles near the end of the list.
 */
package com.talnero.profile.formal.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.profile.adapter.AuthorListAdapter
import com.talnero.widget.EmbeddedRecyclerView
import video.watchit.R

class AuthorRecommendLayout : LinearLayout,
    AuthorListAdapter.BindBasicItemListener,
    HolderItemClickListener<SZSubscriptionAccount?> {
    /**
     * Assigned only in setupAdapter, so isEmpty, updateData, clearData, scrollToTop and
     * getItemCount throw if they are called before it.
     */
    private lateinit var adapter: AuthorListAdapter
    private var callback: Callback? = null
    /**
     * Makes setupAdapter run once, so repeated calls do not replace the adapter or stack extra
     * scroll listeners.
     */
    private var adapterInitialized: Boolean = false

    // Cached lookup of the horizontal author list
    private val rl: EmbeddedRecyclerView by lazy { findViewById<EmbeddedRecyclerView>(R.id.ang) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        isClickable = true
        background = ColorDrawable(Color.parseColor("#F7F6F6"))
        // The layout is attached to this view, so rl can later be found among its children.
        LayoutInflater.from(context).inflate(R.layout.yk, this, true)
    }

    fun isEmpty(): Boolean {
        return adapter.isEmpty
    }

    /**
     * A null list is ignored and leaves the current items in place.
     */
    fun updateData(authors: List<SZSubscriptionAccount>?, user: Boolean) {
        authors?.let {
            adapter.updateDataAndNotify(it, user)
        }
    }

    fun clearData() {
        if (!adapter.isEmpty) {
            adapter.clearDataAndNotify()
        }
    }

    fun scrollToTop() {
        if (!adapter.isEmpty) {
            rl.scrollToPosition(0)
        }
    }

    fun getItemCount(): Int {
        return adapter.itemCount
    }

    override fun onBindBasicItem(authorHolder: BaseRecyclerViewHolder<*>?, i: Int) {
        callback?.onRecommendAuthorShow(authorHolder?.data as? SZSubscriptionAccount, i)
    }

    override fun onHolderChildViewEvent(
        holder: BaseRecyclerViewHolder<SZSubscriptionAccount?>?,
        i: Int
    ) {
        // The callback gets every event type, and the position is -1 when the holder is null.
        callback?.onRecommendAuthorClick(i, holder?.data, holder?.adapterPosition ?: -1)
        // Event 42 removes the item from the list
        if (i == 42) {
            // The holder must be non-null here, and the callback above runs before the item is
            // removed.
            adapter.removeDataAndNotify(holder!!.adapterPosition)
            if (adapter.isEmpty) {
                callback?.onRecommendAuthorDeleteEmpty()
            }
        }
        // Event 41 scrolls past the first visible item
        if (i == 41) {
            scrollToFirstVisible()
        }
    }

    override fun onHolderChildItemEvent(
        holder: BaseRecyclerViewHolder<SZSubscriptionAccount?>?,
        eventType: Int,
        data: Any?,
        position: Int
    ) {
    }

    // Scrolls the list by the visible extent of the first child that is still on screen
    private fun scrollToFirstVisible() {
        // Finds the first child whose right edge is still past the list's left edge, i.e. the
        // first child that is at least partly on screen.
        var target = rl.childCount
        for (i in 0 until rl.childCount) {
            val target2 = rl.getChildAt(i)
            if (null != target2 && (target2.left + target2.width) > 0) {
                target = i
                break
            }
        }
        val target3 = rl.getChildAt(target)
        val i2 = target3.left
        // Scrolling by the child's visible width brings the next child to the left edge, for
        // example left -30 and width 100 scroll by 70.
        rl.smoothScrollBy(target3.width + i2, 0)
    }

    fun setAuthorRecommendCallback(callback: Callback) {
        this.callback = callback
    }

    fun setupAdapter(requestManager: RequestManager) {
        if (adapterInitialized) return
        adapterInitialized = true
        adapter = AuthorListAdapter(requestManager)
        adapter.showFollowCountAndPlayCount(true)
        adapter.setBindBasicItemListener(this)
        adapter.setItemClickListener(this)
        rl.setLayoutOrientation(LinearLayout.HORIZONTAL)
        rl.adapter = adapter
        // scrollDistantX keeps only the last dx, so a positive value means the most recent
        // movement went forward.
        rl.addOnScrollListener(object: androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            private var scrollDistantX = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load more when scrolling forward near the end of the list
                if (scrollDistantX > 0 && getLastVisiblePosInAuthorsRecyclerView() >= (adapter.itemCount - 3)) {
                    callback?.loadRecommendAuthorMore()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistantX = dx
            }

            private fun getLastVisiblePosInAuthorsRecyclerView(): Int {
                val layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? =
                    rl.getLayoutManager()
                var lastVisiblePos = -1
                if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                    // Other layout managers give -1.
                    lastVisiblePos = (layoutManager as androidx.recyclerview.widget.LinearLayoutManager?)!!.findLastVisibleItemPosition()
                }
                return lastVisiblePos
            }

        })
    }

    /**
     * Every callback call is skipped while no callback is set.
     */
    interface Callback {
        fun onRecommendAuthorShow(authorHolder: SZSubscriptionAccount?, i: Int)

        fun onRecommendAuthorClick(i: Int, author: SZSubscriptionAccount?, i2: Int)

        fun onRecommendAuthorDeleteEmpty()

        fun loadRecommendAuthorMore()
    }
}
