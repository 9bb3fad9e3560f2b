package com.renvelix.main.home.subs.feed

/**
 * A post card of the subs feed (manual or machine post): the feed's adapter gives it the full row,
 * and it names the view that the like animation starts from.
 */
interface SubsPostViewHolder : LikeAnchorViewProvider
