/*
 * Click handler for one background row. It forwards the row's model and position to the holder's
 * listener and does nothing when no listener is set.
 */
package com.talnero.profile.formal

import android.view.View
import com.talnero.profile.formal.model.BackgroundModel

internal class BackgroundItemClick(
    private val holder: AuthorBackSetActivity.BackgroundViewHolder,
    private val backgroundModel: BackgroundModel,
    private val position: Int,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        holder.listener?.onBackgroundClick(backgroundModel, position)
    }
}
