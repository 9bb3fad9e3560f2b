/*
 * A NavigationItemHolder subclass with no overrides, so it binds exactly like its parent.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager

class NavigationViewHistoryTitleViewHolder(parent: ViewGroup, requestManager: RequestManager) : NavigationItemHolder(parent, requestManager) {
}
