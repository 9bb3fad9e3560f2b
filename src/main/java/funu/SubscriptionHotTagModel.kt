package funu

import com.talnero.core.lang.ContentType
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.info.SZSubscriptionAccount
import org.json.JSONArray
import org.json.JSONObject

class SubscriptionHotTagModel(json: JSONObject) : SZCard() {

    /**
     * Reading the id triggers the lazy account parse.
     */
    override fun getCardId(): String = account.id

    // Tags of the first content card as a JSON array; empty when that item has no tags
    val tagsJson: String?
        get() = cardList.takeIf { it.isNotEmpty() }?.get(0)?.let {
            when (it) {
                is SZContentCard -> it.item?.tags?.takeIf { it.isNotEmpty() }?.let {
                        JSONArray().also { js -> it.forEach { s -> js.put(s) } }.toString()
                    } ?: ""
                else -> null
            }
        }

    /**
     * Both are parsed from json on first access only, then cached for later reads.
     */
    val account: SZSubscriptionAccount by lazy { AccountLoader(json).invoke() }
    val cardList by lazy { CardListLoader2(json).invoke() }

    /** The kind of the first content card's item, for the stats. */
    fun getContentType(): ContentType? = (cardList.firstOrNull() as? SZContentCard)?.contentType

    /** The ids of the model's cards, for the stats of the tag card. */
    fun getStatsExtra(): Array<String> = cardList.map { it.cardId }.toTypedArray()

    /** What the tag page is opened with: the first card's tags as a JSON array. */
    fun getRouterExtra(): String? = tagsJson
}
