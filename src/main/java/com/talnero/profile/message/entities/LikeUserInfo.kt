/*
 * Pairs a required like count with an optional list of LikeUser entries that defaults to null.
 */
package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class LikeUserInfo @JvmOverloads constructor(
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("like_users")
    val likeUsers: List<LikeUser>? = null
)
