package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class PokedInfo(
    @SerializedName("app_id")
    val appId: String? = null,
    @SerializedName("poked_count")
    val pokedCount: Int = 0,
    @SerializedName("user_id")
    val userId: String? = null
)
