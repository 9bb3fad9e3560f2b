/*
 * Passes a clicked popup option to its owner's onItemClick, if one is set.
 */
package funu

import android.view.View

internal class ItemClickAction(
    private val owner: ListPopupTip,
    private val item: ListPopupTip.OptionItem
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.onItemClick?.invoke(item)
    }
}
