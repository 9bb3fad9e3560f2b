package com.talnero.hashtag.landing.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.hashtag.landing.HashTagLandingView
import com.talnero.hashtag.landing.IHashTagLandingListView
import com.talnero.hashtag.landing.model.HashTagLandingModel
import com.talnero.hashtag.landing.presenter.HashTagLandingListPresenter
import com.talnero.video.stagger.BaseStaggerFeedFragment
import funu.FeedLoader
import funu.Presenter

/**
 * A video tab of the hashtag landing page: the tag's videos in the stagger grid, loaded page by
 * page by HashTagLandingListPresenter. Its arguments tell the tab: "isFeatured", "isSupperTag",
 * and "isDefaultTab" (the tab the page opens on, whose first load ends the page's progress bar).
 */
class HashTagLandingBodyFragment : BaseStaggerFeedFragment(), IHashTagLandingListView, Observer<Boolean> {

    private val landingView: HashTagLandingView?
        get() = parentFragment as? HashTagLandingView

    private val isDefaultTab: Boolean
        get() = arguments?.getBoolean("isDefaultTab") ?: false

    override fun onPresenterCreate(): Presenter<*> = HashTagLandingListPresenter(this)

    override fun getPresenter(): HashTagLandingListPresenter = super.getPresenter() as HashTagLandingListPresenter

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        HashTagLandingModel.obtain(requireActivity()).scrollToFirstPosition().observe(viewLifecycleOwner, this)
    }

    /**
     * The page's double tap on its top bar asks for the first video again: the tab on show scrolls
     * back to it and clears the request.
     */
    override fun onChanged(value: Boolean) {
        if (value && userVisibleHint) {
            scrollToBegin()
            HashTagLandingModel.obtain(requireActivity()).scrollToFirstPosition().value = false
        }
    }

    /** The adapter is the presenter's, so that its rows' events reach the presenter. */
    override fun createAdapter(): CommonPageAdapter<SZCard> = presenter.adapter

    /** The rows' show stats are the presenter's, which add the tag's id and type. */
    override fun onBindBasicItem(holder: BaseRecyclerViewHolder<SZCard>?, position: Int) {
        presenter.onBindBasicItem(holder, position)
    }

    /** A card's more button is the presenter's: its menu's click stats add the tag's id and type. */
    @Suppress("UNCHECKED_CAST")
    override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<SZCard>?, event: Int) {
        if (event == 20 && holder?.data is SZContentCard) {
            presenter.onHolderChildViewEvent(holder as BaseRecyclerViewHolder<Any>, event)
        } else {
            super.onHolderChildViewEvent(holder, event)
        }
    }

    /** An empty cursor asks for the first page again. */
    override fun loadNet(lastId: String?): List<SZCard>? = presenter.loadRemote(TextUtils.isEmpty(lastId))

    override fun hasMore(): Boolean = presenter.hasMore()

    override fun getPVEPage(): String = presenter.getPVEPage()

    override fun getStatsPage(): String = presenter.getStatsPage()

    /**
     * After the first page the header may collapse only if videos came; the default tab also tells
     * the page that its first load is over.
     */
    override fun onNetResponse(isRefresh: Boolean, list: List<SZCard>?) {
        super.onNetResponse(isRefresh, list)
        if (isRefresh) {
            if (list.isNullOrEmpty()) landingView?.disableNestedScroll() else landingView?.enableNestedScroll()
            if (isDefaultTab) landingView?.onDefaultChildFragmentRequestComplete(null)
        }
    }

    override fun onNetError(isRefresh: Boolean, error: Throwable?) {
        super.onNetError(isRefresh, error)
        if (isRefresh) {
            landingView?.disableNestedScroll()
            if (isDefaultTab) landingView?.onDefaultChildFragmentRequestComplete(error)
        }
    }

    override fun getRecyclerViewEx(): RecyclerView = recyclerView

    override fun getImpressionTrackerEx(): FeedLoader = impressionTracker

    override fun getRequestManagerEx(): RequestManager = requestManager

    override fun getFragment(): Fragment = this
}
