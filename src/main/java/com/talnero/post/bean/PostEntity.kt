package com.talnero.post.bean

import android.text.TextUtils
import com.talnero.core.utils.JsonListUtils.parseList
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.entity.item.innernal.BaseItem
import funu.Comment2
import funu.LoginManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds a post from one JSON object; missing keys give 0, false or empty strings, while item,
 * author, images, likes and comments stay null.
 */
class PostEntity @Throws(JSONException::class) constructor(jo: JSONObject) : SZContentCard() {
    private val item: SZItem? = jo.optJSONObject("item")?.let { SZItem(it) }
    /**
     * Any nonzero is_like counts as liked; an absent key reads as not liked.
     */
    @get:JvmName("isLiked")
    var liked: Boolean = jo.optInt("is_like", 0) != 0
    var likeCount: Int = jo.optInt("like_count")
    val author: SZSubscriptionAccount? = jo.optJSONObject("author")?.let { SZSubscriptionAccount(it) }
    val content: String = jo.optString("content")
    val timestamp: Long = jo.optLong("timestamp")
    val sourceType: String = jo.optString("source_type")
    val postType: String = jo.optString("post_type")
    /** The post's distribution policy, the language it is written in and its author's profile, as the stats report them. */
    val policy: String = jo.optString("policy")
    val language: String = jo.optString("language")
    val userProfile: String = jo.optString("user_profile")
    /** The page a link post opens; empty when the post has no link. */
    val linkUrl: String = jo.optString("link_url")
    var commentCount: Int = jo.optInt("comment_count")
    val images: List<Img>? = jo.optJSONArray("images")?.let { parseList(it, Img::class.java) }
    val replyToUserName: String
    val replyToUserId: String
    var likes: List<Like>?
    var comments: List<Comment2>?

    /** The post's id, under the name the like and report requests use. */
    fun getPostId(): String? = id

    /** The item type of every post, as the stats and the comment requests name it. */
    fun getItemType(): String = "posts"

    override fun getCardStyle(): SZCard.CardStyle {
        return SZCard.CardStyle.N1_W
    }

    override fun getItem(): SZItem? {
        return this.item
    }

    override fun getPrimaryItem(): SZItem? {
        return this.item
    }

    override fun getMediaItems(): List<SZItem> {
        // Returns a one-element list holding the post's item, or the superclass list when there is
        // no item.
        return this.item?.let { mutableListOf(it) } ?: super.mediaItems
    }

    override fun getInnerItem(): BaseItem? {
        return this.item
    }

    override fun getMixItems(): List<BaseItem> {
        return this.item?.let { mutableListOf<BaseItem>(it) } ?: super.mixItems
    }

    data class Img(val large: Entity? = null,
                   val thumbnail: Entity? = null)

    data class Entity(val url: String? = null,
                      val height: Int? = null,
                      val size: Int? = null,
                      val width: Int? = null)

    data class Like(val avatar: String? = null,
                    val nick_name: String? = null,
                    val user_id: String? = null,
                    val user_type: String? = null) {
        /**
         * Computed once at construction, so it keeps the user id current at parse time even if the
         * login changes later.
         */
        val isMySelf: Boolean = user_id == LoginManager.getUserId()
    }

    init {
        // A missing id becomes an empty string, not null.
        id = jo.optString("id")
        // Falls back to the capitalized key when the lower-case one is empty
        replyToUserName = if (TextUtils.isEmpty(jo.optString("reply_to_user_name"))) {
            jo.optString("reply_to_user_Name")
        } else {
            jo.optString("reply_to_user_name")
        }
        replyToUserId = jo.optString("reply_to_user_id")
        // Stays null when the array is absent, which differs from an empty list.
        likes = jo.optJSONArray("likes")?.let {
            com.talnero.core.utils.JsonListUtils.parseList<Like>(
                it,
                Like::class.java
            )
        }
        comments = jo.optJSONArray("comments")?.let {
            parseList<Comment2>(
                it,
                Comment2::class.java
            )
        }
    }
}
