package funu

/** Told by [CommentDeleteHub] when an item (a post) was deleted elsewhere, by its id. */
interface ItemDeleteListener {
    fun onItemDelete(id: String)
}
