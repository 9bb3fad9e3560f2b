/*
 * Navigation row with no behaviour of its own; NavigationBaseHolder binds it using layout
 * R.layout.ok and the given RequestManager.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.renvelix.main.pc.navigation.NavigationItem
import video.watchit.R

class NavigationOnlyBottomCornerViewHolder(parent: ViewGroup, requestManager: RequestManager) : NavigationBaseHolder<NavigationItem?>(parent, R.layout.ok, requestManager){

}
