/*
 * Room data access for post drafts and their images. Image rows link to a post through postId, and
 * compression and upload results are written back to image rows found by localUrl or compressUrl.
 */
package com.talnero.post.publish.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class PostDao {

    @Insert
    abstract fun insertPosts(vararg posts: PostDraft)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPost(post: PostDraft)

    @Delete
    abstract fun deletePost(post: PostDraft)

    @Query("delete from post")
    abstract fun deleteAllPosts()

    @Query("select * from post where id=:postId")
    abstract fun getPostById(postId: Long): PostWithImages?

    @Query("select * from post")
    abstract fun getAllPosts(): List<PostWithImages>

    @Insert
    abstract fun insertImages(vararg imageDraft: ImageDraft)

    @Query("delete from imagedraft")
    abstract fun deleteAllImages()

    @Query("delete from imagedraft where postId=:postId")
    abstract fun deleteImagesByPostId(postId: Long)

    /**
     * Matches on the primary key, so at most one image row changes.
     */
    @Query("update imagedraft set compressUrl=:compressUrl, compressWidth=:width, compressHeight=:height where localUrl=:localUrl")
    abstract fun updateCompressedImage(
        localUrl: String,
        compressUrl: String,
        width: Int,
        height: Int
    )

    /**
     * Matches on compressUrl, so every image row with that compressed path gets the same result.
     */
    @Query("update imagedraft set remoteUrl=:remoteUrl ,uploadSuccess=:success where compressUrl=:compressUrl")
    abstract fun updateImageUpload(compressUrl: String, remoteUrl: String, success: Boolean)

    /**
     * Removes the post's image rows first, then the post row matched by its primary key.
     */
    open fun savePost(postDraft: PostDraft) {
        deleteImagesByPostId(postDraft.id)
        deletePost(postDraft)
    }

    /**
     * Both deletes commit together or not at all.
     */
    @Transaction
    open fun clearAll() {
        deleteAllPosts()
        deleteAllImages()
    }
}
