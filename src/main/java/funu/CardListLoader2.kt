/*
 * Parses the "cards" array of a JSON object into content cards. A missing array gives an empty
 * list.
 */
package funu

import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import org.json.JSONArray
import org.json.JSONObject

internal class CardListLoader2(private val json: JSONObject) : () -> List<SZCard>{
    override fun invoke(): List<SZCard> {
        val result = mutableListOf<SZCard>()
        val jsonArray: JSONArray? = json.optJSONArray("cards")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                try {
                    result.add(SZContentCard(jsonArray.getJSONObject(i)))
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
        return result
    }
}
