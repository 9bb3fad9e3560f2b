/*
 * View holder that inflates layout ni with the given RequestManager and adds no binding logic of
 * its own beyond the base class.
 */
package com.renvelix.main.home.subs.feed

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.model.TypeCard
import com.talnero.base.holder.BaseRecyclerViewHolder
import video.watchit.R

class SubsPostEmptyViewHolder(
    parent: ViewGroup,
    private val portal: String?,
    requestManager: RequestManager,
) : BaseRecyclerViewHolder<TypeCard>(parent, R.layout.ni, requestManager) {


    /**
     * Only delegates to the base binding, and a null card is passed through unchanged.
     */
    override fun onBindViewHolder(card: TypeCard?) {
        super.onBindViewHolder(card)
    }

}
