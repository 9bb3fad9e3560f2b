/*
 * Room entity holding a post draft's text, keyed by id.
 */
package com.talnero.post.publish.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "post_draft")
data class PostDraft(
    @PrimaryKey val id: Long,
    val text: String?
) {}
