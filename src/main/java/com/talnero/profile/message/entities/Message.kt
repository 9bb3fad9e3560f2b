package com.talnero.profile.message.entities

import com.google.gson.annotations.SerializedName

data class Message(
    val id: String,
    @SerializedName("create_timestamp")
    val createTime: Long = 0,
    @SerializedName("like_info")
    val like: Like? = null,
    @SerializedName("comment_info")
    val comment: Comment? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("producer_user")
    val producer: Producer? = null,
    @SerializedName("is_read")
    var isRead: Boolean = false,
    @SerializedName("poked_info")
    val pokedInfo: PokedInfo? = null,
    @SerializedName("poked_item_info")
    val pokedUserPosted: PokedUserPosted? = null
) {
    val rawType: Type? = null
        get() {
            var rawType = field
            if (rawType == null) {
                when (type) {
                    1 -> like?.resource_type?.also {
                        when (it) {
                            "Video" -> rawType = Type.LikeVideo
                            "Comment" -> rawType = Type.LikeComment
                        }
                    }
                    2 -> comment?.commentType?.also {
                        when (it) {
                            1 -> rawType = Type.ReplyVideo
                            2 -> rawType = Type.ReplyComment
                        }
                    }
                    4 -> rawType = Type.POKED
                    5 -> rawType = Type.POKED_POST
                }
            }
            return rawType
        }
}
