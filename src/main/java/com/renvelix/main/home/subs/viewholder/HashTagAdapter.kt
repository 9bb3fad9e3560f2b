/*
 * Renders each tag label as an inline image followed by the tag name, loading the drawable with
 * the holder's context.
 */
package com.renvelix.main.home.subs.viewholder

import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import com.talnero.entity.item.Tag
import com.talnero.minivideo.adapter.barrage.presenter.VerticalImageSpan
import com.talnero.minivideo.widget.tags.TagsView
import video.watchit.R

class HashTagAdapter(private val holder: SubscriptionHashTagViewHolder) : TagsView.TagsAdapter<Tag>() {
    override fun getLabel(position: Int): CharSequence? {
        val item = getItem(position)!!
        val text = "IVV  ${item.name}"
        val spannable = SpannableString(text)
        // The span covers indices 0 to 2, the three leading placeholder characters, so they
        // display as the image and the name follows as text.
        val imgWidth = 3
        val drawable = VerticalImageSpan(holder.itemView.context, R.drawable.a1x)
        spannable.setSpan(drawable, 0, imgWidth, SPAN_INCLUSIVE_EXCLUSIVE)

        return spannable
    }
}
