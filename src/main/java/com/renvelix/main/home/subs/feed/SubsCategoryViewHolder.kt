/*
 * Binds a ResourceCard to the ne layout: the category text shows the card's resource type value
 * and the category container gets a throttled click listener. Both views are looked up only on
 * first use, and onCategoryChanged later rewrites the label and the card's resource together.
 */
package com.renvelix.main.home.subs.feed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.model.ResourceCard
import com.renvelix.main.home.subs.model.ResourceStatus
import com.renvelix.main.home.subs.model.ResourceType
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.setThrottledClickListener
import video.watchit.R

/**
 * PackageName: com.renvelix.main.home.subs.feed
 */
class SubsCategoryViewHolder(
	parent: ViewGroup,
	private val portal: String?,
	requestManager: RequestManager
) :
	BaseRecyclerViewHolder<ResourceCard>(
		parent,
		R.layout.ne,
		requestManager
	) {

	private val categoryBtn: LinearLayout by lazy { SubsCategoryContainerProvider(this)() }
	private val categoryText: TextView by lazy { SubsCategoryTitleProvider(this)() }

	val anchorView: View
		get() = categoryBtn

	fun onCategoryChanged(type: ResourceType) {
		categoryText.text = type.value
		data.setResource(ResourceStatus(type, true))
	}

	override fun onBindViewHolder(item: ResourceCard?) {
		super.onBindViewHolder(item)
		// A null item skips this block, leaving the listener and label from an earlier bind in
		// place.
		item?.let { data ->
			categoryBtn.setThrottledClickListener(SubsCategoryClickListener(this))
			categoryText.text = data.resource.type.value
		}
	}

}
