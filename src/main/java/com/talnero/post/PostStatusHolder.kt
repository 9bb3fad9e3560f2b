/*
 * Classifies posts by whether they have images and by their source type, through one shared
 * checker.
 */
package com.talnero.post

import com.talnero.post.bean.PostEntity

class PostStatusHolder {

    companion object {
        @JvmField
        val checker: PostStatusChecker = PostStatusChecker()
    }

    class PostStatusChecker {

        /**
         * A restricted post (sourceType 1 or 2) is neither linked nor unlinked. A null entity is
         * none of the three.
         */
        fun isLinked(entity: PostEntity?): Boolean {
            return entity?.images != null && !isRestricted(entity)
        }

        fun isUnlinked(entity: PostEntity?): Boolean {
            return entity != null && entity.images == null && !isRestricted(entity)
        }

        fun isRestricted(entity: PostEntity?): Boolean {
            return entity != null && (entity.sourceType == "1" || entity.sourceType == "2")
        }
    }
}
