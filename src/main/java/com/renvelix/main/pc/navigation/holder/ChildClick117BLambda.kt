/*
 * Passes a child-view click on to the holder's item listener with code 117, and drops the click
 * silently if that listener is null.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.View
import com.renvelix.main.pc.navigation.NavigationItem
import kotlin.jvm.internal.Lambda

internal class ChildClick117BLambda(
    val holder: NavigationCreatorHolder,
    val item: NavigationItem
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val listener = holder.onHolderItemClickListener
        if (listener != null) {
            // The position is taken at click time rather than at creation, so it matches the row's
            // current place in the list.
            listener.onHolderChildItemEvent(holder, holder.layoutPosition, item, 117)
        }
    }
}
