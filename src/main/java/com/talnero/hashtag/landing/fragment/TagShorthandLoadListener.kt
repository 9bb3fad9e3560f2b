/*
 * A Glide listener that, when an image load fails, shows the first character of the tag's name,
 * upper-cased, in the aur text view. Successful loads pass through unchanged.
 */
package com.talnero.hashtag.landing.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talnero.entity.item.Tag
import video.watchit.R

/**
 * Glide 图片加载失败时，使用 Tag 的首字母作为备用显示
 */
class TagShorthandLoadListener(
    internal val fragment: HashTagLandingFragment,
    internal val tag: Tag,
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        fragment.view!!.findViewById<TextView>(R.id.aur)?.run {
            // The letter is written only if the view is attached and the name is non-empty, so
            // name[0] stays in range. For example, "music" shows "M".
            if (ViewCompat.isAttachedToWindow(this) && !TextUtils.isEmpty(this@TagShorthandLoadListener.tag.name)) {
                this.visibility = View.VISIBLE
                this.text = this@TagShorthandLoadListener.tag.name[0].uppercaseChar().toString()
            }
        }
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not invoked.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }

}
