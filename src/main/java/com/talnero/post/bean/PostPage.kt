/*
 * Parses one page of posts from a JSON response, with a flag telling whether another page follows.
 */
package com.talnero.post.bean

import org.json.JSONObject

class PostPage(jo: JSONObject) {
    val haveNext = jo.optBoolean("have_next")
    val posts: List<PostEntity>

    init {
        val items = jo.optJSONArray("posts")
        val list = ArrayList<PostEntity>()
        if (items != null) {
            // A failing entry ends the loop but keeps posts parsed before it, so the page is cut
            // short rather than emptied.
            try {
                if (items.length() > 0) {
                    for (i in 0 until items.length()) {
                        val jo2 = items.getJSONObject(i)
                        val entity = PostEntity(jo2)
                        list.add(entity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        posts = list
    }
}
