package com.talnero.post.detail.widget

/** The title of the video the post is about opens that video, as its cover does. */
internal typealias RelatedVideoNameClickListener = CoverClickListener
