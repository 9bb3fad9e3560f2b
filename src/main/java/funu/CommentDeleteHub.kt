/*
 * Sends a deleted item's id to each registered listener in the order they were added; a listener
 * added twice is told twice.
 */
package funu

object CommentDeleteHub {

    private val listeners = mutableListOf<ItemDeleteListener>()
    fun addListener(listener: ItemDeleteListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ItemDeleteListener) {
        listeners.remove(listener)
    }

    fun notifyItemDeleted(id: String) {
        listeners.forEach { l -> l.onItemDelete(id) }
    }
}
