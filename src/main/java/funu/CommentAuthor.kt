/*
 * Pairs a display title with an optional subscription account.
 */
package funu

import com.talnero.entity.item.info.SZSubscriptionAccount

data class CommentAuthor(
        val title: String, val author: SZSubscriptionAccount?) {

}
