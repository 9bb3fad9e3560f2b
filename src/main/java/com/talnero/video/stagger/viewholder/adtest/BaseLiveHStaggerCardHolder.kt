/*
 * Binds a content card to a staggered feed tile that shows a formatted view count and an animated
 * live tag. The holder registers itself as the Boolean observer of an activity-scoped
 * AutoScrollViewModel, so emitted values start or stop the tag animation. init looks up views and
 * subscribes, and each bind re-subscribes, starts the animation and fills the count. Unbind stops
 * the animation and unsubscribes before the base unbind runs. Play-guide state is written to, and
 * read from, the bound card.
 */
package com.talnero.video.stagger.viewholder.adtest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.bumptech.glide.RequestManager
import com.talnero.base.widget.cyclic.model.AutoScrollViewModel
import com.talnero.content.item.online.OnlineItemUtils
import com.talnero.core.lang.CountFormatter
import com.talnero.core.utils.Utils
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.siplayer.component.view.LiveTagView
import com.talnero.video.stagger.viewholder.BaseStaggeredVideoHolder

import funu.ContentExtra
import funu.PlayGuideState

import kotlin.text.isBlank

import video.watchit.R

/**
 * One holder instance is the observer, so the instance passed to observe is the same one that
 * removeObserver later drops.
 */
open class BaseLiveHStaggerCardHolder : BaseStaggeredVideoHolder<SZContentCard>, Observer<Boolean> {

    private var viewCountTv: TextView? = null
    private var mLiveTagView: LiveTagView? = null

    /**
     * Falls back to the default layout t2.
     */
    constructor(parent: ViewGroup, portal: String, requestManager: RequestManager) :
        this(parent, R.layout.t2, portal, requestManager)

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches holder views
     * itself.
     */
    constructor(parent: ViewGroup, layoutId: Int, portal: String, requestManager: RequestManager) :
        this(
            parent,
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            portal,
            requestManager
        )

    constructor(
        parent: ViewGroup,
        itemView: View,
        portal: String,
        requestManager: RequestManager
    ) : super(parent, itemView, portal, requestManager)

    override fun init(portal: String?) {
        super.init(portal)

        viewCountTv = getView(R.id.b0p) as? TextView
        // Unlike the safe cast above, this cast throws if the layout lacks this view or holds
        // another type.
        mLiveTagView = getView(R.id.a85) as LiveTagView
        mStaggeredCoverView?.initCover()
        val activity = Utils.getActivity(context)
        // Only a FragmentActivity can own the ViewModel and the observation; otherwise the tag
        // only animates on bind.
        if (activity is FragmentActivity) {
            // The activity is the owner; the subscription is also dropped on unbind and renewed
            // on bind.
            AutoScrollViewModel.get(activity).data().observe(activity, this)
        }
    }

    override fun onBindViewHolder(card: SZContentCard?) {
        super.onBindViewHolder(card)
        val activity = Utils.getActivity(context)
        if (activity is FragmentActivity) {
            // LiveData ignores a repeat observe of the same observer with the same owner, so
            // repeated binds do not stack subscriptions.
            AutoScrollViewModel.get(activity).data().observe(activity, this)
        }
        mLiveTagView?.startAnimation()
        val item = basicData
        setViewCount(viewCountTv, item)
    }

    override fun onChanged(value: Boolean) {
        super.onChanged(value)
        if (mLiveTagView != null) {
            // True starts the tag animation and false stops it.
            if (value) {
                mLiveTagView!!.startAnimation()
            } else {
                mLiveTagView!!.stopAnimation()
            }
        }
    }

    override fun onUnbindViewHolder() {
        // Stops the animation before unsubscribing, so no later emission restarts it on a recycled
        // view.
        mLiveTagView?.stopAnimation()
        val activity = Utils.getActivity(context)
        if (activity is FragmentActivity) {
            AutoScrollViewModel.get(activity).data().removeObserver(this)
        }
        super.onUnbindViewHolder()
    }

    override fun setShowPlayGuide(showPlayGuide: Boolean) {
        // Stored on the bound card; does nothing while no card is bound.
        data?.setShowPlayGuide(showPlayGuide)
    }

    override fun shouldShowGuide(): Boolean {
        // Needs both the card's flag and the global PlayGuideState; with no card bound the result
        // is false.
        return data?.isShowGuide() == true && PlayGuideState.isEnabled()
    }

    protected fun setViewCount(viewCountTv: TextView?, item: SZItem?) {
        // A null item or a non-ContentExtra item gives an empty string, and a negative count also
        // gives one: -1 hides the text, while 0 is formatted and shown.
        val viewCount: String = if (item?.contentItem !is ContentExtra) {
            ""
        } else {
            val video = item.contentItem as ContentExtra
            (video.dataSource as OnlineItemUtils.OnlineVideoInfo).run {
                if (viewCount >= 0) {
                    return@run CountFormatter.format(context, viewCount)
                }
                ""
            }
        }
        if (viewCount.isBlank()) {
            // GONE rather than INVISIBLE, so the row collapses when there is no count.
            viewCountTv?.visibility = View.GONE
        } else {
            viewCountTv?.visibility = View.VISIBLE
            viewCountTv?.text = viewCount
        }
    }

    /**
     * The card's main item, or null while unbound.
     */
    override fun getBasicData(): SZItem? = data?.mainItem
}
