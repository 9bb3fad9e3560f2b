/*
 * Card wrapping a tag list with two nullable Rect paddings, outer and inner, which setters can
 * replace after construction.
 */
package com.renvelix.main.home.subs.model

import android.graphics.Rect
import com.talnero.entity.card.SZCard
import funu.TagList

class TagsWrapper(val tags: TagList,
                  private var padding:Rect?,
                  private var innerPadding:Rect?):SZCard() {

    fun setInnerPadding(padding:Rect?) {
        this.innerPadding = padding
    }

    fun setPadding(padding:Rect?) {
        this.padding = padding
    }

    fun getInnerPadding() = innerPadding

    fun getPadding() = padding

    /**
     * Equality covers the tags and both paddings, and Android Rect compares its four edges, so
     * replacing a padding changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TagsWrapper) return false

        if (tags != other.tags) return false
        if (padding != other.padding) return false
        if (innerPadding != other.innerPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tags.hashCode()
        // A null padding contributes 0, because Kotlin's hashCode on a nullable value returns 0
        // for null.
        result = 31 * result + padding.hashCode()
        result = 31 * result + innerPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "SZTagsWrapper(tags=$tags, padding=$padding, innerPadding=$innerPadding)"
    }
}
