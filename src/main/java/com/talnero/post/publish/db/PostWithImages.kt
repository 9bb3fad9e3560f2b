package com.talnero.post.publish.db

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

data class PostWithImages(
    @Embedded
    val postDraft: PostDraft,

    @Relation(parentColumn = "id", entityColumn = "postId")
    val images: MutableList<ImageDraft>,

    @Ignore
    var progress: Int = 0,

    @Ignore
    var state: PublishState = PublishState.FAILED,

    @Ignore
    var failedText: String? = null
) {
    // Constructor used when loading from the database; progress, state and failedText take their defaults
    constructor(postDraft: PostDraft, images: MutableList<ImageDraft>) : this(postDraft, images, 0)
}
