package com.talnero.post.publish.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "post")
data class PostDraft(
    @PrimaryKey val id: Long,
    val text: String?
) {}
