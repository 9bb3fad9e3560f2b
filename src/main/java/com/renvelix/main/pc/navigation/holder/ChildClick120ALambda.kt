/*
 * Reports a click on a holder's child view to the holder's item listener, tagged with code 120;
 * nothing happens when no listener is set.
 */
package com.renvelix.main.pc.navigation.holder

import android.view.View
import com.renvelix.main.pc.navigation.NavigationItem
import kotlin.jvm.internal.Lambda

internal class ChildClick120ALambda(
    val holder: NavigationCreatorHolder,
    val item: NavigationItem
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val listener = holder.onHolderItemClickListener
        if (listener != null) {
            // layoutPosition is read when the click occurs, so a row moved after binding reports
            // its current position.
            listener.onHolderChildItemEvent(holder, holder.layoutPosition, item, 120)
        }
    }
}
