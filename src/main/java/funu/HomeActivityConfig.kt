/*
 * Parses one home activity entry from JSON. A missing id or action object throws JSONException.
 * img falls back to an empty string, and delay, interval and format fall back to 0.
 */
package funu

import com.talnero.entity.item.info.SZAction
import org.json.JSONException
import org.json.JSONObject

class HomeActivityConfig @Throws(JSONException::class) constructor(
    jo: JSONObject
) {
    val action: SZAction?
    val delay: Int
    val format: Int
    val id: String
    val imageUrl: String?
    val interval: Int

    init {
        this.id = jo.getString("id")
        this.action = SZAction.fromJson(jo.getJSONObject("action"))
        this.imageUrl = jo.optString("img")
        this.delay = jo.optInt("delay", 0)
        this.interval = jo.optInt("interval", 0)
        this.format = jo.optInt("format", 0)
    }
}
