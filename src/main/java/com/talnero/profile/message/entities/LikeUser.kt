/*
 * Holds one liking user from JSON; only nickName is nullable and has a default.
 */
package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class LikeUser(
    val avatar: String,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("user_id")
    val userId: String
)
