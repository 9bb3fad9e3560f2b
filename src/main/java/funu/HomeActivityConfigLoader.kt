/*
 * Builds the HomeActivityConfig once from the "home_activity_config" config string and caches it
 * for later calls. An empty string throws JSONException and leaves nothing cached, so the next
 * call tries again.
 */
package funu

import android.content.Context
import com.talnero.core.ConfigHelper
import org.json.JSONException
import org.json.JSONObject

object HomeActivityConfigLoader {

    private var cachedConfig: HomeActivityConfig? = null

    @Throws(JSONException::class)
    fun getHomeActivityConfig(context: Context): HomeActivityConfig? {
        if (cachedConfig == null) {
            val configStr = ConfigHelper.getString(context, "home_activity_config", "")
            if (configStr != null) {
                cachedConfig = HomeActivityConfig(JSONObject(configStr))
            }
        }
        return cachedConfig
    }
}
