/*
 * Holds one comment record read from JSON, with Gson mapping each snake_case key, such as comment
 * to msg, onto a property.
 */
package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class Comment @JvmOverloads constructor(
    @SerializedName("comment")
    val msg: String? = null,
    @SerializedName("comment_id")
    val commentId: String? = null,
    @SerializedName("cover_img")
    val cover: String? = null,
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("parent_comment_id")
    val parentCommentId: String? = null,
    @SerializedName("reply_info_id")
    val replyInfoId: String? = null,
    @SerializedName("reply_to_id")
    val replyToId: String? = null,
    @SerializedName("comment_type")
    val commentType: Int? = null
)
