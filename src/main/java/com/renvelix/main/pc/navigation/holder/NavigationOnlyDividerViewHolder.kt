/*
 * Shows a navigation row with layout R.layout.ol; after the base holder binds the item, the row
 * view is disabled on every bind, including recycled rows.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.renvelix.main.pc.navigation.NavigationItem
import video.watchit.R

class NavigationOnlyDividerViewHolder(parent: ViewGroup, requestManager: RequestManager) : NavigationBaseHolder<NavigationItem?>(parent, R.layout.ol, requestManager) {
    override fun onBindViewHolder(item: NavigationItem?) {
        super.onBindViewHolder(item)
        itemView.isEnabled = false
    }
}
