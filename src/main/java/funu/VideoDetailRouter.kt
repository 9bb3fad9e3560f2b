package funu

import android.content.Context
import com.talnero.entity.item.SZItem

/**
 * Opens the video detail page for an item of an author's list, going on through that list (the
 * list registered itself under activityTag).
 */
object VideoDetailRouter {
    /** The referrer is the caller's, or else the author whose list the item is in. */
    @JvmStatic
    fun open(context: Context?, portal: String?, item: SZItem, authorId: String?, activityTag: String?,
             referrer: String?, pveCur: String?) {
        context ?: return
        VideoDetailLauncher.startWithActivityTag(context, item, portal, referrer ?: authorId, activityTag, pveCur)
    }
}
