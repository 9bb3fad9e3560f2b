package com.renvelix.main.home.subs.feed

import android.view.View

/**
 * A post card of the subs feed (manual or machine post): the feed's adapter gives it the full row,
 * and it names the view that the like animation starts from.
 */
interface SubsPostViewHolder {
    val likeAnchorView: View?
}
