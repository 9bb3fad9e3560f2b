/*
 * Binds the creator header row in the navigation list: four icon-and-text pairs, each opening one
 * creator-center destination through jumpToCreatorCenter with the bound item's label. Click
 * listeners are throttled and reinstalled on every bind, so they capture the latest item. An
 * observer is registered against the context on bind and unregistered on unbind, while
 * updateUserLoginStatus is left empty.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.renvelix.main.pc.navigation.NavigationItem
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.setThrottledClickListener
import video.watchit.R

class NavigationCreatorHolder(group: ViewGroup) :
    BaseRecyclerViewHolder<NavigationItem>(group, R.layout.go), INavigationHeaderHolder {


    /**
     * Each view is looked up once per holder from the inflated layout. Each icon is paired with
     * the text view of the same destination.
     */
    val dataIcon = getView<View>(R.id.nd)
    val dataText = getView<View>(R.id.ne)
    val commentIcon = getView<View>(R.id.n_)
    val commentText = getView<View>(R.id.na)
    val feedbackIcon = getView<View>(R.id.nf)
    val feedbackText = getView<View>(R.id.ng)
    val contentIcon = getView<View>(R.id.nb)
    val contentText = getView<View>(R.id.nc)

    /**
     * Overridden as a no-op, so login changes do not alter this row.
     */
    override fun updateUserLoginStatus() {

    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        // Balances registerObserver in onBindViewHolder; both calls use the holder's context.
        unRegisterObserver(context)
    }

    override fun onBindViewHolder(item: NavigationItem?) {
        super.onBindViewHolder(item)
        registerObserver(context)

        // Each click casts context to FragmentActivity, so the holder must be hosted in one; a
        // null item passes a null label.
        dataIcon.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_VISITOR_ANALYSIS
            )
        }
        dataText.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_VISITOR_ANALYSIS
            )
        }


        // This pair opens the creator comment list.
        commentIcon.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_COMMENT_LIST
            )
        }
        commentText.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_COMMENT_LIST
            )
        }

        // This pair opens the appeal list.
        feedbackIcon.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_APPEAL_LIST
            )
        }
        feedbackText.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_APPEAL_LIST
            )
        }

        // This pair opens the creator video list.
        contentIcon.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_VIDEO_LIST
            )
        }
        contentText.setThrottledClickListener {
            (context as FragmentActivity).jumpToCreatorCenter(
                item?.label,
                ActionData.NAVI_ITEM_ACTION,
                ActionData.NAVI_CREATOR_VIDEO_LIST
            )
        }
    }
}
