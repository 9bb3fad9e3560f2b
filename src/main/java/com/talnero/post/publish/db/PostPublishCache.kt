/*
 * Keeps post drafts and their images in a process-wide in-memory list and writes each change to
 * both that list and the Room database. Reads check memory first and fall back to the DAO. Image
 * updates find the post in memory by id and then the image by path, while the matching database
 * update uses the image path alone.
 */
package com.talnero.post.publish.db

import com.talnero.core.Logger
import com.talnero.core.lang.ObjectStore
import java.io.File
import java.util.Vector

/**
 * 使用两级缓存（内存 + Room数据库）
 * 提供对 Post 和 Image 草稿的增删改查功能
 */
class PostPublishCache {

    private val postDao: PostDao =
        PostDatabase.getInstance(ObjectStore.getContext()).postDao()

    companion object {
        // Because the list sits in the companion object, every PostPublishCache instance shares
        // it. Vector locks each single call but not the loops over it.
        private val memoryCache = Vector<PostWithImages>()
    }

    /**
     * 根据 Post ID 查询帖子及其图片草稿
     */
    fun findByPostId(postId: Long): PostWithImages? {
        if (memoryCache.isNotEmpty()) {
            for (cachedPost in memoryCache) {
                if (cachedPost.postDraft.id == postId) {
                    return cachedPost
                }
            }
        }
        // A post found in the database is returned but not added to memory.
        return postDao.getPostById(postId)
    }

    /**
     * 查询所有帖子及其图片草稿
     */
    fun getAllPosts(): List<PostWithImages> {
        // Once memory holds any post, the database is not read, so posts stored only in the
        // database are left out.
        if (memoryCache.isNotEmpty()) {
            return memoryCache.toList()
        }
        val postList = postDao.getAllPosts()
        if (postList.isNotEmpty()) {
            memoryCache.addAll(postList)
        }
        return postList
    }

    /**
     * 给指定 Post ID 添加一张图片草稿
     */
    fun addImage(postId: Long, imageDraft: ImageDraft) {
        // The image is added in memory only if its post is cached and no image there has the same
        // localUrl. The database insert runs either way.
        for (cachedPost in memoryCache) {
            if (cachedPost.postDraft.id != postId) continue
            if (!hasImage(cachedPost.images, imageDraft)) {
                cachedPost.images.add(imageDraft)
            }
            break
        }
        postDao.insertImages(imageDraft)
    }

    /**
     * 新增一个帖子草稿
     */
    fun addPost(postDraft: PostDraft) {
        // New posts start in memory with progress 0 and state PROGRESS.
        memoryCache.addElement(PostWithImages(postDraft, ArrayList(), 0, PublishState.PROGRESS))
        postDao.insertPosts(postDraft)
    }

    /**
     * 判断某个 Post 是否已经包含相同文件的图片草稿
     */
    private fun hasImage(images: List<ImageDraft>, imageDraft: ImageDraft): Boolean {
        for (cachedImage in images) {
            if (imageDraft.localUrl == cachedImage.localUrl) return true
        }
        return false
    }

    /**
     * 更新指定 Post 下的某张图片压缩结果
     */
    fun updateCompressedImage(
        postId: Long, localUrl: String, compressUrl: String?,
        compressWidth: Int, compressHeight: Int
    ) {
        for (cachedPost in memoryCache) {
            if (cachedPost.postDraft.id == postId) {
                val cachedImage = cachedPost.images.firstOrNull { it.localUrl == localUrl }
                    ?: break
                // A null compressUrl keeps the old path but still overwrites the cached width and
                // height, and it skips the database write below.
                compressUrl?.let { cachedImage.compressUrl = it }
                cachedImage.compressWidth = compressWidth
                cachedImage.compressHeight = compressHeight
                break
            }
        }
        compressUrl?.let {
            postDao.updateCompressedImage(localUrl, it, compressWidth, compressHeight)
        }
    }

    /**
     * 标记指定 Post 下的某张图片已上传成功（写入远程地址）
     */
    fun markImageUploaded(postId: Long, compressUrl: String, remoteUrl: String?) {
        for (cachedPost in memoryCache) {
            if (cachedPost.postDraft.id == postId) {
                val cachedImage = cachedPost.images.firstOrNull { it.compressUrl == compressUrl }
                    ?: break
                // In memory, any non-null remoteUrl marks success. The database flag below is true
                // only when remoteUrl is not blank.
                remoteUrl?.let {
                    cachedImage.remoteUrl = it
                    cachedImage.uploadSuccess = true
                }
                break
            }
        }
        remoteUrl?.let {
            postDao.updateImageUpload(compressUrl, it, it.isNotBlank())
        }
    }

    /**
     * 删除帖子（同时删除关联图片与数据库记录）
     */
    fun removePost(postDraft: PostDraft) {
        val iterator = memoryCache.iterator()
        while (iterator.hasNext()) {
            val cachedPost = iterator.next()
            // Matches by data-class equality, so both id and text must equal the cached draft's.
            if (cachedPost.postDraft == postDraft) {
                iterator.remove()
                break
            }
        }
        // In the database this deletes the post's images and then the post row.
        postDao.savePost(postDraft)
    }

    /**
     * 删除某个 Post 关联的所有压缩图片文件（物理文件删除）
     */
    fun deleteImageFiles(postWithImages: PostWithImages?) {
        try {
            postWithImages ?: return
            for (imageDraft in postWithImages.images) {
                // Only compressed copies are deleted, never the localUrl file. The result of
                // delete is ignored, and an exception ends the loop.
                if (imageDraft.compressUrl.isNullOrBlank()) continue
                File(imageDraft.compressUrl!!).delete()
            }
        } catch (e: Exception) {
            Logger.e("PostPublish", e)
        }
    }

    /**
     * 清空全部数据（先删图片文件，再清空内存与数据库）
     */
    fun clearAll() {
        // If memory is empty, getAllPosts first loads the database posts into it, so their
        // compressed files are deleted too before both stores are cleared.
        val allPosts = getAllPosts()
        for (post in allPosts) {
            deleteImageFiles(post)
        }
        memoryCache.clear()
        postDao.clearAll()
    }
}
