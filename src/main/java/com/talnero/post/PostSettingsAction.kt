package com.talnero.post

/** What the author picked in a post's "more" menu on the posts tab. */
enum class PostSettingsAction {
    DELETE,
    COPY,
    REPORT
}
