/*
 * Holds the login prompts for sending and liking comments, read from remote config with bundled
 * string resources as defaults. Either getter calls initLoginMessages while its backing field is
 * null, and that call assigns both values, so later reads return the cached strings. Calling
 * initLoginMessages directly re-reads config and overwrites both.
 */
package funu

import com.talnero.core.ConfigHelper
import com.talnero.core.lang.AppContext
import video.watchit.R

class CommentLoginMessages {

    companion object {

        // The first read of a prompt loads both.
        var likeMsg: String? = null
            get() {
                if (field == null) initLoginMessages()
                return field
            }

        var sendMsg: String? = null
            get() {
                if (field == null) initLoginMessages()
                return field
            }

        var pendingMsg: String? = null
            private set

        /** Loads the login prompts from config, falling back to the bundled strings. */
        fun initLoginMessages() {
            sendMsg =
                ConfigHelper.getConfig(AppContext.context(), "comment_send_msg_for_login", AppContext.context().getString(R.string.z3))
            likeMsg =
                ConfigHelper.getConfig(AppContext.context(), "comment_like_msg_for_login", AppContext.context().getString(R.string.z2))
        }

        /**
         * Reads through the likeMsg getter, so the first call also loads both prompts.
         */
        fun readLikeMsg(): String? = likeMsg

        fun readSendMsg(): String? = sendMsg

        fun readPendingMsg(): String? = pendingMsg
    }
}
