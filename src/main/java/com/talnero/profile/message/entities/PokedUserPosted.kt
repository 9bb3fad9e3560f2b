package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class PokedUserPosted(
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("cover_img")
    val coverImg: String? = null
)
