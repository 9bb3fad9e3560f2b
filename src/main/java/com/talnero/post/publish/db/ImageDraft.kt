/*
 * Room entity for one image of a post draft: its local file as key, the compressed copy with its
 * size, and the upload result.
 */
package com.talnero.post.publish.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ImageDraft(
    /**
     * 本地路径
     */
    @PrimaryKey val localUrl: String,
    /**
     * 压缩后的图片路径
     */
    var compressUrl: String? = null,
    /**
     * 远端上传后的地址
     */
    var remoteUrl: String? = null,
    /**
     * 标识是否上传成功
     */
    @get:JvmName("isUploadSuccess")
    var uploadSuccess: Boolean = false,

    var compressWidth: Int = 0,
    var compressHeight: Int = 0,

    val postId: Long,
) {}
