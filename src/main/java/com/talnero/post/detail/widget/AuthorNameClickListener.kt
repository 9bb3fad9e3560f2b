package com.talnero.post.detail.widget

/** The post author's name opens the author's page, as the avatar does. */
internal typealias AuthorNameClickListener = AuthorAvatarClickListener
