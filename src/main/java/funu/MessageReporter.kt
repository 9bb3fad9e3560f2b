package funu

import android.content.Context
import com.talnero.ccm.msg.CcmMessage
import com.talnero.core.stats.StatsReporter
import com.talnero.profile.message.entities.Message

/**
 * The message center's stats events: what the user did with an official message
 * ("Message_Official": shown, clicked or deleted), and how the report of a message's comment ended
 * ("Message_CommentReport": its reason, time taken and, on failure, the error).
 */
object MessageReporter {

    fun report(context: Context?, message: CcmMessage, position: Int, isDelete: Boolean, isShow: Boolean) {
        val action = when {
            isDelete -> "delete"
            isShow -> "show"
            else -> "click"
        }
        send(
            context, "Message_Official", linkedMapOf(
                "action" to action,
                "msg_id" to message.id,
                "msg_type" to message.msgInfo.type.toString(),
                "position" to position.toString(),
                "source" to message.source
            )
        )
    }

    fun reportSuccess(context: Context, reason: String, message: Message, position: Int, duration: Long) {
        send(context, "Message_CommentReport", commentParams(reason, message, position, duration, "success"))
    }

    fun reportError(
        context: Context, reason: String, message: Message, position: Int, duration: Long, code: Int, error: String
    ) {
        val params = commentParams(reason, message, position, duration, "failed")
        params["error_code"] = code.toString()
        params["error_msg"] = error
        send(context, "Message_CommentReport", params)
    }

    private fun commentParams(reason: String, message: Message, position: Int, duration: Long, result: String) =
        linkedMapOf(
            "result" to result,
            "reason" to reason,
            "msg_id" to message.id,
            "comment_id" to (message.comment?.commentId ?: ""),
            "position" to position.toString(),
            "duration" to duration.toString()
        )

    private fun send(context: Context?, event: String, params: LinkedHashMap<String, String>) {
        StatsReporter.onEvent(context ?: com.talnero.core.lang.AppContext.getContext(), event, params)
    }
}
