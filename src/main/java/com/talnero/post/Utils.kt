package com.talnero.post

/**
 * Keys of the extras that tell a page opened from the posts tab where the user came from.
 */
object Utils {
    object PortalType {
        /** The opening page's portal, under the key the detail pages and notifications use. */
        const val EXTRA_KEY_PORTAL_FROM = "portal_from"

        /** The opening page's portal when the page was opened from a post's content. */
        const val PORTAL_FROM_POST_CONTENT = "portal_from_post_content"
    }
}
