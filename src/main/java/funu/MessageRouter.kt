package funu

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talnero.ccm.CommandEngine
import com.talnero.ccm.msg.MsgCommand

/**
 * Opens an official message's link: a web address in the browser, any other link as the intent
 * URI of one of the app's pages. The page gets the message's id, kind, title, portal and source as
 * extras. A message that is gone or has no link opens nothing.
 */
object MessageRouter {

    fun route(context: Context, msgId: String, type: Int, title: String?, portal: String, source: String?): Boolean {
        val message = CommandEngine.getInstance().listMessages().firstOrNull { it.id == msgId } ?: return false
        val link = (message.msgInfo as? MsgCommand.NormalMsgInfo)?.linkUrl
        if (link.isNullOrBlank()) {
            return false
        }
        return try {
            val intent = if (link.startsWith("http://") || link.startsWith("https://")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            } else {
                Intent.parseUri(link, 0).setPackage(context.packageName)
            }
            intent.putExtra("msg_id", msgId).putExtra("msg_type", type).putExtra("title", title)
                .putExtra("portal", portal).putExtra("source", source)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.w("MessageRouter", "can't open $link: $e")
            false
        }
    }
}
