/*
 * Builds a detail page from a JSON response, keeping the parsed post, or null when posts_detail is
 * missing or parsing throws.
 */
package com.talnero.post.bean

import org.json.JSONObject

class PostDetailPage(jo: JSONObject) {

    val postDetail: PostEntity?

    init {
        postDetail = if (jo.has("posts_detail")) {
            try {
                val detail = jo.optJSONObject("posts_detail")
                PostEntity(detail)
            } catch (e: Exception) {
                null
            }
        }else{
            null
        }
    }
}
