package com.talnero.profile.message.entities

/**
 * What a message-center row shows, worked out from a message's type and its like or comment info.
 */
enum class Type {
    LikeComment,
    LikeVideo,
    ReplyComment,
    ReplyVideo,
    POKED,
    POKED_POST
}
