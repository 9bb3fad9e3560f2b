/*
 * Binds a search middle-page item that carries a list of authors as a titled, horizontal inner
 * list. onBindViewHolder reads the list from the item's content, takes the title from the first
 * author, and installs the inner adapter once. On every bind it refreshes that adapter's data and,
 * if a layout state was saved for this adapter position, restores it once. AuthorItemAdapter makes
 * one AuthorItemViewHolder per author. That holder fills in the avatar, name, superscript, follow
 * counts and a coloured rank badge. Views are found lazily through small getter classes that
 * implement () -> T, so each lookup and setup runs only on first access.
 */
package com.talnero.search.fragment.viewholder

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.common.adapter.RecyclerViewProvider
import com.talnero.core.lang.AppContext
import com.talnero.core.lang.CountFormatter
import com.talnero.createGradientDrawable
import com.talnero.createRoundRectDrawable
import com.talnero.getDimenPixelSize
import com.talnero.imageloader.ImageLoader
import com.talnero.rmi.entity.search.SearchTopRankBean
import com.talnero.search.bean.MiddlePageItem
import com.talnero.setThrottledClickListener
import funu.FeedLoader
import video.watchit.R

/**
 * The savedState map is shared with the caller and keyed by adapter position. This holder reads
 * each entry and clears it. The pool lets inner item views be reused across rows.
 */
class SearchTopRankAuthorHolder(val portal: String?, parent: ViewGroup, requestManager: RequestManager, val pool: RecyclerView.RecycledViewPool, private val savedState: MutableMap<Int, Parcelable?>) :
    BaseRecyclerViewHolder<MiddlePageItem?>(parent, R.layout.n5, requestManager),
    RecyclerViewProvider {

    private val title: TextView by lazy(AuthorItemTimeGetter(this))
    private val rl: RecyclerView by lazy(AuthorItemRecyclerGetter(this))
    private val adapter: AuthorItemAdapter by lazy(AuthorItemAdapterFactory(this, requestManager))

    override fun getRecyclerView(): RecyclerView = rl

    override fun onBindViewHolder(item: MiddlePageItem?) {
        super.onBindViewHolder(item)
        // The content's second value is cast unchecked to an author list. Binding stops if data or
        // its content is null. The list must not be empty, since first() throws otherwise.
        val list = (data?.content ?: return).second as List<SearchTopRankBean.Author>
        val first = list.first()
        // The header title is trimmed, and any null along the chain gives an empty title.
        val subtitle = first.childInfo?.headerBean?.headerInfo?.title?.trim() ?: ""
        title.text = subtitle

        val currentAdapter = rl.adapter
        // The adapter is set only on the first bind; its data is refreshed on every bind so a
        // recycled holder shows the list of the item it is bound to.
        if (currentAdapter == null) {
            rl.adapter = adapter
            // The outer holder's listener is passed to the inner adapter, so clicks on authors
            // reach the same listener.
            adapter.setItemClickListener(onHolderItemClickListener as HolderItemClickListener<SearchTopRankBean.Author?>)
        }
        adapter.updateDataAndNotify(list, true)
        val position = adapterPosition
        // After a restore the entry is set back to null, so the state is applied once. For
        // example, a state saved at position 3 is used on the next bind at 3 and then discarded.
        val state = savedState[position]
        if (state != null) {
            savedState[position] = null
            // Swapping in this holder's adapter, with removal of recycled views, resets the inner
            // list before the saved layout state is restored.
            rl.swapAdapter(adapter, true)
            rl.layoutManager?.onRestoreInstanceState(state)
        }
    }

    class AuthorItemRecyclerGetter(private val holder: SearchTopRankAuthorHolder) : () -> RecyclerView {
        /**
         * This runs once through the lazy rl property, so only one divider decoration is added per
         * holder.
         */
        override fun invoke(): RecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.qt).apply {
            addItemDecoration(
                CommonDividerItemDecoration.Builder().apply {
                    width(getDimenPixelSize(R.dimen.gu))
                    frontSpace(true)
                    endSpace(true)
                }.build()
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setRecycledViewPool(holder.pool)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Despite its name, this supplies the title view used by the outer holder.
     */
    class AuthorItemTimeGetter(private val holder: SearchTopRankAuthorHolder) : () -> TextView {
        override fun invoke(): TextView = holder.itemView.findViewById<TextView>(R.id.btm)
    }

    class AuthorItemAdapterFactory(
        private val holder: SearchTopRankAuthorHolder,
        private val requestManager: RequestManager
    ) : () -> AuthorItemAdapter {
        /**
         * The holder's portal is forwarded so that each inner author row gets it, and no feed
         * loader is given.
         */
        override fun invoke(): AuthorItemAdapter =
                AuthorItemAdapter(holder.portal, requestManager, null)
    }

    class AuthorItemAdapter(private val portal: String?,
                            requestManager: RequestManager,
                            ig: FeedLoader? = null) :
        CommonPageAdapter<SearchTopRankBean.Author?>(requestManager, ig) {

        /**
         * Every position returns this single view type, so all rows share one holder kind.
         */
        private val ITEM_TYPE_AUTHOR = 18

        override fun getBasicItemViewType(position: Int): Int = ITEM_TYPE_AUTHOR

        override fun onCreateBasicItemViewHolder(
            group: ViewGroup?,
            position: Int
        ): BaseRecyclerViewHolder<SearchTopRankBean.Author?> =
                AuthorItemViewHolder(portal, group, requestManager)
    }

    class AuthorItemViewHolder(private val portal: String?, group: ViewGroup?, requestManager: RequestManager) :
        BaseRecyclerViewHolder<SearchTopRankBean.Author?>(group, R.layout.lz, requestManager) {

        private val icon: ImageView by lazy(AuthorItemImageGetter(this))
        private val author_name: TextView by lazy(AuthorItemLabelGetter(this))
        private val author_reason: TextView by lazy(AuthorItemSubtitleGetter(this))
        private val author_data: TextView by lazy(AuthorItemTextGetter(this))
        private val rank_info: TextView by lazy(AuthorItemCountGetter(this))

        override fun onBindViewHolder(author: SearchTopRankBean.Author?) {
            super.onBindViewHolder(author)
            // A null author leaves the row as it was last bound.
            author ?: return
            itemView.setThrottledClickListener { }
            // This reports the child event with code 20142 and the author's childInfo position on
            // each bind. It requires childInfo to be non-null.
            onHolderItemClickListener?.onHolderChildItemEvent(this, author.childInfo!!.position, author, 20142)
            // The rounded outlined background is rebuilt on every bind, with a transparent fill
            // and a grey stroke.
            itemView.background = createRoundRectDrawable(
                color = 0,
                strokeColor = Color.parseColor("#E4E4E4"),
                strokeWidth = getDimenPixelSize(R.dimen.g0),
                cornerSize = getDimenPixelSize(R.dimen.lo)
            )

            ImageLoader.loadWithBorder(
                requestManager,
                author.account?.avatarUrl,
                icon,
                R.drawable.q2,
                1F,
                itemView.resources.getColor(R.color.gn)
            )

            author_name.text = author.account?.name

            author_reason.text = author.superscript

            // A missing account counts as zero for both counts.
            val serverCount = author.account?.followCount ?: 0L
            val fans = author.account?.followingCount ?: 0L
            // Both counts above zero fill format string afq with both formatted values. For
            // example, followCount 5 with followingCount 0 takes the next branch and shows
            // formatted 5, a space and string afv. If only followingCount is positive, the view
            // shows that value with string afy.
            if (serverCount > 0 && fans > 0) {
                author_data.visibility = View.VISIBLE
                author_data.text = context.getString(R.string.afq, CountFormatter.format(
                    AppContext.getContext(), serverCount), CountFormatter.format(
                    AppContext.getContext(), fans))
            } else if(serverCount > 0) {
                author_data.visibility = View.VISIBLE
                author_data.text = CountFormatter.format(AppContext.getContext(),
                    serverCount) + " " + AppContext.getContext().getString(R.string.afv)
            } else {
                if (fans > 0) {
                    author_data.visibility = View.VISIBLE
                    author_data.text = CountFormatter.format(AppContext.getContext(), fans) + " " + AppContext.getContext()
                        .getString(R.string.afy)
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout space when both counts are
                    // zero.
                    author_data.visibility = View.INVISIBLE
                }
            }

            // A rankColor of 0 means no badge.
            if (author.rankColor != 0) {
                rank_info.visibility = View.VISIBLE
                // The badge shows a 1-based rank, so childInfo position 0 displays "1".
                rank_info.text = (author.childInfo!!.position + 1).toString()
                val radius = getDimenPixelSize(R.dimen.lo).toFloat()
                rank_info.background = createGradientDrawable(
                    color = author.rankColor,
                    radii = floatArrayOf(radius, radius, 0F, 0F, radius, radius, 0F, 0F)
                )
            } else {
                rank_info.visibility = View.INVISIBLE
            }
        }

        class AuthorItemLabelGetter(private val holder: AuthorItemViewHolder) : () -> TextView {
            override fun invoke(): TextView = holder.itemView.findViewById<TextView>(R.id.h2)
        }

        class AuthorItemSubtitleGetter(private val holder: AuthorItemViewHolder) : () -> TextView {
            override fun invoke(): TextView = holder.itemView.findViewById<TextView>(R.id.gc)
        }

        class AuthorItemTextGetter(private val holder: AuthorItemViewHolder) : () -> TextView {
            override fun invoke(): TextView = holder.itemView.findViewById<TextView>(R.id.a3d)
        }

        class AuthorItemCountGetter(private val holder: AuthorItemViewHolder) : () -> TextView {
            override fun invoke(): TextView = holder.itemView.findViewById<TextView>(R.id.alh)
        }

        class AuthorItemImageGetter(private val holder: AuthorItemViewHolder) : () -> ImageView {
            override fun invoke(): ImageView = holder.itemView.findViewById<ImageView>(R.id.t3)
        }
    }
}
