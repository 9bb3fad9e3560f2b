/*
 * Pages one author's followers inside a RelationFragment. onCreate reads the author id from the
 * arguments, and loadNet fetches a page into a fresh list through SubscriptionRmi and records in
 * mHasMore whether more pages exist. RelationListAdapter renders the rows.
 */
package com.talnero.follow.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.relation.RelationFragment
import com.talnero.relation.RelationListAdapter
import com.talnero.rmi.SubscriptionRmi
import video.watchit.R

class FansListFragment : RelationFragment() {
    private var mAuthorId: String? = null

    override fun getContentViewLayout(): Int {
        return R.layout.j0
    }


    override fun getPortalPrex(): String {
        return PORTAL_PRIX
    }

    override fun getStatsPage(): String {
        return "/author/followerlist"
    }

    override fun getPVEPage(): String {
        return "/author/followerlist"
    }

    /**
     * Gives a path for each position; for example, position 3 gives /author/followerlist/3.
     */
    override fun getCustomPve(i: Int): String? {
        return "/author/followerlist/$i"
    }

    override fun createAdapter(): CommonPageAdapter<SZSubscriptionAccount> {
        return RelationListAdapter(getRequestManager())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when no arguments were set or the key is absent, and loadNet then passes
        // null on.
        mAuthorId = arguments?.getString("author_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feature = view.findViewById<TextView>(R.id.awm)
        feature.setText(R.string.a4t)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Throws(MobileClientException::class)
    override fun loadNet(portal: String?): MutableList<SZSubscriptionAccount>? {
        val list = mutableListOf<SZSubscriptionAccount>()
        // fetchFollowers fills list in place and its return value becomes mHasMore. A
        // MobileClientException is not caught here and goes to whoever calls loadNet.
        mHasMore = SubscriptionRmi.fetchFollowers(list, mAuthorId, portal, pageIndex)
        return list
    }

    companion object {
        private const val PORTAL_PRIX = "FollowerList_"
    }
}
