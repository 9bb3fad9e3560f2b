/*
 * Builds one "Content_Action" event for a post from its ids, types, language, author and the
 * clicked area, then reports it. Any exception while building or reporting is swallowed.
 */
package com.talnero.post

import android.text.TextUtils
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.post.bean.PostEntity
import funu.PveStatsBuilder
import funu.StatsReporter

class PostStats {

    companion object {

        /**
         * Mutates the caller's pveCur by appending "/" and clickArea, so "/author/posts" with
         * "like" becomes "/author/posts/like". An empty policy is sent as null, author fields
         * appear only when the author has a non-empty id, and extras are merged last, so they
         * override equal keys.
         */
        fun reportContentAction(
            pveCur: PveStatsBuilder,
            position: String?,
            postEntity: PostEntity,
            clickArea: String,
            portal: String?,
            extras: Map<String, String>? = null
        ) {
            try {
                linkedMapOf<String, String?>().apply {
                    pveCur.append("/")
                    pveCur.append(clickArea)
                    put("pve_cur", pveCur.build())
                    put("posts_id", postEntity.id)
                    put("position", position)
                    put("policy", if (TextUtils.isEmpty(postEntity.policy)) null else postEntity.policy)
                    put("click_area", clickArea)
                    put("item_type", "posts")
                    put("source_type", postEntity.sourceType)
                    put("post_type", postEntity.postType)
                    put("language", StatsReporter.formatLanguage(postEntity.language))
                    put("user_profile", postEntity.userProfile)
                    put("portal", portal)
                    put("card_id", postEntity.id)
                    val account: SZSubscriptionAccount? = postEntity.author
                    if (account != null && !TextUtils.isEmpty(account.id)) {
                        put("author_id", account.id)
                        put("pgc_level", account.level.toString())
                    }
                }.also { if (!extras.isNullOrEmpty()) it.putAll(extras) }.let {
                    com.talnero.core.stats.StatsReporter.onEvent(AppContext.getContext(), "Content_Action", it)
                }
            } catch (e: Exception) {

            }
        }
    }
}
