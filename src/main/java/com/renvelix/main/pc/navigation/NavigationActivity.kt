/*
 * Reads one activity entry from JSON: a missing id or action throws JSONException, while a missing
 * img becomes an empty string.
 */
package com.renvelix.main.pc.navigation

import com.talnero.entity.item.info.SZAction
import org.json.JSONObject

class NavigationActivity(jo: JSONObject) {
    val itemId: String
    val action: SZAction?
    val imageUrl: String?

    init {
        itemId = jo.getString("id")
        action = SZAction.fromJson(jo.getJSONObject("action"))
        imageUrl = jo.optString("img")
    }
}
