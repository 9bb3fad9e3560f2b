package funu

import android.view.View

class ItemClickAction(
    private val owner: ItemHolder,
    private val item: ItemHolder.Item
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Does nothing when the owner has no click callback set.
        owner.onItemClick?.invoke(item)
    }
}
