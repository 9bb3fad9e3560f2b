/*
 * Parses a config JSON object: key "p" becomes the enabled flag, and each object in the optional
 * "d" array becomes a NavigationActivity card, kept in array order.
 */
package funu

import com.renvelix.main.pc.navigation.NavigationActivity
import org.json.JSONObject

class CreatorCenterInfo(jo: JSONObject) {
    /**
     * org.json getBoolean throws if "p" is missing or not a boolean, so the value is never
     * actually null here.
     */
    val enabled: Boolean? = jo.getBoolean("p")
    val cards: MutableList<NavigationActivity> = mutableListOf()

    init {
        if (jo.has("d")) {
            val jsonArray = jo.getJSONArray("d")
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val card = NavigationActivity(jsonObject)
                this.cards.add(card)
            }
        }
    }

}
