/*
 * Handles the choice made in a delete-options dialog for one message. A valid option index sends a
 * delete request for the message's comment through FeedRepository. The same listener is handed to
 * the subscribe-time, success and error callbacks, so they can read its fragment, message,
 * position and startTime.
 */
package com.talnero.profile.message.ui

import android.widget.Toast
import com.talnero.profile.message.entities.Message
import com.talnero.widget.dialog.base.ShareResultListener
import funu.FeedRepository
import funu.ToastUtil
import video.watchit.R

class DeleteOptionListener(
    val fragment: MessageCenterFragment,
    val options: Array<String>,
    val message: Message,
    val position: Int
) :
    ShareResultListener<Int> {
    /**
     * Base for the elapsed-time reports: SuccessReportConsumer and ErrorReportConsumer subtract it
     * from SystemClock.elapsedRealtime(), so it must hold a time from that clock before either
     * runs.
     */
    var startTime: Long = 0

    override fun onOk(value: Int?) {
        // Only indices inside options are used; for example, with 3 options, null, -1 and 3 all do
        // nothing.
        if (value != null && value <= options.size - 1 && value >= 0) {
            FeedRepository().run {
                deleteItem(message.comment?.commentId, options[value])
                    .doOnSubscribe(StartTimeConsumer(this@DeleteOptionListener, value))
                    .subscribe(
                        SuccessReportConsumer<Any>(
                            options[value], this@DeleteOptionListener, value
                        ),
                        ErrorReportConsumer<Any>(options[value], this@DeleteOptionListener, value)
                    )
            }
            // This toast appears once subscribe returns, for every valid choice, whatever the
            // request's outcome; nothing shows if the fragment is detached.
            fragment.context?.let {
                ToastUtil.show(it.getString(R.string.aga), Toast.LENGTH_SHORT)
            }
        }
    }

}
