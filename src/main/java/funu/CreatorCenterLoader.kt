/*
 * Lazily builds a CreatorCenterInfo from the "mine_activity" config string and caches it in one
 * shared instance.
 */
package funu

import android.content.Context
import com.talnero.core.ConfigHelper
import org.json.JSONObject

class CreatorCenterLoader private constructor() {
    companion object {
        val instance: CreatorCenterLoader = CreatorCenterLoader()
    }

    private var cachedConfig: CreatorCenterInfo? = null

    fun getConfig(context: Context): CreatorCenterInfo? {
        // The cache is filled only after a successful parse. A blank or absent string leaves it
        // null, so the next call reads the config again.
        if (cachedConfig == null) {
            val s1 = ConfigHelper.getString(context, "mine_activity", "")
            if (s1 != null && s1.isNotBlank()) {
                val input1 = JSONObject(s1)
                cachedConfig = CreatorCenterInfo(input1)
            }
        }
        return cachedConfig
    }
}
