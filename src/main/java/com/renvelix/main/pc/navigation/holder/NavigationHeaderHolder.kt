/*
 * Shows the navigation header view in a recycler row, registering an observer on each bind and
 * unregistering it on unbind so registrations do not pile up across recycling.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.renvelix.main.pc.navigation.NavigationHeaderView
import com.renvelix.main.pc.navigation.NavigationItem
import com.talnero.base.holder.BaseRecyclerViewHolder
import video.watchit.R

class NavigationHeaderHolder(group: ViewGroup?) : BaseRecyclerViewHolder<NavigationItem?>(group, R.layout.rz), INavigationHeaderHolder {
    /**
     * Nullable, so each forwarding call below does nothing when the layout holds no view with this
     * id.
     */
    private val mHeaderView: NavigationHeaderView? = itemView.findViewById(R.id.yq)
    fun updateIconAndName(s: String? = null) {
        mHeaderView?.updateIconAndName(s)
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        unRegisterObserver(context)
    }

    override fun updateUserLoginStatus() {
        mHeaderView?.updateUserLoginStatus()
    }

    override fun onBindViewHolder(item: NavigationItem?) {
        super.onBindViewHolder(item)
        registerObserver(context)
    }
}
