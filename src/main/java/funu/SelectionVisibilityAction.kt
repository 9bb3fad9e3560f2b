package funu

import android.view.View

/**
 * Callback that shows or hides the owner's sticker button, using GONE so it takes no layout space,
 * and sets its selected state.
 */
class SelectionVisibilityAction(private val owner: StickerController) : (Boolean, Boolean) -> Unit {
    override fun invoke(visible: Boolean, selected: Boolean) {
        update(visible, selected)
    }

    fun update(visible: Boolean, selected: Boolean) {
        owner.stickerButton.visibility = if (visible) View.VISIBLE else View.GONE
        owner.stickerButton.isSelected = selected
    }
}
