package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class Producer(
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("user_id")
    val userId: String? = null
)
