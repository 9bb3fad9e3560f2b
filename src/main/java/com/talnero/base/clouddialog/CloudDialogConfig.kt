/*
 * Reads a dialog's settings from a JSONObject once, at construction. Missing string keys become
 * empty strings, and a missing close flag becomes false.
 */
package com.talnero.base.clouddialog

import com.talnero.entity.item.info.SZAction
import org.json.JSONObject

class CloudDialogConfig(jo: JSONObject) {

    val id = jo.optString("id", "")

    val title = jo.optString("title", "")

    val content = jo.optString("content", "")

    val btn = jo.optString("btn", "")

    val gpUrl = jo.optString("gpurl", "")

    val close = jo.optBoolean("close", false)

    /**
     * If an action key is present but is not an object, getJSONObject throws from the constructor.
     */
    val action: SZAction? = if (jo.has("action")) {
        SZAction.fromJson(jo.getJSONObject("action"))
    } else {
        null
    }

    /**
     * btn, gpurl, close and action are optional; only id, title and content must be non-empty.
     */
    fun isValid():Boolean{
        return id.isNotEmpty() && title.isNotEmpty() && content.isNotEmpty()
    }
}
