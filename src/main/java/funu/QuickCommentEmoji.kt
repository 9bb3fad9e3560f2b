/*
 * Loads the quick-comment emoji codes from config on first request and caches them in the
 * companion. Calling loadEmojis again rereads them.
 */
package funu

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext

internal class QuickCommentEmoji {
    companion object {
        private var emojis: List<String>? = null

        fun getEmojis(): List<String> {
            if (emojis == null) {
                loadEmojis()
            }
            return emojis!!
        }

        fun loadEmojis() {
            try {
                // An empty value splits into one blank entry, so it also takes the default list.
                emojis = ConfigHelper.getString(AppContext.getContext(), "quick_comment_emoji", "")
                    .split(",").map { it.trim() }
                // Exactly three code points are expected, otherwise use the defaults
                if (emojis?.size ?: 0 != 3) {
                    emojis = listOf("0x1F60D", "0x1F614", "0x1F602")
                }
            } catch (e: Exception) {
                emojis = listOf("0x1F60D", "0x1F614", "0x1F602")
            }
        }
    }
}
