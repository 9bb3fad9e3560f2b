/*
 * Holds one like record read from JSON, nesting a LikeUserInfo under the like_user_info key.
 */
package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

/**
 * itemId has no default, so every constructor overload still requires it.
 */
data class Like @JvmOverloads constructor(
    @SerializedName("cover_img")
    val cover: String? = null,
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("like_user_info")
    val like_user_info: LikeUserInfo? = null,
    @SerializedName("resource_type")
    val resource_type: String? = null,
    @SerializedName("comment_id")
    val commentId: String? = null,
    @SerializedName("parent_comment_id")
    val parentCommentId: String? = null
)
