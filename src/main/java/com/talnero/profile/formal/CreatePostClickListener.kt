/*
 * On click, reports the post edit event and runs DraftCountCheckTask, which decides whether the
 * post editor opens.
 */
package com.talnero.profile.formal

import android.view.View
import funu.ProfileStats
import funu.TaskExecutor

class CreatePostClickListener(
    internal val fragment: AuthorProfileFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        ProfileStats.reportPostsEdit(fragment.context, fragment.presenter.portal)
        TaskExecutor.exec(DraftCountCheckTask(this))
    }
}
