package com.talnero.post.publish

import android.app.Activity

/**
 * Closes the editor once the post was handed to the publish manager.
 */
internal class FinishAfterPublish(private val activity: Activity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
