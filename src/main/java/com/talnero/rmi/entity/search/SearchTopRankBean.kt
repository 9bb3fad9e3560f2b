/*
 * Models a search result block holding two optional ranked sections, one of videos and one of
 * authors, each with its section id, titles, style and playback flags. Every entry carries a
 * superscript, an attached item or account, and a rank color and child info that can be set after
 * parsing.
 */
package com.talnero.rmi.entity.search

import com.google.gson.annotations.Expose
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.search.bean.base.IChildBean

class SearchTopRankBean (
    val videoBean: SearchVideoBean?,
    val authorBean: SearchAuthorBean?
) {

    data class VideoItem(
        var superscript: String?,
        @Expose(deserialize = false)
        var item: SZItem?
    ) : IChildBean {
        private var childInfo: IChildBean.ChildInfo? = null
        /**
         * Because this is declared in the class body, it and childInfo are left out of the data
         * class's equals, hashCode and copy; it starts at 0.
         */
        var rankColor = 0

        override fun getChildInfo(): IChildBean.ChildInfo? = childInfo

        override fun setChildInfo(childInfo: IChildBean.ChildInfo?) {
            this.childInfo = childInfo
        }
    }

    data class SearchVideoBean(
        val id: String,
        val items: MutableList<VideoItem>?,
        val style: String?,
        val subtitle: String?,
        val title: String?,
        val type: String?,
        val auto_play: Boolean?,
        val referrer: String?,
        val user_profile: String?
    )

    data class Author(
        var superscript: String?,
        @Expose(deserialize = false)
        var account: SZSubscriptionAccount?
    ) : IChildBean {
        private var childInfo: IChildBean.ChildInfo? = null
        var rankColor = 0

        override fun getChildInfo(): IChildBean.ChildInfo? = childInfo

        override fun setChildInfo(childInfo: IChildBean.ChildInfo?) {
            this.childInfo = childInfo
        }
    }

    /**
     * Snake-case names such as auto_play match the JSON keys directly; only id is non-null.
     */
    data class SearchAuthorBean(
        val authors: MutableList<Author>?,
        val id: String,
        val style: String?,
        val subtitle: String?,
        val title: String?,
        val type: String?,
        val auto_play: Boolean?,
        val referrer: String?,
        val user_profile: String?
    )

}
