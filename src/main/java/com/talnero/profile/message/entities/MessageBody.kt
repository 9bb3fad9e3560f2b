package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class MessageBody(
    @SerializedName("messages")
    val messages: MutableList<Message>? = null,
    @SerializedName("last_id")
    val lastId: String? = null,
    @SerializedName("have_next")
    val hasMore: Boolean? = true
)
