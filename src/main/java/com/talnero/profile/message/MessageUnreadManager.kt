package com.talnero.profile.message

import com.talnero.ccm.CommandEngine
import com.talnero.core.lang.AppContext
import funu.ServiceRegistry
import funu.TaskExecutor

/**
 * The count of official messages the user hasn't read: recounted from the message box and shown
 * by the notify handler (the app's unread badge).
 */
object MessageUnreadManager {

    /** Counts on the background executor when async, else right here. */
    fun refreshUnreadCount(async: Boolean) {
        if (async) {
            TaskExecutor.execute(Runnable { showCount() })
        } else {
            showCount()
        }
    }

    private fun showCount() {
        val count = CommandEngine.getInstance().listUnreadMessages().size
        ServiceRegistry.getSecondary().showCount(AppContext.getContext(), count)
    }
}
