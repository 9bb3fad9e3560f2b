/*
 * Navigation row holder for the creator title; it differs from its parent only by passing layout
 * og.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import video.watchit.R

class NavigationCreatorTitleViewHolder(parent: ViewGroup, requestManager: RequestManager) :
    NavigationItemHolder(parent, R.layout.og, requestManager)
