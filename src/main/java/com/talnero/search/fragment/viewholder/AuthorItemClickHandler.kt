/*
 * Click callback for one author item: if the holder has a listener, it forwards the holder, the
 * author's position, the author and event code 20141.
 */
package com.talnero.search.fragment.viewholder

import android.view.View
import com.talnero.rmi.entity.search.SearchTopRankBean

internal class AuthorItemClickHandler(
    private val holder: SearchTopRankAuthorHolder.AuthorItemViewHolder,
    val author: SearchTopRankBean.Author
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (holder.onHolderItemClickListener != null) {
            // This throws if the author's childInfo is null.
            holder.onHolderItemClickListener.onHolderChildItemEvent(holder, author.childInfo!!.position, author, 20141)
        }
    }
}
