/*
 * Renders one interest chip. Child views are found lazily the first time they are used. Each bind
 * shows or hides the check mark, chooses a tinted or outlined rounded background, sets the name
 * and icon, and installs a click listener.
 */
package com.renvelix.person.interest

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.createRoundRectDrawable
import com.talnero.getDimenPixelSize
import com.talnero.withAlpha
import video.watchit.R

class InterestViewHolder(
    group: ViewGroup,
    layoutId: Int,
    requestManager: RequestManager
) : BaseRecyclerViewHolder<InterestModel>(group, layoutId, requestManager) {

    /**
     * view declare
     */
    private val check by lazy(HolderCheckImageFinder(this))
    private val title by lazy(HolderTextFinder(this))
    private val title_group by lazy(HolderLayoutFinder(this))
    private val icon by lazy(HolderIconFinder(this))

    override fun onBindViewHolder(item: InterestModel?, position: Int) {
        super.onBindViewHolder(item, position)

        // A null item leaves the views as they were from the previous bind.
        if (item == null) return

        var itemView = this.itemView

        // The cast assumes a FlexboxLayoutManager lays out the list. Any other layout manager
        // throws here.
        val layoutParams = itemView.layoutParams as FlexboxLayoutManager.LayoutParams
        val flexShrink = layoutParams.flexShrink

        val isCheck = item.isChecked()
        // INVISIBLE keeps the check mark's space, so the chip keeps its width when it is toggled.
        check.visibility = if (isCheck) View.VISIBLE else View.INVISIBLE

        if (isCheck) {
            // A checked chip gets a 10% alpha orange fill without a stroke. An unchecked chip gets
            // a white fill with a 12% alpha black outline.
            title_group.background = createRoundRectDrawable(
                color = Color.parseColor("#FF4900").withAlpha(.1f),
                cornerSize = getDimenPixelSize(R.dimen.l0)
            )
        } else {
            title_group.background = createRoundRectDrawable(
                color = Color.WHITE,
                strokeColor = Color.BLACK.withAlpha(.12f),
                strokeWidth = getDimenPixelSize(R.dimen.g0),
                cornerSize = getDimenPixelSize(R.dimen.l0)
            )
        }

        title.text = item.getModelName()
        icon.setImageResource(item.getIconRes())

        // A new listener is created on every bind and replaces the one set on the previous bind.
        itemView.setOnClickListener(InterestItemClickListener(this))
    }
}
