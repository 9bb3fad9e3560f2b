/*
 * Navigation row holder for the download title; it uses the parent constructor that takes no
 * layout.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager

class NavigationDownloadTitleViewHolder(parent: ViewGroup, requestManager: RequestManager) :
    NavigationItemHolder(parent, requestManager)
