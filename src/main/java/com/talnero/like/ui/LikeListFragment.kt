/*
 * Pages through the accounts that liked one item. The item id comes from the fragment arguments in
 * onCreate. Each loadNet call sends that id and the previous cursor to LikeRmi.likeAccounts, then
 * stores the returned more-pages flag in mHasMore and the next cursor in mLastId, which getLastId
 * exposes for the following request.
 */
package com.talnero.like.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.core.utils.ui.ClickUtils
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.relation.RelationFragment
import com.talnero.relation.RelationListAdapter
import com.talnero.rmi.LikeRmi
import video.watchit.R

class LikeListFragment : RelationFragment() {

    /**
     * Stays null when the fragment has no arguments. It is sent with every likeAccounts request.
     */
    private var mItemId: String? = null
    /**
     * Null until the first successful load, then the cursor from the most recent page.
     */
    private var mLastId: String? = null

    override fun createAdapter(): CommonPageAdapter<SZSubscriptionAccount> {
        return RelationListAdapter(requestManager)
    }
    override fun getContentViewLayout(): Int {
        return R.layout.j0
    }

    override fun getPVEPage(): String = "/m_subs/likelist"

    override fun getStatsPage(): String = "/m_subs/likelist"

    override fun getPortalPrex(): String = "LikeList_"

    override fun getCustomPve(position: Int): String = "/m_subs/likelist/$position"

    override fun getLastId(): String? = mLastId

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initEmptyView(mEmptyView: View) {
        super.initEmptyView(mEmptyView)
        ClickUtils.setImageResource(mEmptyView.findViewById<ImageView>(R.id.a0p), R.drawable.aad)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mItemId = arguments?.getString("item_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.awm).setText(R.string.a4t)
    }

    @Throws(MobileClientException::class)
    override fun loadNet(lastId: String?): MutableList<SZSubscriptionAccount> {
        val itemList = mutableListOf<SZSubscriptionAccount>()
        // likeAccounts fills itemList in place and returns a pair: first tells whether more pages
        // exist, second is the next cursor.
        val data = LikeRmi.likeAccounts(itemList, mItemId, lastId)
        // A null flag is treated as no more pages.
        mHasMore = data.first ?: false
        mLastId = data.second
        return itemList
    }
}
